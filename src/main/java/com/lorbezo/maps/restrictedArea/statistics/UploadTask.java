/*
 * Turns user actions in the restricted-area feature into statistics events. Each static method
 * builds a payload and hands it, with a fixed "zonex." event key, to the inherited
 * uploadUserAction. The payload is either an UploadBean filled through one of its fill or file
 * methods, or a JSONObject built by detailProperties. The methods keep no state of their own; some
 * read preference flags or result data to decide what to send, or whether to send at all.
 */
package com.lorbezo.maps.restrictedArea.statistics;

import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.statistics.UploadBean;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zentafen.feature.search.TTSearchEngine;
import com.zentafen.feature.search.bean.ResultData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shares its simple name with its superclass, so the superclass has to be written out by its full
 * name.
 */
public class UploadTask extends com.dralabex.module.common.statistics.UploadTask {


    public static void uploadGoTo(int countryId) {
        UploadBean bean = new UploadBean();
        bean.fill_gotocountry(countryId);
        uploadUserAction("zonex.main.nodata.goto", bean);
    }


    public static void uploadGo(ResultData mData) {
        UploadBean bean = new UploadBean();
        bean.fill_poiInfo(mData.cnName(), mData.uiTag());
        uploadUserAction("zonex.poi.go", bean);
    }

    public static void uploadListDis(TTSearchEngine.ResultDataList mDataList) {
        // The event fires at most once per list, not once per match: the loop stops at the first
        // result flagged by isSexArea, and an empty list, or one with no flagged result, sends
        // nothing.
        boolean isNeedUpload = false;
        for (ResultData data : mDataList.getList()) {
            if(data.isSexArea()){
                isNeedUpload = true;
                break;
            }
        }
        if(isNeedUpload){
            UploadBean bean = new UploadBean();
            uploadUserAction("zonex.list.dis", bean);
        }
    }

    public static void uploadSetting() {
        // 2 means the switch is hidden; only when travel_restrict_show is true does
        // travel_restrict pick 1 (on) or 0 (off), so show=true with restrict=false gives 0.
        int switchType = 2;
        if (AppSp.getBoolean("travel_restrict_show", false)) {
            switchType = AppSp.getBoolean("travel_restrict", false) ? 1 : 0;
        }
        UploadBean bean = new UploadBean();
        bean.file_switch(switchType);
        uploadUserAction("zonex.setting.switch", bean);

    }

    public static void uploadPoiDis(ResultData data) {
        UploadBean bean = new UploadBean();
        bean.fill_poiInfo(data.cnName(), data.uiTag());
        uploadUserAction("zonex.poi.dis", bean);
    }


    public static void uploadShare(int sourePage, int poiId, String poiName, String poiType, int countryId, int detailId, String detailName, SHARE_MEDIA mSHARE_media) {
        // Any media other than WEIXIN (1) and WEIXIN_CIRCLE (2) keeps -1, and a null mSHARE_media
        // throws NullPointerException at the switch.
        int platform = -1;
        switch (mSHARE_media) {
            case WEIXIN:
                platform = 1;
                break;
            case WEIXIN_CIRCLE:
                platform = 2;
                break;
        }
        UploadBean bean = new UploadBean();
        bean.file_share(sourePage, poiId, poiName, poiType, countryId, detailId, detailName, platform);
        uploadUserAction("zonex.share.success", bean);
    }

    public static void uploadDetailDis(int detailId, String detailName, int countryId, String poiName, int sourcePage) {
        uploadUserAction("zonex.detail.dis", detailProperties(detailId, detailName, countryId, poiName, sourcePage));
    }

    public static void uploadDetailButtonDis(int detailId, String detailName, int countryId, String poiName, int sourcePage) {
        uploadUserAction("zonex.detail.button.dis", detailProperties(detailId, detailName, countryId, poiName, sourcePage));
    }

    public static void uploadSearchResult() {
        // Sent with an empty bean, so the event key alone carries the information.
        uploadUserAction("zonex.search.result", new UploadBean());
    }

    private static JSONObject detailProperties(int detailId, String detailName, int countryId, String poiName, int sourcePage) {
        // The two detail events share this payload; the ints stay numeric, and a null detailName
        // or poiName leaves that key out, because JSONObject.put with a null value removes the
        // mapping.
        JSONObject properties = new JSONObject();
        try {
            properties.put("detail_id", detailId);
            properties.put("detail_name", detailName);
            properties.put("country_id", countryId);
            properties.put("poi_name", poiName);
            properties.put("source_page", sourcePage);
        } catch (JSONException ignored) {
            // the keys are plain strings: put only throws for a null key
        }
        return properties;
    }

}
