/*
 * Base for share-panel entries: each one supplies icon and label resources and handles a click
 * with the bitmap to share; onActivityResult does nothing by default.
 */
package com.zentafen.feature.zuji.bean;

import android.content.Intent;
import android.graphics.Bitmap;

public abstract class ShareItem {
    protected static final String TEMP_FILE = "share_temp.png";
    protected static final String SAHRE_IMAGE_TEMP_PATH = "share";

    public abstract int iconResId();
    public abstract int nameTextId();
    public abstract void onClick(Bitmap bitmap);

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
