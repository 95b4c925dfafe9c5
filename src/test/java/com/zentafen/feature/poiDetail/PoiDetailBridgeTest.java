package com.zentafen.feature.poiDetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralabex.account.login.activities.StartLoginActivity;
import com.facebook.react.bridge.CatalystInstance;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.zentafen.feature.poiDetail.fragment.PoiDetailRNFragment;
import com.zentafen.feature.poiDetail.module.TTEMCommonBridgeModule;
import com.zentafen.feature.poiDetail.module.TTEMMapsBridgeModule;
import com.zentafen.feature.poiDetail.module.TTEMTravelPlanBridgeModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import rn.Js;
import rn.ShadowCatalystInstanceImpl;

/**
 * The POI detail page (React Native) gets the POI as its props; its native modules copy the
 * place's location and start a route to it.
 */
@RunWith(AppTestRunner.class)
public class PoiDetailBridgeTest {

    @Test
    public void detailPageCopiesTheLocationAndRoutesThere() throws Exception {
        MwmActivity map = MapScreen.open().get();
        // as PoiInfoController opens a POI's detail
        Bundle args = new Bundle();
        args.putString("pageparemeter", "{\"id\":\"1001\",\"cn_name\":\"Wat Arun\",\"lat\":13.7437,\"lng\":100.4888}");
        args.putString("pagekey", "poi-1001");
        args.putBoolean("isEng", true);
        map.showDialogFragment(PoiDetailRNFragment.class, args);

        ShadowCatalystInstanceImpl.JsCall run = Js.await("poiDetail.android.jsbundle", "AppRegistry", "runApplication");
        assertEquals("Dralabex_PoiDetail", run.args.getString(0));
        assertEquals("poi-1001", run.args.getMap(1).getMap("initialProps").getString("pagekey"));

        CatalystInstance bridge = run.bridge;
        ((TTEMCommonBridgeModule) bridge.getNativeModule("TTEMCommonBridge")).pasteLocation("13.7437,100.4888", true);
        ClipboardManager clipboard = (ClipboardManager) map.getSystemService(Context.CLIPBOARD_SERVICE);
        MapScreen.await(() -> clipboard.hasPrimaryClip());
        assertEquals("13.7437,100.4888", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ((TTEMMapsBridgeModule) bridge.getNativeModule("TTEMMapsBridge")).navigateTo(13.7437, 100.4888, "Wat Arun", "1001", "pois");
        Intent[] route = new Intent[1];
        MapScreen.await(() -> route[0] != null || (route[0] = shadowOf(map).getNextStartedActivity()) != null);
        MapObject to = route[0].getParcelableExtra(MwmActivity.EXTRA_NAVIGATION);
        assertEquals("Wat Arun", to.getName());
        assertEquals(13.7437, to.getLat(), 1e-9);
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void addingToAPlanWithoutLoginOpensTheLoginAndAnswersFailure() throws Exception {
        MwmActivity map = MapScreen.open().get();
        Bundle args = new Bundle();
        args.putString("pageparemeter", "{\"id\":\"1001\",\"cn_name\":\"Wat Arun\",\"lat\":13.7437,\"lng\":100.4888}");
        args.putString("key_collect_poi_unique_id", "poi-1001");
        map.showDialogFragment(PoiDetailRNFragment.class, args);
        CatalystInstance bridge = Js.await("poiDetail.android.jsbundle", "AppRegistry", "runApplication").bridge;

        List<Object> answer = new ArrayList<>();
        ((TTEMTravelPlanBridgeModule) bridge.getNativeModule("TTEMTravelPlanBridge"))
                .addPoiToPlan("{\"id\":\"1001\"}", reply -> answer.addAll(Arrays.asList(reply)));
        MapScreen.await(() -> !answer.isEmpty());
        assertEquals(TTEMTravelPlanBridgeModule.STATUS_FAILURE, answer.get(0));
        assertEquals(StartLoginActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }
}
