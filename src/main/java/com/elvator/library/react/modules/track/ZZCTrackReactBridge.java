/*
 * Bridges React Native JS to native track features: it reads recorded location points and their
 * dates from the local location database, renders a map snapshot with a track line and start and
 * end markers, samples gallery photos by time window, and caches block, static and map reports
 * through BlockReporter. It also forwards network requests, copies text to the clipboard and opens
 * native screens. Results go back through React Native Callback objects, some from background
 * threads or network callbacks. The fragment passed at construction decides how the image picker
 * is launched. The LAST_GET_PHOTOS_TIME preference links photo reads across calls, and
 * cleanAllCacheData resets it.
 */
package com.elvator.library.react.modules.track;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.dralabex.module.common.activity.BaseActivity;
import com.dralabex.module.common.file.FileUtils;
import com.dralabex.module.common.interfaceprovider.IZujiFramework;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.network.okhttp.HttpUtils;
import com.dralabex.module.common.network.okhttp.StringCallback;
import com.dralabex.module.common.network.retrofit.RetrofitManager;
import com.dralabex.module.common.other.AndroidScheduler;
import com.dralabex.module.common.other.CommonConstants;
import com.dralabex.module.common.utils.GsonUtil;
import com.elvator.library.R;
import com.elvator.library.ZujiManager;
import com.elvator.library.common.ZuJiConstants;
import com.elvator.library.db.location.LocationDatabase;
import com.elvator.library.db.location.Record;
import com.elvator.library.db.location.RecordDate;
import com.elvator.library.hometown.bean.RegionsBean;
import com.elvator.library.hometown.bean.SetInfoBean;
import com.elvator.library.map.Line;
import com.elvator.library.map.MapboxMapOptions;
import com.elvator.library.map.Marker;
import com.elvator.library.map.TrackMapSnapshot;
import com.elvator.library.react.IUIInterface;
import com.elvator.library.react.MainUtils;
import com.elvator.library.react.ZujiFragment;
import com.elvator.library.react.bean.Image;
import com.elvator.library.react.ui.ImagePickActivity;
import com.elvator.library.react.ui.PhotoActivity;
import com.elvator.library.report.BlockReporter;
import com.elvator.library.report.bean.ReportBlockBody;
import com.elvator.library.report.bean.ReportBlockMapsInfo;
import com.elvator.library.report.bean.ReportStaticBody;
import com.elvator.library.retrofit.ZujiRetrofitService;
import com.elvator.library.utils.ImagePicker;
import com.elvator.library.utils.Log;
import com.elvator.library.utils.MarkerUtils;
import com.elvator.library.utils.ReactNativeJson;
import com.elvator.library.utils.UIUtil;
import com.elvator.library.utils.UiPreference;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * React Bridge for track
 */

public class ZZCTrackReactBridge extends ReactContextBaseJavaModule {

    private static final String TAG = "ZZCTrackReactBridge";

    private static final String KEY_NAME = "name"; // 名称
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_LEFT = "left";
    private static final String KEY_TOP = "top";
    private static final String KEY_RIGHT = "right";
    private static final String KEY_BOTTOM = "bottom";
    private static final String KEY_WIDTH = "width";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_RETINA = "retina";
    private static final String KEY_START_TIME = "start_time";
    private static final String KEY_END_TIME = "end_time";
    private static final String KEY_IS_AUTO = "isAuto";
    private static final String KEY_END_DATE = "end_date";

    private static final String LOGIN_URL = "https://m-dev.example/v2/?m=account&goToLogin=true";

    private static final String SEPARATOR = "#";
    private static final int CACHE_VERSION = 1; // 缓存版本

    /**
     * Key under which getUserInfoFromNative returns HttpUtils.MUID, and from which
     * userTravelTimeLineShare reads the value it passes on to sharing.
     */
    private static final String MUID = "muid";
    private static final String APP_TYPE = "app_type";
    private static final String USER_ID = "userid";
    /**
     * Preference key holding the millisecond end of the last photo window that yielded pictures;
     * getPhotosFromNative uses it to trim or skip windows already scanned, and cleanAllCacheData
     * sets it back to 0.
     */
    private static final String LAST_GET_PHOTOS_TIME = "LAST_GET_PHOTOS_TIME";

    public static final String KEY_POINTS = "points";
    public static final String KEY_LAT = "lat";
    public static final String KEY_LNG = "lng";
    public static final String KEY_X = "x";
    public static final String KEY_Y = "y";
    public static final String KEY_STYLEID = "styleId";
    public static final String KEY_ZOOM = "zoom";
    public static final String KEY_INFO_ARR = "info_arr";
    public static final String KEY_VIA_STR = "via_str";
    public static final String KEY_VIA_PTS = "via_pts";
    public static final String KEY_MAP_ID = "map_id";
    public static final String KEY_BLOCKID = "block_id";
    public static final String KEY_SHARE_IMG_URL = "shareImgUrl";
    /**
     * Both line keys are read by getMapThumbNailByLocal: the color string goes through
     * Color.parseColor, and the width is given in dp and converted to pixels.
     */
    public static final String KET_LINE_WIDTH = "line_width";
    public static final String KET_LINE_COLOR = "line_color";
    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";
    public static final String KEY_SCCESS = "success";
    public static final String KEY_PATH = "path";

