/*
 * Gets a login token and unique ID and caches them. They come from an RSA-encrypted file on
 * external storage or, when that file is absent, from the LoginShare service. Callers use the
 * singleton's getLoginInfo, which answers from the cached fields once isInited is true and
 * otherwise runs init. Results and failures come back through the Callback interface. For the
 * file, the decrypted content is parsed as JSON first, and the raw bytes are read as an older JSON
 * layout if that fails. clear deletes the file and resets the cached state, so the next request
 * loads again.
 */
package com.zentafen.common.account;

import android.os.Environment;

import com.lorbezo.maps.MwmApplication;
import com.lorbezo.util.Constants;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.security.RSAUtils;
import com.calneno.sharelogin.LoginShare;
import com.calneno.sharelogin.ShareLoginInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.PrivateKey;

import org.json.JSONException;
import org.json.JSONObject;

public class ZZCAccountManager {
    private static final String TAG = "ZZCAccountManager";
    private static final String ZZC_PACKAGE_NAME = "com.zentaFen";
    private static final String ACCOUNT = "account";
    private static final String UNIQUE_ID = "unique_id";
    private static final String TOKEN = "token";
    /**
     * Key string passed to RSAUtils.loadPrivateKey to decrypt the token file; if loading it
     * throws, init ends with onFailed.
     */
    private static final String PRIVATE_KEY = "YOUR_PRIVATE_KEY";


    /**
     * Cached credentials, filled by init, initWithRemoteService or parseOld and set back to null
     * by clear.
     */
    private String mUniqueId;
    private String mToken;
    /**
     * Set once credentials have been delivered; getLoginInfo checks it to skip loading.
     */
    private boolean isInited = false;

    private ZZCAccountManager() {

    }

    public static ZZCAccountManager getInstance() {
        return ZZCAccountManager.InstanceHolder.sInstance;
    }

    /**
     * Loads credentials from the local token file and hands off to initWithRemoteService only when
     * the file does not exist. On the file branch, each call ends in exactly one onResult or
     * onFailed.
     */
    private void init(Callback callback) {
        // clear builds the same path, so the two must change together.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + Constants.DIR_TANTUMAP + Constants.DIR_DRALABEX_LOGIN_TOKEN);
        if (file.exists()) {
            byte[] datas;
            try {
                int size = (int) file.length();
                // The limit is 1024 * 1024 = 1,048,576 bytes, so a 1,048,577-byte file fails at
                // once without being read.
                if (size > 1024 * 1024) {
                    // 用于限制加载的文件尺寸
                    callback.onFailed();
                    return;
                }
                datas = new byte[size];
                BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
                try {
                    bis.read(datas, 0, size);
                } finally {
                    bis.close();
                }
            } catch (FileNotFoundException e) {
                LogUtils.e(TAG, "FileNotFoundException : ", e);
                callback.onFailed();
                return;
            } catch (IOException e) {
                LogUtils.e(TAG, "IOException : ", e);
                callback.onFailed();
                return;
            }

            PrivateKey privateKey;
            try {
                privateKey = RSAUtils.loadPrivateKey(PRIVATE_KEY);
            } catch (Exception e) {
                LogUtils.e(TAG, "Exception : ", e);
                callback.onFailed();
                return;
            }

            // A null result from decryptData is handled like unreadable JSON: both cases send the
            // raw bytes to parseOld.
            byte[] decryptedData = RSAUtils.decryptData(datas, privateKey);
            if (decryptedData != null) {
                try {
                    // Current format: a flat JSON object with unique_id and token at the top
                    // level.
                    JSONObject jsonObject = new JSONObject(new String(decryptedData));
                    mUniqueId = jsonObject.getString(UNIQUE_ID);
                    mToken = jsonObject.getString(TOKEN);

                } catch (JSONException e) {
                    LogUtils.e(TAG, "JSONException : ", e);
                    this.parseOld(datas);
                }
            } else {

                this.parseOld(datas);
            }

            // Neither format held a token.
            if (mToken == null) {
                callback.onFailed();
                return;
            }

            // Success is reported before isInited is set, so a getLoginInfo call made from inside
            // onResult runs init again.
            callback.onResult(new ShareLoginInfo(mToken, mUniqueId));

            isInited = true;
        } else {
            // No local file, so the shared-login service is asked instead.
            this.initWithRemoteService(callback);
        }
    }

    /**
     * Unlike init, this sets the fields and isInited before calling back on a non-null shareInfo.
     * A null result and onFail both lead to onFailed.
     */
    private void initWithRemoteService(final Callback callback){
        LoginShare.getLoginShareInfo(MwmApplication.get(), new LoginShare.Callback() {
            @Override
            public void onResult(ShareLoginInfo shareInfo) {
                if(shareInfo!=null){
                    mUniqueId=shareInfo.getUniqueId();
                    mToken=shareInfo.getToken();
                    isInited=true;
                    callback.onResult(shareInfo);
                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFail() {
                callback.onFailed();
            }
        });
    }

    /**
     * Older layout: unique_id at the top level and token inside a nested data object. Parse errors
     * are only logged, and mToken keeps whatever it held before, which init then checks for null.
     */
    private void parseOld(byte[] datas) {
        try {
            JSONObject jsonObject = new JSONObject(new String(datas));
            mUniqueId = jsonObject.getString(UNIQUE_ID);
            JSONObject dataObject = jsonObject.getJSONObject("data");
            mToken = dataObject.getString(TOKEN);

        } catch (JSONException e) {
            LogUtils.e(TAG, "", e);
        }
    }

    /**
     * Once initialised, answers from the cached fields with no file or service access and builds a
     * new ShareLoginInfo on every call.
     */
    public void getLoginInfo(Callback callback) {
        if (isInited) {
            callback.onResult(new ShareLoginInfo(mToken, mUniqueId));
        }else {
            init(callback);
        }
    }

    public boolean isInited() {
        return isInited;
    }

    /**
     * Deletes the token file and drops the cached credentials, so the next getLoginInfo runs init
     * again.
     */
    public void clear(){
        File file=new File(Environment.getExternalStorageDirectory().getAbsolutePath() + Constants.DIR_TANTUMAP + Constants.DIR_DRALABEX_LOGIN_TOKEN);
        if(file.exists()){
            file.delete();
        }
        isInited=false;
        mToken=null;
        mUniqueId=null;
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and class
     * initialisation ensures a single instance across threads.
     */
    private static class InstanceHolder {
        private static final ZZCAccountManager sInstance = new ZZCAccountManager();
    }

    /**
     * Result channel for getLoginInfo; the file branch of init invokes exactly one of these
     * methods per call.
     */
    public interface Callback {
        void onResult(ShareLoginInfo shareInfo);

        void onFailed();
    }

}
