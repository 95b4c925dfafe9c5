/*
 * Shows a list of downloadable maps in one of three modes, chosen from its arguments: a list
 * passed in, the child maps found in the database for a country id, or a fixed list of continents.
 * The list and country modes go through setList, which fills each row's city or state names and
 * country item in a first runnable and then hands the same list to setAllAdapter in a second one.
 * setAllAdapter builds the adapter on its first call and only swaps data afterwards. Clicking a
 * continent row or an unnamed region row opens another instance of this fragment through the
 * activity, so drilling down stacks fragments. Choosing a map looks up its record, opens it in
 * MwmActivity when found, and closes all fragments.
 */
package com.zentafen.feature.download;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.base.BaseMwmFragment;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.util.UiUtils;
import com.lorbezo.util.Utils;
import com.dralabex.module.common.file.StrUtil;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.DatabaseUtils.base.room.Mwmmap;
import com.zentafen.bean.MwmMapInfo;
import com.zentafen.ui.view.ReadingViewController;
import com.zentafen.ui.view.topbar.TopBarView;
import com.zentafen.util.LanguageChecker;
import com.zentafen.util.ThreadManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fragment界面：更多地图列表
 */

public class MoreMapFragment extends BaseMwmFragment
    implements DownloadMapListAdapter.OnListItemClickListener,
    DownloadMapListAdapter.OnJumpToMwmActivityListener, TopBarView.OnBackClickListener {


  /**
   * Argument keys: HAS_LIST_TAG true means LIST_TAG holds the rows to show, EXT_COUNTRY_ID selects
   * country mode, and with neither the continent list is shown.
   */
  private static final String HAS_LIST_TAG = "haslist";
  private static final String LIST_TAG = "mwmMapInfos";
  private static final String EXT_COUNTRY_ID = "EXT_COUNTRY_ID";
  private static final String TITLE_TAG = "title";

  /**
   * Filled by the ButterKnife binding in onCreateView, so they are null before that call.
   */
  @BindView(R.id.more_map_rv) RecyclerView moreMapRv;
  @BindView(R.id.share_view_stub) ViewStub shareViewStub;
  @BindView(R.id.progress_bar) ProgressBar mProgressBar;
  @BindView(R.id.top_bar_view) TopBarView mTopBarView;

  /**
   * Only created when the UI language is Chinese, otherwise it stays null.
   */
  private ReadingViewController mReadingViewController;
  private DownloadMapListAdapter downloadMapListAdapter;
  /**
   * Only filled in continent mode, by initAdapterLists.
   */
  private List<MwmMapInfo> continent_list;

  /**
   * Builds the same arguments as newInstance but shows the fragment through the activity
   * singleton; with hasList false the list is ignored and the continent list is shown instead.
   */
  public static void addMoreMapFragmentToActivity(ArrayList<MwmMapInfo> mwmMapInfos, String title,
      boolean hasList) {
    MoreMapFragment fragment = new MoreMapFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean(HAS_LIST_TAG, hasList);
    bundle.putParcelableArrayList(LIST_TAG, mwmMapInfos);
    bundle.putString(TITLE_TAG, title);
    fragment.setArguments(bundle);
    MwmActivity.getInstance().showDialogFragment(fragment);
  }

  /**
   * Returns the fragment unattached, leaving it to the caller to show.
   */
  public static MoreMapFragment newInstance(ArrayList<MwmMapInfo> mwmMapInfos, String title,
      boolean hasList) {
    MoreMapFragment fragment = new MoreMapFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean(HAS_LIST_TAG, hasList);
    bundle.putParcelableArrayList(LIST_TAG, mwmMapInfos);
    bundle.putString(TITLE_TAG, title);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Country mode: HAS_LIST_TAG is false, so getIntentData takes the EXT_COUNTRY_ID branch; a null
   * country shows nothing.
   */
  public static void show(CountryItem country) {
    if (country == null) {
      return;
    }
    MoreMapFragment fragment = new MoreMapFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean(HAS_LIST_TAG, false);
    bundle.putString(EXT_COUNTRY_ID, country.id);
    bundle.putString(TITLE_TAG, country.name);
    fragment.setArguments(bundle);

    MwmActivity.getInstance().showDialogFragment(fragment);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view itself.
    View root = inflater.inflate(R.layout.activity_more_map, container, false);
    root.setBackgroundColor(Color.WHITE);
    ButterKnife.bind(this, root);

    // The share stub is only wired up for the Chinese UI.
    if (LanguageChecker.isZH()) {
      shareViewStub.setTag(R.id.mapManagerPage, false);
      mReadingViewController = new ReadingViewController(shareViewStub);
    }
    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mTopBarView.setStyle(TopBarView.Style.NORMAL);
    // Default title, which getIntentData replaces when it finds a title or a region name.
    mTopBarView.setTitle(StrUtil.str(R.string.title_more_map_fragment));
    mTopBarView.setOnBackClickListener(this);
    // Runs last because every branch sets the title or the adapter, so the views must already be
    // bound.
    getIntentData();
  }

  @SuppressWarnings("unchecked")
  private void getIntentData() {
    Bundle arguments = getArguments();
    if (arguments.getBoolean(HAS_LIST_TAG, false)) {
      List<MwmMapInfo> mwmMapInfos = arguments.getParcelableArrayList(LIST_TAG);
      if (mwmMapInfos != null) {
        // Sorts in place by MwmMapInfo's natural order, so the list held in the arguments is
        // reordered too.
        Collections.sort(mwmMapInfos);
        setList(mwmMapInfos);
      }
      String title = arguments.getString(TITLE_TAG);
      mTopBarView.setTitle(title);
    } else if (arguments.containsKey(EXT_COUNTRY_ID)) {
      String ext_country = arguments.getString(EXT_COUNTRY_ID);
      String title = arguments.getString(TITLE_TAG);

      List<Mwmmap> mwmmapsOnRegionEnAndMapnameNotNull = MapsmeDBUtil.getMwmmapsOnRegionEnAndMapnameNotNull(ext_country);
      List<MwmMapInfo> childList = new ArrayList<>();
      for (Mwmmap mwmmap : mwmmapsOnRegionEnAndMapnameNotNull) {
        childList.add(new MwmMapInfo(mwmmap));
      }
      // With no records the default title stays and no adapter is set, so the list remains empty.
      if (childList.size() > 0) {
        // Falls back to the first record's Chinese region name, for example when the country item
        // had an empty name.
        if (TextUtils.isEmpty(title)){
          title = childList.get(0).getRegion_cn();
        }
        mTopBarView.setTitle(title);
        Collections.sort(childList);
        setList(childList);
      }
    } else {
      // Continent rows need no database work, so the progress bar is hidden at once instead of
      // after a background pass.
      initAdapterLists();
      setAllAdapter(continent_list);
      UiUtils.hide(mProgressBar);
    }
  }

  /**
   * Builds nine fixed rows of type 2000, which onClick treats as continents; they are not sorted,
   * so this order is the display order.
   */
  private void initAdapterLists() {
    continent_list = new ArrayList<>();
    MwmMapInfo info = new MwmMapInfo();
    info.setData_type(2000);
    info.setContinent_cn("亚洲");
    info.setContinent("Asia");
    continent_list.add(info);

    info = new MwmMapInfo();
    info.setData_type(2000);
    info.setContinent_cn("欧洲");
    info.setContinent("Europe");
    continent_list.add(info);

    info = new MwmMapInfo();
    info.setData_type(2000);
    info.setContinent_cn("北美洲");
    info.setContinent("North America");
    continent_list.add(info);

    info = new MwmMapInfo();
    info.setData_type(2000);
    info.setContinent_cn("中美洲");
    info.setContinent("Central America");
    continent_list.add(info);

    info = new MwmMapInfo();
    info.setData_type(2000);
    info.setContinent_cn("南美洲");
    info.setContinent("South America");
    continent_list.add(info);

    info = new MwmMapInfo();
    info.setData_type(2000);
    info.setContinent_cn("澳洲/大洋洲");
    info.setContinent("Australia and Oceania");
    continent_list.add(info);

    info = new MwmMapInfo();
    info.setData_type(2000);
    info.setContinent_cn("非洲");
    info.setContinent("Africa");
    continent_list.add(info);

    info = new MwmMapInfo();
    info.setData_type(2000);
    info.setContinent_cn("中东");
    info.setContinent("Middle East");
    continent_list.add(info);

    info = new MwmMapInfo();
    info.setData_type(2000);
    info.setContinent_cn("岛屿");
    info.setContinent("Islands");
    continent_list.add(info);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onForceResume() {

  }

  @Override
  public void onForcePause() {

  }

  @Override
  public void downloadMap() {
  }

  @Override
  public void onClick(MwmMapInfo item) {
    // Type 2000 opens the continent's maps, type 1 without a map name opens the region's child
    // maps, and any other type does nothing here.
    int data_type = item.getData_type();
    if (data_type == 2000) {

      // This local list shadows the continent_list field.
      List<MwmMapInfo> continent_list =
          MapsmeDBUtil.queryListMapInfoByContinent(item.getContinent());
      // Title is the English continent name, replaced by the Chinese one when the UI is Chinese.
      String title = item.getContinent();
      if (LanguageChecker.isZH()) {
        title = item.getContinent_cn();
      }

      // The cast requires the query to return an ArrayList; any other List type throws
      // ClassCastException.
      MoreMapFragment.addMoreMapFragmentToActivity((ArrayList<MwmMapInfo>) continent_list, title,
          true);
    } else if (data_type == 1) {
      // Rows that already have a map name are not drilled into here.
      if (TextUtils.isEmpty(item.getMap_name())) {
        String region_en = item.getRegion_en();
        String region_cn = item.getRegion_cn();
        List<Mwmmap> mwmmapOnRegionnameen =
            MapsmeDBUtil.getMwmmapsOnRegionEnAndMapnameNotNull(region_en);
        List<MwmMapInfo> newMwmMapInfos = MwmMapInfo.fromMwmmaps(mwmmapOnRegionnameen);
        MoreMapFragment.addMoreMapFragmentToActivity((ArrayList<MwmMapInfo>) newMwmMapInfos,
            region_cn, true);
      }
    }
  }

  private void setList(List<MwmMapInfo> mwmMapInfos) {
    // Shown here and hidden only at the end of the second runnable.
    UiUtils.show(mProgressBar);
    ThreadManager.execute(new Runnable() {
      @Override
      public void run() {
        // Mutates the rows in place: type 1 gets city names by region, type 2 city names by state,
        // and type 2001 state names by region without a country item; other types are left as they
        // are.
        int size = mwmMapInfos.size();
        for (int j = 0; j < size; j++) {
          MwmMapInfo item = mwmMapInfos.get(j);
          if (item.getData_type() == 1) {
            List<String> cityNames = MapsmeDBUtil.queryCityNamecnByRegionen(item.getRegion_en());
            mwmMapInfos.get(j).setStringList(cityNames);
            // The country item is built from the map name, so the row can be matched to a
            // downloadable map.
            item.setCountryItem(CountryItem.fill(item.getMap_name()));

          } else if (item.getData_type() == 2) {
            List<String> cityNames = MapsmeDBUtil.queryCityNamecnByStatusen(item.getState_en());
            mwmMapInfos.get(j).setStringList(cityNames);
            item.setCountryItem(CountryItem.fill(item.getMap_name()));

          } else if (item.getData_type() == 2001) {
            List<String> stateStrings = MapsmeDBUtil.queryStateByRegionName(item.getRegion_en());
            mwmMapInfos.get(j).setStringList(stateStrings);
          }
        }
      }
    }, new Runnable() {
      @Override
      public void run() {
        // Receives the same list the first runnable filled.
        setAllAdapter(mwmMapInfos);
        UiUtils.hide(mProgressBar);
      }
    });
  }

  private void setAllAdapter(List<MwmMapInfo> mwmMapInfos) {
    // The first call creates the adapter, layout manager and both listeners; later calls only
    // replace the data, so the listeners stay as first set.
    if (downloadMapListAdapter == null) {
      LinearLayoutManager manager =
          new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
      downloadMapListAdapter = new DownloadMapListAdapter(getActivity(), mwmMapInfos);
      downloadMapListAdapter.setOnJumpToMwmActivityListener(this);
      downloadMapListAdapter.setOnListItemClickListener(this);
      moreMapRv.setLayoutManager(manager);
      moreMapRv.setAdapter(downloadMapListAdapter);
      // With no item animator, a data swap shows no change animations.
      moreMapRv.setItemAnimator(null);
    } else {
      downloadMapListAdapter.setListDatas(mwmMapInfos);
    }
  }

  @Override
  public void onJumpToMwmActivity(CountryItem item) {
    // MwmActivity opens only when a record exists for the id, but every fragment is closed in both
    // cases.
    Mwmmap mwmmapOnCountryId = MapsmeDBUtil.getMwmmapOnCountryId(item.id);
    if (mwmmapOnCountryId != null) {
      MwmActivity.start2MwmActivityWithIndexFromFragment(getActivity(), mwmmapOnCountryId);
    }
    MwmActivity.getInstance().closeAllFragment();
  }

  @Override
  public void onDestroy() {
    // Turns keep-screen-on off and releases the adapter before the base class is destroyed.
    Utils.keepScreenOn(false, getActivity().getWindow());
    if (downloadMapListAdapter != null) {
      downloadMapListAdapter.onDestroy();
    }
    super.onDestroy();
  }

  @Override
  public boolean onTopBarBackClick() {
    // Handles back only when the video fragment is on top; returning false leaves the back press
    // to the caller.
    if (MwmActivity.getInstance().isVideoFragmentShowingInTheTop()) {
      MwmActivity.getInstance().closeTargetsTopperFragment(this);
      MwmActivity.getInstance().closeFragment(this);
      return true;
    }
    return false;
  }
}
