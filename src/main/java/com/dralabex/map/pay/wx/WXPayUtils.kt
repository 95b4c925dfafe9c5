package com.dralabex.map.pay.wx

import android.app.Activity
import com.dralabex.map.share.LaunchMiniProgramUtil
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat Pay entrust (contract signing) through the WeChat app.
 */
object WXPayUtils {
    private var api: IWXAPI? = null

    /**
     * @param appId the WeChat app id; null takes the one the app registered for sharing
     */
    fun init(activity: Activity, appId: String?) {
        val id = appId ?: LaunchMiniProgramUtil.WECHAT_APP_ID
        api = WXAPIFactory.createWXAPI(activity.applicationContext, id).apply { registerApp(id) }
    }

    /**
     * Opens WeChat's signing page for the pre-entrust id.
     * @param businessType WeChat's business type of the page (12: entrust)
     * @return whether the request reached WeChat
     */
    fun preEntrust(activity: Activity, preEntrustWebId: String, businessType: Int): Boolean {
        val wxApi = api ?: WXAPIFactory.createWXAPI(activity.applicationContext, LaunchMiniProgramUtil.WECHAT_APP_ID)
        val req = WXOpenBusinessWebview.Req()
        req.businessType = businessType
        req.queryInfo = hashMapOf("pre_entrustweb_id" to preEntrustWebId)
        return wxApi.sendReq(req)
    }
}