    /**
     * 图片
     */
    private static final String FROM_TS = "fromTs"; // start date
    /**
     * FROM_TS and TO_TS carry whole seconds in the args of getLocationsByTime.
     */
    private static final String TO_TS = "toTs"; // end date
    private static final String URLS = "urls";
    private static final String INDEX = "index";
    public static final String KEY_PICRESULTS = "picResults";
    public static final String KEY_CREATETIME = "createTime";
    public static final String KEY_TRAVEL_INFO = "travelInfo";

    /**
     * 图片挑选
     */
    public static final String KEY_PICS = "pics";
    public static final String KEY_LOCATION = "location";

    private ImagePicker mImagePicker;

    // 记录客户端是否上传坐标数据
    public static final String HAS_SAVE_TRACK_DATA = "HAS_SAVE_TRACK_DATA";

    /**
     * Host fragment, null when the module is built with the single-argument constructor; when set,
     * jumpToPhotoPicker starts the picker through this fragment instead of the current activity.
     */
    private Fragment mFragment;

    /**
     * Module without a host fragment, so the picker is always started from the current activity.
     */
    public ZZCTrackReactBridge(ReactApplicationContext reactContext) {
        this(reactContext, null);
    }

    public ZZCTrackReactBridge(ReactApplicationContext reactContext, Fragment fragment) {
        super(reactContext);
        mFragment = fragment;
    }

    @Override
    public String getName() {
        // Name under which JS finds this module among React Native's native modules.
        return "ZZCTrackReactBridge";
    }

    /**
     * 获取有轨迹信息的日期列表
     *
     * @param successCallback 回调方法
     */
    @ReactMethod
    public void getDayList(Callback successCallback) {
        // Reads every stored record date synchronously on the thread React Native calls the method
        // on; the callback always receives an array, which is empty when the table has no rows.
        final List<RecordDate> recordDates = LocationDatabase.getDatabase(getReactApplicationContext()).getRecordDateDao().getAll();

        if (recordDates == null || recordDates.isEmpty()) {
            successCallback.invoke(new WritableNativeArray());
            return;
        }

        WritableArray result = new WritableNativeArray();

        // Null entries are skipped, and each date string is pushed unchanged in the order the DAO
        // returns it.
        for (RecordDate recordDate : recordDates) {
            if (recordDate == null) {
                continue;
            }

            String dateStr = recordDate.getDate();
            result.pushString(dateStr);
        }

        successCallback.invoke(result);
    }

    /**
     * 搜索某时期的轨迹信息
     *
     * @param args            参数
     * @param successCallback 回调方法
     */
    @ReactMethod
    public void getLocationsByTime(ReadableMap args, Callback successCallback) {
        // Each bound defaults to 0 when it is absent, null or not a number; a double is truncated
        // to int seconds, so 1600000000.9 becomes 1600000000.
        int fromTs = 0;
        if (args.isNull(FROM_TS) == false) {
            ReadableType readableType = args.getType(FROM_TS);
            if (readableType == ReadableType.Number) {
                fromTs = (int) args.getDouble(FROM_TS);
            }
        }
        int toTs = 0;
        if (args.isNull(TO_TS) == false) {
            ReadableType readableType = args.getType(TO_TS);
            if (readableType == ReadableType.Number) {
                toTs = (int) args.getDouble(TO_TS);
            }
        }

        // Only records stored under this uid are returned; "-1" is the value used when no uid has
        // been saved.
        String uid = UiPreference.getString("KEY_UID", "-1");

        // Multiplying by the long literal does the conversion in long arithmetic, so 1600000000 *
        // 1000l gives 1600000000000 without the int overflow that would occur past about 2147483
        // seconds.
        long fromMilliSecond = fromTs * 1000l;
        long toMilliSecond = toTs * 1000l;

        // A reversed range means no upper bound, so the query runs from fromTs to Long.MAX_VALUE;
        // this includes a missing toTs (0) with a positive fromTs. When both bounds are 0 the
        // range stays 0..0.
        if (toTs < fromTs) {
            toMilliSecond = Long.MAX_VALUE;
        }

        final List<Record> records = LocationDatabase.getDatabase(getReactApplicationContext()).getRecordDao().queryRecord(uid, fromMilliSecond, toMilliSecond);

        WritableArray result = new WritableNativeArray();

        for (Record record : records) {
            if (record == null) {
                continue;
            }

            // Each record becomes a map with short keys (ts, lat, lng, sp, tz, lac, cid, bss,
            // accuracy, userid) that the JS side reads.
            WritableNativeMap writeMap = new WritableNativeMap();
            long createTimeMilliSecond = record.getTime();
            // The stored millisecond time is cut to whole seconds, e.g. 1600000000123 ms becomes
            // 1600000000 s, which fits in an int up to 2147483647 seconds.
            long createTimeSecond = createTimeMilliSecond / 1000l;
            writeMap.putInt("ts", (int) createTimeSecond);
            writeMap.putDouble("lat", record.getLatitude());
            writeMap.putDouble("lng", record.getLongitude());
            writeMap.putDouble("sp", record.getSpeed());
            writeMap.putInt("tz", record.getTimeZoneInt());
            writeMap.putInt("lac", record.getLac());
            writeMap.putInt("cid", record.getCellId());
            writeMap.putString("bss", record.getBssid());
            writeMap.putDouble("accuracy", record.getAccuracy());

            // A uid that is not numeric is sent as -1 instead of failing the whole result.
            int userIdInt = -1;
            String userid = record.getUid();
            try {
                userIdInt = Integer.parseInt(userid);
            } catch (NumberFormatException e) {

            }
            writeMap.putInt("userid", userIdInt);

            result.pushMap(writeMap);
        }

        successCallback.invoke(result);
    }

