package com.lorbezo.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;

import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineSearchDetailBeanCategory;
import com.google.gson.Gson;
import com.lorbezo.maps.restrictedArea.PosterShareFragment;
import com.zentafen.feature.search.bean.ResultData;
import com.zentafen.feature.search.offlinesearch.NewOfflineSearchResult;
import com.zentafen.widget.Poi.FragmentSexRestrict;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The restricted place's page offers its poster for sharing to WeChat. */
@RunWith(AppTestRunner.class)
public class PosterShareTest {
    private ActivityController<MwmActivity> map;

    @After
    public void tearDown() {
        if (map != null) map.pause().stop().destroy();
    }

    @Test
    public void thePosterGoesToWeChatOnlyWhereItIsInstalled() {
        map = MapScreen.open();
        MwmActivity activity = map.get();
        NewOfflineSearchResult place = new Gson().fromJson("{\"poi_id\": 1007, \"poi_type\": 10, \"en_name\": \"Khao San Road Night Market\","
                + " \"cn_name\": \"考山路夜市\", \"lat\": 13.7590, \"lng\": 100.4971, \"mwm_id\": 64, \"region_id\": 10138,"
                + " \"address\": \"Khao San Rd, Talat Yot, Bangkok\", \"tags\": \"夜生活,酒吧\", \"source\": \"stub\", \"is_detail\": 1}",
                NewOfflineSearchResult.class);
        OnlineSearchDetailBeanCategory.ForbiddenceDetail detail = new Gson().fromJson("{\"id\": 1007, \"memo\": \"Bars and street stalls.\","
                + " \"pic_list\": [\"https://cdn.example/img/poi.png\"], \"html_url\": \"https://m.share-host.example/plan/scenic.html?id=1007&type=10\"}",
                OnlineSearchDetailBeanCategory.ForbiddenceDetail.class);
        FragmentSexRestrict.openSexRestrict(detail, new ResultData(ResultData.DATA_POI, place, new ResultData.PoiExtra(place)), activity, 2);
        MapScreen.idle(1000);
        FragmentSexRestrict page = MapScreen.shown(activity, FragmentSexRestrict.class);
        assertNotNull(page);

        page.getView().findViewById(R.id.tvGetAllInfo).performClick();
        MapScreen.idle(500);
        PosterShareFragment poster = MapScreen.shown(activity, PosterShareFragment.class);
        assertNotNull(poster);
        assertEquals(activity.getString(R.string.share_message),
                ((android.widget.TextView) poster.getView().findViewById(R.id.tvMessage)).getText().toString());

        // this device has no WeChat: it says so, and the page stays locked
        poster.getView().findViewById(R.id.tvWeChat).performClick();
        MapScreen.idle(500);
        assertEquals(activity.getString(R.string.not_install_wechat), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.tvGetAllInfo).getVisibility());
    }

    /** The poster, open over the map when the map screen is made anew (as for a restored process), shows its message again and still shares. */
    @Test
    public void thePosterComesBackWhenTheMapScreenIsMadeAnew() {
        map = MapScreen.open();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(map.get().getPackageManager()).installPackage(weChat);
        map.get().showDialogFragment(new PosterShareFragment(map.get().getString(R.string.share_message)));
        MapScreen.idle(500);

        map.recreate();
        MapScreen.idle(1000);
        MwmActivity activity = map.get();
        PosterShareFragment poster = MapScreen.page(activity, PosterShareFragment.class);
        assertEquals(activity.getString(R.string.share_message),
                ((android.widget.TextView) poster.getView().findViewById(R.id.tvMessage)).getText().toString());
        // the share answers (this share stand-in fails it), with no page listening any more
        poster.getView().findViewById(R.id.tvWeChat).performClick();
        MapScreen.idle(500);
        assertEquals(activity.getString(R.string.share_fail), ShadowToast.getTextOfLatestToast());
    }
}
