/*
 * Builds a menu of share targets and sends one stored payload to the chosen target. The
 * constructors turn platform codes into SharePluginInfo entries through addSharePlatform, and the
 * setAllShareMessage overloads fill the payload fields. showShareDialog opens ShareBottomMenu, and
 * each tap runs switchByShareMedia, which sends through an Umeng ShareAction, the Weibo helper,
 * the clipboard or the system chooser. After that it posts ShareFinishEvent and uploads an
 * analytics event. The static init should run first: it stores the temp image path and the
 * weChatId meta-data that the WeChat checks use.
 */
package com.dralabex.map.share;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dralabex.map.R;
import com.dralabex.map.ShareManager;
import com.dralabex.map.share.independent.ShareWeibo;
import com.dralabex.map.share.ui.ShareBottomMenu;
import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.file.FileUtils;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.network.NetworkMonitor;
import com.dralabex.module.common.statistics.UploadTask;
import com.dralabex.module.common.system.ToastUtil;
import com.dralabex.module.common.utils.DialogUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareUtils {
    public static final String TAG = "ShareUtils";
    /**
     * Set only by init.
     */
    public static String PATH_TEMP_IMAGE = "";
    /**
     * Filled by init from the weChatId meta-data. It stays empty if init never runs, and becomes
     * null when the bundle is missing.
     */
    private static String WECHAT_APP_ID = "";
    /**
     * Activity used for resources, dialogs, toasts and ShareAction.
     */
    protected Activity context;

    /**
     * Item codes passed to addSharePlatform; switchByShareMedia and the menu both identify entries
     * by these values.
     */
    public static final int SHARE_PLATFORM_ITEM_TYPE_WECHAT = 1001;
    public static final int SHARE_PLATFORM_ITEM_TYPE_WECHATMOMENTS = 1002;
    public static final int SHARE_PLATFORM_ITEM_TYPE_SINA = 1003;
    public static final int SHARE_PLATFORM_ITEM_TYPE_QQ = 1004;
    public static final int SHARE_PLATFORM_ITEM_TYPE_QZONE = 1005;
    public static final int SHARE_PLATFORM_ITEM_TYPE_COPY = 1006;
    public static final int SHARE_PLATFORM_ITEM_TYPE_COPY_LATLNG = 1007;
    public static final int SHARE_PLATFORM_ITEM_TYPE_CHAT = 1008;
    public static final int SHARE_PLATFORM_ITEM_TYPE_MORE = 1013;

    /**
     * Default target set, used by the single-argument constructor.
     */
    public static int[] platformInLink = new int[]{
            SHARE_PLATFORM_ITEM_TYPE_WECHAT,
            SHARE_PLATFORM_ITEM_TYPE_WECHATMOMENTS,
            SHARE_PLATFORM_ITEM_TYPE_SINA,
            SHARE_PLATFORM_ITEM_TYPE_QQ,
            SHARE_PLATFORM_ITEM_TYPE_QZONE,
            SHARE_PLATFORM_ITEM_TYPE_COPY,
            SHARE_PLATFORM_ITEM_TYPE_MORE};

    /**
     * Like platformInLink, but with copy-coordinates in place of copy-link.
     */
    public static int[] platformInLatLng = new int[]{
            SHARE_PLATFORM_ITEM_TYPE_WECHAT,
            SHARE_PLATFORM_ITEM_TYPE_WECHATMOMENTS,
            SHARE_PLATFORM_ITEM_TYPE_SINA,
            SHARE_PLATFORM_ITEM_TYPE_QQ,
            SHARE_PLATFORM_ITEM_TYPE_QZONE,
            SHARE_PLATFORM_ITEM_TYPE_COPY_LATLNG,
            SHARE_PLATFORM_ITEM_TYPE_MORE};

    /**
     * Social targets only, without any copy item.
     */
    public static int[] socialPlatformInLink = new int[]{
            SHARE_PLATFORM_ITEM_TYPE_WECHAT,
            SHARE_PLATFORM_ITEM_TYPE_WECHATMOMENTS,
            SHARE_PLATFORM_ITEM_TYPE_SINA,
            SHARE_PLATFORM_ITEM_TYPE_QQ,
            SHARE_PLATFORM_ITEM_TYPE_QZONE,
            SHARE_PLATFORM_ITEM_TYPE_MORE};

    /**
     * Menu entries in the order they were added. It is package-visible so ChatShareUtils can fill
     * and relabel it.
     */
    List<SharePluginInfo> sharePluginInfos = new ArrayList<>();
    private String shareContent;
    private String photo;
    private Bitmap photo_bitmap;
    private String shareUrl;
    private String title;
    /**
     * Text in the form "lat,lng" that the copy-coordinates item places on the clipboard.
     */
    private String latLng;
    private boolean mIsPreView;
    private String mPreViewUrl;
    protected String locationName;


    private UMShareListener mShareListener;
    private File photo_file;
    private String wxMiniProgramId;
    private String wxMiniProgramPath;
    private String wxMiniProgramCompatibleUrl;
    /**
     * Set through setShareToChatUrl and read by ChatShareUtils to build its web page URL.
     */
    String shareToChatUrl;
    /**
     * Set by the byte-array overloads and by a file returned from the menu. It is used for the
     * thumbnail only when photo is empty.
     */
    private byte[] photoByte;

    /**
     * A null type array leaves the menu empty.
     */
    public ShareUtils(Activity activity, int[] sharePlatformItemTypes) {
        this.context = activity;
        sharePluginInfos.clear();
        if (sharePlatformItemTypes != null) {
            for (int item : sharePlatformItemTypes) {
                addSharePlatform(item);
            }
        }
    }

    /**
     * For subclasses that set context and build the list themselves.
     */
    ShareUtils() {
    }

    /**
     * Reads weChatId from the application's meta-data. On NameNotFoundException, WECHAT_APP_ID
     * keeps its old value and ShareManager.init is skipped.
     */
    public static void init(Application application, String image) {
        PATH_TEMP_IMAGE = image;
        String weChatId;
        PackageManager packageManager = application.getPackageManager();
        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if (bundle != null) {
                weChatId = bundle.getString("weChatId");
            } else {
                weChatId = null;
            }
            // An empty id is only logged and is still stored.
            if (TextUtils.isEmpty(weChatId)) {
                LogUtils.e(TAG, "weChatId not config\n like <meta-data android:name=\"weChatId\" android:value=\"\"/>\n");
            }
            WECHAT_APP_ID = weChatId;
            ShareManager.init(application);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(TAG, "weChatId not config\n like <meta-data android:name=\"weChatId\" android:value=\"\"/>\n");
            e.printStackTrace();
        }
    }

    /**
     * Each overload writes only some payload fields, and the others keep earlier values. A Bitmap
     * or File set before a later String-photo call still takes priority in the thumbnail choice.
     */
    public void setAllShareMessage(String title, String shareContent, String photo, String shareUrl) {
        this.title = title;
        this.shareContent = shareContent;
        this.photo = photo;
        this.shareUrl = shareUrl;
    }

    /**
     * An empty shareUrl makes switchByShareMedia send the image alone rather than a web link.
     */
    public void setAllShareMessage(String title, String shareContent, String photo) {
        setAllShareMessage(title, shareContent, photo, "");
    }

    public void setAllShareMessage(String title, String shareContent, Bitmap photo) {
        this.title = title;
        this.shareContent = shareContent;
        this.photo_bitmap = photo;
    }

    public void setAllShareMessage(String title, String shareContent, Bitmap photo, double lat, double lng) {
        this.title = title;
        this.shareContent = shareContent;
        this.photo_bitmap = photo;
        // Built with Java's double-to-string conversion, so lat 31.23 and lng 121.47 give
        // "31.23,121.47".
        this.latLng = lat + "," + lng;
    }

    public void setAllShareMessage(String title, String shareContent, File photo) {
        this.title = title;
        this.shareContent = shareContent;
        this.photo_file = photo;
    }

    /**
     * Stores the mini-program fields and then sets the shared fields, with the thumbnail URL as
     * photo and an empty shareUrl.
     */
    public void setWxMiniProgramShareMessage(String title, String shareContent, String wxMiniProgramId, String wxMiniProgramPath,
                                             String wxMiniProgramCompatibleUrl, String thumbnailImageUrl) {
        this.wxMiniProgramId = wxMiniProgramId;
        this.wxMiniProgramPath = wxMiniProgramPath;
        this.wxMiniProgramCompatibleUrl = wxMiniProgramCompatibleUrl;
        setAllShareMessage(title, shareContent, thumbnailImageUrl);
    }

    public void setAllShareMessage(String title, String shareContent, String photo, String shareUrl, String lat, String lng) {
        this.title = title;
        this.shareContent = shareContent;
        this.photo = photo;
        this.shareUrl = shareUrl;
        this.latLng = lat + "," + lng;
    }

    public void setAllShareMessage(String title, String shareContent, byte[] photo, String shareUrl, String lat, String lng) {
        this.title = title;
        this.shareContent = shareContent;
        this.photoByte = photo;
        this.shareUrl = shareUrl;
        this.latLng = lat + "," + lng;
        // photo is cleared so the byte array is chosen as the thumbnail.
        this.photo = null;
    }

    public void setAllShareMessage(String title, String shareContent, byte[] photo) {
        this.title = title;
        this.shareContent = shareContent;
        this.photoByte = photo;
        this.photo = null;
    }

    public void setAllShareMessage(String title, String shareContent, String photo, String shareUrl, String latLng) {
        this.title = title;
        this.shareContent = shareContent;
        this.photo = photo;
        this.shareUrl = shareUrl;
        this.latLng = latLng;
        // photoByte is cleared so the String photo is chosen instead of bytes left over from an
        // earlier call.
        this.photoByte = null;
    }

    /**
     * from and userroute go only into the analytics properties, not into the shared content.
     */
    public void showShareDialog(String from, String userroute) {
        ShareBottomMenu shareBottomMenu = new ShareBottomMenu(context, sharePluginInfos, mIsPreView, mPreViewUrl);
        shareBottomMenu.setOnClickListeren((code, shareMedia, findItem, file) -> {
            // The file from the menu replaces photoByte. It only changes the thumbnail when photo
            // is empty, but it always reaches the Weibo helper.
            if (file != null && file.exists()) {
                try {
                    photoByte = FileUtils.getBytesFromFile(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The event and analytics steps run after every tap, even when the network check or an
            // install check stopped the share.
            switchByShareMedia(code, shareMedia);
            onShareItemClick();
            try {
                JSONObject properties = new JSONObject();
                if (shareMedia != null) {
                    properties.put("shareto", shareMedia.getName());
                }
                if (!TextUtils.isEmpty(from)) {
                    properties.put("poiName", from);
                }
                if (!TextUtils.isEmpty(userroute)) {
                    properties.put("userroute", userroute);
                }
                // The upload is skipped only if building the properties throws.
                UploadTask.uploadUserAction("shareBtnClicked", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        shareBottomMenu.show();
    }

    public ShareUtils(Activity activity) {
        this(activity, platformInLink);
    }

    /**
     * Each call appends one entry, so a code passed twice shows twice. An unknown code matches no
     * case and appends null.
     */
    void addSharePlatform(int mSharePlatformItemType) {
        SharePluginInfo mSharePluginInfo = null;
        switch (mSharePlatformItemType) {
            case SHARE_PLATFORM_ITEM_TYPE_WECHATMOMENTS:
                mSharePluginInfo = new SharePluginInfo();
                mSharePluginInfo.setDrawableId(R.drawable.selector_wechat_moment);
                mSharePluginInfo.setText(context.getString(R.string.wechat_circle));
                mSharePluginInfo.setShareFlag(SHARE_PLATFORM_ITEM_TYPE_WECHATMOMENTS);
                mSharePluginInfo.setShare_media(SHARE_MEDIA.WEIXIN_CIRCLE);
                mSharePluginInfo.setReturnValue("wxtimeline");
                break;
            case SHARE_PLATFORM_ITEM_TYPE_WECHAT:
                mSharePluginInfo = new SharePluginInfo();
                mSharePluginInfo.setDrawableId(R.drawable.selector_wechat);
                mSharePluginInfo.setText(context.getString(R.string.wechat));
                mSharePluginInfo.setShareFlag(SHARE_PLATFORM_ITEM_TYPE_WECHAT);
                mSharePluginInfo.setShare_media(SHARE_MEDIA.WEIXIN);
                mSharePluginInfo.setReturnValue("wxsession");
                break;
            case SHARE_PLATFORM_ITEM_TYPE_SINA:
                mSharePluginInfo = new SharePluginInfo();
                mSharePluginInfo.setDrawableId(R.drawable.selector_sina);
                mSharePluginInfo.setText(context.getString(R.string.weibo));
                mSharePluginInfo.setShareFlag(SHARE_PLATFORM_ITEM_TYPE_SINA);
                mSharePluginInfo.setShare_media(SHARE_MEDIA.SINA);
                mSharePluginInfo.setReturnValue("sina");
                break;
            case SHARE_PLATFORM_ITEM_TYPE_QQ:
                mSharePluginInfo = new SharePluginInfo();
                mSharePluginInfo.setDrawableId(R.drawable.selector_qq);
                mSharePluginInfo.setText(context.getString(R.string.qq));
                mSharePluginInfo.setShareFlag(SHARE_PLATFORM_ITEM_TYPE_QQ);
                mSharePluginInfo.setShare_media(SHARE_MEDIA.QQ);
                mSharePluginInfo.setReturnValue("qq");
                break;
            case SHARE_PLATFORM_ITEM_TYPE_QZONE:
                mSharePluginInfo = new SharePluginInfo();
                mSharePluginInfo.setDrawableId(R.drawable.umeng_socialize_qzone_on_selector);
                mSharePluginInfo.setText(context.getString(R.string.qqzone));
                mSharePluginInfo.setShareFlag(SHARE_PLATFORM_ITEM_TYPE_QZONE);
                mSharePluginInfo.setShare_media(SHARE_MEDIA.QZONE);
                mSharePluginInfo.setReturnValue("qqzone");
                break;
            case SHARE_PLATFORM_ITEM_TYPE_COPY:
                mSharePluginInfo = new SharePluginInfo();
                mSharePluginInfo.setDrawableId(R.drawable.selector_copy_link);
                mSharePluginInfo.setText(context.getString(R.string.copy_link));
                mSharePluginInfo.setShareFlag(SHARE_PLATFORM_ITEM_TYPE_COPY);
                mSharePluginInfo.setShare_media(null);
                mSharePluginInfo.setReturnValue("copy");
                break;
            case SHARE_PLATFORM_ITEM_TYPE_COPY_LATLNG:
                mSharePluginInfo = new SharePluginInfo();
                mSharePluginInfo.setDrawableId(R.drawable.selector_copy_latlng);
                mSharePluginInfo.setText(context.getString(R.string.copy_latlng));
                mSharePluginInfo.setShareFlag(SHARE_PLATFORM_ITEM_TYPE_COPY_LATLNG);
                mSharePluginInfo.setShare_media(null);
                mSharePluginInfo.setReturnValue("copyll");
                break;
            case SHARE_PLATFORM_ITEM_TYPE_CHAT:
                mSharePluginInfo = new SharePluginInfo();
                mSharePluginInfo.setDrawableId(R.drawable.selector_chat_group);
                // The chat label is taken from locationName when the entry is added;
                // ChatShareUtils.setLocationName changes it later.
                mSharePluginInfo.setText(locationName);
                mSharePluginInfo.setShareFlag(SHARE_PLATFORM_ITEM_TYPE_CHAT);
                mSharePluginInfo.setShare_media(null);
                mSharePluginInfo.setReturnValue("chatChannel");
                break;
            case SHARE_PLATFORM_ITEM_TYPE_MORE:
                mSharePluginInfo = new SharePluginInfo();
                mSharePluginInfo.setDrawableId(R.drawable.select_more);
                mSharePluginInfo.setText(context.getString(R.string.more));
                mSharePluginInfo.setShareFlag(SHARE_PLATFORM_ITEM_TYPE_MORE);
                mSharePluginInfo.setShare_media(null);
                mSharePluginInfo.setReturnValue("more");
                break;
            default:
                break;
        }
        sharePluginInfos.add(mSharePluginInfo);
    }

    /**
     * The share_media argument is not read here; the target is chosen only from the item code.
     */
    public void switchByShareMedia(int sharePlatformItemType, SHARE_MEDIA share_media) {
        // 分享之前检测网络
        if (!checkNetwork()) {
            return;
        }
        UMImage thumb = null;
        // Thumbnail order is bytes when photo is empty, then Bitmap, then File, then the String
        // photo, which may itself be null or empty. For example, photo "" with bytes set uses the
        // bytes, while photo "a.png" with bytes set uses the Bitmap or File if present, else
        // "a.png".
        if (TextUtils.isEmpty(photo) && photoByte != null) {
            thumb = new UMImage(context, photoByte);
        } else {
            if (photo_bitmap != null) {
                thumb = new UMImage(context, photo_bitmap);
            } else if (photo_file != null) {
                thumb = new UMImage(context, photo_file);
            } else {
                thumb = new UMImage(context, photo);
            }
        }
        thumb.setTitle(title);
        // The image is set as its own thumbnail before being wrapped below.
        thumb.setThumb(thumb);
        thumb.setDescription(shareContent);

        ShareAction shareAction = new ShareAction(context);
        // Media order is a mini program when its id is set, then a web link when shareUrl is set,
        // and otherwise the image alone.
        if (!TextUtils.isEmpty(wxMiniProgramId)) {
            UMMin umWeb = new UMMin(wxMiniProgramCompatibleUrl);
            umWeb.setThumb(thumb);
            umWeb.setTitle(title);
            umWeb.setDescription(shareContent);
            umWeb.setPath(wxMiniProgramPath);
            umWeb.setUserName(wxMiniProgramId);
            shareAction.withMedia(umWeb);
        } else if (!TextUtils.isEmpty(shareUrl)) {
            UMWeb umWeb = new UMWeb(shareUrl);
            umWeb.setTitle(title);
            umWeb.setDescription(shareContent + " ");
            umWeb.setThumb(thumb);
            shareAction.withMedia(umWeb);
        } else {
            shareAction.withMedia(thumb);
        }
        // mShareListener is null unless setOnShareListener was called first.
        shareAction.setCallback(mShareListener);

        switch (sharePlatformItemType) {
            case SHARE_PLATFORM_ITEM_TYPE_WECHAT:
                if (isInstallWeChat()) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN).share();
                    Log.i(TAG, "switchByShareMedia: start share");
                } else {
                    ToastUtil.show(context, context.getString(R.string.not_install_wechat), Toast.LENGTH_SHORT);
                }
                break;
            case SHARE_PLATFORM_ITEM_TYPE_WECHATMOMENTS:
                if (isInstallWeChat()) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                } else {
                    ToastUtil.show(context, context.getString(R.string.not_install_wechat), Toast.LENGTH_SHORT);
                }
                break;
            case SHARE_PLATFORM_ITEM_TYPE_SINA:
                // Without Weibo installed, a toast is shown but the share still runs through
                // ShareWeibo.
                if (!isInstallWeiBo()) {
                    ToastUtil.show(context, context.getString(R.string.not_install_weibo), Toast.LENGTH_SHORT);
                }

                ShareWeibo shareWeibo = new ShareWeibo(context);
                // Both photo forms are passed; setPhoto(photoByte) is the later call.
                shareWeibo.setTitle(title)
                        .setShareContent(shareContent)
                        .setPhoto(photo)
                        .setPhoto(photoByte)
                        .setShareWebUrl(shareUrl)
                        .share();
                break;
            case SHARE_PLATFORM_ITEM_TYPE_QQ:
                if (isInstallQQ()) {
                    shareAction.setPlatform(SHARE_MEDIA.QQ).share();
                } else {
                    ToastUtil.show(context, context.getString(R.string.not_install_qq), Toast.LENGTH_SHORT);
                }
                break;
            case SHARE_PLATFORM_ITEM_TYPE_QZONE:
                // QZone is shared without any install check.
                shareAction.setPlatform(SHARE_MEDIA.QZONE).share();
                break;
            case SHARE_PLATFORM_ITEM_TYPE_COPY:
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies shareUrl as it is, which may be empty or null for payloads set without a
                // URL.
                cm.setPrimaryClip(ClipData.newPlainText(null, shareUrl));
                ToastUtil.show(context, context.getString(R.string.copied), Toast.LENGTH_SHORT);
                break;
            case SHARE_PLATFORM_ITEM_TYPE_COPY_LATLNG:
                ClipboardManager cmll = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmll.setPrimaryClip(ClipData.newPlainText(null, latLng));
                ToastUtil.show(context, context.getString(R.string.copied), Toast.LENGTH_SHORT);
                break;
            // After the chooser opens, control falls into default, which only breaks.
            case SHARE_PLATFORM_ITEM_TYPE_MORE:
                showMoreIntentShareText();
            default:
                break;
        }
    }

    private void showMoreIntentShareText() {
        // With title "A", content "B" and no URL, the text is "A\nB"; a URL is added on a third
        // line. A null title or content appears as "null".
        String content = title + "\n" + shareContent;
        if (!TextUtils.isEmpty(shareUrl))
            content += "\n" + shareUrl;

        Intent textIntent = new Intent();
        textIntent.setAction(Intent.ACTION_SEND);
        textIntent.setType("text/plain");
        textIntent.putExtra(Intent.EXTRA_TEXT, content);
        context.startActivity(Intent.createChooser(textIntent, context.getResources().getString(R.string.share)));
    }

    /**
     * Reads the static state NetworkMonitor keeps and shows the no-network dialog itself, so
     * callers only stop.
     */
    private boolean checkNetwork() {
        // A NETWORK_STATE of STATE_NONE is treated as offline.
        if (NetworkMonitor.NETWORK_STATE == NetworkMonitor.STATE_NONE) {
            DialogUtils.showNoNetworkDialog(context);
            return false;
        } else {
            return true;
        }
    }

    public void setShareToChatUrl(String shareToChatUrl) {
        this.shareToChatUrl = shareToChatUrl;
    }

    private void onShareItemClick() {
        // Posted after every tap, whatever the share result.
        EventBus.getDefault().post(new ShareFinishEvent());
    }

    private boolean isInstallWeiBo() {
        return DeviceConfig.isAppInstalled("com.sina.weibo", context);
    }

    /**
     * Returns true at once if the SDK reports WeChat installed with getWXAppSupportAPI below
     * 0x22000001. Otherwise it scans the installed packages for com.tencent.mm.
     */
    private boolean isInstallWeChat() {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID);
        if (iwxapi.isWXAppInstalled() && iwxapi.getWXAppSupportAPI() < 0x22000001)
            return true;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if ("com.tencent.mm".equals(pinfo.get(i).packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isInstallQQ() {
        return DeviceConfig.isAppInstalled("com.tencent.mobileqq", context);
    }

    private boolean isInstallTwitter() {
        return DeviceConfig.isAppInstalled("com.twitter.android", context);
    }

    /**
     * Static so it can be called without an instance, using the caller's context.
     */
    public static boolean isInstallFacebook(Context context) {
        return DeviceConfig.isAppInstalled("com.facebook.katana", context);
    }

    private boolean isInstallInstagram() {
        return DeviceConfig.isAppInstalled("com.instagram.android", context);
    }

    private boolean isInstallPinterest() {
        return DeviceConfig.isAppInstalled("com.pinterest", context);
    }

    /**
     * Read when a share is dispatched, so set it before the user taps an item.
     */
    public void setOnShareListener(UMShareListener shareListener) {
        mShareListener = shareListener;
    }

    /**
     * Read only when showShareDialog builds the menu, so it must be set before that call; the same
     * holds for setPreViewUrl.
     */
    public void setPreView(boolean isPreView) {
        mIsPreView = isPreView;
    }

    public void setPreViewUrl(String url) {
        mPreViewUrl = url;
    }

    /**
     * Stand-alone precheck that this class does not call itself. It needs the WeChat SDK to report
     * the app installed and NetworkMonitor.isNetworkAvailable to pass. Otherwise it shows a toast
     * and returns false.
     */
    public boolean checkBeforeShare(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, ShareUtils.WECHAT_APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtil.show(context, context.getString(R.string.wechat_share_no_install), Toast.LENGTH_SHORT);
            return false;
        }

        if (!NetworkMonitor.isNetworkAvailable(LibCommonCtx.getInstanceApp())) {
            ToastUtil.show(context, context.getString(R.string.share_net_error_message), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

}
