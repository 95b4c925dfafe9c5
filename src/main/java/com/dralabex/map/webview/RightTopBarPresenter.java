/*
 * Implements the menu callbacks for an AppCompatActivity and owns the RightTopBarModule, which it
 * creates with itself as listener. Setup calls and show are forwarded to that module, and taps
 * come back here as callbacks. Home goes through the helper held by WebViewUtils, regular shares
 * through UMCordovaShareUtil, and custom shares through a bottom dialog. The three id-based
 * actions post JavaScript as an ExecuteJSEvent on EventBus. The remaining callbacks only log a
 * warning.
 */
package com.dralabex.map.webview;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.dralabex.map.R;
import com.dralabex.map.share.UMCordovaShareUtil;
import com.dralabex.map.share.plugin.SuperMapSharePlugin;
import com.dralabex.map.webview.event.ExecuteJSEvent;
import com.dralabex.module.common.log.LogUtils;

import java.util.ArrayList;
import java.util.Map;

import org.apache.cordova.CordovaArgs;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class RightTopBarPresenter implements RightTopBarModule.RightTopBarModuleListener {
    private RightTopBarModule rightTopBarListener;
    private Activity context;
    private FragmentManager fragmentManager;
    private View v;
    private static final String TAG = "RightTopBarPresenter";

    @Override
    public void onHomeClick() {
        // The helper is read at tap time, so WebViewUtils.setHelper must have been called before
        // this.
        WebViewUtils.getHelper().gotoHomePage();
    }

    @Override
    public void onShareClick(CordovaArgs cordovaArgs) {
        UMCordovaShareUtil share = new UMCordovaShareUtil();
        try {
            // The CordovaArgs built by the module are passed on unchanged. A JSONException from
            // the share call is printed, and the tap has no further effect.
            share.share(context, null, cordovaArgs, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFlutterCustomShareClick(ArrayList<Map<String,String>> customShareParam) {
        // The two share buttons read list positions 0 and 1, so the second button expects at least
        // two entries, while the module only checks that the list is non-empty. The dialog is
        // shown on the fragment manager taken from the activity at construction.
        NiceDialog.init()
                .setLayoutId(R.layout.super_map_share_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.getView(R.id.weixin_share).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SuperMapSharePlugin.share(context, customShareParam.get(0));
                                dialog.dismiss();
                            }
                        });
                        holder.getView(R.id.weixin_friend_share).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SuperMapSharePlugin.share(context, customShareParam.get(1));
                                dialog.dismiss();
                            }
                        });
                        holder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setDimAmount(0.3f)//dialog 背景颜色
                .setShowBottom(true)//显示方向
                .setOutCancel(true)//点击空白处取消
                .show(fragmentManager);
    }

    @Override
    public void onContactCsClick() {
        LogUtils.w(TAG, "onContactCsClick method body is empty");
    }

    @Override
    public void onSystemMessageClick(String url) {
        LogUtils.w(TAG, "onSystemMessageClick method body is empty");
    }

    @Override
    public void onDefaultClick(String url) {
        LogUtils.w(TAG, "onDefaultClick method body is empty");
    }

    @Override
    public void onReportClick() {
        LogUtils.w(TAG, "onReportClick method body is empty");
    }

    @Override
    public void onDelWithJs() {
        // The three scripts differ only in data: 0 for share, 1 for setting, 2 for delete. The
        // window.zzc && guard makes a script do nothing when that object is absent from the page.
        // Here the script is only posted as an event, and running it is left to subscribers of
        // ExecuteJSEvent.
        String script = "javascript:window.zzc && window.zzc.trigger('app:navbarRightPopoverClick' ,{\"data\":2,\"message\":\"\",\"state\":0});";
        EventBus.getDefault().post(new ExecuteJSEvent(script));
    }

    @Override
    public void onSettingWithJs() {
        String script = "javascript:window.zzc && window.zzc.trigger('app:navbarRightPopoverClick' ,{\"data\":1,\"message\":\"\",\"state\":0});";
        EventBus.getDefault().post(new ExecuteJSEvent(script));
    }

    @Override
    public void onShareWithJs() {
        String script = "javascript:window.zzc && window.zzc.trigger('app:navbarRightPopoverClick' ,{\"data\":0,\"message\":\"\",\"state\":0});";
        EventBus.getDefault().post(new ExecuteJSEvent(script));
    }

    public RightTopBarPresenter(AppCompatActivity context) {
        // An empty topBar gives the module its default single home entry.
        this(context, "");
    }

    public RightTopBarPresenter(AppCompatActivity context, String topBar) {
        this.context = context;
        // The module parses topBar in its own constructor, so the menu list exists before the
        // first show.
        rightTopBarListener = new RightTopBarModule(context, this, topBar);
        fragmentManager = context.getSupportFragmentManager();
    }

    @Override
    public void setEnterDrivingClubInfos(String topBar) {
        if (rightTopBarListener != null) {
            rightTopBarListener.setEnterDrivingClubInfos(topBar);
        }
    }

    @Override
    public void setFlutterShareInterceptor(ArrayList<Map<String,String>> customShareParam) {
        if (rightTopBarListener != null) {
            rightTopBarListener.setFlutterCustomShareParam(customShareParam);
        }
    }

    @Override
    public void show(View v) {
        if (rightTopBarListener != null) {
            // Remembers the last anchor view before showing the menu under it.
            this.v = v;
            rightTopBarListener.show(v);
        }
    }
}