    /**
     * 地图截图
     *
     * @param args 地图信息集合
     */
    @ReactMethod
    public void getMapThumbNailByLocal(final ReadableMap args, final Callback successCallback) {
        // The current activity supplies resources for the dp conversion and the marker drawables,
        // and its application context obtains the snapshot instance.
        final Context context = getCurrentActivity();

        String styleId = args.getString(KEY_STYLEID);
        double lng = args.getDouble(KEY_LNG);
        double lat = args.getDouble(KEY_LAT);
        int zoom = args.getInt(KEY_ZOOM);
        int width = args.getInt(KEY_WIDTH);
        int height = args.getInt(KEY_HEIGHT);
        boolean retina = args.getBoolean(KEY_RETINA);

        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for any other string.
        int lineColor = Color.parseColor(args.getString(KET_LINE_COLOR));
        int lineWidth = args.getInt(KET_LINE_WIDTH);
        lineWidth = UIUtil.dip2px(context, lineWidth);

        // The builder collects the map center, zoom, output size, retina flag and style;
        // attribution and logo are turned off for the thumbnail.
        MapboxMapOptions.Builder builder = new MapboxMapOptions.Builder()
                .lng(lng)
                .lat(lat)
                .zoom(zoom)
                .width(width)
                .height(height)
                .retina(retina)
                .styleId(styleId)
                .setAttribution(false)
                .setLogo(false);


        // A track line and its markers are added only when points are present; otherwise the
        // snapshot shows just the map at the given center and zoom. The points are x/y pixel
        // positions truncated from doubles, not lat/lng.
        ReadableArray pointArray = args.getArray(KEY_POINTS);
        Rect edge;
        if (pointArray != null && pointArray.size() > 0) {
            int pointArrayLength = pointArray.size();
            List<Point> pointList = new LinkedList<>();
            for (int i = 0; i < pointArrayLength; ++i) {
                ReadableMap reactMaps = pointArray.getMap(i);
                int x = (int) reactMaps.getDouble(KEY_X);
                int y = (int) reactMaps.getDouble(KEY_Y);
                pointList.add(new Point(x, y));
            }

            Line line = new Line.Builder()
                    .lineColor(lineColor)
                    .lineWidth(lineWidth)
                    .points(pointList)
                    .build();
            builder.line(line);


            // The start is the first point and the end is the last, so a single point puts both
            // markers at the same spot.
            Point startPoint = pointList.get(0);
            Point endPoint = pointList.get(pointArrayLength - 1);

            Marker endMarker = new Marker(endPoint.x, endPoint.y, ((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.end_big)).getBitmap());
            // The edge insets are read only when there are points, and the same Rect is passed to
            // MarkerUtils.correction for both markers.
            int left = args.getInt(KEY_LEFT);
            int top = args.getInt(KEY_TOP);
            int right = args.getInt(KEY_RIGHT);
            int bottom = args.getInt(KEY_BOTTOM);

            edge = new Rect(left, top, right, bottom);
            MarkerUtils.correction(endMarker, edge);
            builder.marker(endMarker);

            Marker startMarker = new Marker(startPoint.x, startPoint.y, ((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.start_big)).getBitmap());
            MarkerUtils.correction(startMarker, edge);
            builder.marker(startMarker);
        }

        // 获取截图
        TrackMapSnapshot.getInstance(context.getApplicationContext()).getSnapshot(builder.build(), new TrackMapSnapshot.Callback() {
            @Override
            public void onResult(String path) {
                callBack(args.getString(KEY_BLOCKID), path, successCallback);
            }

            @Override
            public void onFail() {
                callBack(args.getString(KEY_BLOCKID), "", successCallback);
            }
        });
    }

    private static void callBack(String blockId, String path, Callback successCallback) {
        WritableMap args = new WritableNativeMap();
        args.putString(KEY_BLOCKID, blockId);
        args.putString(KEY_PATH, String.format(Locale.US, "file://%s", path));
        successCallback.invoke(args);
    }

