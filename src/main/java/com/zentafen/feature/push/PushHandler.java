/*
 * Turns the url string carried by a notification into a screen change in MwmActivity. handle takes
 * one of three routes: the literal "zuji" opens tab 1 of the travel screen, and an http or https
 * link opens in the chat web view. Anything else is parsed as JSON whose action must be "ui", and
 * its view field then picks the web view, the travel tab or a map activation. Malformed JSON or a
 * missing field is only logged, and nothing is shown.
 */
package com.zentafen.feature.push;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.lorbezo.maps.MwmActivity;
import com.dralabex.map.webview.chat.WebViewChatFragment;
import com.dralabex.module.common.log.LogUtils;
import com.zentafen.travel.TravelFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class PushHandler {

    private static final String TAG = "PushHandler";

    private MwmActivity mMwmActivity;

    private String mUrl;

    private static final String HTTP = "http";
    private static final String HTTPS = "https";

    public static final String ZUJI = "zuji";
    
    private static final String ACTION = "action";
    private static final String ACTION_UI = "ui";

    private static final String VIEW = "view";
    private static final String VIEW_WEB = "web";
    private static final String VIEW_ZUJI = "zuji";
    private static final String VIEW_ACTIVE_MAP = "active_map";

    private static final String DATA = "data";

    public PushHandler(MwmActivity activity, String url) {
        mMwmActivity = activity;
        mUrl = url;
    }

    public void handle() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        // Checked before the string is parsed as a URI, since this bare word has no scheme.
        if (TextUtils.equals(mUrl, ZUJI)) {
           handleZuJi();
            return;
        }
        String scheme = Uri.parse(mUrl).getScheme();
        if (TextUtils.equals(scheme, HTTP) || TextUtils.equals(scheme, HTTPS)) {
            handleWeb(mUrl);
        } else {
            // Actions other than "ui" fall out of the switch and are ignored.
            try {
                JSONObject jsonObject = new JSONObject(mUrl);
                String action = jsonObject.getString(ACTION);
                switch (action) {
                    case ACTION_UI:
                        handleUi(jsonObject);
                        break;
                }
            } catch (JSONException e) {
                LogUtils.e(TAG, "JSONException : ", e);
            }
        }
    }

    /**
     * For example, {"action":"ui","view":"active_map","data":5} reaches here and ends in
     * showActivateMap(5). An unknown view does nothing.
     */
    private void handleUi(JSONObject jsonObject) {
        try {
            String view = jsonObject.getString(VIEW);
            switch (view) {
                case VIEW_WEB:
                    handleWeb(jsonObject);
                    break;
                case VIEW_ZUJI:
                    handleZuJi();
                    break;
                case VIEW_ACTIVE_MAP:
                    handleActiveMap(jsonObject);
                    break;
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "JSONException : ", e);
        }
    }

    private void handleWeb(JSONObject jsonObject) {
        try {
            // For the web view, data holds the link string to open.
            String data = jsonObject.getString(DATA);
            handleWeb(data);
        } catch (JSONException e) {
            LogUtils.e(TAG, "JSONException : ", e);
        }
    }

    private void handleWeb(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        mMwmActivity.replaceFragment(WebViewChatFragment.class, bundle, null);
    }

    /**
     * If a TravelFragment is already on top, this only switches it to tab 1. Otherwise, including
     * when no fragment is on top, a new one is started on tab 1.
     */
    private void handleZuJi() {
        Fragment topFragment = mMwmActivity.getTopFragment();
        if (topFragment == null) {
            TravelFragment.startFragment(mMwmActivity, 1);
        } else if (topFragment instanceof TravelFragment) {
            ((TravelFragment)topFragment).setCurrentTab(1);
        } else {
            TravelFragment.startFragment(mMwmActivity, 1);
        }
    }

    private void handleActiveMap(JSONObject jsonObject) {
        try {
            // getInt throws if data is absent or cannot be read as an int, and in that case no
            // activation is shown.
            int id = jsonObject.getInt(DATA);
            handleActiveMap(id);
        } catch (JSONException e) {
            LogUtils.e(TAG, "JSONException : ", e);
        }
    }

    private void handleActiveMap(int id) {
        mMwmActivity.showActivateMap(id);
    }
}
