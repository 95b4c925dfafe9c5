/*
 * Answers storage calls from a web page over Cordova by dispatching on the action name to trip
 * records kept by JourneyTblHelper. Each action that replies does so through
 * callbackContext.success with a CordovaResponse whose status is 0 on success and -1 on failure,
 * so failures travel inside the payload rather than through an error callback. Set-item does not
 * write the key or value here; it acknowledges and, 500 ms later, asks the activity to fetch the
 * user's journeys. Remove-item deletes one trip, then after 500 ms closes an open detail browser
 * and posts a GetTripDataSuccess event.
 */
package com.zentafen.travel.assistor.plugin;

import android.text.TextUtils;
import android.util.Log;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.dralabex.map.webview.plugin.BaseCordovaPlugin;
import com.dralabex.module.common.thread.UiThread;
import com.zentafen.DatabaseUtils.searchHistory.JourneyTbl;
import com.zentafen.DatabaseUtils.searchHistory.JourneyTblHelper;
import com.zentafen.travel.assistor.browser.TravelDetailBrowser;
import com.zentafen.travel.journey.eventBus.GetTripDataSuccess;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交互行程旅游数据的localstorage 交互Plugin
 */
public class LocalStoragePlugin extends BaseCordovaPlugin {

    /**
     * Prefix marking a trip key; its length of 5 is the offset both substring calls below rely on.
     */
    private static final String profix = "trip-";

    private static final String TAG = LocalStoragePlugin.class.getName();

