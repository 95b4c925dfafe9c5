/*
 * Turns a Cordova share call into a share dialog. share reads title, content, photo, share URL and
 * an array of platform names from the arguments by position. It maps each name to a
 * ShareBottomMenu flag, then posts to the UI thread, where a ShareUtils is built with those flags,
 * given the message and asked to show its dialog. Argument values are kept in fields so the posted
 * Runnable can still read them after share returns.
 */
package com.dralabex.map.share;

import android.app.Activity;

import com.dralabex.map.share.ui.ShareBottomMenu;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.json.JSONArray;
import org.json.JSONException;

public class UMCordovaShareUtil {
    private  int count;
    private Activity mContext;
    private CallbackContext callbackContext;
    private String title;
    private String shareContent;
    private String photo;
    private CordovaArgs args;
    private List<SharePluginInfo> sharePluginInfos;
    private String shareUrl;
    private JSONArray sharePlatform;
    private String data;



    /**分享面板*/
    public  void share(final Activity context, String callback, CordovaArgs args, final CallbackContext callbackContext) throws JSONException {
        this.mContext = context;
        title = args.getString(0);
        shareContent = args.getString(1);
        photo = args.getString(2);
        shareUrl = args.getString(3);
        sharePlatform = args.getJSONArray(4);
        count = sharePlatform.length();
        sharePluginInfos = new ArrayList<>(count);
        // Same length and order as the platform array; final so the anonymous Runnable can capture
        // it.
        final int[] sharePlatformInt = new int[count];
        String value = "";
        // Names outside the six recognised ones leave their slot at the int default 0, e.g.
        // ["qq","x"] gives [QQ, 0].
        for (int i = 0; i < count; i++){
            value = sharePlatform.getString(i);
            if (value.equals("wxsession")){
                sharePlatformInt[i] = ShareBottomMenu.WECHAT;
            }else if (value.equals("wxtimeline")){
                sharePlatformInt[i] = ShareBottomMenu.WECHAT_CIRCLE;
            }else if (value.equals("sina")){
                sharePlatformInt[i] = ShareBottomMenu.SINA;
            }else if (value.equals("qq")){
                sharePlatformInt[i] = ShareBottomMenu.QQ;
            }else if (value.equals("qqzone")){
                sharePlatformInt[i] = ShareBottomMenu.QZONE;
            }else if (value.equals("copy")){
                sharePlatformInt[i] = ShareBottomMenu.COPYLINK;
            }
        }

        // Dialogs must be created on the main thread, so construction and display are posted
        // there.
        context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShareUtils shareUtils = new ShareUtils(mContext, sharePlatformInt);
                    shareUtils.setAllShareMessage(title,shareContent,photo,shareUrl);
                    shareUtils.showShareDialog("", "分享到自驾圈");
                }
            });
        }

}
