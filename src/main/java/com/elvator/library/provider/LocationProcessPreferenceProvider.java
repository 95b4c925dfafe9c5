/*
 * Lets other processes read and write the location process's preference store through a
 * ContentProvider. The static setters and getters pack a type code, a key and a value into
 * ContentValues and send them to the provider URI built from the package name. Writes go through
 * update, which stores the value in LocationProcessPreference. Reads go through insert, which
 * looks the key up with the sent value as the default and returns the result appended to the
 * provider URI as a path segment. The getters cut that segment off and parse it back to the
 * requested type, using the default when the call fails or no URI comes back. onCreate or
 * setApplication must set sApplication before any static helper runs.
 */
package com.elvator.library.provider;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.system.AppInfo;
import com.dralabex.module.common.thread.IOThread;
import com.dralabex.module.common.utils.AppUtils;
import com.elvator.library.location.LocationProcessPreference;
import com.elvator.library.utils.RuntimeCheck;

public class LocationProcessPreferenceProvider extends ContentProvider {

    /**
     * Keys of the ContentValues that every client helper fills and that insert and update read
     * back, so both sides must use the same names.
     */
    private static String               EXTRA_TYPE = "type";
    private static String               EXTRA_KEY = "key";
    private static String               EXTRA_VALUE = "value";

    private static final Object         s_LockFixedBug = new Object();
    private static boolean              s_bFixedSysBug = false;
    private static volatile Application sApplication   = null;

    /**
     * Type codes telling insert and update which LocationProcessPreference accessor to call; a
     * code outside 1 to 5 matches no branch in either.
     */
    private static final int TYPE_BOOLEAN = 1;
    private static final int TYPE_INT = 2;
    private static final int TYPE_LONG = 3;
    private static final int TYPE_STRING = 4;
    private static final int TYPE_FLOAT = 5;

    /**
     * Dereferences sApplication, so it throws NullPointerException until onCreate or
     * setApplication has stored the Application.
     */
    private static Uri getConfigContentUri() {
        //注：在init之后调用，保证Context为applicationContext。
        return Uri.parse("content://" + sApplication.getPackageName() + ".provider.location");
    }

    /**
     * Offset where a reply's value begins: the base URI length plus one for the slash that insert
     * adds. For a base of 31 characters and a reply ending in /42, substring(32) yields 42.
     */
    private static int getLengthContentUriLength() {
        return getConfigContentUri().toString().length() + 1;
    }

    @Override
    public boolean onCreate() {
        // Keeps the application context rather than the provider's own context, so the static
        // helpers can use it from any caller.
        sApplication = (Application)getContext().getApplicationContext();
        // Initializes the shared common context only when nothing has done so yet, so an earlier
        // initialization is kept.
        if (LibCommonCtx.getInstanceApp() == null) {
            LibCommonCtx.initDralabexMapCtx(sApplication, new LibCommonCtx.DralabexMapSDKAppInfo() {
                @Override
                public int getVersionCode() {
                    return AppUtils.getCurrentVersionCode(sApplication);
                }

                @Override
                public String getMajiaType() {
                    return "DralabexMap";
                }
            });
        }
        // The preference store must be ready before insert or update can serve calls from other
        // processes.
        LocationProcessPreference.init(getContext());
        RuntimeCheck.init(getContext(), AppInfo.getProcessName(getContext(), true));
        RuntimeCheck.checkLocationProcess();
        return true;
    }

    /**
     * Lets code that runs before or without this provider's onCreate supply the Application that
     * the static helpers need.
     */
    public static void setApplication(Application app) {
        sApplication = app;
    }

    private static ContentResolver getCr() {
        return sApplication.getContentResolver();
    }

    /**
     * The update runs inside the task given to IOThread.post, so an exception from the resolver is
     * printed there and never reaches the setter's caller, and the setter gets no status back.
     */
    private static void safeUpdate(ContentValues contentValues) {
        IOThread.post(() -> {
            try {
                sApplication.getContentResolver().update(getConfigContentUri(), contentValues, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private static void FixProviderSystemBug() {
        synchronized(s_LockFixedBug) {
            if(s_bFixedSysBug == true) {
                return;
            }
            s_bFixedSysBug = true;
            return;
        }
    }

    /**
     * Each setter packs the type code, key and value and sends them through safeUpdate; the value
     * reaches the store only when update runs in the provider.
     */
    public static void setBooleanValue(String Key, boolean bValue) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(EXTRA_TYPE, TYPE_BOOLEAN);
        contentValues.put(EXTRA_KEY, Key);
        contentValues.put(EXTRA_VALUE, bValue);
        FixProviderSystemBug();
        safeUpdate(contentValues);
    }

    public static void setLongValue(String Key, long lValue) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(EXTRA_TYPE, TYPE_LONG);
        contentValues.put(EXTRA_KEY, Key);
        contentValues.put(EXTRA_VALUE, lValue);
        FixProviderSystemBug();
        safeUpdate(contentValues);
    }

    public static void setIntValue(String Key, int iValue) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(EXTRA_TYPE, TYPE_INT);
        contentValues.put(EXTRA_KEY, Key);
        contentValues.put(EXTRA_VALUE, iValue);
        FixProviderSystemBug();
        safeUpdate(contentValues);
    }

    public static void setStringValue(String Key, String sValue) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(EXTRA_TYPE, TYPE_STRING);
        contentValues.put(EXTRA_KEY, Key);
        contentValues.put(EXTRA_VALUE, sValue);
        FixProviderSystemBug();
        safeUpdate(contentValues);
    }

    public static void setFloatValue(String Key, float fValue) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(EXTRA_TYPE, TYPE_FLOAT);
        contentValues.put(EXTRA_KEY, Key);
        contentValues.put(EXTRA_VALUE, fValue);
        FixProviderSystemBug();
        safeUpdate(contentValues);
    }

