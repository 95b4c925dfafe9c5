/*
 * Static helpers for Android UI code: hex color strings, state attribute lookup, dp/sp conversion,
 * stream reading, press-state backgrounds, reflective cursor tinting, and preparing a bundled
 * font. The font path starts at initFonts, which makes two folders under the app files directory
 * and copies the asset font into the full-type folder once. doSelectFont then either checks an
 * existing converted file at once or starts a ConvertFontTask, whose success also leads to
 * checkFont. checkFont validates the converted file and, only on success, publishes it in
 * newFonts. Static flags pick between in-memory and file-based native calls, and mConvertTask
 * keeps a running conversion of the same source from being started twice.
 */
package com.zentafen.util.FileUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbezo.maps.MwmActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

public final class ResourcesUtils {
    public static final int THEME_ERROR_EXIST = 4;
    public static final int THEME_ERROR_FORMAT = 2;
    public static final int THEME_ERROR_NORMAL = 0;
    public static final int THEME_ERROR_UNKNOWN = 3;
    public static final int THEME_ERROR_UPGRADE = 5;
    public static final int THEME_ERROR_VERSION = 1;
    /**
     * These flags are never reassigned in this class, so the branches they pick in doInBackground
     * and checkFont are fixed: conversion and checking read the font from assets into memory, and
     * the MD5 check always runs.
     */
    private static boolean mCheckTrueTypeFileByMD5 = true;
    private static boolean mCheckTrueTypeFileByNativeCheck = true;
    private static boolean mConvertFromMemory = true;
    /**
     * Holds the most recently started conversion so doSelectFont can see whether it is still
     * running.
     */
    private static ConvertFontTask mConvertTask;
    private static boolean mLoadFullTypeFileIntoMemory = true;
    private static boolean mLoadTrueTypeFileIntoMemory = false;
    /**
     * Stays null until checkFont passes, and is replaced only by a later passing check.
     */
    public static Typeface newFonts;
    /**
     * Passed as the sample text to both native check calls in checkFont.
     */
    public final static String CHECK_UNICODE = "的一是在不了有和人这中大为上个国我以要他时来用们";
    private static final String FOLDER_FONTS = "fonts";
    private static final String FONT_NAME = "KT2312FHY.ttf";
    private static final String FOLDER_FULL_TYPE_FONTS = "fulltype_fonts";
    private static final String FOLDER_TRUE_TYPE_FONTS = "truetype_fonts";
    private static final char LINE_BREAK = '\n';
    private static final String POSTFIX_NEW_TTF = "_new.ttf";

