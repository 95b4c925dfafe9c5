package com.elvator.library.report;

import android.content.Context;
import android.net.Uri;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dralabex.module.common.locale.LocaleHelper;
import com.dralabex.module.common.network.NetworkMonitor;
import com.dralabex.module.common.network.okhttp.HttpCallback;
import com.dralabex.module.common.network.okhttp.HttpUtils;
import com.elvator.library.common.Common;
import com.elvator.library.db.location.LocationDatabase;
import com.elvator.library.location.LocationProcessPreference;
import com.elvator.library.report.bean.ReportBlockBody;
import com.elvator.library.report.bean.ReportBlockMapsInfo;
import com.elvator.library.report.bean.ReportImage;
import com.elvator.library.report.bean.ReportStaticBody;
import com.elvator.library.thread.BackgroundThread;
import com.elvator.library.utils.ImageUtil;
import com.elvator.library.utils.Log;
import com.elvator.library.utils.MD5;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;

/**
 * Uploads queued block, statistic and map-info rows. A row is deleted only in the success
 * callback, so a failed upload leaves it queued for the next report call.
 */
public class BlockReporter {
    private static final String TAG = "BlockReporter";
    /**
     * Each report pass reads at most 100 rows per table.
     */
    private static final int QUERY_MAX_ROWS = 100;

    /**
     * The non-Chinese path has no leading slash and is appended to the host string exactly as
     * returned.
     */
    public static String getReportBlockUrl(Context context) {
        String env = Common.getLocationProcessHost(context);
        String REPORT_BLOCK_URL = env + "/trace/?m=api/upload_blocks";
        if (!LocaleHelper.isZH()) {
            REPORT_BLOCK_URL = env + "zuji/upload_blocks/";
        }
        return REPORT_BLOCK_URL;
    }

    /**
     * Image uploads use one path for every locale.
     */
    public static String getReportImageUrl(Context context) {
        String env = Common.getLocationProcessHost(context);
        return env + "/trace/?m=api/upload_block_pic";
    }

    public static String getReportStasticUrl(Context context) {
        String env = Common.getLocationProcessHost(context);
        String REPORT_STATIC_URL = env + "/trace/?m=api/upload_stastic";
        if (!LocaleHelper.isZH()) {
            REPORT_STATIC_URL = env + "zuji/upload_stat/";
        }

        return REPORT_STATIC_URL;
    }

    public static String getReportMapInfoUrl(Context context) {
        String env = Common.getLocationProcessHost(context);
        String REPORT_MAPINFO_URL = env + "/trace/?m=api/upload_block_maps";
        if (!LocaleHelper.isZH()) {
            REPORT_MAPINFO_URL = env + "zuji/upload_map/";
        }
        return REPORT_MAPINFO_URL;
    }

    public static void saveBlock(Context context, ReportBlockBody reportBlockBody) {
        LocationDatabase database = LocationDatabase.getDatabase(context);
        database.getReportBlockBodyDao().insert(reportBlockBody);
    }

    public static void saveBlock(Context context, List<ReportBlockBody> reportBlockBodys) {
        LocationDatabase database = LocationDatabase.getDatabase(context);
        database.getReportBlockBodyDao().insert(reportBlockBodys);
    }

    public static void saveStatic(Context context, ReportStaticBody reportStaticBody) {
        LocationDatabase database = LocationDatabase.getDatabase(context);
        database.getReportStaticBodyDao().insert(reportStaticBody);
    }

    public static void saveStatic(Context context, List<ReportStaticBody> reportStaticBodys) {
        LocationDatabase database = LocationDatabase.getDatabase(context);
        database.getReportStaticBodyDao().insert(reportStaticBodys);
    }

    /**
     * The three uploads read and delete separate tables and share no state.
     */
    public static void report(Context context) {
        reportBlock(context);

        reportStatic(context);

        reportMapInfo(context);
    }

    private static void reportBlock(Context context) {
        LocationDatabase database = LocationDatabase.getDatabase(context);
        // Takes the oldest rows first, up to QUERY_MAX_ROWS.
        List<ReportBlockBody> reportBlockBodyList = database.getReportBlockBodyDao().queryAsc(QUERY_MAX_ROWS);
        if (reportBlockBodyList == null || reportBlockBodyList.isEmpty()) {
            Log.error(TAG, "reportBlock size 0 ");
        } else {
            reportBlock(context, reportBlockBodyList);
        }
    }

