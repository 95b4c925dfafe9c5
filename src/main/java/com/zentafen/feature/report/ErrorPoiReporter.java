/*
 * Uploads location error reports that React Native stored in its AsyncStorage SQLite database.
 * report() hops to IOThread, where getData reads the value column of catalystLocalStorage.
 * uploadReportData then parses that text as a JSON array and sends each element to RequestHelper
 * as a ReportInfo. deleteData wipes the table on the calling thread; nothing here calls it, so the
 * caller decides whether it runs after an upload.
 */
package com.zentafen.feature.report;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbezo.util.InnStore;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.thread.IOThread;
import com.zentafen.network.RequestHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorPoiReporter {

    private final String TAG = ErrorPoiReporter.class.getSimpleName();
    private static final String DB_NAME = "RKStorage";
    private final String DB_PATH = StrUtil.absPath(InnStore.DB_DIR, DB_NAME);

    // 向服务器上传数据
    public void report() {

        IOThread.post(() -> {
            String json = getData();
            // Null, empty, or anything not starting with '[' is dropped without uploading, such as
            // a JSON object or text with leading whitespace.
            if (TextUtils.isEmpty(json) || !json.startsWith("[")) {
                return;
            }
            uploadReportData(json);
        });

    }


    // 从 RN 中读取数据
    private String getData() {
        SQLiteDatabase database = null;
        Cursor cursor = null;
        String json = null;
        try {
            // 打开数据库
            database = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);
            String sql = "SELECT * FROM catalystLocalStorage";
            cursor = database.rawQuery(sql, null);
            // Each row overwrites json, so only the last row's value survives. With zero rows,
            // json stays null and report() stops.
            while (cursor.moveToNext()) {
                json = cursor.getString(cursor.getColumnIndex("value"));
                LogUtils.d(TAG, "json:" + json);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "Exception:", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        // Null if opening or querying throws; the exception is logged.
        return json;
    }

    // 上传数据
    private void uploadReportData(String json) {

        try {
            JSONArray jsonArray = new JSONArray(json);
            // A JSONException on element 2 of 5 ends the loop, but elements 0 and 1 have already
            // been sent.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ReportInfo info = new Gson().fromJson(jsonObject.toString(), ReportInfo.class);
                RequestHelper.reportErrorLocationInfo(info);
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "JSONException:", e);
        }
    }

    // 删除数据
    public void deleteData() {
        SQLiteDatabase database = null;
        try {
            database = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);
            database.execSQL("DELETE FROM catalystLocalStorage");
        } catch (Exception e) {
            LogUtils.e(TAG, "Exception:", e);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }
}
