/*
 * React Native module TTEMTravelPlanBridge behind a POI detail action, created with the POI's
 * unique id taken from the screen arguments. addPoiToPlan stores the given POI JSON and branches
 * on language. In Chinese it adds the POI to a journey, which requires login and then opens the
 * journey web page, and logs an event with the saved POI's name. Otherwise it posts an
 * AddPoiToJourney event whose flag depends on whether an undeleted saved record exists.
 */
package com.zentafen.feature.poiDetail.module;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.lorbezo.util.Constants;
import com.dralabex.account.login.AccountManageUtils;
import com.zentafen.DatabaseUtils.collect.PoiCollectTbl;
import com.zentafen.DatabaseUtils.searchHistory.PoiCollectHelper;
import com.zentafen.travel.journey.eventBus.AddPoiToJourney;
import com.zentafen.util.LanguageChecker;
import com.zentafen.util.UserManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TTEMTravelPlanBridgeModule extends ReactContextBaseJavaModule {
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAILURE = 1;

    public TTEMTravelPlanBridgeModule(ReactApplicationContext reactContext, Bundle arguments) {
        super(reactContext);
        // A missing id becomes an empty string, which makes activeToTrip return without ever
        // invoking its callback.
        poiUniqueID = arguments.getString("key_collect_poi_unique_id", "");
    }

    @Override
    public String getName() {
        return "TTEMTravelPlanBridge";
    }

    private String mPoiJs;
    private final String poiUniqueID;

    //加入到行程，加入收藏，取消收藏
    @ReactMethod
    public void addPoiToPlan(final String scenics, final Callback mCallback) {

        // Kept for activeToTrip, which only checks that it is non-empty.
        mPoiJs = scenics;
        //加入行程
        if (LanguageChecker.isZH()) {
            activeToTrip(mCallback);
            List<PoiCollectTbl> poiCollectTbls = PoiCollectHelper.INSTANCE.queryNotDeleteListByID(poiUniqueID);
            // The logged name comes from the first stored record; when there is none, no event is
            // recorded.
            if (!poiCollectTbls.isEmpty()) {
                //收藏点数据从数据库取
                UploadTask.uploadMP("goBtnClicked", "poiName", poiCollectTbls.get(0).getCnName());
            }
        } else {
            //收藏
            collectToFavor(mCallback);
        }
    }

    private void collectToFavor(Callback mCallback) {

        List<PoiCollectTbl> list = PoiCollectHelper.INSTANCE.queryNotDeleteListByID(poiUniqueID);
        // The JS callback receives true in both branches, without waiting for any handler of the
        // posted event.
        if (list != null && list.size() > 0) {
            //删除
            EventBus.getDefault().post(new AddPoiToJourney(false));
            mCallback.invoke(true);
        } else {
            //添加
            EventBus.getDefault().post(new AddPoiToJourney(true));
            mCallback.invoke(true);
        }
    }

    private void activeToTrip(final Callback callback) {
        getReactApplicationContext().runOnUiQueueThread(() -> {
            if (TextUtils.isEmpty(mPoiJs) || TextUtils.isEmpty(poiUniqueID)) {
                return;
            }
            // A logged-out user is sent to login and the callback reports STATUS_FAILURE; the
            // addition is not repeated here after login.
            if (!UserManager.isLoginZentafen()) {
                AccountManageUtils.login(getCurrentActivity(), false, null);
                callback.invoke(STATUS_FAILURE, "failure");
                return;
            } else {
                EventBus.getDefault().post(new AddPoiToJourney(true));
                //成功后打开行程页面
                String url = Constants.URL_COLLECT_POI_JOURNEY + poiUniqueID;
                if (getCurrentActivity() instanceof MwmActivity) {
                    ((MwmActivity) getCurrentActivity()).openWebViewFragment(url);
                }
            }
            callback.invoke(STATUS_SUCCESS, "success");
        });
    }
}
