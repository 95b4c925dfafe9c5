/*
 * Runs the search screen. Text from the toolbar controller is checked for length and pattern, then
 * scheduled as a delayed run of this fragment, which is itself a Runnable. That run looks up the
 * mwm id of the country under the map centre on an IO thread and starts TTSearchEngine.INST on the
 * main thread. The engine's callbacks refresh the adapter, the progress bar, the empty and
 * network-error views, and the online or offline notice. Results are shared through
 * TTSearchEngine.INST.getResults() and an activity-scoped SearchResultViewModel. When the fragment
 * is opened to pick a route point (mFromRoutePlan) or for a report (mIsFromReport), a chosen
 * result goes to RoutingController or to an EventBus event instead of being shown on the map.
 */
package com.zentafen.widget.search;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.base.BaseMwmFragment;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.location.LocationHelper;
import com.lorbezo.maps.restrictedArea.IdentifyCodeTask;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.lorbezo.maps.routing.RoutingController;
import com.lorbezo.util.UiUtils;
import com.lorbezo.util.Utils;
import com.lorbezo.util.statistics.Statistics;
import com.dralabex.map.MapFramework;
import com.dralabex.map.location.DralaBexLocationHelper;
import com.dralabex.map.onlinemap.search.SearchResultViewModel;
import com.dralabex.map.onlinemap.search.SelectedSearchMarker;
import com.dralabex.map.onlinemap.search.onlinesearch.LimitCountryCityScopeQuery;
import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchManager;
import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchResultBean;
import com.dralabex.map.onlinemap.search.onlinesearch.associate.AssociateBean;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineDetailSearch;
import com.dralabex.map.onlinemap.search.onlinesearch.poiclick.OnlineSearchPoiClickResultBean;
import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.activity.OnBackPressListener;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.network.NetworkMonitor;
import com.dralabex.module.common.other.AndroidScheduler;
import com.dralabex.module.common.other.ChineseHelper;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.system.ToastUtil;
import com.dralabex.module.common.thread.IOThread;
import com.dralabex.module.common.thread.UiThread;
import com.dralabex.module.common.utils.GsonUtil;
import com.dralabex.module.common.utils.InputUtils;
import com.dralabex.sdk.MapCommonInterface;
import com.dralabex.module.common.locale.LocaleHelper;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.DatabaseUtils.searchHistory.PoiSearchHistoryTbl;
import com.zentafen.DatabaseUtils.searchHistory.PoiSearchHistoryTblMapper;
import com.zentafen.DatabaseUtils.searchHistory.SearchHistoryHelper;
import com.zentafen.Listeners.ISurFragmentView;
import com.zentafen.collect.CollectionFragment;
import com.zentafen.common.EventBus.PickLocationEvent;
import com.zentafen.feature.download.MapDownloadGridFragment;
import com.zentafen.feature.report.PickCorrectLocationOnMapResultEvent;
import com.zentafen.feature.report.PickErrorLocationOnMapResultEvent;
import com.zentafen.feature.search.DBQuoteMapper;
import com.zentafen.feature.search.LocalDBEngine;
import com.zentafen.feature.search.PoiDetailRes;
import com.zentafen.feature.search.TTSearchEngine;
import com.zentafen.feature.search.TTSearchEventReporter;
import com.zentafen.feature.search.bean.IPoiInfoInterface;
import com.zentafen.feature.search.bean.ResultData;
import com.zentafen.feature.search.offlinesearch.NewOfflineSearchResult;
import com.zentafen.poi.bean.CountryPoiSetting;
import com.zentafen.presenter.SearchSurPresenter;
import com.zentafen.util.DialogUtil;
import com.zentafen.util.LanguageChecker;
import com.zentafen.util.ThreadManager;
import com.zentafen.widget.Poi.CloseSurroundPoiControllerEvent;
import com.zentafen.widget.Poi.UnifyUtils;
import com.zentafen.widget.Poi.bean.detail.AttractionDetailInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing Runnable lets the fragment itself be the delayed search task:
 * UiThread.runLater(this, …) schedules it, and UiThread.cancelDelayedTasks(this) drops any run
 * still pending before a new search, a reset or view destruction.
 */
