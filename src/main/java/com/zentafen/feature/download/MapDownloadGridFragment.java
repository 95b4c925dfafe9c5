/*
 * Hosts the map download screen as a dialog fragment and swaps child fragments in R.id.contents
 * between the download-management list, the all-countries grid and a map search view. A true
 * EXTRA_IS_ALL_COUNTRY opens the all-countries tab. Otherwise the management tab opens when native
 * code reports downloaded or downloading maps, and the grid opens when it reports none. The same
 * native check chooses between the tab radio group and a plain title, and refresh repeats it after
 * a map is deleted and on onForceResume. The management and grid fragments are created once and
 * reused on later switches.
 */
package com.zentafen.feature.download;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.base.BaseMwmFragment;
import com.lorbezo.maps.downloader.MapManager;
import com.lorbezo.util.UiUtils;
import com.dralabex.module.common.utils.InputUtils;
import com.zentafen.common.EventBus.CloseVideoFragmentEvent;

import org.greenrobot.eventbus.EventBus;

public class MapDownloadGridFragment extends BaseMwmFragment implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener{
    public static final String EXTRA_IS_ALL_COUNTRY = "isAllCountry";
    private ImageView back;
    private RadioGroup mRadioGroup;
    private RadioButton mMapManageRdBtn;
    private RadioButton mAllCountryRdBtn;
    private View mTitle;
    private DownLoadManageFragment downLoadManageFragment;
    private AllCountryGridFragment allCountryGridFragment;

