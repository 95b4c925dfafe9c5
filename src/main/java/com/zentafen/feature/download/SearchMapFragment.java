/*
 * A map search screen: every edit of the search box starts a database query through ThreadManager,
 * fills city names and country items, and shows the rows in the list. Each search stamps mSearchID
 * with System.nanoTime(), and a result is shown only if the stamp still matches. This drops
 * results from earlier keystrokes, and clearing the box resets the id to 0, which also drops any
 * pending result. The cancel button goes to OnCancelClickListener, and the clear button empties
 * the text, which runs the empty-text branch.
 */
package com.zentafen.feature.download;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.util.Utils;
import com.dralabex.module.common.utils.InputUtils;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.DatabaseUtils.base.room.Mwmmap;
import com.zentafen.bean.MwmMapInfo;
import com.zentafen.ui.view.ReadingViewController;
import com.zentafen.util.LanguageChecker;
import com.zentafen.util.ThreadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment搜索界面：SearchMapFragment
 */

public class SearchMapFragment extends Fragment
    implements DownloadMapListAdapter.OnJumpToMwmActivityListener, View.OnClickListener {
  /**
   * Stamp of the latest search; 0 means no search is pending.
   */
  private long mSearchID = 0;

  /**
   * Found by id in onViewCreated, so they are null before that.
   */
  EditText mSearchEdt;
  private View mCancelView;
  private View mClearBtn;
  RecyclerView searchRv;
  ViewStub shareViewStub;
  ProgressBar progress;

  private ReadingViewController mReadingViewController;
  private DownloadMapListAdapter downloadMapListAdapter;

  private OnCancelClickListener mOnCancelClickListener;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.activity_search_map, container, false);
    root.setBackgroundColor(Color.WHITE);
    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mSearchEdt = view.findViewById(R.id.search_map_edittext);
    progress = view.findViewById(R.id.search_map_progress);

    searchRv = view.findViewById(R.id.search_rv);
    shareViewStub = view.findViewById(R.id.share_view_stub);

    mCancelView = view.findViewById(R.id.search_map_cancel_btn);
    mCancelView.setOnClickListener(this);
    mClearBtn = view.findViewById(R.id.search_map_clear);
    mClearBtn.setOnClickListener(this);
    // Opens the soft keyboard as soon as the screen is shown.
    InputUtils.showInput(view);

    if (LanguageChecker.isZH()) {
      shareViewStub.setTag(R.id.mapManagerPage, false);
      mReadingViewController = new ReadingViewController(shareViewStub);
    }
    initViewEvent();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  private void initViewEvent() {
    mSearchEdt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        String searchEdit = s.toString();
        // Non-empty text shows progress and the clear button and starts a search; empty text hides
        // both, cancels any pending result and shows an empty list.
        if (searchEdit.length() > 0) {
          progress.setVisibility(View.VISIBLE);
          mClearBtn.setVisibility(View.VISIBLE);
          runSearch(searchEdit);
        } else {
          mClearBtn.setVisibility(View.GONE);
          progress.setVisibility(View.GONE);
          mSearchID = 0;
          setAllAdapter(new ArrayList<MwmMapInfo>());
        }
      }
    });

    // The layout manager is set once here, while the adapter is attached later, on the first call
    // to setAllAdapter.
    RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
    searchRv.setLayoutManager(manager);
    searchRv.setItemAnimator(null);
    searchRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Dragging the list hides the keyboard so more results are visible.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
          InputUtils.hideKeyboard(searchRv);
        }
      }
    });
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.search_map_cancel_btn:
        if(mOnCancelClickListener != null){
          mOnCancelClickListener.onCancelClick();
        }
        break;
      case R.id.search_map_clear:
        mSearchEdt.setText("");
        break;
    }
  }

  private void runSearch(final String name) {
    // The stamp is captured by the result callback and compared with the field there.
    final long saveSearchID = System.nanoTime();
    mSearchID = saveSearchID;

    ThreadManager.ExecuteRunnable<String, List<MwmMapInfo>> executeRunnable =
        new ThreadManager.ExecuteRunnable<String, List<MwmMapInfo>>() {
          @Override
          public List<MwmMapInfo> runExecute(String s) {
            // Queries with the captured name, which is the same value passed to execute as s.
            List<MwmMapInfo> result = MapsmeDBUtil.queryListSearchMapNew(name);
            int size = result.size();
            for (int i = 0; i < size; i++) {
              MwmMapInfo item = result.get(i);
              List<String> cityNames = null;
              // Type 1 gets city names by region and type 2 by state; any other type gets a null
              // list, and every row gets a country item.
              if (item.getData_type() == 1) {
                cityNames = MapsmeDBUtil.queryCityNamecnByRegionen(item.getRegion_en());
              } else if (item.getData_type() == 2) {
                cityNames = MapsmeDBUtil.queryCityNamecnByStatusen(item.getState_en());
              }
              item.setStringList(cityNames);
              item.setCountryItem(CountryItem.fill(item.getMap_name()));
            }
            if (size == 0) {
              // An empty result is replaced by a new empty list.
              return new ArrayList<MwmMapInfo>();
            }

            return result;
          }
        };
    ThreadManager.ResultRunnable<List<MwmMapInfo>> resultRunnable =
        new ThreadManager.ResultRunnable<List<MwmMapInfo>>() {
          @Override
          public void onResult(List<MwmMapInfo> result) {
            // Example: typing "ab" and then "abc" starts two searches; the second one overwrites
            // mSearchID, so the "ab" result is ignored when it arrives.
            if (saveSearchID == mSearchID) {
              appendRegionName(result);
              setAllAdapter(result);
            }
          }
        };

    ThreadManager.execute(name, executeRunnable, resultRunnable);
  }

  //如果是省/州等级地图 和所属大区拼接
  private void appendRegionName(List<MwmMapInfo> result) {
    // Example: Chinese region "A" with state "B" becomes "A-B"; an empty state is left unchanged.
    for (MwmMapInfo info : result) {
      String state_cn = info.getState_cn();
      if (!TextUtils.isEmpty(state_cn)) {
        info.setState_cn(info.getRegion_cn() + "-" + state_cn);
      }
    }
  }

  private void setAllAdapter(List<MwmMapInfo> mwmMapInfos) {
    // Only the jump listener is set, so clicking a row does not drill down here as it does in
    // MoreMapFragment.
    if (downloadMapListAdapter == null) {
      downloadMapListAdapter = new DownloadMapListAdapter(getActivity(), mwmMapInfos);
      downloadMapListAdapter.setOnJumpToMwmActivityListener(this);
      searchRv.setAdapter(downloadMapListAdapter);
    } else {
      downloadMapListAdapter.setListDatas(mwmMapInfos);
    }
    // Hides progress on every path, including the empty-text one.
    progress.setVisibility(View.GONE);
  }

  public void clearSearchEditText() {
    // Null before onViewCreated, so calling this early does nothing.
    if (mSearchEdt != null) {
      mSearchEdt.setText("");
    }
  }

  @Override
  public void onJumpToMwmActivity(CountryItem item) {
    // The record is opened only when found, and every fragment is closed in both cases.
    Mwmmap mwmmapOnCountryId = MapsmeDBUtil.getMwmmapOnCountryId(item.id);
    if (mwmmapOnCountryId != null) {
      MwmActivity.start2MwmActivityWithIndexFromFragment(getActivity(), mwmmapOnCountryId);
    }
    MwmActivity.getInstance().closeAllFragment();
  }

  @Override
  public void downloadMap() {
    // Keeps the screen on once a download starts; onDestroy turns it off.
    Utils.keepScreenOn(true, getActivity().getWindow());
  }

  @Override
  public void onDestroy() {
    Utils.keepScreenOn(false, getActivity().getWindow());

    Utils.keepScreenOn(false, getActivity().getWindow());
    super.onDestroy();
  }

  /**
   * Receives cancel-button clicks; with none set, the cancel button does nothing.
   */
  public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
    mOnCancelClickListener = onCancelClickListener;
  }

  public interface OnCancelClickListener{
    void onCancelClick();
  }
}
