/*
 * Wraps one shared OkHttp client that has 30-second connect, read and write timeouts. On it are
 * built synchronous and queued requests, a nearby-POI lookup whose parsed result is posted on the
 * default EventBus, and background downloads of a zip archive and of ad images. Progress-reporting
 * downloads use a copy of the shared client whose network interceptor pairs each response body
 * with a ProgressListener. The zip download is throttled by static timestamp state and sends the
 * stored ETag as If-None-Match. It writes the body to a temporary file on a ThreadManager worker
 * and passes that file to unzip, which extracts entries only inside the target directory.
 */
package com.lorbezo.maps.downloader;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.google.gson.Gson;
import com.lorbezo.util.Constants;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.sharepreference.AppSp;
import com.zentafen.feature.sendPosition.bean.LocationPoiInfo;
import com.zentafen.feature.sendPosition.bean.NetErrorBean;
import com.zentafen.util.CookieUtil;
import com.zentafen.util.ThreadManager;
import com.zentafen.util.ZZCDebug;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;

public class OkHttpUtil {
    private static final int BUFF_SIZE = 1024 * 1024;
    public static final String TAG = "OkHttpUtil";
    /**
     * Built once in the static block; the request methods here use it directly or through
     * newBuilder copies, so those copies inherit the same timeouts.
     */
    private static final OkHttpClient mOkHttpClient;
    private static final String LAST_REPORT_INSTALL_VERSION = "LAST_REPORT_INSTALL_VERSION";

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        mOkHttpClient = builder.build();
    }

    /**
     * Returns a new client on every call; clients derived with newBuilder share the original's
     * connection pool and dispatcher while allowing per-client changes.
     */
    public static OkHttpClient getmOkHttpClient() {
        return mOkHttpClient.newBuilder().build();
    }

    /**
     * Blocks the calling thread until headers arrive; the caller owns the returned Response and
     * its body.
     */
    public static Response execute(Request request) throws IOException {
        return mOkHttpClient.newCall(request).execute();
    }

    /**
     * responseCallback runs on an OkHttp dispatcher thread, not on the caller's thread.
     */
    public static void enqueue(Request request, Callback responseCallback) {
        mOkHttpClient.newCall(request).enqueue(responseCallback);
    }

    public static String getStringFromServer(String url) throws IOException {
        Request.Builder builder = new Request.Builder()
                .url(url)
                .addHeader("User-Agent", UrlConstants.Config.USER_AGENT);
        Response response = execute(builder.build());
        // isSuccessful covers only codes 200–299; any other code becomes an IOException whose
        // message includes the response's toString.
        if (response.isSuccessful()) {
            return response.body().string();
        } else {
            throw new IOException("Unexpected code " + response);
        }
    }

    /**
     * 加载附近兴趣点
     */
    public static void executeLoadLocationPoi(Context context, String lat, String lon, final String type) {
        // Synchronous, so it has to be called off Android's main thread. Any failure is only
        // printed, so subscribers get no event. This covers a network error, a missing body, or
        // JSON that does not map, including empty text that Gson turns into a null model.
        try {
            String cookie = CookieUtil.getCookie(context.getApplicationContext());
            String url = "https://poi.vendor.example/api/get_near_poi.php?lat=" + lat + "&lng=" + lon;
            Request.Builder builder = new Request.Builder()
                    .url(url)
                    .addHeader("User-Agent", UrlConstants.Config.USER_AGENT)
                    .get();
            // The cookie header is sent only when a non-empty stored cookie exists.
            if (!TextUtils.isEmpty(cookie)) {
                builder.addHeader("cookie", cookie);
            }
            Response r = execute(builder.build());
            // The status code is not checked; whatever body comes back goes to Gson.
            String response = r.body().string();
            ZZCDebug.v("Location.POI", response);
            LocationPoiInfo model = new Gson().fromJson(response, LocationPoiInfo.class);
            // type tags the event so subscribers can tell which lookup produced it.
            model.setType(type);
            EventBus.getDefault().post(model);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Deprecated
    private static String getAppTypeString() {
        if (Constants.isDebug()) {
            return "dev_dralabex";
        } else {
            return "dralabex";
        }
    }

    /**
     * Asynchronous form of the POI lookup with an optional content query parameter. It runs on a
     * fresh client from getmOkHttpClient and reports only through the EventBus: a NetErrorBean on
     * transport failure, or the tagged LocationPoiInfo on any response that parses.
     */
    public static void enqueueLoadLocationPoi(Context context, String lat, String lon, final String type, String
            content) {
        String cookie = CookieUtil.getCookie(context.getApplicationContext());
        String url = "https://poi.vendor.example/api/get_near_poi.php?lat=" + lat + "&lng=" + lon;
        if (!TextUtils.isEmpty(content)) {
            url += "&content=" + content;
        }
        Request.Builder builder = new Request.Builder()
                .url(url)
                .addHeader("User-Agent", UrlConstants.Config.USER_AGENT)
                .get();
        if (!TextUtils.isEmpty(cookie)) {
            builder.addHeader("cookie", cookie);
        }
        getmOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("OkHttpUril", "error", e);
                // Only transport failures post this event; a parse failure in onResponse posts
                // nothing.
                EventBus.getDefault().post(new NetErrorBean());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String res = response.body().string();
                    ZZCDebug.v("Location.POI", res);
                    LocationPoiInfo model = new Gson().fromJson(res, LocationPoiInfo.class);
                    model.setType(type);
                    EventBus.getDefault().post(model);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns a copy of okHttpClient with a network interceptor that wraps every response body,
     * together with progressListener, in a ProgressResponseBody; the passed client is left
     * unchanged.
     */
    public static OkHttpClient addProgressResponseListener(OkHttpClient okHttpClient, final ProgressListener progressListener) {
        return okHttpClient.newBuilder()
                .addNetworkInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    return response.newBuilder().body(new ProgressResponseBody(response.body(), progressListener)).build();
                }).build();
    }

    /**
     * Time in milliseconds of the last accepted downloadAndDecompress call, shared by all callers
     * in the process.
     */
    private static long last = 0;
    /**
     * Throttle window: 10 × 60 × 1000 = 600000 ms, ten minutes.
     */
    private static int during = 10 * 60 * 1000;

    public static void downloadAndDecompress(final Context context, String fileUrl, final File path, final File distPath, IDwonLoadCallback callback, final IDeompressCallback dc) {
        // With last at 1000000, a call at 1500000 gives 500000 < 600000 and returns silently,
        // while one at 1700000 proceeds and becomes the new last. last is updated before the
        // request, so a failed download also blocks further calls for the window.
        final long current = System.currentTimeMillis();
        if (current - last < during) {
            return;
        }
        last = current;
        // Creates and starts the CookieSyncManager before the WebView cookies for the domain are
        // read.
        CookieSyncManager.createInstance(context).startSync();
        String cookie = CookieManager.getInstance().getCookie(".vendor.example");
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // ETag saved by an earlier response, sent back so the server can answer 304 when the
        // archive is unchanged.
        String mRecordETag = sp.getString("ETag", "");
        Request.Builder builder = new Request.Builder()
                .url(fileUrl)
                .method("GET", null)
                .addHeader("User-Agent", UrlConstants.Config.USER_AGENT)
                .addHeader("If-None-Match", mRecordETag);
        if (!TextUtils.isEmpty(cookie)) {
            builder.addHeader("cookie", cookie);
        }
        Request request = builder.build();
        // callback gets download progress through the interceptor; the file work starts only once
        // OkHttp delivers the response.
        addProgressResponseListener(mOkHttpClient, callback).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                Log.e(TAG, "zip download failure::" + e.toString());
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Headers headers = response.headers();
                String etag = headers.get("ETag");
                if (!TextUtils.isEmpty(etag)) {
                    // Drops the first and last characters, the surrounding quotes: a header value
                    // "abc" is stored as abc. It is saved for any status, and the next
                    // If-None-Match carries that bare value.
                    String save = etag.substring(1, etag.length() - 1);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("ETag", save);
                    // commit writes synchronously on this OkHttp callback thread.
                    editor.commit();
                }
                Log.v(TAG, "downloadAndDecompress statusCode: " + response.code());
                // A 304 Not Modified is outside 200–299, so nothing is written or unpacked in that
                // case.
                if (response.isSuccessful()) {
                    // The response body stays open and is read on the ThreadManager worker, not on
                    // the OkHttp thread.
                    ThreadManager.execute(new Runnable() {
                        @Override
                        public void run() {
                            long millis = System.currentTimeMillis();
                            if (!path.exists()) {
                                path.mkdir();
                            }
                            if (!distPath.exists()) {
                                distPath.mkdir();
                            }
                            // The temporary archive is named by the current millisecond, for
                            // example path/1700000000000, and is removed in finally whether unzip
                            // succeeds or throws.
                            File file = new File(String.valueOf(path) + "/" + millis);
                            try {
                                file.createNewFile();
                                BufferedSink sink = Okio.buffer(Okio.sink(file));
                                sink.writeAll(response.body()
                                        .source());
                                sink.close();
                                // Entries already written before an exception in unzip stay in
                                // distPath.
                                OkHttpUtil.unzip(file, distPath, dc);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Marker type for download progress; it adds no methods to ProgressListener.
     */
    public static interface IDwonLoadCallback extends ProgressListener {

    }

    /**
     * Called on the thread running unzip: decompressing before each file entry,
     * decompressingPercent after it, and decompressDone once after the last entry.
     */
    public static interface IDeompressCallback {
        void decompressing(String unzipFileName);

        void decompressingPercent(int percent);

        void decompressDone();
    }

    /**
     * Directory entries are created but not reported to dc.
     */
    public static void unzip(File zipFile, File targetDirectory, IDeompressCallback dc)
            throws IOException {
        ZipInputStream zi = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            ZipEntry ze;
            int count;
            byte[] buffer = new byte[8192];
            // Progress compares uncompressed bytes written against the compressed archive size, so
            // the raw ratio can exceed 100.
            long totalFileLength = zipFile.length();
            long zeLength = 0;
            String targetPath = targetDirectory.getCanonicalPath();
            while ((ze = zi.getNextEntry()) != null) {
                // Entry names are resolved relative to targetDirectory; the canonical check below
                // rejects names such as ../x.
                File file = new File(targetDirectory, ze.getName());
                // Reject entries that would resolve outside the target directory
                String filePath = file.getCanonicalPath();
                if (!filePath.equals(targetPath) && !filePath.startsWith(targetPath + File.separator))
                    throw new IOException("Entry is outside of the target directory: " + ze.getName());
                File dir = ze.isDirectory() ? file : file.getParentFile();
                // An existing directory passes. If mkdirs fails, the whole extraction stops with
                // FileNotFoundException.
                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            dir.getAbsolutePath());
                if (ze.isDirectory())
                    continue;
                if (dc != null) {
                    dc.decompressing(file.getName());
                }
                // An existing file at this path is overwritten.
                FileOutputStream fout = new FileOutputStream(file);
                try {
                    // read returns -1 at the end of the current entry, so this loop copies exactly
                    // one entry.
                    while ((count = zi.read(buffer)) != -1) {
                        fout.write(buffer, 0, count);
                        zeLength = zeLength + count;
                    }
                } finally {
                    fout.close();
                }
                if (dc != null) {
                    // 3 MB written from a 2 MB archive gives 150, reported as 99; 5 KB from a 2 MB
                    // archive gives 0, reported as 1. Each reported value therefore lies between 1
                    // and 100.
                    int percent = (int) (zeLength * 100 / totalFileLength);
                    if (percent > 100) {
                        percent = 99;
                    }
                    if (percent == 0) {
                        percent = 1;
                    }
                    dc.decompressingPercent(percent);
                }
            }
            if (dc != null) {
                dc.decompressDone();
            }
        } finally {
            zi.close();
        }
    }

    /**
     * Same extraction as unzip, without progress callbacks.
     */
    public static void unzipByInputStream(InputStream inputStream, File targetDirectory)
            throws IOException {
        ZipInputStream zi = new ZipInputStream(new BufferedInputStream(inputStream));
        try {
            ZipEntry ze;
            int count;
            byte[] buffer = new byte[8192];
            String targetPath = targetDirectory.getCanonicalPath();
            while ((ze = zi.getNextEntry()) != null) {
                File file = new File(targetDirectory, ze.getName());
                // Reject entries that would resolve outside the target directory
                String filePath = file.getCanonicalPath();
                if (!filePath.equals(targetPath) && !filePath.startsWith(targetPath + File.separator))
                    throw new IOException("Entry is outside of the target directory: " + ze.getName());
                File dir = ze.isDirectory() ? file : file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            dir.getAbsolutePath());
                if (ze.isDirectory())
                    continue;
                FileOutputStream fout = new FileOutputStream(file);
                try {
                    while ((count = zi.read(buffer)) != -1) {
                        fout.write(buffer, 0, count);
                    }
                } finally {
                    fout.close();
                }
            }

        } finally {
            zi.close();
            // The caller's stream is closed here on every exit, so it cannot be reused afterwards.
            inputStream.close();
        }
    }

    /**
     * On a 200–299 response, saves the image from url under path on a ThreadManager worker and
     * records the file path in AppSp under sharePreName. An empty url or the literal text null
     * starts nothing.
     */
    public static void downLoadAd(final Context context, final String url, final File path, final String jpgName, ProgressListener callback, final String sharePreName) {
        if (TextUtils.isEmpty(url) || TextUtils.equals(url, "null")) {
            return;
        }
        String cookie = CookieUtil.getCookie(context);
        Request.Builder builder = new Request.Builder()
                .url(url)
                .method("GET", null)
                .addHeader("User-Agent", UrlConstants.Config.USER_AGENT);
        if (!TextUtils.isEmpty(cookie)) {
            builder.addHeader("cookie", cookie);
        }
        Request request = builder.build();
        OkHttpClient okHttpClient;
        // The progress interceptor is attached only when a callback is given; otherwise a plain
        // copy of the shared client is used.
        if (callback != null) {
            okHttpClient = addProgressResponseListener(mOkHttpClient, callback);
        } else {
            okHttpClient = mOkHttpClient.newBuilder().build();
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("my log", "advert download failure::" + e.toString());
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Log.v("statusCode", response.code() + "");
                if (response.isSuccessful()) {
                    ThreadManager.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (!path.exists()) {
                                path.mkdirs();
                            }
                            // For this key the file is named after the last segment of url, so a
                            // url ending in /img/pop.png saves to path/pop.png. An existing file
                            // is kept and only its path is recorded. Other keys always write
                            // jpgName, deleting any older file first.
                            if (sharePreName.equals("com.zentaFen.activity.LoadingActivity.adpop")) {
                                String[] arr = url.split("/");
                                if (arr != null && arr.length > 0) {
                                    String name = arr[arr.length - 1];
                                    File file = new File(String.valueOf(path) + "/" + name);
                                    try {
                                        if (file.exists()) {
                                            AppSp.putString(sharePreName, file.toString());
                                            return;
                                        }
                                        file.createNewFile();
                                        BufferedSink sink = Okio.buffer(Okio.sink(file));
                                        sink.writeAll(response.body()
                                                .source());
                                        sink.close();
                                        // The path is recorded only after the sink is closed, so
                                        // readers of the key find a complete file.
                                        AppSp.putString(sharePreName, file.toString());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                File file = new File(String.valueOf(path) + "/" + jpgName);
                                try {
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    file.createNewFile();
                                    BufferedSink sink = Okio.buffer(Okio.sink(file));
                                    sink.writeAll(response.body()
                                            .source());
                                    sink.close();
                                    AppSp.putString(sharePreName, file.toString());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        });
    }
}
