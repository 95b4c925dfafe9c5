/*
 * Presents the user's saved favourites in a list and decides what a tap on one does. onViewCreated
 * builds the adapter, and initData loads the favourites on the IO thread, then hands them on the
 * UI thread to the adapter or, when there are none, reveals the empty-state layout. When the
 * fragment was opened while routing waits for a point, a tap turns the favourite into a
 * MapObject.Poi, may refine its coordinates from the local database or an online detail request,
 * passes it to RoutingController and closes. When it was opened for a report, a tap posts the
 * favourite on EventBus and closes, and onDestroyView cancels work still pending.
 */
package com.zentafen.collect;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.base.BaseMwmFragment;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.routing.RoutingController;
import com.dralabex.map.MapFramework;
import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchManager;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineDetailSearch;
import com.dralabex.map.onlinemap.search.onlinesearch.poiclick.OnlineSearchPoiClickResultBean;
import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.network.NetworkMonitor;
import com.dralabex.module.common.other.AndroidScheduler;
import com.dralabex.module.common.thread.IOThread;
import com.dralabex.module.common.thread.UiThread;
import com.dralabex.module.common.utils.GsonUtil;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.DatabaseUtils.collect.PoiCollectTbl;
import com.zentafen.DatabaseUtils.searchHistory.PoiCollectHelper;
import com.zentafen.feature.report.PickErrorLocationOnMapResultEvent;
import com.zentafen.feature.search.DBQuoteMapper;
import com.zentafen.feature.search.LocalDBEngine;
import com.zentafen.feature.search.PoiDetailRes;
import com.zentafen.feature.search.bean.ResultData;
import com.zentafen.ui.view.topbar.TopBarView;
import com.zentafen.widget.Poi.bean.detail.AttractionDetailInfo;
import com.zentafen.widget.search.DividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectionFragment extends BaseMwmFragment implements CollectionAdapter.OnItemClickListener {
    public static final String TAG = "CollectionFragment";

    @BindView(R.id.top_bar_view)
    TopBarView mTopBarView;
    @BindView(R.id.recycler_collection)
    RecyclerView mRecyclerCollection;
    @BindView(R.id.ll_no_collection)
    LinearLayout mLinearLayout;


    /**
     * Set in onCreateView and used in onDestroyView to clear the bound view fields.
     */
    @Nullable
    private Unbinder mUnbinder;
    private CollectionAdapter mCollectionAdapter;
    /**
     * Read once in onCreate; it is checked before mFromReport in onItemClick, so a tap never does
     * both.
     */
    private boolean mFromRoutePlan;
    private boolean mFromReport;
    /**
     * Subscription of the latest local-database lookup for a tapped attraction, disposed on a new
     * tap or in onDestroyView.
     */
    @Nullable
    private Disposable mLocalLookup;

    public static void show(final MwmActivity mActivity) {
        show(mActivity, null);
    }

    /**
     * Arguments may be null; onCreate then leaves mFromReport false.
     */
    public static void show(final MwmActivity mActivity, final Bundle args) {
        final CollectionFragment collectionFragment = new CollectionFragment();
        collectionFragment.setArguments(args);
        mActivity.showDialogFragment(collectionFragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured at creation, so a routing state change while the list is open does not change
        // what a tap does.
        mFromRoutePlan = RoutingController.get().isWaitingPoiPick();
        if (getArguments() != null) {
            mFromReport = getArguments().getBoolean("EXTRA_FROM_REPORT", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_collection, null);
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTopBarView.setTitle(StrUtil.str(R.string.favorite));
        mRecyclerCollection.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mRecyclerCollection.addItemDecoration(new DividerItemDecoration(view.getContext(), 1));

        mCollectionAdapter = new CollectionAdapter();
        mCollectionAdapter.setOnItemClickListener(this);
        mRecyclerCollection.setAdapter(mCollectionAdapter);
        initData();
    }

    private void initData() {
        // The adapter has no list yet at this point, so this draws zero rows until the load below
        // returns.
        mCollectionAdapter.notifyDataSetChanged();
        IOThread.post(new Runnable() {
            @Override
            public void run() {
                // Read off the main thread; the result is only used again inside UiThread.run.
                final List<PoiCollectTbl> mPoiCollectList = PoiCollectHelper.INSTANCE.getPoiCollectTbls();
                UiThread.run(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty result leaves the adapter without data and shows the
                        // empty-state layout instead; the null check on mLinearLayout covers a
                        // view already unbound by onDestroyView before this runs.
                        if(mPoiCollectList != null && mPoiCollectList.size()>0){
                            mCollectionAdapter.refreshDataList(mPoiCollectList);

                        }else{
                            if(mLinearLayout != null) mLinearLayout.setVisibility(View.VISIBLE);
                        }

                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // A lookup still running for a tapped favourite ends here, as its callbacks need the
        // attached fragment.
        if (mLocalLookup != null) {
            mLocalLookup.dispose();
        }
        // Requests started in onItemClick are keyed by this fragment's hashCode, so this cancels
        // the one still pending.
        OnlineDetailSearch.getIntance().cancelRequest(hashCode());
    }


    @Override
    public void onItemClick(PoiCollectTbl poiCollectTbl) {
        // Only the route-plan and report modes react to taps; in any other mode a tap does
        // nothing.
        if (mFromRoutePlan) {
            // The favourite's own coordinates are the fallback: every branch below that does not
            // refine them routes to them unchanged.
            final MapObject.Poi point = new MapObject.Poi(poiCollectTbl.getCnName(), poiCollectTbl.getLat(), poiCollectTbl.getLng(), "collection");
            // An id that is not a valid long leaves 0 here, and any id not above 0 skips both the
            // local and the online lookups below.
            long poiId = 0;
            try {
                poiId = Long.parseLong(poiCollectTbl.getPoiId());
            } catch (NumberFormatException e) {
                LogUtils.e(TAG,"格式化poiId失败");
            }
            point.setPoiId(poiId);
            point.setPoiTable(poiCollectTbl.getTableName());
            // An empty mapping also skips the lookups and routes to the stored coordinates.
            final String dbQuote = DBQuoteMapper.mapsmeTbltoDbQuote(poiCollectTbl.getTableName());

            if (poiId > 0 && !TextUtils.isEmpty(dbQuote)) {
                // With the country's map data on the device, details are read locally; otherwise
                // they are fetched online when a network is available.
                boolean isCountryDownload = MapFramework.nativeIsCountryMapDownload(MapFramework.GetCountryName(poiCollectTbl.getLat(), poiCollectTbl.getLng()));
                if (isCountryDownload) {
                    // Only attractions are refined from the local database; other types with
                    // downloaded data route at once.
                    if (dbQuote.equals("attraction")) {
                        //数据库请求新旧点比较
                        final long finalPoiId = poiId;
                        // Results are delivered on the main thread, because the observer calls the
                        // routing controller and closes the fragment.
                        Observable.create(new ObservableOnSubscribe<Pair<Double, Double>>() {
                            @Override
                            public void subscribe(ObservableEmitter<Pair<Double, Double>> e) throws Exception {
                                // Runs on an IO thread: finds the map id by the point's
                                // coordinates, reads the POI record and parses its JSON to reach
                                // the navLocation field.
                                final int mwmID = MapsmeDBUtil.getMwmIDByLatLng(point.getLat(), point.getLon());
                                final PoiDetailRes pd = LocalDBEngine.Companion.getPoiFromLocalDB(finalPoiId, mwmID, point.getType());
                                Pair<Double, Double> detail = null;
                                if (pd != null) {
                                    String json = pd.getJson();
                                    if (!TextUtils.isEmpty(json)) {
                                        AttractionDetailInfo attractionDetailInfo = GsonUtil.GsonToBean(json, AttractionDetailInfo.class);
                                        String str = attractionDetailInfo.getNavLocation();
                                        if (!TextUtils.isEmpty(str)) {
                                            // Quotes and backslashes are removed from the stored
                                            // string before it is parsed as ResultData.Detail,
                                            // whose latitude and longitude become the routing
                                            // target.
                                            String navLocationStr = str.replace("\"", "").replace("\\", "");
                                            ResultData.Detail navDetail = GsonUtil.GsonToBean(navLocationStr, ResultData.Detail.class);
                                            detail = new Pair<>(navDetail.getLat(), navDetail.getLng());
                                        }
                                    }
                                }
                                // Emits at most one pair; with no record, no JSON or no
                                // navLocation it only completes, so the point is routed with its
                                // stored coordinates.
                                if (detail != null) {
                                    e.onNext(detail);
                                } else {
                                    e.onComplete();
                                }
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidScheduler.mainThread())
                                .subscribe(new Observer<Pair<Double, Double>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        // A lookup still running for an earlier tap ends here,
                                        // as onDestroyView can only end the latest one.
                                        if (mLocalLookup != null) {
                                            mLocalLookup.dispose();
                                        }
                                        mLocalLookup = d;
                                    }

                                    @Override
                                    public void onNext(Pair<Double, Double> o) {
                                        // The navigation location replaces the stored coordinates
                                        // before routing.
                                        point.setLat(o.first);
                                        point.setLon(o.second);
                                        RoutingController.get().onPoiSelected(requireContext(), point);
                                        close();
                                    }

                                    // A failed lookup or parse still routes, using the stored
                                    // coordinates.
                                    @Override
                                    public void onError(Throwable e) {
                                        RoutingController.get().onPoiSelected(requireContext(), point);
                                        close();
                                    }

                                    @Override
                                    public void onComplete() {
                                        RoutingController.get().onPoiSelected(requireContext(), point);
                                        close();
                                    }
                                });
                    } else {
                        RoutingController.get().onPoiSelected(requireContext(), point);
                        close();
                    }
                } else {
                    // The online detail needs a network; with none, the else branch routes to the
                    // stored coordinates.
                    if (NetworkMonitor.isNetworkAvailable(LibCommonCtx.getInstanceApp())) {
                        // The mapped table name is turned into the type code passed to the detail
                        // request.
                        final int poiType = OnlineSearchManager.getInstance().getPoiType(dbQuote);
                        // A request still running for an earlier tap ends here, as the new one
                        // takes its place under hashCode().
                        OnlineDetailSearch.getIntance().cancelRequest(hashCode());
                        // Tagged with this fragment's hashCode so the request can be cancelled in
                        // onDestroyView or by the next tap.
                        OnlineDetailSearch.getIntance().startFetchPoiClickDetail(poiId, poiType, new OnlineDetailSearch.OnlinePoiClickCallBack() {
                            @Override
                            public void onSearchStarted() {
                            }

                            @Override
                            public void onSearchFinished(final OnlineSearchPoiClickResultBean clickResultBean) {
                                // A navigation location in the reply is preferred; without one,
                                // the reply's own latitude and longitude are used.
                                final OnlineSearchPoiClickResultBean.MessageBean.DetailBean.NavLocationBean nav_location = clickResultBean.getMessage().getDetail().getNav_location();
                                if (nav_location != null) {
                                    point.setLon(nav_location.getLng());
                                    point.setLat(nav_location.getLat());
                                } else {
                                    point.setLat(clickResultBean.getMessage().getLat());
                                    point.setLon(clickResultBean.getMessage().getLng());
                                }
                                RoutingController.get().onPoiSelected(requireContext(), point);
                                close();
                            }
                        }, null, hashCode());

                    } else {
                        RoutingController.get().onPoiSelected(requireContext(), point);
                        close();
                    }
                }

            } else {
                RoutingController.get().onPoiSelected(requireContext(), point);
                close();
            }
        } else if (mFromReport) {
            // The report screen receives the favourite through EventBus, and this fragment closes
            // right after posting.
            sendResultToReport(poiCollectTbl);
            close();
        }
    }

    /**
     * Wraps the favourite's coordinates, name, remark, region text and region id in a ResultData
     * and posts it as a PickErrorLocationOnMapResultEvent for whichever subscriber listens for it.
     */
    private void sendResultToReport(PoiCollectTbl poiCollectTbl){
        ResultData.Common resultData = new ResultData.Common(poiCollectTbl.getLat(),poiCollectTbl.getLng(),
                poiCollectTbl.getCnName(),poiCollectTbl.getRemark(),poiCollectTbl.getDetailRegionStr(),
                poiCollectTbl.getRegionID(),0,"","");
        ResultData result = new ResultData(3, resultData);
        final PickErrorLocationOnMapResultEvent event = new PickErrorLocationOnMapResultEvent();
        event.setResultData(result);
        EventBus.getDefault().post(event);
    }
}