    /**
     * Sends every row in one request, with its stored content added as one element of "data". The
     * content must parse as a JSON object, otherwise Gson throws before anything is sent.
     */
    private static void reportBlock(Context context, List<ReportBlockBody> reportBlockBodyList) {
        if (reportBlockBodyList == null || reportBlockBodyList.isEmpty()) {
            return;
        }
        final Gson gson = new GsonBuilder().create();

        JsonArray data = new JsonArray();
        for (ReportBlockBody reportBlockBody : reportBlockBodyList) {
            JsonObject reportObject = gson.fromJson(reportBlockBody.getContent(), JsonObject.class);
            data.add(reportObject);
        }

        final MediaType json = MediaType.parse("application/json");
        ArrayMap<String, String> header = new ArrayMap<>();
        header.put("Content-Type", "application/json");

        JsonObject param = new JsonObject();
        // The uid is "-1" when no user id is stored.
        String uid = getUid();
        Log.error(TAG, "uid = " + uid);
        param.addProperty("appType", HttpUtils.sTYPE);
        param.addProperty("muid", HttpUtils.MUID);
        param.addProperty("userid", uid);
        // The signature is MD5 of muid + uid + app type + endpoint name, concatenated in that
        // order. Each endpoint uses its own name here.
        param.addProperty("sign", MD5.md5(HttpUtils.MUID + uid + HttpUtils.sTYPE + "upload_blocks"));
        param.add("data", data);

        final Type type = new TypeToken<List<ReportImage>>() {
        }.getType();

        // The whole JSON body is encrypted as one string, while the header still declares JSON.
        HttpUtils.postString(null, getReportBlockUrl(context), header, HttpUtils.encryptParam(context, param.toString()), json, new HttpCallback<List<ReportImage>>(type) {
            @Override
            public void onSuccess(final List<ReportImage> data) {
                Log.d(TAG, "Report Block success");
                ZujiReportStatistic.Companion.reportSuccessUploadResult(HttpUtils.MUID,ZujiReportStatistic.Companion.getKEY_BLOCK_DATA_UPLOAD_EVENT());
                LocationDatabase database = LocationDatabase.getDatabase(context);
                // Deletes exactly the rows that were sent, so rows queued during the upload
                // survive for the next pass.
                database.getReportBlockBodyDao().delete(reportBlockBodyList);
                saveImage(context, data);
            }

            @Override
            public void onFail(int code, String msg) {
                Log.d(TAG, "Report Block fail");
                ZujiReportStatistic.Companion.reportFailUploadResult(HttpUtils.MUID,ZujiReportStatistic.Companion.getKEY_BLOCK_DATA_UPLOAD_EVENT(),code,msg);
            }
        });

    }

    private static void saveImage(Context context, ReportImage image) {
    }

    /**
     * A null or empty image list stores nothing.
     */
    private static void saveImage(Context context, List<ReportImage> images) {
        if (images == null || images.isEmpty()) {
            return;
        }
        LocationDatabase database = LocationDatabase.getDatabase(context);
        database.getReportImageDao().insert(images);
    }

    private static void uploadImage(Context context) {
        NetworkMonitor.isWifiConnected(context);
    }