    /**
     * 在一次操作中获取图库中的所有符合条件的照片
     *
     * @param array 查询条件
     * @param callback 回调方法
     */
    @ReactMethod
    public void getPhotosFromNative(final ReadableArray array, final Callback callback) {
        ((BaseActivity) getCurrentActivity()).requestReadStoragePermission(success -> {
            // One inner array is pushed per processed window; a skipped window pushes nothing, so
            // result positions can stop lining up with input positions.
            final WritableArray resultArray = new WritableNativeArray();

            final int arrayLength = array.size();
            if (success) {
                long lastGetTime = UiPreference.getLong(LAST_GET_PHOTOS_TIME, 0L);
                final int endIndex = arrayLength - 1;
                for (int i = 0; i < arrayLength; ++i) {
                    ReadableMap map = array.getMap(i);
                    // 按照秒去处理
                    long startTime = (int) map.getDouble(KEY_START_TIME) * 1000l;
                    // The double is cast to int before it is multiplied by the long 1000l, so
                    // fractional seconds are dropped, e.g. 1600000000.7 becomes 1600000000000 ms.
                    long endTime = (int) map.getDouble(KEY_END_TIME) * 1000l;

                    // Example with a window from 1000 s to 2000 s: a stored mark of 1500000 ms
                    // moves the start to 1500000; a mark of 2000000 ms or later skips the window;
                    // a mark at or before 1000000 ms leaves the window whole.
                    if (lastGetTime > startTime && lastGetTime < endTime) {
                        startTime = lastGetTime;
                    } else if (lastGetTime >= endTime) {
                        continue;
                    }

                    WritableArray picArray = getPhotosFromNative(getReactApplicationContext(), startTime, endTime);
                    // The mark advances only after the last window, and only when that window
                    // found photos; photos found in earlier windows never move it.
                    if (endIndex == i && picArray.size() > 0) {
                        UiPreference.putLong(LAST_GET_PHOTOS_TIME, endTime);
                    }

                    resultArray.pushArray(picArray);
                }

                // The callback runs inside the permission result, so JS hears back only after the
                // permission request has been answered.
                callback.invoke(resultArray);
            } else {
                // When permission is refused, the callback gets the empty array.
                callback.invoke(resultArray);
            }
        });

    }

    /**
     * read picture from photo
     *
     * @param startTime the millisecond of start time
     * @param endTime   the millisecond of end time
     * @return read picture in the time
     */
    public static WritableArray getPhotosFromNative(Context context, long startTime, long endTime) {

        // Static and separate from the module instance, so any code with a Context can sample
        // photos for a millisecond range.
        ImagePicker imagePicker = new ImagePicker(context);

        // An empty or reversed range returns an empty array before the gallery is queried.
        if (startTime >= endTime) {
            return new WritableNativeArray();
        }

        List<Image> images = imagePicker.pick(startTime, endTime);

        if (images == null || images.isEmpty()) {
            return new WritableNativeArray();
        }

        WritableArray result = new WritableNativeArray();

        // Filtering removes images from the list in place, so originSize counts only the images
        // that survived.
        filter(images);

        WritableMap resultMap;

        int originSize = images.size();

        // More than five photos are thinned to at most five spread over time. For 20 photos, a
        // time bucket of 8 keeps ceil(8 / 20 * 5) = 2 and a bucket of 3 keeps ceil(0.75) = 1.
        // Because the ceilings can add up to more than five, a final random trim caps the total at
        // five.
        if (originSize > 5) {
            // 分组
            int groupCount = 5;

            List<List<Image>> imageGrouping = grouping(images, groupCount);

            images = new ArrayList<>();

            // 从每组里面进行随机选择图片
            for (List<Image> imageList : imageGrouping) {
                if (imageList == null || imageList.isEmpty()) {
                    continue;
                }

                int pickCount = (int) Math.ceil(imageList.size() * 1.0 / originSize * 5);
                randomPick(imageList, pickCount);
                images.addAll(imageList);
            }

            if (images.size() - 5 > 0) {
                randomPick(images, 5);
            }

        }

        // Each entry carries createTime in seconds, url as the image path, and a location map with
        // lat and lng.
        for (Image image : images) {
            resultMap = new WritableNativeMap();
            resultMap.putInt(ZZCTrackReactBridge.KEY_CREATETIME, (int) (image.getDate() / 1000));
            resultMap.putString(ZZCTrackReactBridge.KEY_URL, image.getPath());
            WritableMap locationMap = new WritableNativeMap();
            locationMap.putDouble(ZZCTrackReactBridge.KEY_LAT, image.getLat());
            locationMap.putDouble(ZZCTrackReactBridge.KEY_LNG, image.getLng());
            resultMap.putMap(ZZCTrackReactBridge.KEY_LOCATION, locationMap);
            result.pushMap(resultMap);
        }

        return result;
    }