public class SearchFragment extends BaseMwmFragment
    implements OnBackPressListener, SearchToolbarController.Container, ISurFragmentView, SearchAdapter.OnItemClickedListener,
    TTSearchEngine.ResultChangedListener, SearchToolbarController.SearchToolbarControllerCallback, Runnable
{
  /**
   * Retry button inside the network-error container. A click resets the result UI and searches
   * again at once with the stored mCurQuery, splitedQuery and mIsSearchingAll.
   */
  @BindView(R.id.btn_retry)
  Button       btnRetry;
  /**
   * Footer that shows the results on the map. It is visible only when the engine holds at least
   * one result and the fragment is in neither route-pick nor report mode.
   */
  @BindView(R.id.footer_layout)
  RelativeLayout            footerLayout;
  /**
   * Argument key for the initial query. readArguments copies its value into both mCurQuery and
   * intentQuery.
   */
  public static final  String EXTRA_QUERY        = "search_query";
  public static final  String EXTRA_LATLON        = "search_latlon";
  /**
   * Boolean argument key. It switches result selection from map display to posting
   * PickErrorLocationOnMapResultEvent.
   */
  public static final  String EXTRA_FROM_REPORT   = "EXTRA_FROM_REPORT";

  public static final String TAG       = "SearchFragment";
  @BindView(R.id.search_result_rcv)
  RecyclerView searchResult;
  @BindView(R.id.nothing_found)
  View         nothingFoundView;
  @BindView(R.id.search_progress)
  ProgressBar  searchProgress;
  @BindView(R.id.history_rcv)
  RecyclerView searchHistory;
  @BindView(R.id.net_error_container)
  LinearLayout netErrorContainer;
  private              SearchFragmentAdapter mSearchFragmentAdapter;
  /**
   * Renders the engine's shared result list. It is cleared at the start of every new search and on
   * cancelSearch(true).
   */
  private              SearchAdapter         mSearchAdapter = new SearchAdapter();
  /**
   * Stays null until setmOnShowAllListener is called and is nulled again in onDestroy. Every use
   * is null-checked, so the map-side display steps are skipped while it is unset.
   */
  private              OnShowAllListener     mOnShowAllListener = null;
  /**
   * Passed to the engine as its "search all" flag. It also picks the keyword history source in
   * saveHistory: true saves as DATA_FROM_KEYWORD_ALL, false as DATA_FROM_KEYWORD_AUTO. onResume
   * sets it to false, resetUI to true, and delaySearch to its argument.
   */
  private              boolean               mIsSearchingAll;
  /**
   * The simplified-Chinese form of the typed text, sent to the engine together with mCurQuery.
   */
  private              String                splitedQuery;
  @BindView(R.id.result_layout)
  View                        resultLayout;
  @BindView(R.id.rlResultStatus)
  RelativeLayout                  mRlResultStatus;
  @BindView(R.id.rlOnlineResultStatus)
  RelativeLayout                    mOnlineRlResultStatus;
  @BindView(R.id.rlOfflineResultStatus)
  RelativeLayout                    mOfflineRlResultStatus;
  @BindView(R.id.tvResultOffline)
  TextView                       mTvResultOffline;
  @BindView(R.id.tvResultOnline)
  TextView                        mTvResultOnline;
  @BindView(R.id.ivOfflineDismiss)
  ImageView                      mIvOfflineDismiss;
  @BindView(R.id.ivOnlineDismiss)
  ImageView                        mIvOnlineDismiss;

  /**
   * AppSp keys. Once the user dismisses a notice its key is stored as true, and
   * onSearchingFinished never shows that notice again.
   */
  private static final String SEARCH_NOTICE_HAD_OFFLINE_SHOW = "SEARCH_NOTICE_HAD_OFFLINE_SHOW";
  private static final String SEARCH_NOTICE_HAD_ONLINE_SHOW = "SEARCH_NOTICE_HAD_ONLINE_SHOW";

  /**
   * Set when the user chooses a split or associate item, or presses search with one available.
   * onSearchingFinished reads and resets it once; if that search produced results, all of them go
   * to the map and the fragment closes.
   */
  private              boolean clickPreSearchItem;

  /**
   * Last query handled. onTextChanged skips a new search when the trimmed text equals it and
   * forceSearch is false. cancelSearch and resetUI clear it so the same text can search again.
   */
  private              String mCurQuery;
  private              String mExtraQuery;
  private              ToolbarController mToolbarController;
  private              Unbinder          mUnbinder;
  private              boolean           mFromRoutePlan;
  /**
   * Set to true only around the onTextChanged call in searchButtonPressed, so an external query
   * equal to mCurQuery still starts a search.
   */
  private              boolean           forceSearch;

  private              boolean           mIsFromReport;

  /**
   * Query from the arguments, kept for a single replay by searchButtonPressed. It is emptied after
   * use and by cancelSearch.
   */
  private              String            intentQuery;

  public static        Pattern           getmPattern() {
    return mPattern;
  }

  /**
   * Matches the whole string: two '#', one or more ASCII letters or digits, then one '#'. For
   * example "##ab12#" matches, while "##ab#" followed by more text does not. In the Chinese locale
   * a match starts startIdentifyTask instead of a search.
   */
  private static Pattern          mPattern                 = Pattern.compile("^##[A-Za-z0-9]+#$");
  private SearchResultViewModel searchResultViewModel;

  private SearchSurPresenter searchSurPresenter = new SearchSurPresenter(this);

  /**
   * Minimum length of simplified text before onTextChanged searches. Text with any Chinese
   * character needs 2 characters ("北京" searches); other text needs 3 ("ab" is only recorded, "abc"
   * searches).
   */
  private final int  MIN_TXT_LEN_TO_SEARCH_CN = 2;
  private final int  MIN_TXT_LEN_TO_SEARCH_EN = 3;

  private int                  mMwmId;
  /**
   * Value passed to the engine for category searches. Keyword searches pass 1 in the same argument
   * position.
   */
  public static final  int         BLANCE_OF_ONLINE_SEARCH           = 2;
  /**
   * Deactivates the toolbar as soon as the user starts dragging the history list.
   */
  private final RecyclerView.OnScrollListener mRecyclerViewScrollListener = new RecyclerView.OnScrollListener()
  {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
      if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
        mToolbarController.deactivate();
    }
  };

  /**
   * Opens the search with an empty query and the report flag, through the MwmActivity singleton.
   * readArguments then sets mIsFromReport, which hides history and turns result selection into a
   * report event.
   */
  public static void showSearchFragmentFromReport(Context context, Fragment origin)
  {
    Bundle bundle = new Bundle();
    bundle.putString("search_query","");
    bundle.putBoolean(EXTRA_FROM_REPORT,true);
    Fragment fragment = Fragment.instantiate(context, SearchFragment.class.getName(), bundle);
    MwmActivity.getInstance().showDialogFragment(fragment,false);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Registration lets the @Subscribe handlers below close the fragment; it is paired with
    // unregister in onDestroy. The engine listener registered next is likewise removed in
    // onDestroy.
    EventBus.getDefault().register(this);

    TTSearchEngine.INST.addResultChangedListener(this);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    View root = inflater.inflate(R.layout.fragment_searchsur, container, false);
    // The Unbinder is kept so onDestroyView can release the bound views.
    mUnbinder = ButterKnife.bind(this, root);
    return root;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);

    UploadTask.uploadMP("search.home");

    // Must come before the adapter is built, because canShowHistory and the report flag below
    // depend on the arguments.
    readArguments();

    UiUtils.hide(nothingFoundView);
    UiUtils.hide(netErrorContainer);
    UiUtils.hide(footerLayout);
    UiUtils.hide(resultLayout);
    // Clears the engine's shared results so a previous search's list is not shown in the new view.
    TTSearchEngine.INST.getResults().clear();
    mToolbarController = new ToolbarController(view);
    mToolbarController.setSearchToolbarControllerCallback(this);
    mToolbarController.setQuery(mCurQuery);

    searchHistory.setLayoutManager(new LinearLayoutManager(view.getContext()));


    // History, favourites and the other pick shortcuts are offered only in normal mode, never
    // while picking a route point or a report location.
    boolean canShowHistory = !mFromRoutePlan && !mIsFromReport;
    mSearchFragmentAdapter = new SearchFragmentAdapter(mToolbarController,canShowHistory);
    mSearchFragmentAdapter.attachFragment(this);
    mSearchFragmentAdapter.setFromReport(mIsFromReport);
    mSearchFragmentAdapter.setCallback(new SearchFragmentAdapter.Callback()
    {
      @Override
      public void showHistoryResultOnMap(PoiSearchHistoryTbl info)
      {
        onHistoryClick(info);
      }

      @Override
      public void pickPoiFromFavorite()
      {
        // Casts the host to MwmActivity; the pick actions assume that activity.
        MwmActivity activity = (MwmActivity) getActivity();
        activity.closeFragment(SearchFragment.this);

        if (mIsFromReport)
        {
          Bundle bundle = new Bundle();
          bundle.putBoolean(EXTRA_FROM_REPORT, true);
          CollectionFragment.show(activity, bundle);
        }
        else
          CollectionFragment.show(activity);
      }

      // Category search: it shows loading and the tag through the listener, resolves the mwm id of
      // the country under the map centre on an IO thread, and on the main thread starts a search
      // with the first engine flag true. It then closes all fragments so the results appear on the
      // map.
      @Override
      public void searchCategory(String tag)
      {
        if(mOnShowAllListener != null)
        {
          mOnShowAllListener.onShowLoading();
          mOnShowAllListener.onSetQueryText(tag);
        }
        // Elements 0 and 1 of the map centre array are passed, in that order, as coordinates to
        // GetCountryName.
        double[] currentMapCenterPosition = ((MwmActivity) getActivity()).getMapInterface().getCurrentMapCenterPosition();
        String countryName = MapFramework.GetCountryName(currentMapCenterPosition[0],currentMapCenterPosition[1]);

        Observable.create(new ObservableOnSubscribe<Integer>()
        {
          @Override
          public void subscribe(ObservableEmitter<Integer> e)
            throws Exception
          {
            e.onNext(MapsmeDBUtil.getMwmIDByCountryID(countryName));
          }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidScheduler.mainThread())
            .subscribe(new Consumer<Integer>()
            {
              @Override
              public void accept(Integer mwmId) throws Exception
              {
                TTSearchEngine.INST.search(true, mwmId, tag, "TAG_SEARCH_FRAGMENT", false
                    , BLANCE_OF_ONLINE_SEARCH, true, "",null);
                MwmActivity.getInstance().closeAllFragment();
              }
            });
        return ;
      }

      @Override
      public void pickLocationFromMap()
      {
        MwmActivity activity = (MwmActivity) getActivity();
        activity.closeFragment(SearchFragment.this);
        EventBus.getDefault().post(new PickLocationEvent());
      }

      @Override
      public void pickMyLocation()
      {
        // Only an MwmActivity host is handled; with any other host the click does nothing.
        if(getActivity() instanceof MwmActivity)
        {
          final MwmActivity activity = (MwmActivity) getActivity();
          // Both location permissions granted: the position is read at once. Otherwise
          // forceCheckGpsSetting runs first, and its callback waits 1500 ms on the UI thread
          // before reading the position.
          if(activity.checkPerm(Manifest.permission.ACCESS_FINE_LOCATION)
              && activity.checkPerm(Manifest.permission.ACCESS_COARSE_LOCATION))
          {
            pickMyLocationImpl(activity);
          }
          else
          {
            activity.forceCheckGpsSetting(new Runnable()
            {
              @Override
              public void run()
              {
                UiThread.runLater(new Runnable()
                {
                  @Override
                  public void run()
                  {
                    pickMyLocationImpl(activity);
                  }
                }, 1500);
              }
            });

          }
        }

      }

      // If LocationHelper's current position is valid it becomes the selected route point;
      // otherwise a "no location" toast is shown. The fragment closes in both cases.
      private void pickMyLocationImpl(MwmActivity context)
      {
        MapObject.MyPosition object = LocationHelper.get().getMyPosition();
        if(DralaBexLocationHelper.isPositionValid(object))
          RoutingController.get().onPoiSelected(context,object);
        else
            ToastUtil.show(context,R.string.search_history_frag_no_location,Toast.LENGTH_SHORT);
        context.closeFragment(SearchFragment.this);
      }
    });
    searchHistory.setAdapter(mSearchFragmentAdapter);
    searchHistory.addOnScrollListener(mRecyclerViewScrollListener);

    // WrapContentLinearLayoutManager, defined below, catches IndexOutOfBoundsException during
    // layout for this list.
    RecyclerView.LayoutManager manager = new WrapContentLinearLayoutManager(view.getContext());
    searchResult.setLayoutManager(manager);
    mSearchAdapter.setOnItemClickedListener(this);
    searchResult.setAdapter(mSearchAdapter);
    searchResult.addItemDecoration(new DividerItemDecoration(view.getContext(), 1));
    searchResult.addOnScrollListener(new RecyclerView.OnScrollListener()
    {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
      {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
          mToolbarController.deactivate();
      }

      // Load-more trigger. It fires when the last visible item is within two of the end, the
      // engine reports more results, and the list is moving down. Example: with 20 items, a last
      // visible position of 18 gives 18 + 2 ≥ 20, so it fires while dy > 0.
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
      {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int totalCount = layoutManager.getItemCount();
        int lastSeen = layoutManager.findLastVisibleItemPosition();
        if (lastSeen + 2 >= totalCount && TTSearchEngine.INST.getResults().isHasMore() && dy > 0)
        {
          // The callback given to loadMoreData waits 300 ms. Then, only while the fragment is
          // resumed, it scrolls to two before the end, shows the network error toast for 3000 ms,
          // and clears the loading-more flag.
          mSearchAdapter.loadMoreData(() -> UiThread.runLater(() -> {
            if(isResumed())
            {
              int oldCount = mSearchAdapter.getItemCount();
              searchResult.scrollToPosition(oldCount -2);
              ToastUtil.show(LibCommonCtx.getInstanceApp(), LibCommonCtx.getInstanceApp()
                  .getString(com.dralabex.supermap.R.string.net_error_message), 3000);
              mSearchAdapter.setLoadingMore(false);
            }
          }, 300));
        }
      }
    });

    // In route-pick mode the toolbar starts inactive.
    if (!mFromRoutePlan)
      mToolbarController.activate();

    // Dismiss icons store their notice flag; the online text opens the map download grid. See
    // mOnClickListener.
    mTvResultOnline.setOnClickListener(mOnClickListener);
    mIvOnlineDismiss.setOnClickListener(mOnClickListener);
    mIvOfflineDismiss.setOnClickListener(mOnClickListener);
  }

  /**
   * Retry resets the result UI and calls run() directly, with no delay. The footer shows the
   * single result at position 0 when there is exactly one, and all results otherwise.
   */
  @OnClick({R.id.btn_retry, R.id.footer_layout})
  public void onClick(View v)
  {
    switch (v.getId())
    {
      case R.id.btn_retry:
        resetWhenStartSearch();
        run();
        break;
      case R.id.footer_layout:
        final TTSearchEngine.ResultDataList results = TTSearchEngine.INST.getResults();
        if(results.size() == 1)
        {
          //只有一条数据的显示逻辑,把这条数据在地图上的显示
          final ResultData result = results.get(0);
          // A null entry at index 0 leaves the footer click with no effect.
          if(result==null)
          {
            return;
          }
          showSingleResultOnMap(result, 0);
        }
        else
        {
          showAllResultsOnMap();
        }
        break;
    }
  }

  /**
   * Called for every engine data change, online or offline. It only refreshes the list and the
   * footer; progress and empty states are handled in onSearchingFinished.
   */
  @Override
  public void onResultDataChanged(String resTag) {
    //不管离线还是在线在这个回调里面都刷新recyclerview
    mSearchAdapter.notifyDataSetChanged();

    LogUtils.d(TAG,"数据内容变化。结果数量：" + mSearchAdapter.getItemCount());

    UiUtils.showIf(TTSearchEngine.INST.getResults().size() > 0 && !mIsFromReport && !mFromRoutePlan,
        footerLayout);
  }

  /**
   * Shared click handler for the notice bar. The dismiss icons persist their AppSp flag and hide
   * that notice; the online text opens MapDownloadGridFragment.
   */
  private View.OnClickListener mOnClickListener = v -> {
    switch (v.getId())
    {
      case R.id.ivOfflineDismiss:
        AppSp.putBoolean(SEARCH_NOTICE_HAD_OFFLINE_SHOW, true);
        UiUtils.hide(mOfflineRlResultStatus);
        break;
      case R.id.ivOnlineDismiss:
        AppSp.putBoolean(SEARCH_NOTICE_HAD_ONLINE_SHOW, true);
        UiUtils.hide(mOnlineRlResultStatus);
        break;
      case R.id.tvResultOnline:
        MapDownloadGridFragment.showMapDownloadGridFragment();
        break;
      default:
        break;
    }
  };

  /**
   * Final engine callback of a search. It first honours clickPreSearchItem, then tries an
   * automatic split search when there are no results, and only then settles the progress, empty
   * and network views, the footer and the online/offline notice.
   */
  @Override
  public void onSearchingFinished(String resTag, int returnTypeTime, int startPosition, int count)
  {
    final TTSearchEngine.ResultDataList results = TTSearchEngine.INST.getResults();

    mSearchAdapter.setLoadingMore(false);
    // A search started from a split or associate item, outside route and report modes, goes
    // straight to the map when it found anything. The flag is cleared even when nothing was found.
    if(clickPreSearchItem && !mFromRoutePlan && !mIsFromReport)  //从预搜索条目跳转进来的
    {
      clickPreSearchItem = false;
      //且是预搜索的数据
      if(results.size() > 0)
      {
        showAllResultsOnMapAndCloseFragment();
        return ;
      }
    }

    // Zero results. For an online result with exactly one split city, that city is searched online
    // and the method returns. Otherwise, with exactly one offline split item whose map is
    // downloaded, an offline search starts and the method returns. Every other case falls through
    // to the empty views below.
    if(results.size() == 0)  //没有搜索结果
    {
      UiUtils.hide(mRlResultStatus);
      if(results.isOnlineSearchResult())
      {
        //如果有拆词，要走拆词的逻辑
        final List<OnlineSearchResultBean.ExtDataBean.CitysBean> onlineQuerySplitResult = results.getOnlineQuerySplitResult();
        if(onlineQuerySplitResult == null || onlineQuerySplitResult.size() != 1)//有可能数据改变了
        {
          //走正常逻辑，显示错误图
        }
        else
        {
          OnlineSearchResultBean.ExtDataBean.CitysBean splitCityItem = onlineQuerySplitResult.get(0);
          doOnlineSearchForSplitItem(splitCityItem);
          return ;
        }
      }
      else if(TTSearchEngine.INST.getResults().getOfflineCountryCitySplitItem().size() == 1)
      {
        //离线拆词
        final AssociateBean.CountryCityBean splitBean = TTSearchEngine.INST.getResults().getOfflineCountryCitySplitItem().get(0);
        // doOfflineSearchForAssociateItem clears the stored split items before searching, so the
        // zero-result check above cannot pick the same item again when that search finishes.
        boolean isValid = doOfflineSearchForAssociateItem(splitBean);
        if(isValid)  //拆词搜索有可能失败
          return ;
      }

    }

    UiUtils.hide(searchProgress);
    // No items: with no map downloaded and no network the network error is shown; otherwise the
    // "nothing found" view is shown.
    if (mSearchAdapter.getItemCount() == 0)
    {
      if (!MapFramework.nativeHasMapDownloaded() && !NetworkMonitor.isNetworkAvailable(getContext()))
      {
        UiUtils.hide(nothingFoundView);
        UiUtils.show(netErrorContainer);
      }
      else
      {
        UiUtils.hide(netErrorContainer);
        UiUtils.show(nothingFoundView);
      }
    }
    else
    {
      UiUtils.hide(netErrorContainer);
      UiUtils.hide(nothingFoundView);
      UiUtils.show(searchResult);
    }
    UiUtils.showIf(TTSearchEngine.INST.getResults().size() > 0 && !mIsFromReport && !mFromRoutePlan,
        footerLayout);

    final TTSearchEngine.ResultDataList newResults = TTSearchEngine.INST.getResults();

    mSearchAdapter.notifyDataSetChanged();

    //支持在线线下切换
    if(newResults != null && newResults.size() > 0)
    {
      //判断结果所在地图是否已下载
      boolean hadDownload = MapsmeDBUtil.isMapDownloaded(newResults.get(0).lat(), newResults.get(0).lng());
      // The notice depends on whether the first result's coordinates fall in a downloaded map.
      // Online results show the online notice only when that map is missing and the notice was
      // never dismissed. Offline results show the offline notice unless it was dismissed.
      if(newResults.isOnlineSearchResult())
      {
        //线上提示
        if(hadDownload || AppSp.getBoolean(SEARCH_NOTICE_HAD_ONLINE_SHOW, false))
        {
          UiUtils.hide(mRlResultStatus);
        }
        else
        {
          UiUtils.hide(mOfflineRlResultStatus);
          UiUtils.show(mRlResultStatus, mOnlineRlResultStatus);
        }

      }
      else
      {
        //线下提示
        if(AppSp.getBoolean(SEARCH_NOTICE_HAD_OFFLINE_SHOW, false))
        {
          UiUtils.hide(mRlResultStatus);
        }
        else
        {
          UiUtils.hide(mOnlineRlResultStatus);
          UiUtils.show(mRlResultStatus, mOfflineRlResultStatus);
        }
      }
    }

    LogUtils.d(TAG,"search finished ,size: " + newResults.size());
  }

  //键盘的按钮点击
  @Override
  public void searchButtonPressed()
  {
    //保存历史记录
    SearchHistoryHelper.saveSearchHistoryKeyword(mToolbarController.getQuery(), SearchHistoryHelper.DATA_FROM_KEYWORD_AUTO);

    //判断是进行拆词搜索还是显示当前地图显示内容
    if(mSearchAdapter.getDataCount() > 0)
    {
      // searchButtonPressed saves the typed text as a DATA_FROM_KEYWORD_AUTO keyword. When the
      // list has data it chooses between a split search and map display. For online results
      // without split cities, all results go to the map and the fragment closes; in route or
      // report mode only the keyboard is hidden, so the user picks an item instead.
      if(TTSearchEngine.INST.getResults().isOnlineSearchResult())
      {
        final List<OnlineSearchResultBean.ExtDataBean.CitysBean> onlineQuerySplitResult = TTSearchEngine.INST.getResults().getOnlineQuerySplitResult();
        if(onlineQuerySplitResult == null || onlineQuerySplitResult.isEmpty())
        {
          //与在线拆词一样的调度显示在地图上
          if(TTSearchEngine.INST.getResults().size() > 0)
          {
            if(mFromRoutePlan || mIsFromReport)
            {
              InputUtils.hideInputKeyboard(getActivity());
              return ;
            }
            showAllResultsOnMapAndCloseFragment();
          }

        }
        else
        {
          // Online split cities exist: the first one is searched, and clickPreSearchItem makes its
          // results go straight to the map.
          clickPreSearchItem = true;
          doOnlineSearchForSplitItem(onlineQuerySplitResult.get(0));
        }
      }
      else
      {
        {
          // Offline split items exist: the first is searched offline with the same straight-to-map
          // flag; otherwise the current results are shown on the map.
          if(TTSearchEngine.INST.getResults().getOfflineCountryCitySplitItem().size() > 0)
          {
            final AssociateBean.CountryCityBean bean = TTSearchEngine.INST.getResults().getOfflineCountryCitySplitItem().get(0);
            clickPreSearchItem = true;
            doOfflineSearchForAssociateItem(bean);
          }
          else
          {
            //地图上展示
            if(TTSearchEngine.INST.getResults().size() > 0)
            {
              if(mFromRoutePlan || mIsFromReport)
              {
                InputUtils.hideInputKeyboard(getActivity());
                return ;
              }
              showAllResultsOnMapAndCloseFragment();
            }
          }
        }

      }

    }
    else  //可能是从外部跳转过来的
    {
      // An empty list with an unused intentQuery replays it through onTextChanged. forceSearch
      // passes the same-text check, and the query is emptied so it is replayed only once.
      if(!TextUtils.isEmpty(intentQuery))
      {
        forceSearch = true;
        mToolbarController.onTextChanged(intentQuery);
        intentQuery = "";
        forceSearch = false;
      }
    }
  }

  @Override
  public void onClearKeyword() {
    cancelSearch(true);
    UiUtils.hide(footerLayout);
    if(UiUtils.isVisible(resultLayout))
      UiUtils.hide(resultLayout);
  }

  /**
   * Prepares the screen for a new search: results hidden, progress shown. It cancels both a
   * pending delayed run of this fragment and the engine's current search, so neither can deliver
   * stale results into the cleared adapter.
   */
  private void resetWhenStartSearch() {
    LogUtils.d(TAG,"reset when start search");
    UiUtils.hide(nothingFoundView);
    UiUtils.hide(netErrorContainer);
    UiUtils.hide(footerLayout);
    UiUtils.hide(searchResult);
    UiUtils.show(resultLayout);
    UiUtils.show(searchProgress);

    UiThread.cancelDelayedTasks(this);
    mSearchAdapter.clear();
    TTSearchEngine.INST.cancel();
  }

  /**
   * Full reset when the text becomes empty. The query, split query and pre-search flag are
   * cleared, and the engine's shared results are emptied as well as cancelled.
   */
  private void resetUI()
  {
    UiUtils.hide(nothingFoundView);
    UiUtils.hide(netErrorContainer);
    UiUtils.hide(footerLayout);
    UiUtils.hide(resultLayout);

    UiUtils.hide(searchProgress);
    UiThread.cancelDelayedTasks(this);
    mCurQuery = "";
    splitedQuery = "";
    mIsSearchingAll = true;
    clickPreSearchItem = false;
    TTSearchEngine.INST.getResults().clear();
    TTSearchEngine.INST.cancel();
    mSearchAdapter.clear();
  }

  /**
   * The delayed search. It reads mCurQuery, splitedQuery and mIsSearchingAll when it runs, not
   * when it was scheduled. It resolves the mwm id of the country under the map centre on an IO
   * thread and starts a keyword search with first flag false on the main thread.
   */
  @Override
  public void run() {
    // 取当前地图中心点所在国家的mwmId后进行搜索
    double[] currentMapCenterPosition = ((MwmActivity) getActivity()).getMapInterface().getCurrentMapCenterPosition();
    String countryName = MapFramework.GetCountryName(currentMapCenterPosition[0],currentMapCenterPosition[1]);

    Observable.create(new ObservableOnSubscribe<Integer>()
    {
      @Override public void subscribe(ObservableEmitter<Integer> e) throws Exception
      {
        e.onNext(MapsmeDBUtil.getMwmIDByCountryID(countryName));
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidScheduler.mainThread())
        .subscribe(new Consumer<Integer>()
        {
          @Override public void accept(Integer mwmId) throws Exception
          {
            TTSearchEngine.INST.search(false, mwmId, mCurQuery, "TAG_SEARCH_FRAGMENT_KEY_WORD", mIsSearchingAll
                , 1, true, splitedQuery,null);
          }
        });
  }

  @Override
  public View getView()
  {
    return super.getView();
  }

  /**
   * The ViewModel is scoped to the activity, so the map side sees the same instance. It starts
   * with no results and selected index -1.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    searchResultViewModel = new ViewModelProvider(getActivity()).get(SearchResultViewModel.class);
    searchResultViewModel.getSearchResults().setValue(null);
    searchResultViewModel.getSelectedIndex().setValue(new SelectedSearchMarker(-1, false, false));
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Every resume returns to non-"all" keyword searching until delaySearch or resetUI changes it.
    mIsSearchingAll = false;
  }

  /**
   * Returns true when the press was consumed. It cancels, clears the toolbar, results, ViewModel
   * and footer, and reloads history. If the result area was visible, hiding it consumes the press
   * and keeps the fragment open. In route-pick mode it reports a null point and returns whether
   * the host is MwmActivity. Otherwise it returns false.
   */
  @Override
  public boolean onBackPressed()
  {
    //关闭搜索页面，并取消搜索
    cancelSearch(true);
    EventBus.getDefault().post(new CloseSurroundPoiControllerEvent());
    mToolbarController.clear();
    TTSearchEngine.INST.getResults().clear();
    searchResultViewModel.getSearchResults().setValue(null);
    searchResultViewModel.getSelectedIndex().setValue(new SelectedSearchMarker(-1, false, false));
    mSearchFragmentAdapter.refreshHistoryFromDB();
    UiUtils.hide(footerLayout);

    if (UiUtils.isVisible(resultLayout))
    {
      //隐藏,并且清空
      UiUtils.hide(resultLayout);
      mCurQuery = "";
      return true;
    }
    mToolbarController.deactivate();
    if (mFromRoutePlan)
    {
      FragmentActivity activity = getActivity();
      if (activity != null)
      {
        RoutingController.get().onPoiSelected(activity, null);
        return activity instanceof MwmActivity;
      }
    }
    return false;
  }

  @Override
  public void onDetach()
  {
    super.onDetach();
    // Cancels online detail requests tagged with this fragment's hashCode, the same tag
    // processSelectedHis passes to startFetchPoiClickDetail.
    OnlineDetailSearch.getIntance().cancelRequest(hashCode());
  }

  @Override
  public void onDestroy()
  {
    if(searchHistory != null)
    {
      searchHistory.removeOnScrollListener(mRecyclerViewScrollListener);
    }
    if(searchResult != null)
    {
      searchResult.removeOnScrollListener(mRecyclerViewScrollListener);
    }
    // EventBus and engine listener registrations from onCreate are released here.
    EventBus.getDefault().unregister(this);
    TTSearchEngine.INST.removeResultChangedListener(this);
    mOnShowAllListener = null;
    super.onDestroy();
  }

  @Override
  public void onDestroyView()
  {
    // Drops any queued run of this fragment before the views are unbound.
    UiThread.cancelDelayedTasks(this);
    super.onDestroyView();
    if (mUnbinder != null)
      mUnbinder.unbind();
  }

  /**
   * LinearLayoutManager whose onLayoutChildren catches IndexOutOfBoundsException and prints it, so
   * a layout pass that throws it is logged and does not end the app.
   */
  public class WrapContentLinearLayoutManager extends LinearLayoutManager
  {
    public WrapContentLinearLayoutManager(Context context)
    {
      super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout)
    {
      super(context, orientation, reverseLayout);
    }

    public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
      super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
    {
      try
      {
        super.onLayoutChildren(recycler, state);
      }
      catch (IndexOutOfBoundsException e)
      {
        e.printStackTrace();
      }
    }

  }

  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);
  }

  @Override
  public void onPause()
  {
    super.onPause();
  }

  private class ToolbarController extends SearchToolbarController
  {
    /**
     * When false, the next non-empty text change searches with a 0 ms delay instead of 1200 ms. It
     * returns to true after every non-empty change; onHistoryClick sets it to false for online
     * keyword history.
     */
    boolean shouldDelay = true;
    @Override
    public void onUpClick()
    {
      if (!SearchFragment.this.onBackPressed())
        super.onUpClick();
    }

    public ToolbarController(View root)
    {
      super(root, SearchFragment.this, SearchFragment.this.getActivity());
      mToolbar.setNavigationIcon(com.dralabex.map.R.drawable.ico_pop_back);
      // The navigation icon cancels the search and closes the fragment, then empties the engine
      // results and resets the ViewModel to no results and index -1.
      mToolbar.setNavigationOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          SearchFragment.this.cancelSearch(true);
          SearchFragment.this.close();
          TTSearchEngine.INST.getResults().clear();
          searchResultViewModel.getSearchResults().setValue(null);
          searchResultViewModel.getSelectedIndex().setValue(new SelectedSearchMarker(-1, false, false));
        }
      });
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        mToolbar.setElevation(1);
    }

    @Override
    protected boolean onStartSearchClick(String query)
    {
      InputUtils.hideInputKeyboard(SearchFragment.this.getActivity());
      return true;
    }

    @Override
    protected void onTextChanged(String query)
    {
      String trimmed = query.trim();
      if (TextUtils.isEmpty(trimmed))
      {
        SearchFragment.this.resetUI();
      }
      else
      {
        TTSearchEngine.INST.getResults().clear();
        TTSearchEngine.INST.cancel();
        searchResult.scrollToPosition(0);
        mSearchAdapter.clear();
        mSearchAdapter.notifyDataSetChanged();
        if ((TextUtils.equals(trimmed, SearchFragment.this.mCurQuery) && !SearchFragment.this.forceSearch))
        {
            return;
        }
        if(mPattern.matcher(trimmed).matches() && LanguageChecker.isZH())
        {
          SearchFragment.this.startIdentifyTask(trimmed);
          return ;
        }
        if (query.startsWith("##") && LanguageChecker.isZH())
        {
          return;
        }
        if (!MwmActivity.getInstance().isMapReady()) {
          return;
        }
        //繁体转简体
        String simplified = ChineseHelper.convertToSimplifiedChinese(trimmed);
        boolean notChinese = !ChineseHelper.containsChinese(simplified); //true表示不含中文
        // Example: "abc" is not Chinese and has length 3 ≥ 3, so it searches after 1200 ms (0 ms
        // after an online history click). "北" has length 1 < 2 and is only recorded in mCurQuery.
        if((notChinese)? (simplified.length() >= MIN_TXT_LEN_TO_SEARCH_EN) : simplified.length() >= MIN_TXT_LEN_TO_SEARCH_CN)
        {
          /**
           * 中文字符>=2
           * 英文字符>=3
           */
          SearchFragment.this.delaySearch(trimmed, true, shouldDelay ? 1200 : 0, simplified);


          //搜索开始就先隐藏线上线下切换提示
          UiUtils.hide(mRlResultStatus);

        }
        else
        {
          SearchFragment.this.mCurQuery = trimmed; //记录下当前输入条目
        }
        shouldDelay = true;
      }
    }

    @Override protected void onCountryTextChange() {

    }

    @Override protected void onCountryDropBoxClicked() {

    }
  }

  /**
   * Missing arguments leave every field at its default. Route-pick mode comes from
   * RoutingController's waiting state, not from the arguments.
   */
  private void readArguments()
  {
    Bundle args = getArguments();

    if (args == null)
      return;

    mCurQuery = args.getString(EXTRA_QUERY);
    intentQuery = mCurQuery;
    mExtraQuery = args.getString("key_word_outter");
    mFromRoutePlan = RoutingController.get().isWaitingPoiPick();
    mIsFromReport = args.getBoolean(EXTRA_FROM_REPORT,false);
  }


  @Override
  public SearchToolbarController getController()
  {
    return mToolbarController;
  }

  /**
   * Returns true when route or report mode consumed the result. Route mode builds a Poi with id 0
   * for non-POI results and the detail's coordinates for attractions that have details, hands it
   * to routing, clears the results, selects index 0 and closes. Report mode posts the report
   * event. The toolbar is deactivated in every case.
   */
  private boolean checkFromRoutingOrFeedback(ResultData result)
  {
    if (mFromRoutePlan)
    {
      long id = 0;
      double lat = result.lat();
      double lon = result.lng();
      if (result.isPoi())
      {
        IPoiInfoInterface item = result.getAsPoi();
        id = item.id();
        DBQuoteMapper.dbQuoteToMapsmeTbl(item.dbQuote());
        if (result.getPoiExtra().isAttraction() && result.getDetail() != null)
        {
          lat = result.getDetail().getLat();
          lon = result.getDetail().getLng();
        }
      }

      MapObject.Poi startPoint = new MapObject.Poi(result.title(), result.uiTag(), lat, lon, Long.toString(id)
          , UnifyUtils.getMapsmeDBType(result));
      RoutingController.get().onPoiSelected(requireContext(), startPoint);
      TTSearchEngine.INST.getResults().clear();
      searchResultViewModel.getSearchResults().setValue(null);
      searchResultViewModel.getSelectedIndex().setValue(new SelectedSearchMarker(0, false, false));
      ((MwmActivity) getActivity()).closeFragment(this);
    }
    else if (mIsFromReport)
      sendResultToReport(result);

    mToolbarController.deactivate();
    return mFromRoutePlan || mIsFromReport;
  }

  /**
   * Route-pick only; the return value is mFromRoutePlan, which tells the caller to stop even while
   * a lookup is still running. In the Chinese locale the CN name is preferred and the EN name is
   * the fallback; other locales do the reverse.
   */
  private boolean processSelectedHis(PoiSearchHistoryTbl result)
  {
    if (mFromRoutePlan)
    {
      String title;

      title = result.getCnName();
      if (!LocaleHelper.isZH())
      {
        title = result.getEnName();
        if (TextUtils.isEmpty(title))
          title = result.getCnName();
      }
      else
      {
        if(TextUtils.isEmpty(title))
          title = result.getEnName();
      }

      long id =  result.getPoiId();
      MapObject point = new MapObject.Poi(title, "", result.getLat(), result.getLng(), Long.toString(id), result.getTableName());
      MapObject.Poi poi = (MapObject.Poi)point;

      poi.setPoiId(id);
      poi.setPoiTable(result.getTableName());
      // A non-positive id skips every detail lookup and selects the point at its stored
      // coordinates.
      if(id <= 0) //如果异常，选中这个点
      {
        naviSelectPointFinish(point);
        return true;
      }
      String countryName = MapFramework.GetCountryName(point.getLat(), point.getLon());
      boolean isCountryMapDownload = MapFramework.nativeIsCountryMapDownload(countryName); //国家地图有没有下载
      final String dbQuote = DBQuoteMapper.mapsmeTbltoDbQuote(result.getTableName());
      int poiType = 0; //在线poiType
      // With the country map downloaded, an attraction's navigation position is read from the
      // offline DB on an IO thread. Any outcome still finishes the selection: onNext with the new
      // coordinates, onComplete or onError with the stored ones.
      if (isCountryMapDownload) //国家地图已下载
      {
        if("attraction".equals(dbQuote)) //景点取导航位置
        {
          final int finalPoiId = (int) id;
          Observable.create(new ObservableOnSubscribe<Pair<Double, Double>>()
          {
            @Override
            public void subscribe(ObservableEmitter<Pair<Double, Double>> e)
                throws Exception
            {
              //离线景点详情,取其中的导航位置
              final int mwmId = MapsmeDBUtil.getMwmIDByLatLng(point.getLat(), point.getLon());
              final PoiDetailRes poiDetailRes = LocalDBEngine.Companion.getPoiFromLocalDB(finalPoiId, mwmId
                  , 1);
              Pair<Double, Double> latLng = null;
              if (poiDetailRes != null)
              {
                final String json = poiDetailRes.getJson();
                if (!TextUtils.isEmpty(json))
                {
                  AttractionDetailInfo detailInfo = GsonUtil.GsonToBean(json
                      , AttractionDetailInfo.class);
                  String navLocation = detailInfo.getNavLocation();
                  if (!TextUtils.isEmpty(navLocation))
                  {
                    // Every double quote and backslash is removed before the text is parsed with
                    // Gson as a ResultData.Detail.
                    navLocation = navLocation.replace("\"", "").replace("\\","");
                    ResultData.Detail navigation = GsonUtil.GsonToBean(navLocation
                        , ResultData.Detail.class);
                    latLng = new Pair<>(navigation.getLat(), navigation.getLng());
                  }
                }
              }
              if (latLng != null)
                e.onNext(latLng);
              else
                e.onComplete();
            }
          }).subscribeOn(Schedulers.io()).observeOn(AndroidScheduler.mainThread())
              .subscribe(new Observer<Pair<Double, Double>>()
              {
                @Override public void onSubscribe(Disposable d)
                {

                }

                @Override public void onNext(Pair<Double, Double> latLon)
                {
                  point.setLat(latLon.first);
                  point.setLon(latLon.second);
                  naviSelectPointFinish(point);
                }

                @Override public void onError(Throwable e)
                {
                  naviSelectPointFinish(point);
                }

                @Override public void onComplete()
                {
                  naviSelectPointFinish(point);
                }
              });
        }
        else
          naviSelectPointFinish(point);
      }
      else                      //还需要判断解析详情
      {
        // Without the country map, an online detail fetch is made if the network is up. Its
        // nav_location is preferred over the message coordinates. With no network the stored
        // coordinates are used.
        if (NetworkMonitor.isNetworkAvailable(LibCommonCtx.getInstanceApp())) //网络可用
        {
          poiType = OnlineSearchManager.getInstance().getPoiType(dbQuote);

          OnlineDetailSearch.getIntance().startFetchPoiClickDetail(id, poiType
              , new OnlineDetailSearch.OnlinePoiClickCallBack()
          {

            @Override
            public void onSearchStarted()
            {

            }

            @Override
            public void onSearchFinished(OnlineSearchPoiClickResultBean clickResultBean)
            {
              final OnlineSearchPoiClickResultBean.MessageBean.DetailBean.NavLocationBean nav_location =
              clickResultBean.getMessage().getDetail().getNav_location();
              if (nav_location != null)
              {
                point.setLon(nav_location.getLng());
                point.setLat(nav_location.getLat());
              }
              else
              {
                point.setLon(clickResultBean.getMessage().getLng());
                point.setLat(clickResultBean.getMessage().getLat());
              }
              naviSelectPointFinish(point);
            }
          }, null, hashCode());
        }
        else
          naviSelectPointFinish(point);
      }
    }

    return mFromRoutePlan;
  }

  /**
   * Completes a route-point pick. It does nothing if the fragment is already detached from its
   * activity.
   */
  private void naviSelectPointFinish(MapObject point)
  {
    FragmentActivity activity = getActivity();
    if(activity != null)
    {
      RoutingController.get().onPoiSelected(activity, point);
      mToolbarController.deactivate();
      ((MwmActivity) activity).closeFragment(this);
    }
  }

  /**
   * The posted event is also received by this fragment's own subscriber, which closes the screen.
   */
  private void sendResultToReport(ResultData result) {

    UiUtils.show(searchProgress);
    PickErrorLocationOnMapResultEvent event = new PickErrorLocationOnMapResultEvent();
    event.setResultData(result);
    EventBus.getDefault().post(event);
  }

  /**
   * Dispatches on where the history entry came from. AUTO keywords are put back into the toolbar
   * with the given flags. ALL keywords empty mCurQuery and set shouldDelay to false, so the same
   * text searches again at once. POI entries go to route picking or an offline lookup.
   */
  private void onHistoryClick(final PoiSearchHistoryTbl info) {
    int source = info.getDataFrom();
    switch (source){
      case SearchHistoryHelper.DATA_FROM_KEYWORD_AUTO:  //离线
        if(mToolbarController != null)
        {
          mToolbarController.setQuery("");
          mToolbarController.setQuery(info.getCnName(),true,false);
          mToolbarController.deactivate();
        }
        break;
      case SearchHistoryHelper.DATA_FROM_KEYWORD_ALL:  //在线
        if(mToolbarController != null)
        {
          mToolbarController.deactivate();
          mToolbarController.shouldDelay = false;
          mCurQuery = "";
          mToolbarController.setQuery(info.getCnName(), true,false);
        }
        break;
      case SearchHistoryHelper.DATA_FROM_POI:  //poi 查历史poi定位在地图显示
        if(processSelectedHis(info))
        {
          return ;
        }
        searchPoiForHistory(info);
        break;

      case SearchHistoryHelper.DATA_FROM_POI_ONLINE: //图标关键字,展示图标关键字对应列表
      case SearchHistoryHelper.DATA_FROM_WHOLE_POI: //图标关键字详情
        // Online POI entries: route picking handles them. Otherwise, for state, country or city
        // entries, the map flies to the stored config and the stream completes without onNext;
        // other entries go to onNext, then onComplete leaves for the parent screen.
        if (processSelectedHis(info)) {
          return ;

        } else {

          final FragmentActivity activity = getActivity();
          Observable<ResultData> observable = Observable.create(
              new ObservableOnSubscribe<ResultData>()
              {
                @Override
                public void subscribe(ObservableEmitter<ResultData> e)
                    throws Exception
                {
                  final ResultData resultData = PoiSearchHistoryTblMapper
                      .toResultData(info);
                  if(resultData.sourceType() == ResultData.Common.SOURCE_TYPE_STATE
                      || resultData.sourceType() == ResultData.Common.SOURCE_TYPE_COUNTRY
                      || resultData.sourceType() == ResultData.Common.SOURCE_TYPE_CITY
                  ) //处理下行政区选中view
                  {
                    final CountryPoiSetting configBySourceType = MapsmeDBUtil.getDataSpecificConfig(resultData);
                    if(configBySourceType != null && activity != null && activity instanceof MwmActivity)
                    {
                      // flyTo is posted to the UI thread because subscribe runs on an IO scheduler
                      // thread.
                      UiThread.run(() -> ((MwmActivity)activity).getMapInterface().flyTo(configBySourceType.getLat(),configBySourceType.getLng(),configBySourceType.getZoom()));
                    }
                    e.onComplete();
                  }
                  else
                  {
                    e.onNext(resultData);
                    e.onComplete();
                  }
                }
              }
          );
          observable.subscribeOn(Schedulers.io()).observeOn(
              AndroidScheduler.mainThread()).subscribe(
              new Observer<ResultData>()
              {
                @Override
                public void onSubscribe(Disposable d)
                {

                }

                @Override
                public void onNext(ResultData result)
                {
                  if(mOnShowAllListener != null)
                  {
                    mOnShowAllListener.onShowHistoryPoi(result);
                  }
                  checkFromRoutingOrFeedback(result);

                }

                @Override
                public void onError(Throwable e)
                {

                }

                @Override
                public void onComplete()
                {
                  Utils.navigateToParent(activity);
                }
              });
        }

        break;

    }

    // Bumps the entry's record in history. The route-mode returns above skip this step.
    SearchHistoryHelper.getInstance().updateDBID(info);
  }

  private void searchPoiForHistory(final PoiSearchHistoryTbl info) {
    // Looks up the POI in the local DB on a worker thread. A null result only hides progress;
    // otherwise route or report mode gets it first, and only when it is not consumed is it shown
    // on the map.
    ThreadManager.execute(info, new ThreadManager.ExecuteRunnable<PoiSearchHistoryTbl, ResultData>() {
      @Override
      public ResultData runExecute(PoiSearchHistoryTbl arg) {
        NewOfflineSearchResult offlineResult = LocalDBEngine.Companion.getPoiInfoFromLocalDB(info.getPoiId().intValue(), 0, 0, DBQuoteMapper.mapsmeTbltoDbQuote(info.getTableName()));
        if(offlineResult != null)
        {
          ResultData.PoiExtra poiExtra = new ResultData.PoiExtra(offlineResult);
          return new ResultData(ResultData.DATA_POI, offlineResult, poiExtra);
        }
        return null;
      }
    }, new ThreadManager.ResultRunnable<ResultData>() {
      @Override
      public void onResult(ResultData result) {
        UiUtils.hide(searchProgress);
        if (result != null && !checkFromRoutingOrFeedback(result)) {
          if (mOnShowAllListener != null) {
            mOnShowAllListener.onShowHistoryPoi(result);
          }
          Utils.navigateToParent(getActivity());
        }
      }
    });
  }

  //保存下记录
  private void saveHistory(final ResultData resultData) {
    // Saves the POI and the current toolbar keyword on an IO thread. The observable never emits,
    // so the consumer is never called.
    Observable.create(new ObservableOnSubscribe<Void>() {
      @Override
      public void subscribe(ObservableEmitter<Void> e) throws Exception {
        SearchHistoryHelper.saveSearchHistoryPoi(resultData);
        SearchHistoryHelper.saveSearchHistoryKeyword(mToolbarController.getQuery(), mIsSearchingAll ? SearchHistoryHelper.DATA_FROM_KEYWORD_ALL : SearchHistoryHelper.DATA_FROM_KEYWORD_AUTO);
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidScheduler.mainThread())
        .subscribe(new Consumer<Void>() {
          @Override
          public void accept(Void aVoid) throws Exception {

          }
        });
  }

  /**
   * Associate item click. The adapter position indexes the online split cities; when there are
   * fewer of them than the position, the offline split item at that index is converted and
   * searched online, without the straight-to-map flag. Offline results search the offline split
   * item at that index.
   */
  @Override
  public void startSearchWithAssociateResult(View view) {
    //点击联想词进行搜索
    int position = searchResult.getChildAdapterPosition(view);
    if(position < 0) return ;
    if(TTSearchEngine.INST.getResults().isOnlineSearchResult())
    {
      //进行线上搜索
      //拿到拆词的数据
      final List<OnlineSearchResultBean.ExtDataBean.CitysBean> onlineQuerySplitResult = TTSearchEngine.INST.getResults().getOnlineQuerySplitResult();
      if(onlineQuerySplitResult == null || onlineQuerySplitResult.size() <= position)//有可能数据改变了
      {
        //拆词数量不足,说明有可能离线拆词
        if(position < TTSearchEngine.INST.getResults().getOfflineCountryCitySplitItem().size())
        {
          final OnlineSearchResultBean.ExtDataBean.CitysBean citysBean = tranformOfflineSplitBean2Online(
              TTSearchEngine.INST.getResults()
                  .getOfflineCountryCitySplitItem().get(position));

          doOnlineSearchForSplitItem(citysBean);
        }
      }
      else
      {
        //重新设定条件进行在线搜索
        OnlineSearchResultBean.ExtDataBean.CitysBean splitCityItem = onlineQuerySplitResult.get(position);
        clickPreSearchItem = true;
        doOnlineSearchForSplitItem(splitCityItem);
      }
    }
    else
    {
      //离线搜索的联想词相当于直接点击联想词条目
      if(position < TTSearchEngine.INST.getResults().getOfflineCountryCitySplitItem().size())
      {
        final AssociateBean.CountryCityBean splitBean = TTSearchEngine.INST.getResults().getOfflineCountryCitySplitItem().get(position);

        clickPreSearchItem = true;
        doOfflineSearchForAssociateItem(splitBean);
      }
    }
  }

  /**
   * 如果离线没下载那个拆词的地图数据，直接跳出不进行搜索，返回false
   */
  private boolean doOfflineSearchForAssociateItem(final AssociateBean.CountryCityBean autoBean)
  {
    //先检测有没有下载城市
    boolean cityMapDownloadOrNot = MapFramework.nativeIsCountryMapDownload(autoBean.getMapName());
    // Returns false and searches nothing when the item's map, named by getMapName, is not
    // downloaded. The empty list then shows "nothing found" if any map exists, and the network
    // error otherwise.
    if(cityMapDownloadOrNot)
    {
      //从拆词进行下一种搜索，手动调用一下取消搜索
      resetWhenStartSearch();

      //符合规则，进行搜索
      LogUtils.d(TAG, "使用离线拆词进行搜索，搜索参数：" + GsonUtil.GsonString(autoBean));
      //先清空之前存的拆词
      TTSearchEngine.INST.getResults().clearOfflineCountryCitySplitItem();
      // The scope query limits the offline search to the item's mwm, region, city and coordinates.
      TTSearchEngine.INST.search(true, autoBean.getMwmId(), autoBean.getKeyword(), "TAG_SEARCH_FRAGMENT_KEY_WORD", true
          , 1, false, "", new LimitCountryCityScopeQuery(autoBean.getMwmId(),
              autoBean.getRegionId(), autoBean.getCityId(), autoBean.getLat(), autoBean.getLng()));

      return true;
    }
    else
    {
      //找不到匹配的城市地图，不进行搜索
      TTSearchEngine.INST.getResults().clearOfflineCountryCitySplitItem();
      mSearchAdapter.clear();
      mSearchAdapter.notifyDataSetChanged();
      if(MapFramework.nativeHasMapDownloaded()) //下载过地图数据
      {
        UiUtils.show(nothingFoundView);
      }
      else
        UiUtils.show(netErrorContainer);
      return false;
    }
  }

  /**
   * Searches online within the split city's scope when the network is up. Without network the city
   * is converted and searched offline, which can stop early when its map is missing.
   */
  private void doOnlineSearchForSplitItem(OnlineSearchResultBean.ExtDataBean.CitysBean splitCityItem)
  {
    if(NetworkMonitor.isNetworkAvailable(getContext()))
    {
      resetWhenStartSearch();

      //有网，进行在线搜索
      //符合规则，进行搜索
      LogUtils.d(TAG, "使用在线拆词进行搜索，搜索参数：" + GsonUtil.GsonString(splitCityItem));

      final LimitCountryCityScopeQuery countryCityScopeQuery = new LimitCountryCityScopeQuery(splitCityItem.getMwm_id(),
          splitCityItem.getRegion_id(), splitCityItem.getCity_id(), splitCityItem.getLat(), splitCityItem.getLng());
      TTSearchEngine.INST.search(false, splitCityItem.getMwm_id(), splitCityItem.getSearch_keyword(), "TAG_SEARCH_FRAGMENT_KEY_WORD"
          , true, 1, true, "", countryCityScopeQuery);
    }
    else
    {
      //没网走离线搜索，把参数转换一下
      doOfflineSearchForAssociateItem(transformOnlineResultToOffline(splitCityItem));
    }
  }

  /**
   * Copies only mwm id, map name, region id and keyword into the offline bean.
   */
  private AssociateBean.CountryCityBean transformOnlineResultToOffline(OnlineSearchResultBean.ExtDataBean.CitysBean cityItem)
  {
    final AssociateBean.CountryCityBean bean = new AssociateBean.CountryCityBean();
    bean.setMwmId(cityItem.getMwm_id());
    bean.setMapName(cityItem.getMap_name());
    bean.setRegionId(cityItem.getRegion_id());
    bean.setKeyword(cityItem.getSearch_keyword());
    return bean;
  }

  /**
   * Copies city id, region id, mwm id, keyword and coordinates; the map name is not set.
   */
  private OnlineSearchResultBean.ExtDataBean.CitysBean tranformOfflineSplitBean2Online(AssociateBean.CountryCityBean offlineBean)
  {
    OnlineSearchResultBean.ExtDataBean.CitysBean bean = new OnlineSearchResultBean.ExtDataBean.CitysBean();
    bean.setCity_id(offlineBean.getCityId());
    bean.setRegion_id(offlineBean.getRegionId());
    bean.setMwm_id(offlineBean.getMwmId());
    bean.setSearch_keyword(offlineBean.getKeyword());

    bean.setLat(offlineBean.getLat());
    bean.setLng(offlineBean.getLng());
    return bean;
  }

  /**
   * Saves history and reports the click first. Unless route or report mode takes the result,
   * cities fly to the result at zoom 10. Countries and states use the DB config when its zoom is
   * non-zero and zoom 6 at the result otherwise. Both also cancel the engine and clear the
   * ViewModel.
   */
  @Override
  public void showSingleResultOnMap(ResultData result, int position)
  {
    //单条的数据和点击没区别
    saveHistory(result); //保存这条数据
    //上传点击事件
    TTSearchEventReporter.getInstance().reportClickEvent(position, result, TTSearchEngine.INST.getResults().getSearchReq()
        ,TTSearchEngine.INST.getResults().isOnlineSearchResult());

    final MapCommonInterface mapInterface = ((MwmActivity) getActivity()).getMapInterface();
    if(!checkFromRoutingOrFeedback(result))
    {
      CountryPoiSetting settings = new CountryPoiSetting();
      settings.setLat(result.lat());
      settings.setLng(result.lng());
      settings.setZoom(6);

      if(result.sourceType() == ResultData.Common.SOURCE_TYPE_CITY)
      {
        settings.setZoom(10);
        TTSearchEngine.INST.cancel();
        //清空结果列表
        searchResultViewModel.getSearchResults().setValue(null);
        //取消原来弹窗显示
        searchResultViewModel.getSelectedIndex().setValue(new SelectedSearchMarker(-1, true, true, true));
        mapInterface.flyTo(settings.getLat(),settings.getLng(), settings.getZoom());
      }
      else if(result.sourceType() == ResultData.Common.SOURCE_TYPE_COUNTRY)
      {
        //先去地图数据取
        final CountryPoiSetting country = MapsmeDBUtil.getDataSpecificConfig(result);
        if(country != null && country.getZoom() != 0)
        {
          settings = country;
        }
        TTSearchEngine.INST.cancel();
        //清空结果列表
        searchResultViewModel.getSearchResults().setValue(null);
        //取消原来弹窗显示
        searchResultViewModel.getSelectedIndex().setValue(new SelectedSearchMarker(-1, true, true, true));
        mapInterface.flyTo(settings.getLat(),settings.getLng(), settings.getZoom());
      }
      else if(result.sourceType() == ResultData.Common.SOURCE_TYPE_STATE)
      {
        //先去地图数据取中心点
        final CountryPoiSetting country = MapsmeDBUtil.getConfigByMwmID(result.mwmId());
        if(country != null && country.getZoom() != 0)
        {
          settings = country;
        }
        TTSearchEngine.INST.cancel();
        //清空结果列表
        searchResultViewModel.getSearchResults().setValue(null);
        //取消原来弹窗显示
        searchResultViewModel.getSelectedIndex().setValue(new SelectedSearchMarker(-1, true, true, true));
        mapInterface.flyTo(settings.getLat(),settings.getLng(), settings.getZoom());

      }
      else
      {
        //数据设置给viewmodel
        if (mOnShowAllListener != null)
        {
          // POIs publish the whole list and select this position on the map; this happens only
          // when a listener is set.
          searchResultViewModel.getSearchResults().setValue(TTSearchEngine.INST.getResults().getList());
          //显示对应的窗口
          searchResultViewModel.getSelectedIndex().setValue(new SelectedSearchMarker(position, true, true, true));
          mOnShowAllListener.onSetQueryText(mToolbarController.getQuery());
        }
      }
      Utils.navigateToParent(getActivity());
    }
  }

  /**
   * The footer path records the keyword as DATA_FROM_KEYWORD_AUTO before showing everything.
   */
  private void showAllResultsOnMap()
  {
    // Keyword saved as DATA_FROM_KEYWORD_AUTO.
    SearchHistoryHelper.saveSearchHistoryKeyword(mToolbarController.getQuery(), SearchHistoryHelper.DATA_FROM_KEYWORD_AUTO);
    showAllResultsOnMapAndCloseFragment();
  }

  //显示所有到地图上
  private void showAllResultsOnMapAndCloseFragment()
  {
    // With at least one result, the listener shows all of them and index 0 is selected without
    // opening its popup. The query text is passed on and the fragment closes even when there are
    // no results.
    final TTSearchEngine.ResultDataList initResults = TTSearchEngine.INST.getResults();
    if (initResults != null && initResults.size() > 0)
    {
      if (mOnShowAllListener != null)
        mOnShowAllListener.onShowAllListener();
      searchResultViewModel.getSelectedIndex().setValue(new SelectedSearchMarker(0, false, false));
    }
    if (mOnShowAllListener !=null)
    {
      mOnShowAllListener.onSetQueryText(mToolbarController.getQuery());
    }
    Statistics.INSTANCE.trackEvent("Search. View on map clicked.");
    close();
  }

  @Override
  protected void close()
  {
    // Does nothing unless the fragment is resumed and attached. In route-pick mode it reports a
    // null point before closing, and it marks the results so the second-level administrative data
    // is cleared.
    if (isResumed() && !isDetached())
    {
      if(mFromRoutePlan)
      {
        RoutingController.get().onPoiSelected(requireContext(), null);
      }

      final MwmActivity mwmActivity = MwmActivity.getInstance();
      mwmActivity.closeFragment(this);
      TTSearchEngine.INST.getResults().setClearAdmList(true); //需要清除二级行政区数据
    }
  }

  /**
   * Report location result: the search screen closes.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  //纠错选点结果事件
  public void onEvent(final PickErrorLocationOnMapResultEvent event)
  {
    close();
  }

  /**
   * Correction location result: the search screen closes in the same way.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  //纠错选点结果事件
  public void onEvent(final PickCorrectLocationOnMapResultEvent event)
  {
    close();
  }

  /**
   * Handles code-like input. It cancels the search, uploads search statistics and runs an
   * IdentifyCodeTask on the IO thread with progress shown. Success shows the dialog, then on the
   * view's queue hides progress and closes; failure only hides progress.
   */
  public void startIdentifyTask(String query)
  {
    //取消当前输入
    cancelSearch(true);
    UploadTask.uploadSearchResult();
    IdentifyCodeTask identifyCodeTask = new IdentifyCodeTask(query);
    UiUtils.show(searchProgress);

    identifyCodeTask.setValidationListener(new IdentifyCodeTask.ValidationListener()
    {
      @Override
      public void onSuccess()
      {
        DialogUtil.showSexRestrictDialog(((MwmActivity)getActivity()));
        getView().post(()-> {
          UiThread.run(mProgressHideRunnable);
          //校验成功的情况下,关闭搜索界面
          closeFragment();
        });
      }

      @Override
      public void onFail()
      {
        UiThread.run(mProgressHideRunnable);
      }
    });
    IOThread.post(identifyCodeTask);
  }

  @Override
  public void closeFragment()
  {
    close();
  }

  @Override
  public void closeKeyboard()
  {
    //隐藏输入法
    InputUtils.hideInputKeyboard(getActivity());
  }

  /**
   * Stores the values that run() reads and clears the pre-search and force flags.
   * resetWhenStartSearch cancels any earlier pending run, so fast typing searches only the last
   * text left for the full delay. A negative delay runs the search synchronously; onTextChanged
   * passes 1200 or 0.
   */
  void delaySearch(final String query, boolean isSearchAll, int delayMills, String splitedQuery)
  {
    mCurQuery = query;
    this.splitedQuery = splitedQuery;
    mIsSearchingAll = isSearchAll;
    clickPreSearchItem = false; //重置预搜索点击标记
    forceSearch = false;
    resetWhenStartSearch();
    if(delayMills >= 0)
    {
      UiThread.runLater(SearchFragment.this, delayMills);
    }
    else
    {
      SearchFragment.this.run();
    }
  }

  private Runnable mProgressRunnable = new Runnable()
  {
    @Override
    public void run()
    {
      UiUtils.show(searchProgress);
    }
  };

  private Runnable mProgressHideRunnable = new Runnable()
  {
    @Override
    public void run()
    {
      UiUtils.hide(searchProgress);
    }
  };

  /**
   * Emptying mCurQuery lets the same text search again. Engine cancellation is posted 200 ms later
   * on the UI thread, while the pending delayed run is cancelled at once.
   */
  void cancelSearch(boolean clearResult)
  {
    intentQuery = "";
    mCurQuery = "";

    UiThread.cancelDelayedTasks(this);
    UiUtils.hide(searchProgress);
    UiThread.runLater(new Runnable()
    {
      @Override
      public void run()
      {
        TTSearchEngine.INST.cancel();
      }
    }, 200); //延迟取消

    if(clearResult)
    {
      mSearchAdapter.clear();
    }
  }

  private void pushSplitItemIntoSearchResult(AssociateBean associateBean)
  {
  }

  /**
   * Must be set for results to reach the map; without it the map-display steps guarded by null
   * checks are skipped.
   */
  public void setmOnShowAllListener(OnShowAllListener mOnShowAllListener) {
    this.mOnShowAllListener = mOnShowAllListener;
  }
}