    @Override
    public boolean execute(String action, final CordovaArgs args, final CallbackContext callbackContext) throws JSONException {

        Log.i(TAG, "execute: " + action);
        // Captured once so the delayed remove-item task can use it.
        final MwmActivity mwmActivity = (MwmActivity) cordova.getActivity();

        if ("base_localStorageSetItem".equals(action)) {

            String key = null;
            String value = null;
            String proprity = null;

            if (!args.isNull(0)) {
                key = args.getString(0);
            }
            if (!args.isNull(1)) {
                value = args.getString(1);
            }
            if (!args.isNull(2)) {
                proprity = args.getString(2);
            }

            // A missing key or value ends the call with true and no callback, so the page gets no
            // reply.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                return true;
            }
            String tripID = "";
            // For example "trip-42" gives tripID "42"; a key without the prefix leaves tripID
            // empty.
            if (key.startsWith(profix)) {
                tripID = key.substring(5);
            }

            CordovaResponse<String> cordovaResponse = new CordovaResponse<>();
            cordovaResponse.setStatus(0);
            cordovaResponse.setMessage(cordova.getActivity().getString(R.string.local_storage_success));
            // The reply is sent before the refresh is scheduled, so the page does not wait for the
            // journey reload.
            callbackContext.success(cordovaResponse.toString());

            // 500 ms later, on the UI thread, the activity's startGetUserJourney(true, false) is
            // called on the instance returned by MwmActivity.getInstance().
            UiThread.runLater(() -> MwmActivity.getInstance().startGetUserJourney(true, false), 500);


        } else if ("base_localStorageGetItem".equals(action)) {
            // Argument 0 is used directly as the trip id to look up.
            String getTripID = args.getString(0);

            List<JourneyTbl> tripList = JourneyTblHelper.INSTANCE.queryTripIDResult(getTripID);

            CordovaResponse<String> cordovaResponse = new CordovaResponse<>();

            // Only the first match is used; a null or empty list, or empty trip info, all give
            // status -1 with no data.
            if (tripList != null && tripList.size() > 0) {
                String tripData = tripList.get(0).getTripInfo();
                if (!TextUtils.isEmpty(tripData)) {
                    cordovaResponse.setStatus(0);
                    cordovaResponse.setMessage(cordova.getActivity().getString(R.string.local_storage_success));
                    cordovaResponse.setData(tripData);
                } else {
                    cordovaResponse.setStatus(-1);
                    cordovaResponse.setMessage(cordova.getActivity().getString(R.string.local_storage_failed));
                }
            } else {
                cordovaResponse.setStatus(-1);
                cordovaResponse.setMessage(cordova.getActivity().getString(R.string.local_storage_failed));
            }

            callbackContext.success(cordovaResponse.toString());

        } else if ("base_localStorageClean".equals(action)) {

            // The status mirrors the helper's boolean result for deleting all user trips.
            boolean isDeleted = JourneyTblHelper.INSTANCE.deleteAllUserTrip();

            CordovaResponse<String> cordovaResponse = new CordovaResponse<>();

            if (isDeleted) {
                cordovaResponse.setStatus(0);
                cordovaResponse.setMessage(cordova.getActivity().getString(R.string.local_storage_success));
            } else {
                cordovaResponse.setStatus(-1);
                cordovaResponse.setMessage(cordova.getActivity().getString(R.string.local_storage_failed));
            }
            callbackContext.success(cordovaResponse.toString());


        } else if ("base_localStorageRemoveItem".equals(action)) {

            String getID = null;
            String getTripID = null;
            if (!args.isNull(0)) {
                getID = args.getString(0);
            }
            if (!args.isNull(1)) {
                getTripID = args.getString(1);
            }

            // A missing first argument ends the call with true and no reply.
            if (getID == null) {
                return true;
            }
            // Drops the first five characters, the "trip-" prefix, so "trip-42" becomes "42"; an
            // id shorter than five characters throws StringIndexOutOfBoundsException.
            String tripId = getID.substring(5, getID.length());
            Log.i(TAG, "execute: tripId:" + tripId);

            boolean isSuccess = JourneyTblHelper.INSTANCE.deleteByTripID(tripId);

            CordovaResponse<String> cordovaResponse = new CordovaResponse<>();
            if (isSuccess) {
                cordovaResponse.setStatus(0);
                cordovaResponse.setMessage(cordova.getActivity().getString(R.string.local_storage_success));
            } else {
                cordovaResponse.setStatus(-1);
                cordovaResponse.setMessage(cordova.getActivity().getString(R.string.local_storage_failed));
            }
            callbackContext.success(cordovaResponse.toString());

            // Runs after 500 ms: closes the top fragment only when it is a TravelDetailBrowser,
            // then posts GetTripDataSuccess(true) whether or not the delete succeeded.
            UiThread.runLater(() -> {
                if (mwmActivity.getTopFragment() instanceof TravelDetailBrowser) {
                    mwmActivity.closeTheTopFragment();
                }
                EventBus.getDefault().post(new GetTripDataSuccess(true));
            }, 500);


        } else if ("base_localStorageAllItems".equals(action)) {

            String tripID = null;

            if (!args.isNull(0)) {
                tripID = args.getString(0);
            }

            // Loads all visitor trips; the argument read above does not narrow this query.
            List<JourneyTbl> journeyTblList = JourneyTblHelper.INSTANCE.queryVisitorTripData();

            Map<String, String> map = new HashMap<>();

            // Keyed by trip id, so when ids repeat the last trip info read wins.
            for (JourneyTbl obj : journeyTblList) {
                map.put(obj.getTripID(), obj.getTripInfo());
            }

            JSONObject jsonObject = new JSONObject(map);

            CordovaResponse<String> cordovaResponse = new CordovaResponse<>();

            // An empty list gives status -1 and no data, even though an empty JSON object was
            // built.
            if (journeyTblList.size() > 0) {
                cordovaResponse.setStatus(0);
                cordovaResponse.setMessage(cordova.getActivity().getString(R.string.local_storage_success));
                cordovaResponse.setData(jsonObject.toString());
            } else {
                cordovaResponse.setStatus(-1);
                cordovaResponse.setMessage(cordova.getActivity().getString(R.string.local_storage_failed));
            }

            callbackContext.success(cordovaResponse.toString());
        }

        // Every path, including an unrecognised action, reports the action as handled.
        return true;
    }
}
