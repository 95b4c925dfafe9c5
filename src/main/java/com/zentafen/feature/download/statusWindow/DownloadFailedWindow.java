/*
 * Shows a download-failed banner with a message and a prompt line. Tapping it opens the download
 * management screen and closes the banner. The static show() creates the banner on the main
 * activity, places it just below the status bar, and schedules its dismissal after a delay taken
 * from a resource.
 */
package com.zentafen.feature.download.statusWindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.util.UiUtils;
import com.zentafen.feature.download.MapDownloadGridFragment;

public class DownloadFailedWindow extends BaseStatusPopupWindow {

    private TextView mClickTv;

    public DownloadFailedWindow(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context, ViewGroup menuView) {
        super.initView(context, menuView);
        // This runs from the superclass constructor, so mClickTv is set before this class's
        // constructor body runs.
        mClickTv = (TextView) menuView.findViewById(R.id.goto_plan);
        mClickTv.setText(MwmActivity.getInstance().getResources().getString(R.string.download_failed_enter));
    }

    @Override
    protected void click() {
        MapDownloadGridFragment.replaceDownLoadManageFragment();
        dismiss();
    }

    public void setText(String text) {
        mContentTv.setText(text);
    }

    /**
     * 在顶部显示下载失败提示窗，到时自动关闭
     * */
    public static void show(String text) {
        final View decorView = MwmActivity.getInstance().getWindow().getDecorView();
        final DownloadFailedWindow downloadFailedWindow = new DownloadFailedWindow(MwmActivity.getInstance());
        downloadFailedWindow.setText(text);
        downloadFailedWindow.showAtLocation(decorView.getRootView(), Gravity.TOP
                | Gravity.START, 0, UiUtils.getStatusBarHeight(MwmActivity.getInstance()));
        // 定时关闭
        decorView.postDelayed(new Runnable() {
            public void run() {
                downloadFailedWindow.dismiss();
            }

        }, MwmActivity.getInstance().getResources().getInteger(R.integer.top_drop_popupwindow_dimiss_time));
    }
}
