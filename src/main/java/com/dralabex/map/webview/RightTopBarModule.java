/*
 * Builds the drop-down menu behind the top-right bar button and turns a tap on an entry into a
 * RightTopBarModuleListener call. A JSON array string becomes EnterDrivingClubInfo entries, either
 * at construction or later through setEnterDrivingClubInfos. show then creates or refreshes the
 * popup with that list and anchors it under a view. A tap is routed by the entry's type first and
 * by its id only when the type is unknown.
 */
package com.dralabex.map.webview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.dralabex.map.R;
import com.dralabex.map.webview.widget.EnterDriveClubPopuWindow;
import com.dralabex.map.webview.widget.EnterDrivingClubInfo;
import com.dralabex.module.common.file.StrUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.cordova.CordovaArgs;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RightTopBarModule {
    /**
     * Every setEnterDrivingClubInfos call replaces this with a new list, so show must hand the
     * current list to an existing popup again.
     */
    private List<EnterDrivingClubInfo> enterDrivingClubInfos;
    /**
     * Created by the first show call and reused after that.
     */
    private EnterDriveClubPopuWindow enterDriveClubPopuWindow;
    //是否有自定义的分享内容，有则进行覆盖
    private ArrayList<Map<String,String>> flutterCustomShareParam;

    private RightTopBarModuleListener rightTopBarModuleListener;

    private Context context;

    public static final String TYPE_HOME = "home";
    public static final String TYPE_CONTACTCS = "contactCS";
    public static final String TYPE_SYSTEMMESSAGE = "systemMessage";
    public static final String TYPE_REPORT = "reportPoi";
    public static final String TYPE_SHARE = "share";

    public static final String ID_SETTING = "setting";
    /**
     * TYPE_SHARE and ID_SHARE have the same value. Because the type is tested first, ID_SHARE is
     * reached only for entries whose type matches none of the TYPE_ values.
     */
    public static final String ID_SHARE = "share";
    public static final String ID_DEL = "del";


    /**
     * Each call starts a new list, so earlier entries are dropped. An empty or null topBar is
     * replaced by a one-item array with a localized home title and type home. Gson converts each
     * element. If parsing fails part way, the stack trace is printed and the entries read before
     * the failure stay in the list.
     */
    public void setEnterDrivingClubInfos(String topBar) {
        enterDrivingClubInfos = new ArrayList<>();
        Gson gson = new Gson();
        String input = topBar;
        if (TextUtils.isEmpty(topBar)) {
            input = "[{\"title\":\"" + StrUtil.str(R.string.btn_list_home) + "\",\"type\":\"home\"}]";
        }
        try {
            JSONArray jsonArray = new JSONArray(input);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                EnterDrivingClubInfo enterDrivingClubInfo = gson.fromJson(item.toString(), EnterDrivingClubInfo.class);
                enterDrivingClubInfos.add(enterDrivingClubInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setFlutterCustomShareParam(ArrayList<Map<String,String>> flutterCustomShareParam) {
        this.flutterCustomShareParam = flutterCustomShareParam;
    }

    public RightTopBarModule(Context context, RightTopBarModuleListener listener) {
        this(context, listener, "");
    }

    public RightTopBarModule(Context context, RightTopBarModuleListener listener, String topBar) {
        this.context = context;
        rightTopBarModuleListener = listener;
        setEnterDrivingClubInfos(topBar);
    }

    /**
     * The first call builds the popup and its click handler. Later calls only push the current
     * list into it. Both paths then show it below v.
     */
    public void show(View v) {
        if (enterDriveClubPopuWindow == null) {
            enterDriveClubPopuWindow = new EnterDriveClubPopuWindow(context, enterDrivingClubInfos, new EnterDriveClubPopuWindow.EnterDrivingClubListener() {
                @Override
                public void onClickEnterDrivingClub(EnterDrivingClubInfo enterDrivingClubInfo) {
                    // The popup is dismissed before any action, so every callback runs with it
                    // already closed.
                    enterDriveClubPopuWindow.dismiss();
                    String type = enterDrivingClubInfo.getType();
                    String btnId = enterDrivingClubInfo.getId();
                    // getType is dereferenced for every tap, so each entry needs a type. The id is
                    // dereferenced only in the fallback branch.
                    if (type.equals(TYPE_HOME)) {
                        if (rightTopBarModuleListener != null) {
                            rightTopBarModuleListener.onHomeClick();
                        }
                    } else if (type.equals(TYPE_SHARE)) {
                        // A non-empty custom share list overrides the entry's own share fields.
                        // Null and empty lists both fall through to those fields.
                        if (flutterCustomShareParam != null && !flutterCustomShareParam.isEmpty()) {
                            //如果有自定义的分享内容，则进行覆盖
                            rightTopBarModuleListener.onFlutterCustomShareClick(flutterCustomShareParam);
                        } else {
                            List<String> sharePlatforms = enterDrivingClubInfo.getSharePlatforms();
                            // For the names a and b, the loop produces ["a","b", and the last
                            // comma is cut before ] is added, giving ["a","b"]. An empty list
                            // yields []. The names are inserted without escaping.
                            String child = "[";
                            if (sharePlatforms != null) {
                                for (String item : sharePlatforms) {
                                    child += "\"" + item + "\",";
                                }
                                // 去掉末尾多余的逗号
                                if (child.endsWith(",")) {
                                    child = child.substring(0, child.length() - 1);
                                }
                                child += "]";
                            } else {
                                // When the entry has no platform list, a fixed list of six
                                // platform keys is used.
                                child += "\"wxsession\",\"wxtimeline\",\"sina\",\"qq\",\"qqzone\",\"copy\"]";
                            }
                            // The positions are title, content, icon, URL, platforms.
                            // String.valueOf turns a null field into the text null before quoting.
                            String messageStr = "[" + JSONObject.quote(String.valueOf(enterDrivingClubInfo.getShareTitle())) + "," + JSONObject.quote(String.valueOf(enterDrivingClubInfo.getShareContent())) + "," + JSONObject.quote(String.valueOf(enterDrivingClubInfo.getShareIcon())) + "," + JSONObject.quote(String.valueOf(enterDrivingClubInfo.getShareURL())) + "," + child + "]";
                            // A platform name that contains a quote makes this text invalid JSON.
                            // The exception is then printed, and no share callback is made.
                            try {
                                JSONArray shareArgument = new JSONArray(messageStr);
                                CordovaArgs cordovaArgs = new CordovaArgs(shareArgument);
                                if (rightTopBarModuleListener != null) {
                                    rightTopBarModuleListener.onShareClick(cordovaArgs);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (type.equals(TYPE_CONTACTCS)) {
                        if (rightTopBarModuleListener != null) {
                            rightTopBarModuleListener.onContactCsClick();
                        }
                    } else if (type.equals(TYPE_SYSTEMMESSAGE)) {
                        if (rightTopBarModuleListener != null) {
                            rightTopBarModuleListener.onSystemMessageClick(enterDrivingClubInfo.getUrl());
                        }
                    } else if (type.equals(TYPE_REPORT)) {
                        if (rightTopBarModuleListener != null) {
                            rightTopBarModuleListener.onReportClick();
                        }
                    } else {
                        // Reached only when the type is none of the five TYPE_ values. An id other
                        // than the three ID_ values sends the entry's URL to onDefaultClick.
                        if (btnId.equals(ID_SETTING)) {
                            if (rightTopBarModuleListener != null) {
                                rightTopBarModuleListener.onSettingWithJs();
                            }
                        } else if (btnId.equals(ID_SHARE)) {
                            if (rightTopBarModuleListener != null) {
                                rightTopBarModuleListener.onShareWithJs();
                            }
                        } else if (btnId.equals(ID_DEL)) {
                            if (rightTopBarModuleListener != null) {
                                rightTopBarModuleListener.onDelWithJs();
                            }
                        } else {
                            if (rightTopBarModuleListener != null) {
                                rightTopBarModuleListener.onDefaultClick(enterDrivingClubInfo.getUrl());
                            }
                        }
                    }
                }
            });
        } else {
            //更新字段数据
            enterDriveClubPopuWindow.setListEnterDrivingClubInfo(enterDrivingClubInfos);
        }
        enterDriveClubPopuWindow.showAsDropDown(v);
    }

    /**
     * Holds the tap callbacks and also the module's setup operations (topBar, custom share list,
     * show), so an implementer can offer them to its own callers.
     */
    public interface RightTopBarModuleListener {
        void onHomeClick();
        void onShareClick(CordovaArgs cordovaArgs);
        void onFlutterCustomShareClick(ArrayList<Map<String,String>> flutterCustomShareParam);
        void onContactCsClick();
        void onSystemMessageClick(String url);
        void onDefaultClick(String url);
        void onReportClick();
        //通过执行JS通知网页
        void onDelWithJs();
        void onSettingWithJs();
        void onShareWithJs();

        void setEnterDrivingClubInfos(String topBar);
        void setFlutterShareInterceptor(ArrayList<Map<String,String>> flutterCustomShareParam);
        void show(View v);
    }
}
