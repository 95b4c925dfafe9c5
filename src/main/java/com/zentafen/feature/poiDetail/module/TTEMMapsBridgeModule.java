/*
 * React Native module TTEMMapsBridge that lets JavaScript start navigation involving a POI. Each
 * method wraps its arguments in a MapObject.Poi, then on the UI thread records an analytics event.
 * It then hands the object to a map activity entry point and closes all fragments on the map
 * activity.
 */
package com.zentafen.feature.poiDetail.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.zentafen.util.ThreadManager;

public class TTEMMapsBridgeModule extends ReactContextBaseJavaModule {
    public TTEMMapsBridgeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "TTEMMapsBridge";
    }


    @ReactMethod
    public void navigateTo(double lat, double lng, String name, String id, String table_name) {
        // Built on the calling thread before posting; name fills both name arguments, and id and
        // table_name are passed through.
        MapObject mapObject = new MapObject.Poi(name, name, lat, lng, id, table_name);

        ThreadManager.post(ThreadManager.THREAD_UI, new Runnable() {
            @Override
            public void run() {
                // goBtnClicked携带poiName
                UploadTask.uploadMP("goBtnClicked", "poiName", mapObject.getName());
                MwmActivity.start2NavigationWithMapObjectFromFragment(getCurrentActivity(), mapObject);
                MwmActivity.getInstance().closeAllFragment();
            }
        });
    }

    @ReactMethod
    public void navigateFrom(double lat, double lng, String name, String id, String table_name) {
        MapObject mapObject = new MapObject.Poi(name, name, lat, lng, id, table_name);

        ThreadManager.post(ThreadManager.THREAD_UI, new Runnable() {
            @Override
            public void run() {
                UploadTask.uploadMP("navFromClicked");
                // Differs from navigateTo only in the event name and the MwmActivity entry point
                // it calls.
                MwmActivity.startHereWithMapObjectFromFragment(getCurrentActivity(), mapObject);
                MwmActivity.getInstance().closeAllFragment();
            }
        });
    }
}
