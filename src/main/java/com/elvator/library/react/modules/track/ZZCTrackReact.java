/*
 * Serves as the Java side of the track page's React calls. It reads recorded days and location
 * records from the local location database. It picks a few device photos for each requested time
 * range, after filtering and thinning them, and keeps a photo-time watermark in UiPreference. It
 * also stores track, map and static JSON through BlockReporter. Other calls forward sharing,
 * feedback, clipboard, user info and encryption to app-level managers. The photo path runs from
 * the list overload of getPhotosFromNative to the per-range overload, then to ImagePicker.pick,
 * filter, grouping and randomPick.
 */
package com.elvator.library.react.modules.track;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.interfaceprovider.IZujiFramework;
import com.dralabex.module.common.network.okhttp.HttpUtils;
import com.elvator.library.ZujiManager;
import com.elvator.library.db.location.LocationDatabase;
import com.elvator.library.db.location.Record;
import com.elvator.library.db.location.RecordDate;
import com.elvator.library.react.MainUtils;
import com.elvator.library.react.ZujiFragment;
import com.elvator.library.react.bean.Image;
import com.elvator.library.react.ui.ImagePickActivity;
import com.elvator.library.report.BlockReporter;
import com.elvator.library.report.bean.ReportBlockBody;
import com.elvator.library.report.bean.ReportBlockMapsInfo;
import com.elvator.library.report.bean.ReportStaticBody;
import com.elvator.library.thread.BackgroundThread;
import com.elvator.library.utils.ImagePicker;
import com.elvator.library.utils.Log;
import com.elvator.library.utils.UiPreference;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZZCTrackReact {

    private static final String TAG = "ZZCTrackReactBridge";

    private static final String URLS = "urls";
    public static final String KEY_CREATETIME = "createTime";
    public static final String KEY_PICRESULTS = "picResults";
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    public static final String KEY_X = "x";
    public static final String KEY_Y = "y";
    public static final String KEY_ZOOM = "zoom";
    public static final String KEY_MAP_ID = "map_id";
    public static final String KEY_VIA_STR = "via_str";
    public static final String KEY_VIA_PTS = "via_pts";
    public static final String KEY_STYLEID = "styleId";
    public static final String KEY_INFO_ARR = "info_arr";
    public static final String KEY_PATH = "path";
    public static final String KEY_PICS = "pics";
    public static final String KEY_POINTS = "points";
    public static final String KET_LINE_COLOR = "line_color";
    public static final String KET_LINE_WIDTH = "line_width";
    public static final String KEY_BLOCKID = "block_id";
    public static final String KEY_LNG = "lng";
    public static final String KEY_LAT = "lat";
    public static final String KEY_LOCATION = "location";
    public static final String KEY_TRAVEL_INFO = "travelInfo";
    public static final String KEY_SHARE_IMG_URL = "shareImgUrl";

    private static final String KEY_START_TIME = "start_time";
    private static final String KEY_END_TIME = "end_time";
    private static final String KEY_IS_AUTO = "isAuto";
    private static final String APP_TYPE = "app_type";
    private static final String MUID = "muid";
    private static final String LOGIN_URL = "https://m-dev.app.example/v2/?m=account&goToLogin=true";
    private static final String KEY_END_DATE = "end_date";
    /**
     * Preference flag that both track-save methods set to true before they parse any JSON, so it
     * is set even when parsing then fails and nothing is stored.
     */
    public static final String HAS_SAVE_TRACK_DATA = "HAS_SAVE_TRACK_DATA";
    private static final String KEY_NAME = "name";
    private static final String KEY_MUID = "muid";
    private static final String KEY_BOTTOM = "bottom";
    private static final String KEY_RIGHT = "right";
    private static final String KEY_LEFT = "left";
    private static final String KEY_TOP = "top";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_WIDTH = "width";
    private static final String KEY_RETINA = "retina";
    private static final int CACHE_VERSION = 1;

    private static final String KEY_ADDRESS = "address";

    private static final String FROM_TS = "fromTs";
    private static final String TO_TS = "toTs";

    private static final String INDEX = "index";
    private static final String SEPARATOR = "#";
    private static final String USER_ID = "userid";
    /**
     * Preference key for a millisecond timestamp: the end of the last requested range that yielded
     * photos. The list overload of getPhotosFromNative reads it to skip photos it already
     * returned, and cleanAllCacheData sets it back to 0.
     */
    private static final String LAST_GET_PHOTOS_TIME ="LAST_GET_PHOTOS_TIME";

    private ImagePicker mImagePicker;

    /**
     * 获取App写入数据库的日期列表
     */
    public static List<String> getDayList() {
        // Copies each non-null RecordDate's date string in DAO order. When the DAO returns null or
        // an empty list, the result is the immutable Collections.emptyList(), so callers must not
        // add to it.
        List<RecordDate> all = LocationDatabase.getDatabase(LibCommonCtx.getInstanceApp()).getRecordDateDao().getAll();

        if (all != null && !all.isEmpty()) {
            List<String> result = new ArrayList<>();
            for (RecordDate recordDate : all) {
                if (recordDate == null) {
                    continue;
                }

                result.add(recordDate.getDate());
            }
            return result;
        }
        return Collections.emptyList();
    }


    /**
     * 获取一个时段内的定位信息
     * @param hashMap
     * {
     *      fromTs: 开始时间（秒）,
     *      toTs: 结束时间（秒）
     * }
     * @return 当前用户在该时段内的定位记录，查询使用毫秒值
     */
    public static List<Record> getLocationsByTime(HashMap<String, Double> hashMap) {

        // A missing key leaves its bound at 0; the seconds are multiplied by 1000 and truncated to
        // milliseconds, so fromTs 1.5 becomes 1500 ms.
        double fromTs = 0;
        double toTs = 0;
        if (hashMap.get(FROM_TS) != null) {
            fromTs = hashMap.get(FROM_TS);
        }

        if (hashMap.get(TO_TS) != null) {
            toTs = hashMap.get(TO_TS);
        }

        // Records are filtered by the stored user id, and "-1" is used when none has been saved.
        String uid = UiPreference.getString("KEY_UID", "-1");

        // An end before the start makes the query open-ended. Long.MAX_VALUE times 1000 as a
        // double narrows back to Long.MAX_VALUE on the long cast.
        if (toTs < fromTs) {
            toTs = Long.MAX_VALUE;
        }
        return LocationDatabase.getDatabase(LibCommonCtx.getInstanceApp()).getRecordDao().queryRecord(uid, (long) (fromTs * 1000), (long) (toTs * 1000));
    }

    /**
     * 获取每段时间内的照片，每段最多5张
     */
    public static List<List<Image>> getPhotosFromNative(List<Map<String, Double>> timeRanges) {
        int timeRangesNum = timeRanges.size();

        if (timeRangesNum <= 0) {
            // An empty range list returns the immutable empty list without touching the watermark.
            return Collections.emptyList();
        }

        List<List<Image>> images = new ArrayList<>();
        long lastGetTime = UiPreference.getLong(LAST_GET_PHOTOS_TIME,0);

        for (int i = 0; i < timeRangesNum; i++) {
            Map<String, Double> timeRange = timeRanges.get(i);

            // Each range map must hold both start_time and end_time in seconds; unboxing a missing
            // key throws NullPointerException.
            long startTime = (long) (timeRange.get(KEY_START_TIME) * 1000);
            long endTime = (long) (timeRange.get(KEY_END_TIME) * 1000);
            long startTime2 ;

            // For a range of 1000–2000 s, the bounds are 1,000,000–2,000,000 ms. A watermark of
            // 1,500,000 narrows the query to 1,500,000–2,000,000, and a watermark of 2,000,000 or
            // more skips the range with no entry added. The result can then be shorter than the
            // input, and its indices stop lining up with the ranges.
            if(lastGetTime>startTime&&lastGetTime<endTime){
                //同一个时间内，取上次没有取到的照片。
                startTime2 = lastGetTime;
            }else if(lastGetTime >= endTime){
                //已经取过了。
                continue;
            }else{
                //取开始时间-结束时间的照片
                startTime2 = startTime;
            }


            List<Image> imagesFromNative = getPhotosFromNative(LibCommonCtx.getInstanceApp(), startTime2, endTime);
            //最后一段内有照片，LAST_GET_TIME就更新为最后的time
            if((timeRangesNum-1==i)&&imagesFromNative.size()>0){
                UiPreference.putLong(LAST_GET_PHOTOS_TIME,endTime);
            }
            images.add(imagesFromNative);
        }

        return images;
    }

    /**
     * 获取一个时间段内的照片，没有权限或没有照片时返回空列表
     */
    public static List<Image> getPhotosFromNative(Context context, long startTime, long endTime) {

        ImagePicker pickerPhoto = new ImagePicker(context);
        // Checks READ_MEDIA_IMAGES from Android 13 on and READ_EXTERNAL_STORAGE before it.
        if (ActivityCompat.checkSelfPermission(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return Collections.emptyList();
        }

        // An empty or inverted interval returns before the media query runs.
        if (startTime >= endTime) {
            return Collections.emptyList();
        }

        List<Image> images = pickerPhoto.pick(startTime, endTime);

        if (images == null || images.isEmpty()) {
            return Collections.emptyList();
        }

        //过滤截图、无效图片和60s内的连拍
        filter(images);

        //每个子时间段最多只需要5张图片
        int totalSize = images.size();
        // Thinning starts only above five images. For example, 12 images split into time buckets
        // of 4, 3, 2, 2 and 1 get quotas of ceil(4/12·5)=2, then 2, 1, 1 and 1.
        if (totalSize > 5) {
            List<List<Image>> groupingImage = grouping(images, 5);

            images = new ArrayList<>();

            for (List<Image> imageList : groupingImage) {
                if (imageList == null || imageList.isEmpty()) {
                    continue;
                }
                // Because each quota rounds up, the quotas can add up to more than 5 (7 in the
                // example above). The trim below then brings the total back to 5.
                int need = (int) Math.ceil(imageList.size() * 1.0 / totalSize * 5F);

                //按组内数量占比取一部分
                randomPick(imageList, need);
                images.addAll(imageList);
            }

            if (images.size() - 5 > 0) {
                randomPick(images, 5);
            }
        }

        return images;
    }


    /**
     * 按时间跨度均分为 n 段
     * @param images 按日期从小到大排列的list，按照顺序分配到各组
     * @return 返回分好的组
     */
    private static List<List<Image>> grouping(List<Image> images, int n) {
        // Returns null for an empty list or a negative n. The only caller passes 5, and only with
        // more than five images.
        if (images == null || images.isEmpty()) {
            return null;
        }
        if (n < 0) {
            return null;
        }

        int size = images.size();
        List<List<Image>> result = new ArrayList<>(n);


        //按第一张和最后一张的时间差均分出每段的时间跨度
        long preDate = images.get(0).getDate();
        // The span between the first and last image is split by integer division. Dates of 0 and
        // 10,000 ms with n=5 give a spacing of 2000, so the cut points are 2000, 4000 and so on.
        long dateSpacing = Math.abs(images.get(size - 1).getDate() - preDate) / n;

        long watermark = preDate + dateSpacing;

        List<Image> imageGroup = new ArrayList<>();
        for (Image image : images) {
            // An image strictly later than the current cut point starts a new group, and the cut
            // point moves forward only one step per image. A long gap therefore yields no empty
            // groups, and the group count can differ from n. With a last date of 10,004 and a
            // spacing of 2000, that image falls into a sixth group.
            if (image.getDate() > watermark) {
                result.add(imageGroup);
                imageGroup = new ArrayList<>();
                watermark = watermark + dateSpacing;
            }
            imageGroup.add(image);
        }

        // The open group is always appended, so the last image always lands in some group.
        result.add(imageGroup);

        return result;
    }

    /**
     * 在这个list中随机删除图片，只留下size张
     *
     * @param size 需要留下的数量。
     */
    private static void randomPick(List<Image> pics, final int size) {
        // Mutates the list in place: it removes random indices in [0, size) until size items
        // remain, and the survivors keep their order.
        if (size <= 0) {
            return;
        }
        if (pics == null || pics.size() <= size) {
            return;
        }

        int needRemove = pics.size() - size;

        for (int i = 0; i < needRemove; i++) {
            int x = (int) (Math.random() * pics.size());
            pics.remove(x);
        }
    }

    /**
     * 过滤一个时间段内的图片
     */
    private static void filter(List<Image> images) {
        // first is the last image kept. Leading invalid images are removed until a valid one is
        // found. After that, an image is dropped if it is invalid or less than 60,000 ms from the
        // last kept one; dates of 0, 30 s and 70 s keep the 0 and 70 s images.
        if (images == null || images.isEmpty()) {
            return;
        }

        Image first = null;
        Iterator<Image> iterator = images.iterator();
        while (iterator.hasNext()) {
            if (first == null) {
                first = iterator.next();
                if (isInvalid(first)) {
                    iterator.remove();
                    first = null;
                }
                continue;
            }
            Image second = iterator.next();
            long delta = Math.abs(second.getDate() - first.getDate());
            if (delta < 60000 || isInvalid(second)) {
                iterator.remove();
            } else {
                first = second;
            }
        }
    }

    /**
     * 判断传入图片是否无效。有效是指：不是截图、图片尺寸要大、是个存在的文件。
     * @return 文件是否无效
     */
    private static boolean isInvalid(Image img) {
        // The path is taken from the image path parsed as a Uri and compared by prefix against the
        // Screenshots folders under both Pictures and DCIM.
        String path = Uri.parse(img.getPath()).getPath();

        File sysCapturePicture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots");
        File sysCaptureDcim = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Screenshots");

        if (TextUtils.isEmpty(path)) {
            return true;
        }
        if (path.startsWith(sysCapturePicture.getAbsolutePath()) || path.startsWith(sysCaptureDcim.getAbsolutePath())) {
            return true;
        }
        File file = new File(path);
        if (!file.exists()) {
            return true;
        }

        // 限制大小: 宽和高都小于1500或者文件大小小于500K的文件不要
        return (img.getWidth() < 1500 && img.getHeight() < 1500) || img.getSize() < 500 * 1024;
    }

    /**
     * Carries the block id, already-picked URLs and auto flag that jumpToPhotoPicker hands to
     * ImagePickActivity.
     */
    public static class ImagePickerParaBean {
        String blockId;
        ArrayList<String> pickedUrls;
        boolean isAuto;

        public ImagePickerParaBean(String blockId, ArrayList<String> pickedUrls, boolean isAuto) {
            this.blockId = blockId;
            this.pickedUrls = pickedUrls;
            this.isAuto = isAuto;
        }
    }


    public static void jumpToPhotoPicker(ImagePickerParaBean paraBean, Activity context) {
        // Starts the picker with ZujiFragment's request code, so the launching screen can tell the
        // picker's result apart.
        ImagePickActivity.startActivity(context, paraBean.pickedUrls, paraBean.blockId, paraBean.isAuto,ZujiFragment.REQUEST_PICK_IMAGE_CODE);
    }

    /**
     * Runs on the caller's thread, unlike the batch variant. A missing "_id" makes JSONObject.get
     * throw JSONException, which is logged and nothing is saved.
     */
    public static void saveTrackDataToCacheDb(String blockinfo) {
        UiPreference.putBoolean(HAS_SAVE_TRACK_DATA, true);
        try {
            JSONObject jsonObject = new JSONObject(blockinfo);
            Object id = jsonObject.get("_id");
            if (id != null) {
                String uId = jsonObject.getString("_id");
                ReportBlockBody reportBlockBody = new ReportBlockBody();
                // The stored id is the _id text followed by the hash of the raw input string.
                // Identical input gives the same id, while a changed body with the same _id gives
                // a new one.
                reportBlockBody.setId(uId + blockinfo.hashCode());
                reportBlockBody.setContent(blockinfo);
                BlockReporter.saveBlock(LibCommonCtx.getInstanceApp(), reportBlockBody);
            }
        } catch (JSONException e) {
            Log.error(TAG, "JSONException : ", e);
        }
    }

    public static void saveTrackDataToCacheDbBatch(String blockInfoJsonArray) {
        // The work is posted to BackgroundThread, so the method returns before anything is parsed
        // or saved.
        BackgroundThread.post(new Runnable() {
            @Override
            public void run() {
                UiPreference.putBoolean(HAS_SAVE_TRACK_DATA, true);
                try {
                    JSONArray jsonArray = new JSONArray(blockInfoJsonArray);
                    List<ReportBlockBody> reportBlockBodyList = new ArrayList<>();
                    int length = jsonArray.length();
                    for(int i = 0;i<length;i++){
                        JSONObject jsonObject = (JSONObject)jsonArray.get(i);
                        Object id = jsonObject.get("_id");
                        if (id != null) {
                            String uId = jsonObject.getString("_id");
                            ReportBlockBody reportBlockBody = new ReportBlockBody();
                            // Here the id hashes the re-serialized object, not the raw input text,
                            // so it can differ from what saveTrackDataToCacheDb would build for
                            // the same object.
                            reportBlockBody.setId(uId + jsonObject.toString().hashCode());
                            reportBlockBody.setContent(jsonObject.toString());
                            reportBlockBodyList.add(reportBlockBody);
                        }
                    }
                    // All parsed blocks are saved in one call. A JSONException on any element
                    // aborts the loop before this call, so none of the batch is saved.
                    BlockReporter.saveBlock(LibCommonCtx.getInstanceApp(), reportBlockBodyList);
                } catch (JSONException e) {
                    Log.error(TAG, "JSONException : ", e);
                }
            }
        });
    }


    public interface MapboxSnapShotCallback {
        void onGetMapboxSnapShot(String snapShotUrl, String snapShotPath);
    }

    public void forwardGetRequest(String urlStr) {
    }


    /**
     * The uid comes from the stored string: -1 when none is stored and 0 when it is not an
     * integer. The latitude and longitude come from the latest location record, or 0 when there is
     * none.
     */
    public static UserInfoCallBackBean getUserInfoFromNative() {
        Record location = LocationDatabase.getDatabase(LibCommonCtx.getInstanceApp()).getRecordDao().getLast();
        int uid;
        try {
            uid = Integer.parseInt(UiPreference.getString("KEY_UID", "-1"));
        } catch (NumberFormatException e) {
            uid = 0;
        }
        double lat = location == null ? 0 : location.getLatitude();
        double lng = location == null ? 0 : location.getLongitude();

        return new UserInfoCallBackBean(uid, HttpUtils.sTYPE, lat, lng, HttpUtils.MUID);
    }

    public static void NativePop(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    public static class UserInfoCallBackBean {
        public int uid;
        public int apptype;
        public double lat;
        public double lng;
        public String muid;

        public UserInfoCallBackBean(int uid, int apptype, double lat, double lng, String muid) {
            this.uid = uid;
            this.apptype = apptype;
            this.lat = lat;
            this.lng = lng;
            this.muid = muid;
        }
    }


    public static void saveMapDataToCacheDb(String key, String blockMapsInfo) {
        ReportBlockMapsInfo reportBlockMapsInfo = new ReportBlockMapsInfo();
        reportBlockMapsInfo.setKey(key);
        reportBlockMapsInfo.setInfo(blockMapsInfo);
        BlockReporter.saveMapInfo(LibCommonCtx.getInstanceApp(), reportBlockMapsInfo);
    }

    public static void saveStaticDataToCacheDb(String uid, String stateInfo) {
        ReportStaticBody reportStaticBody = new ReportStaticBody();
        reportStaticBody.setUid(uid);
        reportStaticBody.setContent(stateInfo);
        BlockReporter.saveStatic(LibCommonCtx.getInstanceApp(), reportStaticBody);
    }

    /**
     * Pairs the two lists by index on BackgroundThread; entries beyond the shorter list's length
     * are dropped.
     */
    public static void saveStaticDataToCacheDbBatch(List<String> uid, List<String> stateInfo) {
        BackgroundThread.post(new Runnable() {
            @Override
            public void run() {
                List<ReportStaticBody> reportStaticBodyList = new LinkedList<>();
                int count = Math.min(uid.size(),stateInfo.size());
                for(int i = 0;i<count;i++){
                    ReportStaticBody reportStaticBody = new ReportStaticBody();
                    reportStaticBody.setUid(uid.get(i));
                    reportStaticBody.setContent(stateInfo.get(i));
                    reportStaticBodyList.add(reportStaticBody);
                }
                BlockReporter.saveStatic(LibCommonCtx.getInstanceApp(), reportStaticBodyList);
            }
        });
    }

    public static void copyStr(String str) {
        ClipboardManager clipboard = (ClipboardManager) LibCommonCtx.getInstanceApp().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is plain text with a null label and replaces the current primary clip.
        ClipData clip = ClipData.newPlainText(null,str);
        clipboard.setPrimaryClip(clip);
    }

    public static void cleanAllCacheData() {
        // Resetting the watermark to 0 makes the next photo request scan every range in full
        // again.
        UiPreference.putLong(LAST_GET_PHOTOS_TIME,0);
    }

    public static void setStatusBarColor(String color) {

    }

    /**
     * 分享到各个渠道的方法
     * @param traceImagePath 旅程快照
     * @param travelTitle 旅程标题
     * @param wordContent 文字描述内容
     * @param allImages 选择的配图
     * @param muid 分享时候自带muid
     */
    public static void userTravelTimeLineShare(String traceImagePath, String travelTitle, String wordContent, String[] allImages, String muid, String endDate) {
        IZujiFramework mainFramework = ZujiManager.getInstance().getMainFramework();
        // When no main framework has been registered, the share request is silently dropped.
        if (mainFramework != null) {
            mainFramework.shareTravel(LibCommonCtx.getInstanceApp(),traceImagePath,travelTitle,wordContent,allImages,muid,endDate);
        }
    }

    public static void trackFeedBackItemClicked(boolean vip){
        // vip picks the Zuji feedback page; otherwise the DralaBex feedback page opens, and
        // neither opens without a main framework.
        if(vip){
            IZujiFramework mainFramework = ZujiManager.getInstance().getMainFramework();
            if (mainFramework != null) {
                mainFramework.goZujiFeedback();
            }
        }else{
            IZujiFramework mainFramework = ZujiManager.getInstance().getMainFramework();
            if (mainFramework != null) {
                mainFramework.goDralaBexFeedback();
            }
        }
    }

    public static String mapApiEncrypt(String encryptStr){
        // Delegates to the MainUtils singleton's aesEncrypt and returns its result unchanged.
        return MainUtils.getInstance().aesEncrypt(encryptStr);
    }

}