    /**
     * 不建议使用该方法取值，使用Preference内置缓存，该取值方法操作IPC频繁，效率低。
     */
    public static long getLongValue(String Key, long lDefalutValue) {
        // Sends the default in EXTRA_VALUE so that insert can hand it to
        // LocationProcessPreference.getLong. An IllegalArgumentException from the resolver or a
        // null reply both yield the default; otherwise the path after the base URI is parsed, so a
        // reply ending in /1500 returns 1500.
        FixProviderSystemBug();
        long lRes;
        ContentValues contentValues = new ContentValues();
        contentValues.put(EXTRA_TYPE, TYPE_LONG);
        contentValues.put(EXTRA_KEY, Key);
        contentValues.put(EXTRA_VALUE, lDefalutValue);
        Uri resultUri;
        try {
            resultUri = getCr().insert(getConfigContentUri(), contentValues);
        } catch (IllegalArgumentException e) {
            return lDefalutValue;
        }
        if (resultUri == null) {
            lRes = lDefalutValue;
        } else {
            // Strips the base URI and the slash, leaving only the text that insert appended.
            String sRes = resultUri.toString().substring(getLengthContentUriLength());
            lRes = Long.valueOf(sRes);
        }
        return lRes;
    }

    /**
     * 不建议使用该方法取值，使用Preference内置缓存，该取值方法操作IPC频繁，效率低。
     */
    public static boolean getBooleanValue(String Key, boolean bDefalutValue) {
        // Boolean.valueOf turns the reply text true into true and any other text into false, so
        // parsing here never throws.
        FixProviderSystemBug();
        boolean bRes;
        ContentValues contentValues = new ContentValues();
        contentValues.put(EXTRA_TYPE, TYPE_BOOLEAN);
        contentValues.put(EXTRA_KEY, Key);
        contentValues.put(EXTRA_VALUE, bDefalutValue);
        Uri resultUri;
        try {
            resultUri = getCr().insert(getConfigContentUri(), contentValues);
        } catch (IllegalArgumentException e) {
            return bDefalutValue;
        }
        if (resultUri == null) {
            bRes = bDefalutValue;
        } else {
            String sRes = resultUri.toString().substring(getLengthContentUriLength());
            bRes = Boolean.valueOf(sRes);
        }
        return bRes;
    }

    /**
     * 不建议使用该方法取值，使用Preference内置缓存，该取值方法操作IPC频繁，效率低。
     */
    public static int getIntValue(String Key, int iDefalutValue) {
        // Same round trip as getLongValue, parsed with Integer.valueOf and unboxed to int.
        FixProviderSystemBug();
        int iRes;
        ContentValues contentValues = new ContentValues();
        contentValues.put(EXTRA_TYPE, TYPE_INT);
        contentValues.put(EXTRA_KEY, Key);
        contentValues.put(EXTRA_VALUE, iDefalutValue);
        Uri resultUri;
        try {
            resultUri = getCr().insert(getConfigContentUri(), contentValues);
        } catch (IllegalArgumentException e) {
            return iDefalutValue;
        }
        if (resultUri == null) {
            iRes = iDefalutValue;
        } else {
            String sRes = resultUri.toString().substring(getLengthContentUriLength());
            iRes = Integer.valueOf(sRes);
        }
        return iRes;
    }

    /**
     * 不建议使用该方法取值，使用Preference内置缓存，该取值方法操作IPC频繁，效率低。
     */
    public static String getStringValue(String Key, String sDefalutValue) {
        // When insert returns no URI because the store gave null, the default is used; otherwise
        // the text after the slash is returned as it is.
        FixProviderSystemBug();
        String sRes;
        ContentValues contentValues = new ContentValues();
        contentValues.put(EXTRA_TYPE, TYPE_STRING);
        contentValues.put(EXTRA_KEY, Key);
        contentValues.put(EXTRA_VALUE, sDefalutValue);
        Uri resultUri;
        try {
            resultUri = getCr().insert(getConfigContentUri(), contentValues);
        } catch (IllegalArgumentException e) {
            return sDefalutValue;
        }
        if (resultUri == null) {
            sRes = sDefalutValue;
        } else {
            sRes = String.valueOf(resultUri.toString().substring(getLengthContentUriLength()));
        }
        return sRes;
    }

