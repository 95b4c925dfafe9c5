/*
 * Share helper whose targets depend on whether a location name is given and on the UI language,
 * and which sends the chat item to a web page instead of a share SDK. The constructor builds the
 * target list itself, so the base list starts empty. switchByShareMedia handles the chat code and
 * passes every other code on to the base dispatch. setLocationName keeps the chat entry's label in
 * step with the name.
 */
package com.dralabex.map.share;

import android.app.Activity;
import android.text.TextUtils;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.util.Constants;
import com.dralabex.module.common.security.Udid;
import com.zentafen.util.LanguageChecker;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ChatShareUtils extends ShareUtils {
    public ChatShareUtils(Activity activity, String locationName) {
        // context must be assigned before the loop below, because addSharePlatform reads strings
        // through it.
        this.context = activity;
        this.locationName = locationName;

        int[] sharePlatform;
        // With a name and a non-Chinese UI, the list drops Weibo and QQ. With no name, the list is
        // the same as the Chinese one.
        if (!TextUtils.isEmpty(locationName)) {
            if (LanguageChecker.isZH()) {
                sharePlatform = new int[]{
                        ShareUtils.SHARE_PLATFORM_ITEM_TYPE_WECHAT,
                        ShareUtils.SHARE_PLATFORM_ITEM_TYPE_WECHATMOMENTS,
                        ShareUtils.SHARE_PLATFORM_ITEM_TYPE_SINA,
                        ShareUtils.SHARE_PLATFORM_ITEM_TYPE_QQ,
                        ShareUtils.SHARE_PLATFORM_ITEM_TYPE_COPY_LATLNG,
                        ShareUtils.SHARE_PLATFORM_ITEM_TYPE_MORE
                };
            } else {
                sharePlatform = new int[]{
                        ShareUtils.SHARE_PLATFORM_ITEM_TYPE_WECHAT,
                        ShareUtils.SHARE_PLATFORM_ITEM_TYPE_WECHATMOMENTS,
                        ShareUtils.SHARE_PLATFORM_ITEM_TYPE_COPY_LATLNG,
                        ShareUtils.SHARE_PLATFORM_ITEM_TYPE_MORE
                };
            }
        } else {
            sharePlatform = new int[]{
                    ShareUtils.SHARE_PLATFORM_ITEM_TYPE_WECHAT,
                    ShareUtils.SHARE_PLATFORM_ITEM_TYPE_WECHATMOMENTS,
                    ShareUtils.SHARE_PLATFORM_ITEM_TYPE_SINA,
                    ShareUtils.SHARE_PLATFORM_ITEM_TYPE_QQ,
                    ShareUtils.SHARE_PLATFORM_ITEM_TYPE_COPY_LATLNG,
                    ShareUtils.SHARE_PLATFORM_ITEM_TYPE_MORE
            };
        }
        for (int item : sharePlatform) {
            addSharePlatform(item);
        }
    }

    @Override
    public void switchByShareMedia(int sharePlatformItemType, SHARE_MEDIA share_media) {
        // The chat code takes a separate path, so the base class's network check and share-SDK
        // dispatch are not run for it.
        if (sharePlatformItemType == SHARE_PLATFORM_ITEM_TYPE_CHAT) {
            final String urlJump;
            // IS_TEST_ENV selects the development host instead of the production one.
            if (Constants.IS_TEST_ENV) {
                urlJump = "https://m-dev.share-host.example/v2/?m=share&shareUrl=";
            } else {
                urlJump = "https://m.share-host.example/v2/?m=share&shareUrl=";
            }
            // The URL is the host prefix followed by shareToChatUrl appended as is and then
            // "&unid=" plus the device id. If setShareToChatUrl was never called, StringBuilder
            // appends the text "null".
            StringBuilder stringBuilder = new StringBuilder(urlJump)
                    .append(shareToChatUrl);

            // Udid is given the activity before fetch is read.
            Udid.with(MwmActivity.getInstance());
            stringBuilder.append("&unid=").append(Udid.fetch());

            MwmActivity.getInstance().openWebViewFragment(stringBuilder.toString());
            return;
        }
        super.switchByShareMedia(sharePlatformItemType, share_media);
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;

        // Only the first entry with the chat flag is relabelled; the loop stops there.
        for (int i = 0; i < sharePluginInfos.size(); i++) {
            SharePluginInfo sharePluginInfo = sharePluginInfos.get(i);
            if (sharePluginInfo.getShareFlag() == ShareUtils.SHARE_PLATFORM_ITEM_TYPE_CHAT) {
                sharePluginInfo.setText(locationName);
                return;
            }
        }
    }
}