    private static void uploadImage(final Context context, final ReportImage image) {
        BackgroundThread.post(new Runnable() {
            @Override
            public void run() {
                String imagePathUri = image.getPath();
                Uri uri = Uri.parse(imagePathUri);
                imagePathUri = uri.getPath();
                Log.error(TAG, "uploadImage file : " + imagePathUri);
                File file = new File(imagePathUri);
                byte[] imageBytes = ImageUtil.compressUploadBitmap(file);

                HttpCallback<JsonArray> callback = new HttpCallback<JsonArray>(JsonArray.class) {
                    @Override
                    public void onSuccess(JsonArray jsonNull) {
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                };

                String fileName = file.getName();
                // Sends the raw file when compression yields no bytes.
                if (imageBytes != null && imageBytes.length > 0) {
                    HttpUtils.postFile(null, getReportImageUrl(context), image.getName(), fileName, imageBytes, null, null, callback);
                } else {
                    HttpUtils.postFile(null, getReportImageUrl(context), image.getName(), file, callback);
                }
            }
        });
    }

    public static String getUid() {
        // "-1" stands for no stored user id.
        return LocationProcessPreference.getString("KEY_UID", "-1");
    }

    private static void reportStatic(Context context) {
        LocationDatabase database = LocationDatabase.getDatabase(context);
        // Each body is posted in its own request because each one carries its own uid.
        List<ReportStaticBody> staticBodyList = database.getReportStaticBodyDao().queryAscByUid(QUERY_MAX_ROWS);
        if (staticBodyList == null || staticBodyList.isEmpty()) {
            Log.error(TAG, "reportBlock size 0 ");
        } else {
//            依次上报
            for (ReportStaticBody staticBody : staticBodyList) {
                reportStatic(context, staticBody);
            }
        }
    }

    public static void reportStatic(final Context context, final ReportStaticBody staticBody) {
        if (staticBody == null) {
            Log.e(TAG, "reportStatic = null");
            return;
        }
        final MediaType json = MediaType.parse("application/json");
        ArrayMap<String, String> header = new ArrayMap<>();
        header.put("Content-Type", "application/json");

        // Signs with the uid stored in the body, not the current preference, so a body recorded
        // under an earlier user is sent as that user.
        String uid = staticBody.getUid();
        JsonObject param = new JsonObject();
        param.addProperty("appType", HttpUtils.sTYPE);
        param.addProperty("muid", HttpUtils.MUID);
        param.addProperty("userid", uid);
        param.addProperty("sign", MD5.md5(HttpUtils.MUID + uid + HttpUtils.sTYPE + "upload_stastic"));
        // The content must parse as a JSON array.
        JsonArray jsonElement = new Gson().fromJson(staticBody.getContent(), JsonArray.class);
        param.add("data", jsonElement);

        HttpUtils.postString(null, getReportStasticUrl(context), header, HttpUtils.encryptParam(context, param.toString()), json, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                Log.e(TAG, "reportStatic success");
                ZujiReportStatistic.Companion.reportSuccessUploadResult(HttpUtils.MUID,ZujiReportStatistic.Companion.getKEY_STATISTIC_DATA_UPLOAD_EVENT());
//                delete old staticBody
                LocationDatabase database = LocationDatabase.getDatabase(context);
                // Deletes only this body, so a failed sibling stays queued.
                database.getReportStaticBodyDao().delete(staticBody);
            }

            @Override
            public void onFail(int code, String msg) {
                Log.e(TAG, "reportStatic fail");
                ZujiReportStatistic.Companion.reportFailUploadResult(HttpUtils.MUID,ZujiReportStatistic.Companion.getKEY_STATISTIC_DATA_UPLOAD_EVENT(),code,msg);
            }
        });
    }

    public static void saveMapInfo(Context context, ReportBlockMapsInfo reportBlockMapsInfo) {
        LocationDatabase database = LocationDatabase.getDatabase(context);
        database.getReportBlockMapsInfoDao().insert(reportBlockMapsInfo);
    }

    public static void reportMapInfo(Context context) {
        LocationDatabase database = LocationDatabase.getDatabase(context);
        List<ReportBlockMapsInfo> list = database.getReportBlockMapsInfoDao().query(QUERY_MAX_ROWS);
        if (list == null || list.isEmpty()) {
            Log.error(TAG, "reportMapInfo size 0 ");
        } else {
            reportMapInfo(context, list);
        }
    }

    public static void reportMapInfo(final Context context, final List<ReportBlockMapsInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        final MediaType json = MediaType.parse("application/json");
        ArrayMap<String, String> header = new ArrayMap<>();
        header.put("Content-Type", "application/json");
        JsonObject param = new JsonObject();
        // The map-info signature omits uid, and the request carries no muid or userid fields.
        param.addProperty("sign", MD5.md5(HttpUtils.MUID + HttpUtils.sTYPE + "upload_block_maps"));
        JsonArray jsonArray = new JsonArray();
        Gson gson = new Gson();
        for (ReportBlockMapsInfo reportBlockMapsInfo : list) {
            // Null entries are left out of the payload, but on success the whole list, nulls
            // included, is passed to delete.
            if (reportBlockMapsInfo != null) {
                JsonElement jsonElement = gson.fromJson(reportBlockMapsInfo.getInfo(), JsonObject.class);
                jsonArray.add(jsonElement);
            }
        }
        param.add("data", jsonArray);

        HttpUtils.postString(null, getReportMapInfoUrl(context), header, HttpUtils.encryptParam(context, param.toString()), json, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                Log.e(TAG, "report map info success");
                ZujiReportStatistic.Companion.reportSuccessUploadResult(HttpUtils.MUID,ZujiReportStatistic.Companion.getKEY_MAPINFO_DATA_UPLOAD_EVENT());
                LocationDatabase database = LocationDatabase.getDatabase(context);
                database.getReportBlockMapsInfoDao().delete(list);
            }

            @Override
            public void onFail(int code, String msg) {
                Log.e(TAG, "report map info fail : " + msg);
                ZujiReportStatistic.Companion.reportFailUploadResult(HttpUtils.MUID,ZujiReportStatistic.Companion.getKEY_MAPINFO_DATA_UPLOAD_EVENT(),code,msg);
            }
        });
    }
}
