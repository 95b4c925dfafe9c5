/*
 * Shows a screen of country buttons. Tapping one reports the chosen region id and looks up map
 * records for that country. When at least one record is found, it opens the main map activity on
 * the first record, closes every fragment and, 800 ms later, calls the activity's clickSexButton.
 * Views are bound in onCreateView and released in onDestroyView through the same Unbinder. The
 * host activity is cast to MwmActivity in onViewCreated, so clicks depend on the fragment being
 * attached to an MwmActivity.
 */
package com.lorbezo.maps.restrictedArea;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.base.BaseMwmFragment;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.dralabex.module.common.system.ToastUtil;
import com.dralabex.module.common.thread.UiThread;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.DatabaseUtils.base.room.Mwmmap;
import com.zentafen.ui.view.topbar.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class RestrictedFragment extends BaseMwmFragment {
    @BindView(R.id.topBar)
    TopBarView mTopBar;
    @BindView(R.id.tvMore)
    TextView mTvMore;
    Unbinder unbinder;
    private MwmActivity mMwmActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.layout_restricted_fragment, null);
        // A clickable root consumes touches, so taps on its empty areas do not fall through to
        // views stacked beneath the fragment.
        contentView.setClickable(true);
        // mTopBar and mTvMore can be used only after this bind; the setTitle call below depends on
        // it.
        unbinder = ButterKnife.bind(this, contentView);
        mTopBar.setTitle("旅行禁区");
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast has no check, so attaching this fragment to any other activity type throws
        // here.
        mMwmActivity = (MwmActivity) getActivity();
        mTvMore.setText("更多国家\n敬请期待");
        // The toast shows every time the view is created, not only on the first visit.
        ToastUtil.makeText(getContext(), "当前国家还未开通旅行禁区信息，\n先看看其他国家吧！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tvThailand, R.id.tvJapan, R.id.tvSingapore, R.id.tvMalaysia, R.id.tvKorea,
            R.id.tvAustralia, R.id.tvAmerica, R.id.tvFrance, R.id.tvGerman, R.id.tvNewZealand, R.id.tvNetherlands})
    public void onViewClicked(View view) {
        // Each case sets both values: id is a Region constant passed to UploadTask, and mwmmapList
        // holds the map records to open.
        List<Mwmmap> mwmmapList = null;
        int id = 0;
        switch (view.getId()) {
            case R.id.tvThailand:
                id = SexRegionBean.Region.getThailand();
                mwmmapList = MapsmeDBUtil.mwmmapListForRegion(id);
                break;
            case R.id.tvJapan:
                id = SexRegionBean.Region.getJapan();
                // Japan, America, France and German build their list from fixed country ids
                // instead of the region lookup, so the list size equals the number of ids: 3 here,
                // 2 for America, 1 for France, 2 for German.
                mwmmapList = new ArrayList<>();
                mwmmapList.add(MapsmeDBUtil.getMwmmapOnCountryId("Japan_Kanto"));
                mwmmapList.add(MapsmeDBUtil.getMwmmapOnCountryId("Japan_Kinki"));
                mwmmapList.add(MapsmeDBUtil.getMwmmapOnCountryId("Japan_Hokkaido"));
                break;
            case R.id.tvSingapore:
                id = SexRegionBean.Region.getSingapore();
                mwmmapList = MapsmeDBUtil.mwmmapListForRegion(id);
                break;
            case R.id.tvMalaysia:
                id = SexRegionBean.Region.getMalaysia();
                mwmmapList = MapsmeDBUtil.mwmmapListForRegion(id);
                break;
            case R.id.tvKorea:
                id = SexRegionBean.Region.getKorea();
                mwmmapList = MapsmeDBUtil.mwmmapListForRegion(id);
                break;
            case R.id.tvAustralia:
                id = SexRegionBean.Region.getAustralia();
                mwmmapList = MapsmeDBUtil.mwmmapListForRegion(id);
                break;
            case R.id.tvNewZealand:
                id = SexRegionBean.Region.getNewZealand();
                mwmmapList = MapsmeDBUtil.mwmmapListForRegion(id);
                break;
            case R.id.tvNetherlands:
                id = SexRegionBean.Region.getNetherlands();
                mwmmapList = MapsmeDBUtil.mwmmapListForRegion(id);
                break;
            case R.id.tvAmerica:
                id = SexRegionBean.Region.getAmerica();
                mwmmapList = new ArrayList<>();
                mwmmapList.add(MapsmeDBUtil.getMwmmapOnCountryId("USA_California"));
                mwmmapList.add(MapsmeDBUtil.getMwmmapOnCountryId("USA_New York"));
                break;
            case R.id.tvFrance:
                id = SexRegionBean.Region.getFrance();
                mwmmapList = new ArrayList<>();
                mwmmapList.add(MapsmeDBUtil.getMwmmapOnCountryId("France_Paris & Ile-de-France"));
                break;
            case R.id.tvGerman:
                id = SexRegionBean.Region.getGerman();
                mwmmapList = new ArrayList<>();
                mwmmapList.add(MapsmeDBUtil.getMwmmapOnCountryId("Germany_Hesse"));
                mwmmapList.add(MapsmeDBUtil.getMwmmapOnCountryId("Germany_Hamburg"));
                break;
        }

        // This report runs before the size check, so a tap is counted even when no maps are found
        // and nothing opens.
        UploadTask.uploadGoTo(id);

        if (mwmmapList.size() == 0) {
            return;
        }

        // Only the first record is used; for America, the USA_California entry opens and USA_New
        // York is not opened here.
        MwmActivity.start2MwmActivityWithIndexFromFragment(getActivity(), mwmmapList.get(0));
        mMwmActivity.closeAllFragment();
        // clickSexButton runs on the UI thread 800 ms after closeAllFragment, not immediately.
        UiThread.runLater(() -> mMwmActivity.clickSexButton(), 800L);
    }
}
