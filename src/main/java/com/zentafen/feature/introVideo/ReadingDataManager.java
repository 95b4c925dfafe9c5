/*
 * Keeps the process-wide ReadingInfo in a lazily created singleton. It also records in preferences
 * which location names have been read, stored as one JSON array string under KEY_ALREADRY_READED.
 */
package com.zentafen.feature.introVideo;

import android.content.Context;
import android.text.TextUtils;

import com.dralabex.module.common.sharepreference.AppSp;

import org.json.JSONArray;
import org.json.JSONException;

public class ReadingDataManager {

    private static ReadingDataManager mInstance;
    private ReadingInfo mReadingInfo;

    private ReadingDataManager() {

    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still null.
     */
    public static ReadingDataManager getInstance() {
        if (mInstance == null) {
            synchronized (ReadingDataManager.class) {
                if (mInstance == null) {
                    mInstance = new ReadingDataManager();
                }
            }
        }
        return mInstance;
    }

    public ReadingInfo getReadingInfo() {
        return mReadingInfo;
    }

    public void setReadingInfo(ReadingInfo readingInfo) {
        mReadingInfo = readingInfo;
    }


    public final static String KEY_ALREADRY_READED = "KEY_ALREADRY_READED";

    /**
     * Appends locationName to the stored array unless it is already there, so each name is stored
     * at most once. Empty names are ignored, and the context is not used. If the stored text is
     * not a JSON array, array stays null, nothing is written, and the old value is left in place.
     */
    public void setAlreadryReadLocation(Context context, String locationName) {
        if (TextUtils.isEmpty(locationName)) {
            return;
        }
        final String value = AppSp.getString(KEY_ALREADRY_READED, "[]");
        JSONArray array = null;
        try {
            array = new JSONArray(value);
            boolean needAdd = true;
            for (int i = 0; i < array.length(); i++) {
                if (TextUtils.equals(array.getString(i), locationName)) {
                    needAdd = false;
                    break;
                }
            }
            if (needAdd) {
                array.put(locationName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (array != null && array.length() > 0) {
            AppSp.putString(KEY_ALREADRY_READED, array.toString());
        }

    }

    /**
     * Returns true only when the stored array holds an entry equal to locationName. A missing key
     * reads as "[]", giving false, and text that fails to parse also gives false.
     */
    public boolean isAlreadryRead(Context context, String locationName) {
        boolean result = false;
        final String value = AppSp.getString(KEY_ALREADRY_READED, "[]");
        if (!TextUtils.isEmpty(value)) {
            JSONArray array = null;
            try {
                array = new JSONArray(value);
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        if (TextUtils.equals(array.getString(i), locationName)) {
                            result = true;
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return result;
    }
}
