package com.dralabex.map.share;

import android.content.Context;

import com.dralabex.map.R;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opens a WeChat mini program.
 */
public class LaunchMiniProgramUtil {
    /** The app's WeChat app id, set from the manifest by ShareManager. */
    public static String WECHAT_APP_ID = "";

    /**
     * @param id   the mini program's original id
     * @param path the page to open, may be empty
     * @param type 0 release, 1 test, 2 preview
     * @return an error message to show, empty when WeChat took the request
     */
    public static String launchMiniProgram(Context context, String id, String path, int type) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID);
        if (!api.isWXAppInstalled()) {
            return context.getString(R.string.not_install_wechat);
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = id;
        req.path = path;
        req.miniprogramType = type;
        if (!api.sendReq(req)) {
            return "打开微信小程序失败";
        }
        return "";
    }
}