    /**
     * 对图片进行分组
     * @param list 原始图片列表
     * @param count 分组数
     * @return 分组结果列表
     */
    private static List<List<Image>> grouping(List<Image> list, int count) {

        // Returns null for an empty list or a negative count; the caller skips only null or empty
        // groups inside a result, not a null result.
        if (list == null || list.isEmpty()) {
            return null;
        }

        if (count < 0) {
            return null;
        }

        // The first and last entries are taken as the earliest and latest dates, so the list is
        // expected to be sorted by date in ascending order.
        long totalCount = list.size();

        List<List<Image>> result = new ArrayList<>(count);

        long start = list.get(0).getDate();
        long end = list.get((int) totalCount - 1).getDate();
        long range = Math.abs(end - start);

        // Integer division sets the bucket width, e.g. a 10000 ms range with count 5 gives a step
        // of 2000 and boundaries at start+2000, start+4000 and so on. A range shorter than count
        // gives a step of 0.
        long step = range / count;

        long current = start + step;

        List<Image> tmpList = new ArrayList<>();
        for (Image date : list) {
            // 当前分组完成
            if (date.getDate() > current) {
                result.add(tmpList);
                tmpList = new ArrayList<>();
                current += step;
            }

            tmpList.add(date);
        }

        // The open group is always added, so a non-empty input yields at least one group.
        result.add(tmpList);

        return result;
    }

    /**
     * 随机挑取数据
     * @param list 待取的数据
     * @param size 需要挑取的数据大小
     */
    private static void randomPick(List<Image> list, final int size) {

        // Random elements are removed until exactly size remain, and survivors keep their relative
        // order; e.g. 8 items with size 2 take 6 removals, each index drawn from the list's
        // current length.
        if (size <= 0) {
            return;
        }

        if (list == null || list.size() <= size) {
            return;
        }

        int count = list.size() - size;

        int index;

        for (int i = 0; i < count; ++i) {

            index = (int) (Math.random() * list.size());

            list.remove(index);
        }
    }

    /**
     * 过滤图片
     * 1、删除太靠得比较近的照片
     * 2、删除大小不符合要求的照片
     * @param list 待过滤的列表
     */
    private static void filter(List<Image> list) {
        // Walks the list in order while keeping the last accepted image as the reference. An image
        // is dropped when it is invalid or taken within 60000 ms of that reference. With a kept
        // photo at 0 s, one at 30 s is dropped and one at 70 s is kept, because the comparison is
        // against 0 s and not 30 s.
        if (list == null || list.isEmpty()) {
            return;
        }

        Image contrast = null;

        Iterator<Image> iterator = list.iterator();
        Image next;

        while (iterator.hasNext()) {
            // Until a valid first image is found, invalid leading images are removed and no time
            // comparison is made.
            if (contrast == null) {
                contrast = iterator.next();
                if (isInvalid(contrast)) {
                    iterator.remove();
                    contrast = null;
                }

                continue;
            }

            next = iterator.next();
            // 如果两张图片时间间隔太小
            if (Math.abs(next.getDate() - contrast.getDate()) < 60000L || isInvalid(next)) {
                iterator.remove();
            } else {
                contrast = next;
            }
        }
    }

    /**
     * 判断一个图片是否符合要求
     *
     * @param image 需要判断的图片
     */
    private static boolean isInvalid(Image image) {
        // Parsing through Uri and taking getPath handles both plain paths and file URIs.
        String path = Uri.parse(image.getPath()).getPath();

        // 屏幕截图文件夹
        final File screenShotDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots");
        final File screenShotDirInDcim = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Screenshots");

        // An image is invalid when its path is empty, lies under either Screenshots folder, or no
        // longer exists, when both sides are under 1500 px, or when the file is smaller than
        // 512000 bytes. Because && binds tighter than ||, a 1400x2000 image passes the size check
        // since its height reaches 1500.
        return TextUtils.isEmpty(path) || path.startsWith(screenShotDir.getAbsolutePath()) || path.startsWith(screenShotDirInDcim.getAbsolutePath()) || !new File(path).exists() || image.getWidth() < 1500 && image.getHeight() < 1500 || image.getSize() < 512000L;
    }

    /**
     * 打开图片浏览方式选择界面
     *
     * @param args 参数
     */
    @ReactMethod
    public void jumpToPhotoPicker(ReadableMap args) {
        // The block_id arg is passed to the picker as the map id, together with the url of each
        // entry in pics.
        String map_id = args.getString(KEY_BLOCKID);
        // 获取图片列表
        ReadableArray array = args.getArray(KEY_PICS);
        int length = array.size();
        ArrayList<String> urls = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            ReadableMap urlMap = array.getMap(i);
            urls.add(urlMap.getString("url"));
        }

        boolean isAuto = args.getBoolean(KEY_IS_AUTO); //判断是否自动创建的保点

