/*
 * Shares content described by a string map without showing a menu. share checks the activity and
 * the map, then asks ShareUtils to verify that sharing is possible. It fills ShareUtils according
 * to shareType (image, web page or WeChat mini program). It then sends the content straight to the
 * platform that getShareFlag picks from shareMediaType.
 */
package com.dralabex.map.share.plugin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.dralabex.map.share.ShareUtils;
import com.dralabex.map.share.ui.ShareBottomMenu;
import com.dralabex.module.common.image.BitmapUtils;

import java.util.Map;

public class SuperMapSharePlugin {

    /**
     * 分享
     *
     * @param activity Activity
     * @param map      数据
     */
    public static void share(Activity activity, Map<String, String> map) {
        if (activity == null) {
            return;
        }
        if (map == null || map.isEmpty()) {
            return;
        }
        //传递的数据Map
        String shareType = map.get("shareType");
        String shareMediaType = map.get("shareMediaType");
        ShareUtils shareUtils = new ShareUtils(activity);
        if (!shareUtils.checkBeforeShare(activity)) {
            return;
        }

        // Types other than the three cases below do nothing.
        switch (shareType) {
            case "shareImage":
                String image = map.get("image");
                if (!TextUtils.isEmpty(image) && image.startsWith("file://")) {
                    String realPath = image.substring(7);
                    Bitmap bitmap = BitmapUtils.decodeFile(realPath, new BitmapFactory.Options());
                    shareUtils.setAllShareMessage("", "", bitmap);
                } else {
                    shareUtils.setAllShareMessage("", "", image, "");
                }
                shareUtils.switchByShareMedia(getShareFlag(shareMediaType), null);
                break;
            case "shareWebPage":
                shareUtils.setAllShareMessage(map.get("title"), map.get("description"),
                        map.get("thumbnail"), map.get("shareUrl"));
                shareUtils.switchByShareMedia(getShareFlag(shareMediaType), null);
                break;
            case "shareMiniProgram":
                // The second argument is passed empty; the other values all come from the map.
                shareUtils.setWxMiniProgramShareMessage(
                        map.get("title"), "", map.get("miniProgramId"),
                        map.get("miniProgramPath"), map.get("shareUrl"),
                        map.get("thumbnail"));
                shareUtils.switchByShareMedia(getShareFlag(shareMediaType), null);
                break;
        }
    }

    /**
     * Unrecognised or null names fall back to WECHAT.
     */
    private static int getShareFlag(String shareMediaType) {
        // Null is replaced before switching because a switch on a null String throws
        // NullPointerException.
        switch (shareMediaType == null ? "WECHAT" : shareMediaType) {
            case "WEIBO":
                return ShareBottomMenu.SINA;
            case "WECHAT_MOMENT":
                return ShareBottomMenu.WECHAT_CIRCLE;
            case "QQ":
                return ShareBottomMenu.QQ;
            case "QQ_ZONE":
                return ShareBottomMenu.QZONE;
            case "WECHAT":
            default:
                return ShareBottomMenu.WECHAT;
        }
    }
}
