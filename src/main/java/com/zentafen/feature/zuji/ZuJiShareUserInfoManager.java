/*
 * Keeps a user name, plus icon URLs and titles, in a private SharedPreferences file. Icon and
 * title can be stored either once or per round id, and each getter returns an empty string when
 * nothing was saved under its key.
 */
package com.zentafen.feature.zuji;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbezo.maps.MwmApplication;

class ZuJiShareUserInfoManager {
    private static final String SHARE_USER_INFO = "share_user_info";
    private static final String KEY_ICON_URL = "iconurl";
    private static final String KEY_TITLE = "title";
    private static final String KEY_NAME = "name";

    private SharedPreferences mSharedPreferences;

    ZuJiShareUserInfoManager(){
        mSharedPreferences = MwmApplication.get().getSharedPreferences(SHARE_USER_INFO, Context.MODE_PRIVATE);
    }

    void saveUserName(String userName){
        mSharedPreferences.edit().putString(KEY_NAME,userName).apply();
    }

    /**
     * The round id is appended to the key, so roundId "7" writes "iconurl7" and leaves the plain
     * "iconurl" entry of saveUserIcon(String) untouched. apply() writes asynchronously.
     */
    void saveUserIcon(String roundId, String userIcon){
        mSharedPreferences.edit().putString(KEY_ICON_URL+roundId,userIcon).apply();
    }

    void saveUserTitle(String roundId, String userTitle){
        mSharedPreferences.edit().putString(KEY_TITLE+roundId,userTitle).apply();
    }

    void saveUserIcon(String userIcon){
        mSharedPreferences.edit().putString(KEY_ICON_URL,userIcon).apply();
    }

    String getUserName(){
        return mSharedPreferences.getString(KEY_NAME,"");
    }

    String getUserIcon(){
        return mSharedPreferences.getString(KEY_ICON_URL,"");
    }


    /**
     * Reads only what saveUserIcon(roundId, ...) stored for the same round id.
     */
    String getUserIcon(String roundId){
        return mSharedPreferences.getString(KEY_ICON_URL+roundId,"");
    }

    String getTitle(String roundId){ return mSharedPreferences.getString(KEY_TITLE+roundId,"");}
}
