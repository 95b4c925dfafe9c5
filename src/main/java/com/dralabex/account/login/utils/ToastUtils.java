package com.dralabex.account.login.utils;

import androidx.annotation.StringRes;

import com.dralabex.module.common.system.ToastUtil;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showShort(@StringRes int resId) {
        ToastUtil.showShort(Utils.getContext(), resId);
    }

    public static void showShort(String text) {
        ToastUtil.showShort(Utils.getContext(), text);
    }

    public static void showLong(String text) {
        ToastUtil.showLong(Utils.getContext(), text);
    }
}