    /**
     * 不建议使用该方法取值，使用Preference内置缓存，该取值方法操作IPC频繁，效率低。
     */
    public static float getFloatValue(String Key, float fDefalutValue) {
        // Float.valueOf reads back the text that insert produced by string concatenation, such as
        // 0.5 for a stored 0.5f.
        FixProviderSystemBug();
        float fRes;
        ContentValues contentValues = new ContentValues();
        contentValues.put(EXTRA_TYPE, TYPE_FLOAT);
        contentValues.put(EXTRA_KEY, Key);
        contentValues.put(EXTRA_VALUE, fDefalutValue);
        Uri resultUri;
        try {
            resultUri = getCr().insert(getConfigContentUri(), contentValues);
        } catch (IllegalArgumentException e) {
            return fDefalutValue;
        }
        if (resultUri == null) {
            fRes = fDefalutValue;
        } else {
            String sRes = resultUri.toString().substring(getLengthContentUriLength());
            fRes = Float.valueOf(sRes);
        }
        return fRes;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues contentValues) {
        Log.e("ConfigProvider read", contentValues.toString());
        // Repeats RuntimeCheck.checkLocationProcess on each read, as onCreate does.
        RuntimeCheck.checkLocationProcess();
        // Stays empty if the type code matches no branch, so the reply then ends in a bare slash.
        String sValue = "";
        // The type entry is required, because unboxing the Integer from getAsInteger throws
        // NullPointerException when it is absent.
        final int iType = contentValues.getAsInteger(EXTRA_TYPE);
        if (iType == TYPE_BOOLEAN) {
            boolean bres = LocationProcessPreference.getBoolean(contentValues.getAsString(EXTRA_KEY), contentValues.getAsBoolean(EXTRA_VALUE));
            sValue += bres;
        } else if (iType == TYPE_STRING) {
            String sres = LocationProcessPreference.getString(contentValues.getAsString(EXTRA_KEY), contentValues.getAsString(EXTRA_VALUE));
            // A null result yields no reply Uri, so getStringValue falls back to its default
            // rather than the text "null".
            if (sres == null) {
                return null;
            }
            sValue += sres;
        } else if (iType == TYPE_INT) {
            int ires = LocationProcessPreference.getInt(contentValues.getAsString(EXTRA_KEY), contentValues.getAsInteger(EXTRA_VALUE));
            sValue += ires;
        } else if (iType == TYPE_LONG) {
            long lres = LocationProcessPreference.getLong(contentValues.getAsString(EXTRA_KEY), contentValues.getAsLong(EXTRA_VALUE));
            sValue += lres;
        } else if (iType == TYPE_FLOAT) {
            float fres = LocationProcessPreference.getFloat(contentValues.getAsString(EXTRA_KEY), contentValues.getAsFloat(EXTRA_VALUE));
            sValue += fres;
        }
        return Uri.parse(getConfigContentUri().toString() + "/" + sValue);
    }

    /**
     * Deleting isn't part of this protocol, so it reports zero rows.
     */
    @Override
    public int delete(final Uri uri, final String s, final String[] strings) {
        return 0;
    }

    /**
     * Serves writes. It sends the value to the LocationProcessPreference put method that matches
     * the type code, and it reports one row changed even when the code matches no branch.
     */
    @Override
    public int update(final Uri uri, final ContentValues contentValues, final String s, final String[] strings) {
        Log.e("ConfigProvider write", contentValues.toString());
        RuntimeCheck.checkLocationProcess();
        final int iType = contentValues.getAsInteger(EXTRA_TYPE);
        if (iType == TYPE_BOOLEAN) {
            LocationProcessPreference.putBoolean(contentValues.getAsString(EXTRA_KEY), contentValues.getAsBoolean(EXTRA_VALUE));
        } else if (iType == TYPE_STRING) {
            LocationProcessPreference.putString(contentValues.getAsString(EXTRA_KEY), contentValues.getAsString(EXTRA_VALUE));
        } else if (iType == TYPE_INT) {
            LocationProcessPreference.putInt(contentValues.getAsString(EXTRA_KEY), contentValues.getAsInteger(EXTRA_VALUE));
        } else if (iType == TYPE_LONG) {
            LocationProcessPreference.putLong(contentValues.getAsString(EXTRA_KEY), contentValues.getAsLong(EXTRA_VALUE));
        } else if (iType == TYPE_FLOAT) {
            LocationProcessPreference.putFloat(contentValues.getAsString(EXTRA_KEY), contentValues.getAsFloat(EXTRA_VALUE));
        }
        return 1;
    }

    /**
     * Neither the helpers nor insert or update use a MIME type, so this returns null.
     */
    @Override
    public String getType(final Uri uri) {
        return null;
    }

    /**
     * Reads go through insert instead, so query returns no cursor.
     */
    @Override
    public Cursor query(final Uri uri, final String[] strings, final String s, final String[] strings1, final String s1) {
        return null;
    }
}
