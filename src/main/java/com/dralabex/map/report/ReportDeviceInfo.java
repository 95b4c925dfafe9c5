/*
 * Reports the device's position to a server once, driven by location callbacks. startReport
 * registers the single instance with LocationHelper, and each location update is handled on an IO
 * thread. The update is turned into a JSON of lat, lng, region and city, passed through
 * CryptAES.endoceAes, wrapped as {"param": ...} and POSTed to Constants.REPORT_DEVICE_INFO. A
 * response whose "status" is true removes the listener on the UI thread, which ends reporting. A
 * failed call or a false status leaves it registered, so the next update sends again.
 */
package com.dralabex.map.report;

import android.location.Location;

import com.lorbezo.maps.location.LocationHelper;
import com.lorbezo.maps.location.LocationListener;
import com.lorbezo.util.Constants;
import com.dralabex.map.location.TTLocation;
import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.network.okhttp.OkHttp3Utils;
import com.dralabex.module.common.security.CryptAES;
import com.dralabex.module.common.thread.UiThread;
import com.dralabex.module.common.thread.IOThread;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportDeviceInfo implements LocationListener {
    private static final String TAG = "ReportDeviceInfo";

    /**
     * Created eagerly; the private constructor keeps this the only instance, so add and remove
     * always refer to the same listener.
     */
    private static final ReportDeviceInfo ourInstance = new ReportDeviceInfo();
    private final MediaType mMediaType = MediaType.parse("application/json; charset=utf-8");
    /**
     * Shared field rebuilt on every update; it is only read inside the same IO task that wrote it.
     */
    private RequestBody mRequestBody;

    public static ReportDeviceInfo getInstance() {
        return ourInstance;
    }

    private ReportDeviceInfo() {
    }

    /**
     * Reporting goes on for every update until a response with status true unregisters this
     * listener.
     */
    public void startReport() {
        LocationHelper.get().addListener(this, true);
    }

    @Override
    public void onLocationUpdated(Location location) {
        // Each update builds and enqueues its own request, so several posts can be in flight if
        // updates arrive before the first success comes back.
        IOThread.post(() -> {
            final String info = converInfo(location);

            // 加密
            final String encryptInfo = CryptAES.endoceAes(info);

            JSONObject jsonObject = new JSONObject();
            try {
                // If this put fails, the exception is only logged and the body is sent as "{}".
                jsonObject.put("param", encryptInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mRequestBody = RequestBody.create(mMediaType, jsonObject.toString());

            Request request = new Request.Builder()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("User-Agent", UrlConstants.Config.USER_AGENT)
                    .post(mRequestBody)
                    .url(Constants.REPORT_DEVICE_INFO)
                    .build();

            // enqueue returns at once; both callbacks run on OkHttp's threads, not on the IO
            // thread that built the request.
            OkHttp3Utils.getClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A body that is not JSON, or has no boolean "status", throws JSONException;
                    // that is only logged and the listener stays registered.
                    String result = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getBoolean("status")) {
                            // Removal is posted to the UI thread instead of being done from the
                            // network callback thread.
                            UiThread.run(() -> LocationHelper.get().removeListener(ReportDeviceInfo.this));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        });
    }

    /**
     * Compass readings are not reported.
     */
    @Override
    public void onCompassUpdated(long time, double magneticNorth, double trueNorth, double accuracy) {

    }

    /**
     * Location errors are ignored; the listener stays registered and waits for the next update.
     */
    @Override
    public void onLocationError(int errorCode) {

    }

    /**
     * A null location returns "{}". For a TTLocation the coordinates come from
     * getLatitudeX/getLongitudeX rather than the base getters. Example: lat 39.9, lon 116.4 gives
     * {"lat":39.9,"lng":116.4,"region":<id from the lookup>,"city":0}.
     */
    public String converInfo(Location mLocation) {
        JSONObject jsonObject = new JSONObject();
        if (mLocation != null) {
            double lat, lon;
            if (mLocation instanceof TTLocation) {
                TTLocation mTTLocation = (TTLocation) mLocation;
                lat = mTTLocation.getLatitudeX();
                lon = mTTLocation.getLongitudeX();
            } else {
                lat = mLocation.getLatitude();
                lon = mLocation.getLongitude();
            }
            // The region id is looked up from the same coordinates that are sent.
            int region = MapsmeDBUtil.getRegionIDByLatLon(lat, lon);
            try {
                jsonObject.put("lat", lat);
                jsonObject.put("lng", lon);
                jsonObject.put("region", region);
                // city is always sent as 0.
                jsonObject.put("city", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }

}
