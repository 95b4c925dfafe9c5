package com.dralabex.module.common.system;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.dralabex.module.common.LibCommonCtx;

public class ClipboardUtil {

    private static final ClipboardUtil INSTANCE = new ClipboardUtil();

    public static ClipboardUtil getInstance() {
        return INSTANCE;
    }

    public void copyText(String label, String text) {
        ClipboardManager cm = (ClipboardManager) LibCommonCtx.getInstanceApp().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(label, text));
    }
}
