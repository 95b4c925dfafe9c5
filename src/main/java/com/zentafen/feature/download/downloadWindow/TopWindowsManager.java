/*
 * Owns the controllers for the two top popups of one MwmActivity and registers itself on the
 * default EventBus when built, so onDestroy must be called to unregister it. A back press closes
 * the download window first. The other window is tried only when the download window was not
 * showing, because || stops at the first true.
 */
package com.zentafen.feature.download.downloadWindow;

import com.lorbezo.maps.MwmActivity;
import com.zentafen.common.map.MapMoveMonitor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopWindowsManager {
    public static final String TAG = "TopWindowsManager";

    private MwmActivity mwmActivity;

    private InChinaShowWindow.Controller mChinaWinCtrl;
    //显示下载窗体
    private DownLoadCountryWindow.Controller mDownWinCtrl;

    public TopWindowsManager(MwmActivity activity) {
        this.mwmActivity = activity;


        mChinaWinCtrl = new InChinaShowWindow.Controller(activity);

        mDownWinCtrl = new DownLoadCountryWindow.Controller(activity);

        EventBus.getDefault().register(this);
    }

    public boolean onBack() {
        //是否消费back事件
        return mDownWinCtrl.dismiss() || mChinaWinCtrl.dismiss();
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MapMoveMonitor.MapMovedEvent event) {
    }

}
