/*
 * Resolves the name and icon for the share card, then opens ZuJiShareActivity, as a three-step
 * promise chain. The steps are a network check, then producing a [name, icon] pair, then launching
 * the activity with that pair and the trip data from the constructor. A logged-in account supplies
 * its nickname and icon. Otherwise, values saved for this trip or from an earlier authorization
 * are reused. Failing that, the user may authorize WeChat (Chinese locale) or Facebook (other
 * locales) through UMeng, with an empty pair as the fallback.
 */
package com.zentafen.feature.zuji;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.R;
import com.dralabex.module.common.locale.LocaleHelper;
import com.dralabex.module.common.network.NetworkMonitor;
import com.dralabex.module.common.system.ToastUtil;
import com.dralabex.module.common.thread.UiThread;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zentafen.util.UserManager;
import com.zentafen.util.promise.Promise;
import com.zentafen.util.promise.Return;
import com.zentafen.util.promise.Starter;
import com.zentafen.util.promise.Task;

import java.util.Map;

public class ZuJiShareHandler {

    /**
     * Keys read from the map that getPlatformInfo delivers to onComplete.
     */
    private static final String KEY_ICON_URL = "iconurl";
    private static final String KEY_NAME = "name";

    private Activity mActivity;
    private String mImageUrl;
    private CharSequence mTitle;
    private CharSequence mSubTitle;
    private String[] mPics;
    private String mMuid;
    private String mDate;

    private ZuJiShareUserInfoManager mUserInfoManager;

    public ZuJiShareHandler(Activity activity, String imageUrl,
                            CharSequence title, CharSequence subTitle,
                            String[] pics, String muid, String date) {
        mActivity = activity;
        mImageUrl = imageUrl;
        mTitle = title;
        mSubTitle = subTitle;
        mPics = pics;
        mMuid = muid;
        mDate = date;
        mUserInfoManager = new ZuJiShareUserInfoManager();
    }

    public void handle() {
        Promise.start("足迹分享", new Starter<Void>() {
            @Override
            public void onStart(Return<Void> start) {
                // Without a network the starter never calls next, so the chain stops after the
                // toast and no screen opens.
                if (NetworkMonitor.isNetworkAvailable(MwmApplication.get())) {
                    start.next(null);
                } else {
                    ToastUtil.show(mActivity, R.string.can_not_share_without_network, Toast.LENGTH_SHORT);
                }
            }
        }).then(new Task<Void, String[]>() {
            @Override
            public void onTask(Void data, Return<String[]> ret) {
                // A logged-in account skips stored values and dialogs entirely.
                if (UserManager.isLoginZentafen()) {
                    ret.next(new String[]{UserManager.getNickName(), UserManager.getKeyUserIconUrl()});
                } else if (LocaleHelper.isZH()) {
                    shareWithWechat(ret);
                } else {
                    shareWithFacebook(ret);
                }
            }
        }).then(new Task<String[], Object>() {
            @Override
            public void onTask(String[] data, Return<Object> ret) {
                // data[0] is the name and data[1] the icon; with empty strings the activity uses
                // its own title and icon fallbacks.
                ZuJiShareActivity.startActivity(mActivity, data[0], data[1],
                        mImageUrl, mTitle, mSubTitle, mPics, mMuid, mDate);
            }
        }).execute();
    }


    /**
     * Stored values win first. Authorization is offered only if the WeChat app is installed, and
     * otherwise the chain continues with the empty pair.
     */
    private void shareWithWechat(final Return<String[]> ret) {
        if (tryShareWithLast(ret)) {
            return;
        }

        if (UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.WEIXIN)) {
            showDialog(
                    (dialog, which)
                            -> UMShareAPI.get(mActivity)
                            .getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, getUMAuthListener(ret))
                    ,
                    (dialog, which)
                            -> shareWithDefaultInfo(ret)
            );
        } else {
            shareWithDefaultInfo(ret);
        }
    }

    private void shareWithFacebook(final Return<String[]> ret) {
        if (tryShareWithLast(ret)) {
            return;
        }

        if (UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.FACEBOOK)) {
            showDialog(
                    (dialog, which)
                            -> UMShareAPI.get(mActivity)
                            .getPlatformInfo(mActivity, SHARE_MEDIA.FACEBOOK, getUMAuthListener(ret))
                    ,
                    (dialog, which)
                            -> shareWithDefaultInfo(ret)
            );
        } else {
            shareWithDefaultInfo(ret);
        }
    }

    /**
     * Passes empty strings so the activity falls back to its defaults.
     */
    private void shareWithDefaultInfo(Return<String[]> ret) {
        ret.next(new String[]{"", ""});
    }

    /**
     * Uses the trip's saved title or else the globally saved user name, and the trip's icon or
     * else the global icon. It succeeds if either value is non-empty, so the pair may still hold
     * one empty or null value.
     */
    private boolean tryShareWithLast(Return<String[]> ret) {
        String title = mUserInfoManager.getTitle(generateKey());
        if (TextUtils.isEmpty(title)) {
            title = mUserInfoManager.getUserName();
        }

        String userIcon = mUserInfoManager.getUserIcon(generateKey());
        if (TextUtils.isEmpty(userIcon)) {
            userIcon = mUserInfoManager.getUserIcon();
        }

        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(userIcon)) {
            ret.next(new String[]{title, userIcon});
            return true;
        }

        return false;
    }

    /**
     * Must produce the same string as ZuJiShareActivity.generateKey() for the overrides saved
     * there to be found.
     */
    private String generateKey() {
        return mDate + ZuJiShareActivity.SEPARATOR + mMuid + ZuJiShareActivity.SEPARATOR;
    }

    private UMAuthListener getUMAuthListener(final Return<String[]> ret) {
        return new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platformName) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platformName, int action, Map<String, String> map) {
                String[] infos = new String[2];
                infos[0] = map.get(KEY_NAME);
                infos[1] = map.get(KEY_ICON_URL);

                mUserInfoManager.saveUserName(infos[0]);
                mUserInfoManager.saveUserIcon(infos[1]);

                ret.next(infos);
            }

            @Override
            public void onError(SHARE_MEDIA platformName, int action, Throwable t) {
                // Errors and cancellations still continue the chain, with the empty pair.
                shareWithDefaultInfo(ret);
            }

            @Override
            public void onCancel(SHARE_MEDIA platformName, int action) {
                shareWithDefaultInfo(ret);
            }
        };
    }

    /**
     * Builds the dialog through UiThread.run so it runs on the UI thread whatever thread calls it.
     * A back press or outside tap goes to the negative listener, so dismissing the dialog still
     * continues with the default info.
     */
    private void showDialog(final DialogInterface.OnClickListener onPositiveClickListener, final DialogInterface.OnClickListener onNegativeClickListener) {
        UiThread.run(
                () -> new AlertDialog.Builder(mActivity)
                        .setMessage(R.string.other_auth_tips)
                        .setOnCancelListener(dialog -> onNegativeClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE))
                        .setNegativeButton(com.dralabex.map.R.string.cancel, (dialog, which) -> {
                            dialog.dismiss();
                            onNegativeClickListener.onClick(dialog, which);
                        })
                        .setPositiveButton(R.string.bind_now, (dialog, which) -> {
                            onPositiveClickListener.onClick(dialog, which);
                            dialog.dismiss();
                        }).create().show()
        );
    }
}
