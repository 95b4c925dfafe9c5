package com.dralabex.module.common.log;

import android.app.Application;
import android.util.Log;

import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.network.okhttp.OkHttp3Utils;
import com.dralabex.module.common.thread.IOThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import timber.log.Timber;

/**
 * A Timber tree that appends each line to a daily file in getLogPath(). The files can be packed
 * into a zip for feedback and uploaded.
 */
public class FileLogTree extends Timber.Tree {

    private static final String TAG = "FileLogTree";
    private static final String ZIP_DIR = "zip";
    private static final String[] LEVELS = {"", "", "V", "D", "I", "W", "E", "A"};

    private static File sLatestZip;

    /**
     * The name of the next zip, unique for this user and moment.
     */
    public String generateLogUniqueName() {
        return String.valueOf(System.currentTimeMillis());
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        final String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                + ' ' + LEVELS[Math.max(0, Math.min(priority, 7))] + '/' + tag + ": " + message + '\n';
        IOThread.post(() -> append(line));
    }

    private static void append(String line) {
        File dir = new File(getLogPath());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(new File(dir, day + ".log"), true)) {
            writer.write(line);
        } catch (IOException e) {
            Log.e(TAG, "can't write log", e);
        }
    }

    public static String getLogPath() {
        Application app = LibCommonCtx.getInstanceApp();
        File root = app == null ? new File(System.getProperty("java.io.tmpdir")) : app.getFilesDir();
        return new File(root, "log").getAbsolutePath();
    }

    /**
     * Packs the log files into zip/<unique name>.zip under the log folder; lines still being
     * written are flushed first. The zip becomes the latest one.
     */
    static void prepareLogZip(FileLogTree tree) {
        final String name = (tree != null ? tree.generateLogUniqueName() : String.valueOf(System.currentTimeMillis())) + ".zip";
        final File zipDir = new File(getLogPath(), ZIP_DIR);
        final File zip = new File(zipDir, name);
        sLatestZip = zip;
        Runnable pack = () -> {
            zipDir.mkdirs();
            File[] logs = new File(getLogPath()).listFiles(f -> f.isFile() && f.getName().endsWith(".log"));
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                if (logs != null) {
                    byte[] buffer = new byte[8192];
                    for (File log : logs) {
                        out.putNextEntry(new ZipEntry(log.getName()));
                        try (InputStream in = new FileInputStream(log)) {
                            int read;
                            while ((read = in.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                            }
                        }
                        out.closeEntry();
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, "can't pack logs", e);
            }
        };
        // runs after the lines already queued on the IO thread
        IOThread.post(pack);
    }

    /**
     * The query that tells the feedback page which log zip belongs to this report, e.g.
     * "?logName=421700000000000.zip"; empty when no zip was prepared.
     */
    public static String generateUrlSuffixParms() {
        return sLatestZip == null ? "" : "?logName=" + sLatestZip.getName();
    }

    public static void deleteLatestLogZip() {
        final File zip = sLatestZip;
        sLatestZip = null;
        if (zip != null) {
            IOThread.post(zip::delete);
        }
    }

    /**
     * Uploads the latest log zip (packing one first when there is none) to the log server.
     * fromLoading tells the server that the app failed while starting.
     */
    public static void postLogFile(final boolean fromLoading) {
        if (sLatestZip == null) {
            prepareLogZip(LogUtils.getFileLogTree());
        }
        final File zip = sLatestZip;
        IOThread.post(() -> {
            if (zip == null || !zip.isFile()) {
                return;
            }
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("from", fromLoading ? "loading" : "app")
                    .addFormDataPart("file", zip.getName(), RequestBody.create(zip, MediaType.parse("application/zip")))
                    .build();
            Request.Builder request = new Request.Builder().url(UrlConstants.appendToMapApi("log/upload")).post(body);
            if (UrlConstants.Config.USER_AGENT != null) {
                request.header("User-Agent", UrlConstants.Config.USER_AGENT);
            }
            try (Response response = OkHttp3Utils.getClient().newCall(request.build()).execute()) {
                Log.i(TAG, "log upload: " + response.code());
            } catch (IOException e) {
                Log.e(TAG, "log upload failed", e);
            }
        });
    }
}
