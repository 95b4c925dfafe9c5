package com.zentafen.feature.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.dralabex.map.onlinemap.lightfunction.AddressErrorReportFragment;
import com.dralabex.map.onlinemap.lightfunction.PickLocationFragment;
import com.facebook.react.bridge.ReadableMap;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import rn.Js;
import rn.ShadowCatalystInstanceImpl;

/**
 * The map error report opens its form (React Native) from the map screen; a place picked on
 * the map goes back to the form.
 */
@RunWith(AppTestRunner.class)
public class MapErrorReportTest {

    /** The data of the device events of that name that the page got, oldest first. */
    static List<ShadowCatalystInstanceImpl.JsCall> events(ShadowCatalystInstanceImpl.JsCall run, String name) {
        List<ShadowCatalystInstanceImpl.JsCall> emits = ShadowCatalystInstanceImpl.calls(run.bridge, "RCTDeviceEventEmitter", "emit");
        emits.removeIf(call -> !call.args.getString(0).equals(name));
        return emits;
    }

    private static PickLocationFragment picker(MwmActivity map) {
        Fragment top = map.getTopFragment();
        if (!(top instanceof AddressErrorReportFragment)) {
            return null;
        }
        for (Fragment f : top.getChildFragmentManager().getFragments()) {
            if (f instanceof PickLocationFragment && f.getView() != null) {
                return (PickLocationFragment) f;
            }
        }
        return null;
    }

    @Test
    public void placePickedOnTheMapGoesToTheForm() throws Exception {
        MwmActivity map = MapScreen.open().get();
        map.showFeedbackPage();
        ShadowCatalystInstanceImpl.JsCall run = Js.await("correctMapInfo.android.jsbundle", "AppRegistry", "runApplication");
        assertEquals("Dralabex_CorrectData", run.args.getString(0));
        assertEquals("YES", run.args.getMap(1).getMap("initialProps").getString("isMainEnter"));

        // the form asks for a place on the map
        ((ReportBridgeModel) run.bridge.getNativeModule("ReactCorrectMapHelper")).jump2SelectPoiOnMap();
        MapScreen.await(() -> picker(map) != null);
        // the spot under the pin is looked up once the picker is laid out, and its name shows
        MapScreen.await(() -> ((android.widget.TextView) picker(map).getView().findViewById(R.id.name)).length() > 0);
        picker(map).getView().findViewById(R.id.sure).performClick();

        MapScreen.await(() -> !events(run, "getNewLocationPoi").isEmpty());
        ReadableMap place = events(run, "getNewLocationPoi").get(0).args.getMap(1);
        assertTrue(place.hasKey("new_lat") && place.hasKey("new_lng"));
        assertEquals(place.getString("new_lat") + "," + place.getString("new_lng"), place.getString("poi_name"));
        assertTrue(map.getTopFragment() instanceof ReportFragment);
    }
}