        // Both launches use ZujiFragment.REQUEST_PICK_IMAGE_CODE, so whichever component started
        // the picker sees the same request code.
        if (mFragment != null) {
            ImagePickActivity.startActivityFromFragment(mFragment, urls, map_id, isAuto, ZujiFragment.REQUEST_PICK_IMAGE_CODE);
        } else {
            Activity context = getCurrentActivity();
            ImagePickActivity.startActivity(context, urls, map_id, isAuto, ZujiFragment.REQUEST_PICK_IMAGE_CODE);
        }
    }

    /**
     * 点云记录保存到本地
     *
     * @param params 参数
     */
    @ReactMethod
    public void saveTrackDataToCacheDb(ReadableMap params) {
        // The flag is set before the map is checked, so it turns true even when nothing is saved.
        UiPreference.putBoolean(HAS_SAVE_TRACK_DATA, true);

        try {
            // Maps without _id are not saved. The stored id is _id followed by the hash of the
            // JSON text, e.g. "abc" with hash -123 gives "abc-123". Identical content maps to the
            // same id, while changed content for the same block gets a new id.
            boolean hasBlockId = params.hasKey("_id");
            if (hasBlockId) {
                JSONObject jsonObject = ReactNativeJson.convertMapToJson(params);
                String blockId = null;
                blockId = params.getString("_id");

                ReportBlockBody blockBody = new ReportBlockBody();
                String content = jsonObject.toString();
                blockBody.setId(blockId + content.hashCode());
                blockBody.setContent(content);
                BlockReporter.saveBlock(getReactApplicationContext(), blockBody);
            }

        } catch (JSONException e) {
            Log.error(TAG, "JSONException : ", e);
        }
    }

    /**
     * 保存轨迹数据到本地
     * @param blockInfoArray 大数组的所有节点
     */
    @ReactMethod
    public void saveTrackDataToCacheDbBatch(final ReadableArray blockInfoArray) {
        // Runs off the calling thread on AsyncTask's serial executor, so batches are saved in the
        // order they were submitted.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {

                UiPreference.putBoolean(HAS_SAVE_TRACK_DATA, true);

                try {
                    List<ReportBlockBody> bodies = new LinkedList<>();

                    // The same _id and hash id rule as the single save applies to every node, and
                    // nodes without _id are left out.
                    for (int i = 0; i < blockInfoArray.size(); ++i) {
                        ReadableMap node = blockInfoArray.getMap(i);

                        boolean hasBlockId = node.hasKey("_id");
                        if (hasBlockId) {
                            JSONObject jsonObject = ReactNativeJson.convertMapToJson(node);
                            String blockId = null;
                            blockId = node.getString("_id");

                            ReportBlockBody blockBody = new ReportBlockBody();
                            String content = jsonObject.toString();
                            blockBody.setId(blockId + content.hashCode());
                            blockBody.setContent(content);

                            bodies.add(blockBody);
                        }
                    }

                    // Saving happens once after the loop, so a JSONException in any node means
                    // nothing from this batch is saved.
                    BlockReporter.saveBlock(getReactApplicationContext(), bodies);


                } catch (JSONException e) {
                    Log.error(TAG, "JSONException : ", e);
                }

                return null;
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    @ReactMethod
    public void setStatusBarColor(String color) {

    }

    /**
     * A stored uid that is not numeric gives 0, while an absent uid falls back to "-1" and so
     * gives -1.
     */
    @ReactMethod
    public void getUserInfoFromNative(final Callback successCallback) {
        WritableMap args = new WritableNativeMap();

        int userIdInt = 0;
        String userid = UiPreference.getString("KEY_UID", "-1");
        try {
            userIdInt = Integer.parseInt(userid);
        } catch (NumberFormatException e) {

        }

        args.putInt(USER_ID, userIdInt);
        args.putString(MUID, HttpUtils.MUID);
        successCallback.invoke(args);
    }

    @ReactMethod
    public void jumpToPhotoPreView(ReadableMap params) {
        if (params == null) {
            return;
        }
        // The index from JS is 1-based and is passed as position - 1, so index 1 opens the first
        // url.
        int position = params.getInt(INDEX);

        ReadableArray readableArray = params.getArray(URLS);

        // Preview is not opened when the urls array is missing or empty.
        if (readableArray == null || readableArray.size() <= 0) {
            return;
        }

        int length = readableArray.size();
        String[] urls = new String[length];

        for (int i = 0; i < length; ++i) {
            urls[i] = readableArray.getString(i);
        }

        PhotoActivity.startActivity(getCurrentActivity(), position - 1, urls);
    }

    /**
     * Hands the POI map back to whichever activity started this one, as a RESULT_OK intent with
     * the map converted to extras, then closes the current activity.
     */
    @ReactMethod
    public void clickSaveNewPoi(ReadableMap poiMap) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            Intent data = new Intent();
            Bundle result = Arguments.toBundle(poiMap);
            data.putExtras(result);

            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }

    @ReactMethod
    public void clickTrackSwitch(boolean openTrackSwitch) {
    }

    /**
     * Closes only the current activity; nativePopToRoot instead asks the top UI interface
     * registered in ZujiManager to go back.
     */
    @ReactMethod
    public void NativePop() {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @ReactMethod
    public void nativePopToRoot() {
        IUIInterface uiInterface = ZujiManager.getInstance().getTopUIInterface();
        if (uiInterface != null) {
            uiInterface.back();
        }
    }

    /**
     * Copies HttpUtils.MUID to the clipboard with no label; nothing happens when there is no
     * current activity.
     */
    @ReactMethod
    public void copyMuid() {
        Context context = getCurrentActivity();
        if (context != null) {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText(null, HttpUtils.MUID));
        }
    }

    /**
     * Runs synchronously on the calling thread, unlike the batch variant, and stores the uid with
     * the JSON text of the array.
     */
    @ReactMethod
    public void saveStaticDataToCacheDb(String uid, ReadableArray staticInfo) {
        try {
            ReportStaticBody statisBody = new ReportStaticBody();

            statisBody.setUid(uid);
            JSONArray jsonArray = ReactNativeJson.convertArrayToJson(staticInfo);
            statisBody.setContent(jsonArray.toString());
            BlockReporter.saveStatic(getReactApplicationContext(), statisBody);

        } catch (JSONException e) {
            Log.e(TAG, "JSONException : ", e);
        }
    }

    /**
     * Pairs uids[i] with staticInfo[i] up to the shorter length, so 3 uids with 2 info arrays save
     * 2 bodies; a JSONException in any pair means nothing from this batch is saved.
     */
    @ReactMethod
    public void saveStaticDataToCacheDbBatch(final ReadableArray uidsArray, final ReadableArray staticInfoArray) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {

                try {

                    List<ReportStaticBody> bodies = new LinkedList<>();

                    ReportStaticBody statisBody;
                    int loopLength = Math.min(uidsArray.size(), staticInfoArray.size());
                    for (int i = 0; i < loopLength; ++i) {
                        statisBody = new ReportStaticBody();
                        statisBody.setUid(uidsArray.getString(i));

                        JSONArray jsonArray = ReactNativeJson.convertArrayToJson(staticInfoArray.getArray(i));
                        statisBody.setContent(jsonArray.toString());

                        bodies.add(statisBody);
                    }
                    BlockReporter.saveStatic(getReactApplicationContext(), bodies);
                } catch (JSONException e) {
                    Log.e(TAG, "JSONException : ", e);
                }

                return null;
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * The raw body is read in parseNetworkResponse, and the callback is then invoked on React
     * Native's native modules queue. onResponse has nothing to do because the result has already
     * been delivered.
     */
    @ReactMethod
    public void forwardGetRequest(String url, final Callback callback) {
        com.zhy.http.okhttp.callback.Callback c = new com.zhy.http.okhttp.callback.Callback() {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {

                final String result = response.body().string();
                LogUtils.i(TAG, "HttpUtils response : " + result);

                final ReactApplicationContext reactContext = getReactApplicationContext();
                if (reactContext != null) {
                    reactContext.runOnNativeModulesQueueThread(new Runnable() {
                        public void run() {

                            LogUtils.i(TAG, "runOnJSQueueThread");
                            callback.invoke(result);
                        }
                    });
                }

                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                final ReactApplicationContext reactContext = getReactApplicationContext();
                if (reactContext != null) {
                    reactContext.runOnNativeModulesQueueThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.invoke();
                        }
                    });
                }
            }

            @Override
            public void onResponse(Object response, int id) {

            }
        };

        // A null muid is passed to HttpUtils.get along with the target url.
        String muid = null;
        HttpUtils.get(muid, url, c);
    }

    @ReactMethod
    public void copyStr(String str) {
        Context context = getCurrentActivity();
        if (context != null) {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText(null, str));
        }

    }

    /**
     * Resetting the mark to 0 lets the next getPhotosFromNative scan every window in full.
     */
    @ReactMethod
    public void cleanAllCacheData() {
        UiPreference.putLong(ZZCTrackReactBridge.LAST_GET_PHOTOS_TIME, 0);
    }

    @ReactMethod
    public void userTravelTimeLineShare(final ReadableMap map) {
        IZujiFramework zujiFramework = ZujiManager.getInstance().getMainFramework();
        if (zujiFramework != null) {
            final String shareUrl = map.getString(KEY_SHARE_IMG_URL);
            // urls stays null when pics is absent or empty, and is passed on as null.
            String[] urls = null;
            if (map.hasKey(KEY_PICS)) {
                ReadableArray picArray = map.getArray(KEY_PICS);
                if (picArray != null && picArray.size() > 0) {
                    int length = picArray.size();
                    urls = new String[length];
                    for (int i = 0; i < length; ++i) {
                        urls[i] = picArray.getString(i);
                    }
                }
            }

            Log.d("test", "secondStation : " + map.getString("secondStation"));
            Log.d("test", "endStation : " + map.getString("endStation"));
            Log.d("test", "count = " + map.getDouble("count"));
            zujiFramework.shareTravel(getCurrentActivity(), shareUrl, map.getString(KEY_TITLE), map.getString(KEY_TRAVEL_INFO), urls, map.getString(MUID), map.getString(KEY_END_DATE));
        }
    }

    /**
     * Stores the key together with the JSON text of the info map; a conversion error is logged and
     * nothing is saved.
     */
    @ReactMethod
    public void saveMapDataToCacheDb(String key, ReadableMap info) {
        try {
            ReportBlockMapsInfo map = new ReportBlockMapsInfo();

            map.setKey(key);
            JSONObject jsonObject = ReactNativeJson.convertMapToJson(info);
            map.setInfo(jsonObject.toString());
            BlockReporter.saveMapInfo(getReactApplicationContext(), map);

        } catch (JSONException e) {
            Log.e(TAG, "JSONException : ", e);
        }
    }

    /**
     * Returns whatever MainUtils.aesEncrypt produces for the value, passing it through unchanged
     * to the callback.
     */
    @ReactMethod
    public void mapApiEncrypt(String value, Callback callback) {
        String data = MainUtils.getInstance().aesEncrypt(value);
        callback.invoke(data);
    }

    @ReactMethod
    public void trackFeedBackItemClicked(final boolean isFromZuJi) {
        // The flag selects which feedback screen the main framework opens; nothing happens when no
        // framework is registered.
        if (isFromZuJi) {
            final IZujiFramework zujiFramework = ZujiManager.getInstance().getMainFramework();
            if (zujiFramework != null) {
                zujiFramework.goZujiFeedback();
            }
        } else {
            IZujiFramework zujiFramework = ZujiManager.getInstance().getMainFramework();
            if (zujiFramework != null) {
                zujiFramework.goDralaBexFeedback();
            }
        }
    }

    @ReactMethod
    public void saveContentToNative(ReadableMap params) {
        String content = params.getString("content");
        File contentFile = new File(CommonConstants.Dralabex_DIR, "react-debug-content");
        // Content is written only on the call that creates the file; while the file exists, later
        // calls leave it unchanged.
        if (!contentFile.exists()) {
            try {
                contentFile.createNewFile();
                FileUtils.writeTextFile(contentFile, new String[]{content}, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @ReactMethod
    public void urlSession(final ReadableMap map, final Callback callback) {

        String params = map.getString("PARAMS");
        // An empty or missing PARAMS fetches the region list with Retrofit on the io scheduler and
        // handles the result on the main thread; otherwise the params are encrypted and POSTed as
        // a form body to ZuJiConstants.SET_INFO.
        if (params == null || params.length() <= 0) {
            RetrofitManager.getNormalTimeoutService(ZujiRetrofitService.class).getRegionList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidScheduler.mainThread())
                    .subscribe(
                            new Consumer<RegionsBean>() {
                                @Override
                                public void accept(RegionsBean regionsBean) throws Exception {
                                    WritableMap mapContent = new WritableNativeMap();
                                    WritableMap dataContent = new WritableNativeMap();
                                    // The reply shape is {SUCCESS, DATA: {data, message, code}};
                                    // when status is false the map stays empty, with no SUCCESS
                                    // key at all, while only a network error sends SUCCESS false.
                                    if (regionsBean.isStatus()) {
                                        WritableArray array = new WritableNativeArray();
                                        mapContent.putBoolean("SUCCESS", regionsBean.isStatus());
                                        for (RegionsBean.DataBean dataBean : regionsBean.getData()) {
                                            if (dataBean != null) {
                                                WritableNativeMap regionMap = new WritableNativeMap();
                                                regionMap.putInt("region_id", dataBean.getRegion_id());
                                                regionMap.putString("region_en", dataBean.getRegion_en());
                                                regionMap.putString("region_cn", dataBean.getRegion_cn());
                                                array.pushMap(regionMap);
                                            }
                                        }
                                        dataContent.putArray("data", array);
                                        dataContent.putString("message", regionsBean.getMessage());
                                        dataContent.putInt("code", regionsBean.getCode());
                                        mapContent.putMap("DATA", dataContent);
                                    }
                                    callback.invoke(mapContent);
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    WritableMap mapContent = new WritableNativeMap();
                                    mapContent.putBoolean("SUCCESS", false);
                                    callback.invoke(mapContent);
                                }
                            }
                    );

        } else {
            // The encrypted string produced by HttpUtils.zujiEncryptParam is the entire request
            // body.
            final String zzcSession = HttpUtils.zujiEncryptParam(params);
            HttpUtils.postString(null, ZuJiConstants.SET_INFO, null, zzcSession, MediaType.parse("application/x-www-form-urlencoded"), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    WritableMap mapContent = new WritableNativeMap();
                    mapContent.putBoolean("SUCCESS", false);
                    callback.invoke(mapContent);
                }

                @Override
                public void onResponse(String response, int id) {
                    // A null response reports SUCCESS false; a parsed response with status false
                    // sends an empty map, the same as the region branch.
                    if (response != null) {
                        SetInfoBean setInfoBean = GsonUtil.GsonToBean(response, SetInfoBean.class);
                        WritableMap mapContent = new WritableNativeMap();
                        WritableMap dataContent = new WritableNativeMap();
                        if (setInfoBean.isStatus()) {
                            mapContent.putBoolean("SUCCESS", setInfoBean.isStatus());
                            dataContent.putString("data", setInfoBean.getData());
                            dataContent.putString("message", setInfoBean.getMessage());
                            dataContent.putInt("code", setInfoBean.getCode());
                            mapContent.putMap("DATA", dataContent);
                        }
                        callback.invoke(mapContent);
                    } else {
                        WritableMap mapContent = new WritableNativeMap();
                        mapContent.putBoolean("SUCCESS", false);
                        callback.invoke(mapContent);
                    }
                }
            });
        }

    }
}