    /**
     * When argb is true, alpha is dropped and six digits come back; when false, alpha leads eight
     * digits. For example, 0x80FF0000 gives "#ff0000" with true and "#80ff0000" with false.
     */
    static String integerToHexColor(int color, boolean argb) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        if (argb) {
            return "#"+String.format("%02x%02x%02x", red, green, blue);
        }
        return "#"+String.format("%02x%02x%02x%02x", alpha, red, green, blue);
    }

    /**
     * Unknown names give 0. The last two tests use endsWith, so a prefixed name such as
     * "android:state_checked" also maps to state_checked.
     */
    static int getAttrsResourceIdByResourceName(String attrsName) {
        int attrsRes = 0;

        if (attrsName.equals("state_focused")) {
            attrsRes = android.R.attr.state_focused;
        } else if (attrsName.equals("state_enabled")) {
            attrsRes = android.R.attr.state_enabled;
        } else if (attrsName.equals("state_selected")) {
            attrsRes = android.R.attr.state_selected;
        } else if (attrsName.equals("state_active") || attrsName.equals("state_active")) {
            attrsRes = android.R.attr.state_active;
        } else if (attrsName.equals("state_pressed")) {
            attrsRes = android.R.attr.state_pressed;
        } else if (attrsName.endsWith("state_checked")) {
            attrsRes = android.R.attr.state_checked;
        } else if (attrsName.endsWith("state_checkable")) {
            attrsRes = android.R.attr.state_checkable;
        }

        return attrsRes;
    }

    /**
     * scaledDensity already includes the user's font-size setting. The result is not rounded.
     */
    public static float convertSpToPixels(Context context, float sp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return sp * metrics.scaledDensity;
    }

    /**
     * The added 0.5 only rounds once the caller casts to int. For example, 10dp at density 1.5
     * returns 15.5.
     */
    public static float convertDipToPixels(Context context, float dip) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dip * metrics.density + 0.5f;
    }

    /**
     * Needs MwmActivity.getInstance() to return a live activity. Truncating after adding 0.5
     * rounds to the nearest pixel, for example 3dp at density 1.5 gives (int)5.0 = 5.
     */
    public static int convertDipToPixelSize(float dip){
        DisplayMetrics dm = MwmActivity.getInstance().getResources()
                .getDisplayMetrics();
        return (int) (dip* dm.density + 0.5f);
    }
    
    /**
     * Returns null for a null stream, when available() fails or reports zero, or when a read
     * fails. The stream is closed once a read has been attempted.
     */
    public static byte[] readFile(InputStream resourceInputStream) {
        if (null == resourceInputStream) {
            return null;
        }
        // available() is used only as a gate. The bytes themselves come from IOUtil.readFullBytes,
        // not from a buffer of this size.
        int length = 0;
        try {
            length = resourceInputStream.available();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (length <= 0) {
            return null;
        }

        try {
            return IOUtil.readFullBytes(resourceInputStream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Compares the first dist.length() characters of source with dist, ignoring case. For example,
     * ("Hello", "he") is true, and an empty dist is always true for a non-null source.
     */
    public static boolean startWidthIgnoreCase(String source, String dist) {
        if (source == null || dist == null) {
            return false;
        }
        int l = dist.length();
        if (l > source.length()) {
            return false;
        }

        return dist.equalsIgnoreCase(source.substring(0, l));
    }

    /**
     * The pressed entry must be added before the empty state set. StateListDrawable uses the first
     * matching entry, and an empty set matches every state, so reversing the order would never
     * show the pressed color.
     */
    public static StateListDrawable getBgColor(int defualtColor,
            int pressedColor) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] { android.R.attr.state_pressed },
                new ColorDrawable(pressedColor));
        drawable.addState(new int[0], new ColorDrawable(defualtColor));

        return drawable;
    }
    /**
     * A null drawable is skipped. With both null, the list has no states and draws nothing.
     */
    public static StateListDrawable getBg(Drawable defualt, Drawable pressed) {
        StateListDrawable drawable = new StateListDrawable();
        if (pressed != null) {
			drawable.addState(new int[] { android.R.attr.state_pressed },
					pressed);
		}
        if (defualt != null) {
			drawable.addState(new int[0], defualt);
		}

        return drawable;
    }


    public static boolean isDebugAble() {
    	return false;
    }

    // 修改光标颜色的函数
    public static void setCursorDrawableColor(EditText editText, int color) {
        try {
            Field fCursorDrawableRes = TextView.class
                    .getDeclaredField("mCursorDrawableRes");
            fCursorDrawableRes.setAccessible(true);
            int mCursorDrawableRes = fCursorDrawableRes.getInt(editText);
            @SuppressLint({"SoonBlockedPrivateApi", "DiscouragedPrivateApi"}) Field fEditor = TextView.class
                    .getDeclaredField("mEditor");
            fEditor.setAccessible(true);
            Object editor = fEditor.get(editText);
            Field fCursorDrawable = editor.getClass().getDeclaredField(
                    "mCursorDrawable");
            fCursorDrawable.setAccessible(true);
            Drawable[] drawables = new Drawable[2];
            drawables[0] = editText.getContext().getResources()
                    .getDrawable(mCursorDrawableRes);
            drawables[1] = editText.getContext().getResources()
                    .getDrawable(mCursorDrawableRes);
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            fCursorDrawable.set(editor, drawables);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Writes the converted font off the main thread. The four fields are set once in the
     * constructor and read later by doInBackground, onPostExecute and doSelectFont.
     */
    private static class ConvertFontTask extends
            AsyncTask<Void, Void, Boolean> {
        private String fullTypeFile;
        private String trueTypeFile;
        private Context mContext;
        private String fontName;

        public ConvertFontTask(Context context, String name,
                String fullTypeFile, String trueTypeFile) {
            super();
            mContext = context;
            fontName = name;
            this.fullTypeFile = fullTypeFile;
            this.trueTypeFile = trueTypeFile;
        }

        @SuppressLint("WrongThread")
        @Override
        protected Boolean doInBackground(Void... params) {
            long startTime = System.currentTimeMillis();
            // The in-memory branch reads the whole asset into a buffer sized by available() with a
            // single read, and hands it to the native converter with mode 16.
            if (mConvertFromMemory) {
                try {
                    InputStream inputStream = mContext.getAssets().open(
                            FOLDER_FONTS + File.separator + fontName);
                    int size = inputStream.available();
                    byte[] ftfData = new byte[size];
                    inputStream.read(ftfData);
                    inputStream.close();
                    return ETConverter
                            .getInstance()
                            .native_ftf2ttf_ex(ftfData, trueTypeFile, null,
                                    16);
                } catch (FileNotFoundException e) {
                    // Any I/O failure returns false, so onPostExecute skips checkFont.
                    e.printStackTrace();
                    return false;
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                // The file branch passes mode 16, or 18 when mLoadFullTypeFileIntoMemory is set,
                // which it currently is.
                int mode = 16;
                if (mLoadFullTypeFileIntoMemory) {
                    mode = 18;
                }
                return ETConverter.getInstance().native_ftf2ttf(fullTypeFile,
                        trueTypeFile, null, mode);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                checkFont(mContext, fontName, fullTypeFile, trueTypeFile);
            }
        }

        /**
         * doSelectFont compares this path to detect a running conversion of the same source.
         */
        public String getFullTypeFileName() {
            return fullTypeFile;

        }
    }

    /**
     * The order matters: both folders must exist before the copy writes into one and doSelectFont
     * builds paths in both. mkdirs results are not checked.
     */
    public static void initFonts(Context context) {
        File mFullTypeFolder = new File(context.getFilesDir(),
                FOLDER_FULL_TYPE_FONTS);
        File mTrueTypeFolder = new File(context.getFilesDir(),
                FOLDER_TRUE_TYPE_FONTS);

        if (!mFullTypeFolder.exists()) {
            mFullTypeFolder.mkdirs();
        }

        if (!mTrueTypeFolder.exists()) {
            mTrueTypeFolder.mkdirs();
        }
        initFontFolder(context, mFullTypeFolder);
        doSelectFont(context, mFullTypeFolder, mTrueTypeFolder);
    }

    /**
     * An existing target file means no copy at all. Otherwise try-with-resources closes both
     * buffered streams, flushing the output and closing the asset stream.
     */
    private static void initFontFolder(Context context, File FullTypeFolder) {
        try {
            // 若目标文件已存在，直接返回
            File targetFile = new File(FullTypeFolder, FONT_NAME);
            if (targetFile.exists()) {
                return;
            }

            // 从 assets 复制字体文件
            InputStream inputStream = context.getAssets().open(
                    FOLDER_FONTS + File.separator + FONT_NAME);
            try (BufferedInputStream bufferedInputStream = new BufferedInputStream(
                    inputStream);
                 BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(
                         new FileOutputStream(targetFile))) {
                byte[] buffer = new byte[8192];
                int i = 0;
                // The loop stops when read returns -1, or 0, at the end of the asset.
                while ((i = bufferedInputStream.read(buffer)) > 0) {
                    bufferedOutputStream.write(buffer, 0, i);
                }
            }
        } catch (IOException e) {
            Log.e("initFontFolder", e.getMessage());
        }
    }

    /**
     * The converted file's name appends "_new.ttf" to FONT_NAME, giving "KT2312FHY.ttf_new.ttf" in
     * truetype_fonts.
     */
    private static void doSelectFont(Context context, File mFullTypeFolder,
            File mTrueTypeFolder) {
        String strFtf;
        String strTtf;
        File ftf = new File(mFullTypeFolder, FONT_NAME);
        File ttf = new File(mTrueTypeFolder, FONT_NAME + POSTFIX_NEW_TTF);

        strFtf = ftf.getPath();
        strTtf = ttf.getPath();
        // Returns early only if the stored task is RUNNING for the same source path, compared
        // ignoring case. A finished task does not block a new one.
        if (mConvertTask != null) {
            if (AsyncTask.Status.RUNNING == mConvertTask.getStatus()) {
                if (strFtf.equalsIgnoreCase(mConvertTask.getFullTypeFileName())) {
                    return;
                }
            }
        }
        // An existing converted file is checked at once on the calling thread. Otherwise a new
        // task replaces mConvertTask and converts in the background.
        if (ttf.exists()) {
            checkFont(context, FONT_NAME, strFtf, strTtf);
        } else {
            mConvertTask = new ConvertFontTask(context, FONT_NAME, strFtf,
                    strTtf);
            mConvertTask.execute();
        }
    }

    /**
     * Either file being absent returns early and leaves newFonts unchanged.
     */
    public static void checkFont(Context context, String fontName,
            String strFtf, String strTtf) {
        // 检查字体
        boolean bFinalResult = false;
        boolean bNativeCheckResult = false;

        File ftf = new File(strFtf);
        if (!ftf.exists()) {
            return;
        }

        File ttf = new File(strTtf);
        if (!ttf.exists()) {
            return;
        }

        // The mode starts at 256. Adding 4 needs mLoadTrueTypeFileIntoMemory, which is false, so
        // the memory branch passes 256. The file branch would add 2, giving 258.
        if (mCheckTrueTypeFileByNativeCheck) {
            int mode = 256;
            if (mLoadTrueTypeFileIntoMemory) {
                mode |= 4;
            }
            if (mConvertFromMemory) {
                try {
                    InputStream inputStream = context.getAssets().open(
                            FOLDER_FONTS + File.separator + fontName);
                    int size = inputStream.available();
                    byte[] ftfData = new byte[size];
                    inputStream.read(ftfData);
                    inputStream.close();
                    bNativeCheckResult = ETConverter.getInstance()
                            .native_check_ttf_ex(ftfData, strTtf,
                                    CHECK_UNICODE, mode);
                } catch (FileNotFoundException e) {
                    // An I/O failure leaves bNativeCheckResult false, so no typeface is created.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                if (mLoadFullTypeFileIntoMemory) {
                    mode |= 2;
                }
                bNativeCheckResult = ETConverter.getInstance()
                        .native_check_ttf(strFtf, strTtf, CHECK_UNICODE, mode);
            }
        } else {
            // With the native check off, that step counts as passed, leaving the MD5 comparison as
            // the only gate.
            bNativeCheckResult = true;
        }

        bFinalResult = bNativeCheckResult;
        // The converted file's digest must equal the fixed value. A null digest or any mismatch
        // fails the check.
        if (bFinalResult && mCheckTrueTypeFileByMD5) {
            String md5 = ETConverter.getMd5ByFile(ttf);
            if (md5 != null) {
                if (md5.equals("51100ac0f497b45ecd7b6e10b20e6f31")) {
                    bFinalResult = true;
                } else {
                    bFinalResult = false;
                }
            } else {
                bFinalResult = false;
            }
        }
        // Typeface.createFromFile runs only after every enabled check has passed.
        if(bFinalResult) {
            newFonts = Typeface.createFromFile(ttf);
        }
        
    }

    /**
     * Only null is replaced, so an empty string is returned as it is.
     */
    public static String getValideString(String input, String defaultStr) {
        return input == null ? defaultStr : input;
    }

}
