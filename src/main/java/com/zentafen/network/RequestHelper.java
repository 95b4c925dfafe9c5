/*
 * Static helpers that send the app's form and GET requests through OkHttpUtils and hand the
 * results to the rest of the app. Each call starts from post or get, which attach the User-Agent
 * and session cookie, then adds its own parameters. Most endpoints pick a development or
 * production host from Constants.IS_TEST_ENV. Typed callbacks parse the body with Gson in
 * parseNetworkResponse, and onResponse then publishes the result on the default EventBus or passes
 * it to a given processor. Other calls only log, or run a follow-up step such as deleting an
 * uploaded file.
 */
package com.zentafen.network;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.lorbezo.maps.Framework;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.bookmarks.data.ParcelablePointD;
import com.lorbezo.util.Constants;
import com.lorbezo.util.UiUtils;
import com.dralabex.map.MapFramework;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.security.EndecodeUtil;
import com.dralabex.module.common.security.Udid;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.DatabaseUtils.base.room.Mwmmap;
import com.zentafen.common.EventBus.DeleteReportDataEvent;
import com.zentafen.common.EventBus.GetDownloadReadingEvent;
import com.zentafen.feature.download.MapInfoController;
import com.zentafen.feature.download.bean.MapUpdateInfo;
import com.zentafen.feature.introVideo.IntroVideoFragment;
import com.zentafen.feature.introVideo.ReadingDataManager;
import com.zentafen.feature.introVideo.ReadingInfo;
import com.zentafen.feature.report.ReportInfo;
import com.zentafen.network.responseModel.ServerResponse;
import com.zentafen.util.CookieUtil;
import com.zentafen.util.LatLngDistance;
import com.zentafen.util.ThreadManager;
import com.zentafen.util.UserManager;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RequestHelper {
    public static final String TAG = "RequestHelper";

    /**
     * Returns the builder unbuilt so callers can add form params before build().execute(); the
     * cookie is read from the application context each time.
     */
    public static PostFormBuilder post(String url){
        return OkHttpUtils
                .post()
                .url(url)
                .addHeader("User-Agent", UrlConstants.Config.USER_AGENT)
                .addHeader("Cookie", CookieUtil.getCookie(MwmApplication.get()));
    }

    /**
     * Same headers as post; callers must put any parameters into the URL string themselves.
     */
    public static GetBuilder get(String url){
        return OkHttpUtils.get()
                .url(url)
                .addHeader("User-Agent", UrlConstants.Config.USER_AGENT)
                .addHeader("Cookie", CookieUtil.getCookie(MwmApplication.get()));
    }

    /**
     * 上报个人位置及地图中心位置信息给服务器
     */
    public static void postMyLocation(MapObject.MyPosition posLatLng){
        // A null position is sent as 0,0 rather than skipping the report. The map centre array is
        // read as index 0 latitude and index 1 longitude, the same order used by
        // findUserArroundOnMap.
        String uploadURL = Constants.POST_POSITION_URL;
        if (posLatLng == null) {
            posLatLng = new MapObject.MyPosition(0,0);
        }
        double[] mapCenterPos = MwmActivity.getInstance().getMapInterface().getCurrentMapCenterPosition();
        PostFormBuilder builder = post(uploadURL)
                .addParams("lat", Double.toString(posLatLng.getLat()))
                .addParams("lng", Double.toString(posLatLng.getLon()))
                .addParams("slat",Double.toString(mapCenterPos[0]))
                .addParams("slng",Double.toString(mapCenterPos[1]));
        // Udid.with is called with the current activity immediately before Udid.fetch(), the same
        // order used in every method here that sends unid.
        Udid.with(MwmActivity.getInstance());
        builder.addParams("unid", Udid.fetch())
                .addParams("userid", UserManager.getUserID())
                .addParams("region_id", Integer.toString(MapsmeDBUtil.getRegionIdByMyPosition()))
                .addParams("sregion_id", Integer.toString(MapsmeDBUtil.getRegionIDByLatLon(mapCenterPos[0], mapCenterPos[1])))
                .build().execute(new Callback<ServerResponse.PostLocation>() {
            @Override
            public ServerResponse.PostLocation parseNetworkResponse(Response response, int id) throws Exception {
                String responseBody = response.body().string();
                LogUtils.d(TAG, "postMyLocation:" +responseBody);
                return new Gson().fromJson(responseBody, ServerResponse.PostLocation.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
               // On failure a PostLocation with status 400 is posted, so subscribers to this event
               // type get both outcomes and must check the status.
               ServerResponse.PostLocation postLocation = new ServerResponse.PostLocation();
               postLocation.setStatus(400);
               EventBus.getDefault().post(postLocation);
            }

            @Override
            public void onResponse(ServerResponse.PostLocation response, int id) {
                // A null parse result is dropped silently; only non-null responses are posted.
                if (response != null){
                    EventBus.getDefault().post(response);
                }
            }
        });
    }


    /**
     * 获取地图可视范围内的用户
     */
    public static void findUserArroundOnMap(){
        String uploadURL;
        if (Constants.IS_TEST_ENV){
            uploadURL = "https://m-dev.rentalhost.example/group/location/findUser.php";
        }else{
            uploadURL = "https://m.rentalhost.example/group/location/findUser.php";
        }
        // The four screen corners are turned into map coordinates with pToG, and then each into
        // latitude and longitude. This describes the visible area as a quadrilateral, which the
        // server receives corner by corner.
        int screenWidth = UiUtils.getScreenW();
        int screenHeight = UiUtils.getScreenH();

        ParcelablePointD leftUpper = MapFramework.pToG(0,0);
        double lat_left_upper = MapFramework.yToLat(leftUpper.y);
        double lng_left_upper = MapFramework.xToLon(leftUpper.x);

        ParcelablePointD rightUpper = MapFramework.pToG(screenWidth,0);
        double lat_right_upper = MapFramework.yToLat(rightUpper.y);
        double lng_right_upper = MapFramework.xToLon(rightUpper.x);

        ParcelablePointD leftBottom = MapFramework.pToG(0,screenHeight);
        double lat_left_bottom = MapFramework.yToLat(leftBottom.y);
        double lng_left_bottom = MapFramework.xToLon(leftBottom.x);

        ParcelablePointD rightBottom = MapFramework.pToG(screenWidth,screenHeight);
        double lat_right_bottom = MapFramework.yToLat(rightBottom.y);
        double lng_right_bottom = MapFramework.xToLon(rightBottom.x);

        double[] mapCenterPos = MwmActivity.getInstance().getMapInterface().getCurrentMapCenterPosition();
        double screenCenterLat = mapCenterPos[0];
        double screenCenterLng = mapCenterPos[1];

        // 屏幕中心到左上角的距离
        double distance = LatLngDistance.DistanceAndAzimut2Meter(Framework.nativeGetDistanceAndAzimutFromLatLon(screenCenterLat,screenCenterLng,lat_left_upper,lng_left_upper,0));

        // The distance from screen centre to the upper-left corner, converted to metres, is sent
        // as the search radius, so a wider zoom yields a larger distance. region_id is looked up
        // from the screen centre here, not from the user's position.
        PostFormBuilder builder = post(uploadURL)
                .addParams("lng", Double.toString(screenCenterLng))
                .addParams("lat", Double.toString(screenCenterLat))
                .addParams("left_upper_lng", Double.toString(lng_left_upper))
                .addParams("left_upper_lat", Double.toString(lat_left_upper))
                .addParams("right_upper_lng", Double.toString(lng_right_upper))
                .addParams("right_upper_lat", Double.toString(lat_right_upper))
                .addParams("left_bottom_lng", Double.toString(lng_left_bottom))
                .addParams("left_bottom_lat", Double.toString(lat_left_bottom))
                .addParams("right_bottom_lng", Double.toString(lng_right_bottom))
                .addParams("right_bottom_lat", Double.toString(lat_right_bottom));
        Udid.with(MwmActivity.getInstance());
        builder.addParams("unid", Udid.fetch())
                .addParams("userid", UserManager.getUserID())
                .addParams("region_id", Integer.toString(MapsmeDBUtil.getRegionIdByScreenCenter()))
                .addParams("distance", Double.toString(distance))
                .build().execute(new Callback<ServerResponse.FindUserArroundOnMap>() {
            @Override
            public ServerResponse.FindUserArroundOnMap parseNetworkResponse(Response response, int id) throws Exception {
                String responseBody = response.body().string();
                return new Gson().fromJson(responseBody, ServerResponse.FindUserArroundOnMap.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // As in postMyLocation, an error becomes a status-400 object of the same type, so
                // the UI can treat it like a failed reply.
                ServerResponse.FindUserArroundOnMap userArroundOnMap = new ServerResponse.FindUserArroundOnMap ();
                userArroundOnMap.setStatus(400);
                EventBus.getDefault().post(userArroundOnMap);
            }

            @Override
            public void onResponse(ServerResponse.FindUserArroundOnMap response, int id) {
                if (response != null){
                    EventBus.getDefault().post(response);
                }
            }
        });
    }

    /**
     * 获取聊天频道列表
     */
    public static void getChatChannelList() {
        String uploadURL;
        if (Constants.IS_TEST_ENV) {
            uploadURL = "https://m-dev.rentalhost.example/group/location/channelList.php";
        } else {
            uploadURL = "https://m.rentalhost.example/group/location/channelList.php";
        }
        // Only the device id and user id are sent; the result reaches listeners solely through the
        // EventBus.
        PostFormBuilder builder = post(uploadURL);
        Udid.with(MwmActivity.getInstance());
        builder.addParams("unid", Udid.fetch())
                .addParams("userid", UserManager.getUserID())
                .build().execute(new Callback<ServerResponse.GetChatChannelList>() {
            @Override
            public ServerResponse.GetChatChannelList parseNetworkResponse(Response response, int id) throws Exception {
                String responseBody = response.body().string();
                return new Gson().fromJson(responseBody, ServerResponse.GetChatChannelList.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are published as a status-400 GetChatChannelList instead of being
                // swallowed.
                ServerResponse.GetChatChannelList chatChannelListResponse = new ServerResponse.GetChatChannelList ();
                chatChannelListResponse.setStatus(400);
                EventBus.getDefault().post(chatChannelListResponse);
            }

            @Override
            public void onResponse(ServerResponse.GetChatChannelList response, int id) {
                if (response != null){
                    EventBus.getDefault().post(response);
                }
            }
        });
    }

    /**
     * 获取旅程开始视频的路线推荐
     */
    public static void getIntroDownloadReadingInfo(){
        String uploadURL;
        if (Constants.IS_TEST_ENV){
            uploadURL = "https://m-dev.rentalhost.example/v2/?m=api/dralabex/read/route";
        }else{
            uploadURL = "https://m.rentalhost.example/v2/?m=api/dralabex/read/route";
        }
        get(uploadURL).build().execute(new Callback<ServerResponse.GetDownloadReadingInfo>() {
            @Override
            public ServerResponse.GetDownloadReadingInfo parseNetworkResponse(Response response, int id) throws Exception {
                String responseBody = response.body().string();
                Log.d(TAG,"getIntroDownloadReadingInfo onResponse:"+responseBody);
                // The body is parsed by hand, not mapped whole by Gson. data.default becomes the
                // VideoInfo. Each value in data.route_list becomes a TripTipsInfo. A missing data,
                // default or route_list object, or a route_list value that is not an object, makes
                // this method throw.
                ServerResponse.GetDownloadReadingInfo readingResponse = new ServerResponse.GetDownloadReadingInfo();
                ReadingInfo readingInfo = new ReadingInfo();
                Gson gson = new Gson();
                JSONObject jsonObject = (new JSONObject(responseBody)).optJSONObject("data");
                ReadingInfo.VideoInfo videoInfo = new ReadingInfo.VideoInfo();
                videoInfo = gson.fromJson(jsonObject.optJSONObject("default").toString(), ReadingInfo.VideoInfo.class);
                readingInfo.setVideoInfo(videoInfo);
                jsonObject = jsonObject.optJSONObject("route_list");
                Iterator<String> it  = jsonObject.keys();  //获取json对象中所有key
                // Tips are keyed by the hash of their Chinese region name, so a lookup must hash
                // the same string. Two entries whose names hash alike leave only the later one.
                SparseArray<ReadingInfo.TripTipsInfo> sparseArray = new SparseArray<ReadingInfo.TripTipsInfo>();
                while (it.hasNext()){
                   ReadingInfo.TripTipsInfo tripTipsInfo = gson.fromJson(((JSONObject) jsonObject.get(it.next())).toString(), ReadingInfo.TripTipsInfo.class);
                   sparseArray.put(tripTipsInfo.getRegionCn().hashCode(),tripTipsInfo);
                }
                readingInfo.setTipsInfoSparseArray(sparseArray);
                readingResponse.setData(readingInfo);
                return readingResponse;
            }


            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged; no event is posted, so listeners keep whatever reading
                // data was stored before.
                Log.d(TAG,"getIntroDownloadReadingInfo onError:"+e.getMessage());
            }

            @Override
            public void onResponse(ServerResponse.GetDownloadReadingInfo response, int id) {
                // The parsed data is stored in ReadingDataManager before the event is posted, so
                // subscribers read it from the manager rather than from the event.
                if (response != null && response.getData() != null) {
                    ReadingDataManager.getInstance().setReadingInfo(response.getData());
                    EventBus.getDefault().post(new GetDownloadReadingEvent());
                }
            }
        });
    }

    /**
     * 上报纠错
     */
    public static void reportErrorLocationInfo(ReportInfo reportInfo){
        Log.d(TAG, "reportErrorLocationInfo start");
       String uploadURL ;
       if (Constants.IS_TEST_ENV){
           uploadURL = "https://m-dev.rentalhost.example/v2/?m=api/dralabex/amend/correction";
       }else{
           uploadURL = "https://m.rentalhost.example/v2/?m=api/dralabex/amend/correction";
       }
       // The ReportInfo string getters are passed straight in as form values; the int fields are
       // converted to strings first.
       post(uploadURL)
                .addParams("type", Integer.toString(reportInfo.getType()))
                .addParams("poi_id", reportInfo.getPoiId())
                .addParams("poi_name", reportInfo.getPoiName())
                .addParams("poi_en_name", reportInfo.getPoiEnName())
                .addParams("old_lng", reportInfo.getOldLng())
                .addParams("old_lat", reportInfo.getOldLat())
                .addParams("new_lng", reportInfo.getNewLng())
                .addParams("new_lat", reportInfo.getNewLat())
                .addParams("remarks", reportInfo.getRemarks())
                .addParams("poi_type", reportInfo.getPoiType())
                .addParams("contact", reportInfo.getContact())
                .addParams("sub_type", Integer.toString(reportInfo.getSubType()))
                .addParams("mwm_id", Integer.toString(reportInfo.getMwmId()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
               Log.d(TAG, "reportErrorLocationInfo onError:"+e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "reportErrorLocationInfo onResponse :"+response);
                // Any delivered response, whatever its content, triggers DeleteReportDataEvent; on
                // error nothing is posted, so the local report is not signalled for deletion.
                EventBus.getDefault().post(new DeleteReportDataEvent());
            }
        });
    }

    /**
     * 上报时区
     */
    public static void postTimeZone(int timeZoneRawOffset){
        Log.d(TAG, "postTimeZone start");
        // userid and offset are appended to the query by hand without URL encoding; offset is the
        // raw time zone offset passed by the caller.
        StringBuilder builder = new StringBuilder();
        if (Constants.IS_TEST_ENV){
            builder.append("https://chat-socket-map-dev.rentalhost.example/updateTimeZone");
        }else{
            builder.append( "https://chat-socket-map.rentalhost.example/updateTimeZone");
        }
        builder.append("?userid=").append(UserManager.getUserID()).append("&offset=").append(timeZoneRawOffset);
        get(builder.toString()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
              Log.d(TAG, "postTimeZone onError :"+e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "postTimeZone onResponse :"+response);
            }
        });
    }


    public static void downloadVideo(final String videoUrl){
        // The cache file name is the MD5 of the URL bytes plus _reading.mp4 in
        // Constants.DIR_CACHE, so downloading the same URL again writes the same file.
        String fileName = EndecodeUtil.MD5(videoUrl.getBytes())+"_reading.mp4";
        get(videoUrl).build().execute(new FileCallBack(Constants.DIR_CACHE, fileName) {
            @Override
            public void inProgress(float progress, long total, int id) {

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.v(TAG, "onError:"+e.getMessage());
            }

            @Override
            public void onResponse(File response, int id) {
                // The URL is recorded as cached only after the file exists on disk; progress is
                // not reported and errors are only logged.
                if (response != null && response.exists()){
                    Log.v(TAG, "downloadVideo:"+response.getPath());
                    IntroVideoFragment.saveCacheVideoUrl(videoUrl);
                }
            }
        });
    }

    /**
     * 上传旅行轨迹数据文件
     */
    public static void uploadTravelTrackingDataFile(final File file){
        // The file is sent as one multipart part whose field name is name, with the file's own
        // name as the part file name.
        Log.v(TAG,"upload:"+file.getPath());
        String uploadURL ;
        if (Constants.IS_TEST_ENV){
            uploadURL = "https://m-dev.rentalhost.example/app_apis/log/log_a_160.php";
        }else{
            uploadURL = "https://m.rentalhost.example/app_apis/log/log_a_160.php";
        }
        Log.d(TAG, "updateTravelTrackingDataFile file name :"+file.getName());
        post(uploadURL)
                .addFile("name",file.getName(),file)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "updateTravelTrackingDataFile onError :"+e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "updateTravelTrackingDataFile onResponse :"+response);
                // The local file is deleted on a ThreadManager worker only after a response
                // arrives; after an error it stays on disk.
                ThreadManager.execute(new Runnable() {
                    @Override
                    public void run() {
                        file.delete();
                    }
                });
            }
        });
    }

    /**
     * 获取地图更新信息
     */
    public static void getMapUpdateInfo(String mapVersions,final MapInfoController.MapUpdateProcessor updateProcessor){
        String uploadURL ;
        if (Constants.IS_TEST_ENV){
            uploadURL = "https://m-dev.rentalhost.example/map_data/api/test_map_version.php";
        }else{
            uploadURL = "https://m.rentalhost.example/map_data/api/test_map_version.php";
        }
        // mapVersions is appended as the json query value without URL encoding, so the caller must
        // supply a string already fit for a URL.
        uploadURL = uploadURL+"?json="+mapVersions;
        LogUtils.d(TAG, "getMapUpdateInfo url:"+uploadURL);
        get(uploadURL).build().execute(new Callback<ServerResponse.GetMapUpdateInfo>() {
            @Override
            public ServerResponse.GetMapUpdateInfo parseNetworkResponse(Response response, int id) throws Exception {
                String responseBody = response.body().string();
                LogUtils.d(TAG, "getMapUpdateInfo responseBody:"+responseBody);
                return new Gson().fromJson(responseBody, ServerResponse.GetMapUpdateInfo.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
              LogUtils.d(TAG, "getMapUpdateInfo onError:"+e.getMessage());
            }

            @Override
            public void onResponse(ServerResponse.GetMapUpdateInfo response, int id) {
                // The processor is called only for a non-empty list; a null reply, an empty or
                // missing list, or an error never reaches it.
                if (response != null){
                    List<MapUpdateInfo> mapUpdateInfos = response.getMapUpdateInfo();
                    if (mapUpdateInfos != null && mapUpdateInfos.size() > 0){
                        updateProcessor.onResponse(mapUpdateInfos);
                    }
                }
            }
        });
    }

    /**
     * 上报已经下载完成的地图信息到服务器
     */
    public static void reportDownloadMapInfo(Mwmmap mwmmap , boolean isUpdate){
        String regionId = Integer.toString(mwmmap.getRegion_id());
        String regionCn = mwmmap.getRegion_cn();
        String mwId = Integer.toString(mwmmap.getId());
        String mwName = mwmmap.getState_cn();
        // An empty state name falls back to the region name, so mw_name is filled whenever
        // region_cn is. isUpdate chooses between the report types update and download.
        mwName = TextUtils.isEmpty(mwName) ? regionCn : mwName;
        String reportType = isUpdate ? "update" : "download";

        // This endpoint comes from Constants.getUrl rather than the IS_TEST_ENV switch used
        // elsewhere in this class; the reply is only logged.
        post(Constants.getUrl("report_donwload_map"))
                .addParams("region_id",regionId)
                .addParams("region_cn",regionCn)
                .addParams("mw_id",mwId)
                .addParams("mw_name", mwName)
                .addParams("report_type", reportType)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.d(TAG, "reportDownloadMapInfo onResponse:"+e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.d(TAG, "reportDownloadMapInfo onResponse:"+response);
            }
        });
    }
}