    public static void showDownLoadManageFragment() {
        Bundle bundle = new Bundle();
        // false opens the management tab when any map is downloaded or downloading.
        bundle.putBoolean(EXTRA_IS_ALL_COUNTRY,false);
        MwmActivity.getInstance().showDialogFragment(MapDownloadGridFragment.class, bundle);
    }
    public static void replaceDownLoadManageFragment(){
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_IS_ALL_COUNTRY,false);
        MwmActivity.getInstance().showDialogFragment(MapDownloadGridFragment.class, bundle);
    }

    public static void showMapDownloadGridFragment() {
        Bundle bundle = new Bundle();
        // true always opens the all-countries tab, whatever maps exist.
        bundle.putBoolean(EXTRA_IS_ALL_COUNTRY,true);
        MwmActivity.getInstance().showDialogFragment(MapDownloadGridFragment.class, bundle);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.activity_map_download_grid_new, container, false);
        root.setBackgroundColor(Color.WHITE);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment arguments are passed in, so the tab flag comes from the bundle built by the
        // static show methods.
        initViews(view,getArguments());
    }

    private void initViews(View view,Bundle savedInstanceState){
        back = (ImageView) view.findViewById(com.dralabex.supermap.R.id.back);
        back.setOnClickListener(this);
        mMapManageRdBtn = (RadioButton) view.findViewById(R.id.map_manage);
        mAllCountryRdBtn = (RadioButton) view.findViewById(R.id.all_country);
        mTitle =  view.findViewById(R.id.download_manager_title);
        mRadioGroup =  (RadioGroup) view.findViewById(R.id.download_manager_radio_group);
        mRadioGroup.setOnCheckedChangeListener(this);

        final boolean hasDownloadingOrFetched;
        // Downloading maps count the same as finished ones, so an in-progress first download
        // already shows the tabs.
        hasDownloadingOrFetched=MapManager.nativeHaveDownloadedCountries() || MapManager.nativeHaveDownloadingCountrys();
        if (hasDownloadingOrFetched) {
            UiUtils.hide(mTitle);
            UiUtils.show(mRadioGroup);
        } else {
            UiUtils.show(mTitle);
            UiUtils.hide(mRadioGroup);
        }

        // The group listener is already attached, so setChecked can also reach the same show
        // method through onCheckedChanged. Because replace reuses the cached child, the result is
        // still one child fragment.
        if (savedInstanceState != null && savedInstanceState.getBoolean(EXTRA_IS_ALL_COUNTRY, false)) {
            mAllCountryRdBtn.setChecked(true);
            showAllCountryGridFragment();
        } else {
            if (hasDownloadingOrFetched) {
                mMapManageRdBtn.setChecked(true);
                showTheDownLoadManageFragment();
            } else {
                mAllCountryRdBtn.setChecked(true);
                showAllCountryGridFragment();
            }
        }
    }

    private void showTheDownLoadManageFragment(){
        InputUtils.hideInputKeyboard(MwmActivity.getInstance());                // 由于此处关闭了AllCountryGridFragment，所以关闭键盘
        // CloseVideoFragmentEvent is posted on the default bus before every tab switch.
        EventBus.getDefault().post(new CloseVideoFragmentEvent());

        FragmentManager fragmentManager = getChildFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Built once; its delete callback refreshes the tabs, which may move the screen to the
        // grid when no map remains.
        if(downLoadManageFragment == null) {
            downLoadManageFragment = new DownLoadManageFragment();
            downLoadManageFragment.setOnDeleteMapListner(new DownLoadManageFragment.OnDeleteMapListner() {
                @Override
                public void onDeleteMap() {
                    refresh();//刷新一下ui
                }
            });
        }
        transaction.replace(R.id.contents, downLoadManageFragment);
        // commitAllowingStateLoss lets the swap go through even after the host state was saved, at
        // the cost of not restoring it.
        transaction.commitAllowingStateLoss();
    }

    private void showAllCountryGridFragment(){
        if(!isAdded()){// 未添加到宿主时不处理
            return;
        }
        EventBus.getDefault().post(new CloseVideoFragmentEvent());
        FragmentManager fragmentManager = getChildFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        if(allCountryGridFragment == null) {
            allCountryGridFragment = new AllCountryGridFragment();
            // Search is reachable only from the grid, through this callback.
            allCountryGridFragment.setOnSearchClickListener(new AllCountryGridFragment.OnSearchClickListener() {
                @Override
                public void onSearchClick() {
                    showSearchMapFragment();
                }
            });
        }
        transaction.replace(R.id.contents, allCountryGridFragment);
        transaction.commitAllowingStateLoss();
    }

    private void showSearchMapFragment(){
        // A new search fragment is built on each open and not cached. Cancel hides the keyboard
        // and returns to the cached grid.
        SearchMapFragment searchMapFragment = new SearchMapFragment();
        searchMapFragment.setOnCancelClickListener(new SearchMapFragment.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                InputUtils.hideInputKeyboard(MwmActivity.getInstance());
                showAllCountryGridFragment();
            }
        });
        FragmentManager fragmentManager = getChildFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.contents, searchMapFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.dralabex.supermap.R.id.back) {
            // With a video fragment on top, the fragments above this one and this one itself are
            // closed directly. Otherwise back goes through the activity.
            if(MwmActivity.getInstance().isVideoFragmentShowingInTheTop()) {
                MwmActivity.getInstance().closeTargetsTopperFragment(this);
                MwmActivity.getInstance().closeFragment(MapDownloadGridFragment.this);
            } else {
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Unknown ids are ignored.
        switch (checkedId){
            case R.id.all_country:
                showAllCountryGridFragment();
                break;
            case R.id.map_manage:
                showTheDownLoadManageFragment();
                break;
            default:
                break;
        }
    }

    private void refresh() {
        // 全部地图 和 地图管理 icon 现在是展示当前有下载过地图
        final boolean hasDownloadingOrFetched;
        hasDownloadingOrFetched=MapManager.nativeHaveDownloadedCountries() || MapManager.nativeHaveDownloadingCountrys();
        if (hasDownloadingOrFetched) {
            UiUtils.hide(mTitle);
            UiUtils.show(mRadioGroup);
        } else {
            UiUtils.show(mTitle);
            UiUtils.hide(mRadioGroup);
            // 用户删除 最后一个地图
            if (mAllCountryRdBtn.isChecked()) {
                showAllCountryGridFragment();
            } else {
                mAllCountryRdBtn.setChecked(true);
            }
        }
    }
    @Override
    public void onForceResume() {
        super.onForceResume();
        // Redone on each forced resume, so maps downloaded or deleted elsewhere update the tabs.
        refresh();
    }
}
