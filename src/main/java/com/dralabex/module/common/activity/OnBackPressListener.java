package com.dralabex.module.common.activity;

/**
 * A fragment that handles Back itself; true means Back was consumed.
 */
public interface OnBackPressListener {
    boolean onBackPressed();
}
