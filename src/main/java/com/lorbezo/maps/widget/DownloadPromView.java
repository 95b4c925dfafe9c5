/*
 * Shows a small download prompt, swapping one inflated child between a first-download prompt, a
 * downloading layout with progress, a failed layout and a paused layout. The child is kept in
 * mView, and its Integer tag records which layout is shown (1 prompt, 3 downloading, 4 failed, 5
 * paused, -1 after hiding), so each show method re-inflates only when the tag differs. Status and
 * progress events from DownloadNotifyManager drive those switches while the view is attached, and
 * initDownloadMap and downloadMap set the state from the current queue or a given list. Tapping
 * the prompt finds the country at a map position and starts its download according to the network
 * type.
 */
package com.lorbezo.maps.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AlertDialog;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.lorbezo.maps.R;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.dralabex.module.common.network.NetworkMonitor;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.utils.DialogUtils;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.feature.download.DownloadMapListAdapter;
import com.zentafen.feature.download.DownloadNotifyManager;
import com.zentafen.feature.download.MapDownloadGridFragment;
import com.zentafen.feature.download.spread.SpreadDialog;
import com.zentafen.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧拉弹框
 */
public class DownloadPromView extends LinearLayout {

    public static final String DOWNLOAD_FIRST_SHOW = "download_first_show";
    private static final String TAG = "DownloadPromView";
    private Context mContext;
    /**
     * Country id from the most recent status callback; it is updated before the status is
     * examined, even when that status changes nothing.
     */
    public String mDownloadCountry;
    /**
     * Currently shown child. Its Integer tag is the state code the show methods compare against,
     * and every path that inflates it sets a tag before anything reads it.
     */
    private View mView;
    private DownloadNotifyManager.DownloadNotifyListener mNotifyListener;

    private static final String TAG_IN = "fade_in";
    private static final String TAG_OUT = "fade_out";
    private static final int FLAG_IN = 1000;
    private static final int FLAG_OUT = 1001;

    public DownloadPromView(Context context) {
        super(context);
        mContext = context;
        initListener();
    }

    public DownloadPromView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initListener();
    }

    public DownloadPromView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initListener();
    }

    private void initListener() {
        // Each instance builds its listener once, during construction. It is subscribed while the
        // view is attached to a window, so a view that has gone away is no longer kept or updated.
        mNotifyListener = new DownloadNotifyManager.DownloadNotifyListener() {
            @Override
            public void onStatusChanged(List<MapManager.StorageCallbackData> data) {
                if (data != null && data.size() > 0) {
                    // Only the first entry of the batch is used; later entries are ignored.
                    MapManager.StorageCallbackData countryData = data.get(0);
                    mDownloadCountry = countryData.countryId;
                    // The downloading and enqueued statuses show the downloading layout. Done, the
                    // failed statuses and the suspended statuses map to hidden, failed and paused.
                    // Any other status leaves the view as it is.
                    if (countryData.newStatus == CountryItem.STATUS_DOWNLOADING ||
                            countryData.newStatus == CountryItem.STATUS_DOWNLOAD_ENQUEUED) {//下载中

                        // When fill gives no item the method returns early and leaves the layout
                        // unchanged.
                        CountryItem item = CountryItem.fill(mDownloadCountry);
                        if (item == null) return;
                        showDownloadView(item.name);
                        // showDownloadView sets the name only when it inflates, so name and
                        // progress are written again here on every callback to refresh a layout
                        // that is already shown.
                        TextView tvName = mView.findViewById(R.id.tv_name);
                        tvName.setText(item.name + getContext().getString(R.string.map_name));
                        TextView tvProcess = mView.findViewById(R.id.tv_process);
                        tvProcess.setText(item.progress + "%");
                    } else if (countryData.newStatus == CountryItem.STATUS_DONE) {//下载完成、已下载

                        hideAllView();
                    } else if (countryData.newStatus == CountryItem.STATUS_DOWNLOAD_FAILED
                            || countryData.newStatus == CountryItem.STATUS_UPDATE_FAILED) {//下载失败

                        showFailView();
                    } else if (countryData.newStatus == CountryItem.STATUS_DOWNLOAD_SUSPEND
                            || countryData.newStatus == CountryItem.STATUS_UPDATE_SUSPEND) {//暂停下载

                        showPauseView();
                    }
                }
            }

            @Override
            public void onProgress(String countryId, long localSize, long remoteSize) {

                // This call can inflate the downloading layout with the raw country id as its
                // name; the name text is overwritten below with item.name once the item is found.
                showDownloadView(countryId);
                CountryItem item = CountryItem.fill(countryId);
                if (item == null) return;
                showDownloadView(item.name);
                // Example: 30 of 120 bytes gives 25.0, shown as 25%. A zero remoteSize gives
                // infinity, which the int cast turns into Integer.MAX_VALUE and the clamp below
                // shows as 100%. If localSize is also zero the result is NaN, which casts to 0.
                double finalPercent = localSize / (double) remoteSize * 100;
                int process = (int) (finalPercent);
                // Caps the value so that a local size beyond the remote size still reads 100%.
                if (process >= 100)
                    process = 100;
                TextView tvName = mView.findViewById(R.id.tv_name);
                tvName.setText(item.name + getContext().getString(R.string.map_name));
                TextView tvProcess = mView.findViewById(R.id.tv_process);
                tvProcess.setText(process + "%");
            }

            @Override
            public void onMergeDBSuccess(String countryId) {

            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DownloadNotifyManager.getInstance().subscribe(mNotifyListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        DownloadNotifyManager.getInstance().unSubscribe(mNotifyListener);
        super.onDetachedFromWindow();
    }

    /**
     * 显示定位位置不在地图范围第一次下载弹框，局部更改UI
     */
    public void showDownloadFirstView(final LatLng mTarget) {

        // Builds the prompt only when nothing is shown yet or after hideAllView set the tag to -1.
        // An existing prompt, downloading, failed or paused layout is left in place, so this call
        // cannot replace an active download state.
        if (mView == null || (((Integer) mView.getTag()).intValue() != 1 &&
                ((Integer) mView.getTag()).intValue() != 3 && ((Integer) mView.getTag()).intValue() != 4 &&
                ((Integer) mView.getTag()).intValue() != 5)) {

            removeAllViews();
            mView = LayoutInflater.from(mContext).inflate(R.layout.layout_download_pop, null);
            TextSwitcher switcher = mView.findViewById(R.id.tv_switch);
            // The factory supplies the TextViews the switcher alternates between; it has to be set
            // before setText below.
            switcher.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    return (TextView) LayoutInflater.from(mContext).inflate(R.layout.download_text, null);
                }
            });
            mView.setTag(1);
            // mTarget is captured so that a tap downloads the country at that position.
            mView.setOnClickListener(view -> download(mTarget));
            addView(mView);

            // Kept so the repeat listener can tell whether this exact prompt is still shown after
            // mView has been replaced.
            final View promptView = mView;
            // Animating alpha from 1 to 1 changes nothing visible. The infinite 2000 ms repeat
            // only serves as a timer whose repeat callback swaps the text.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mView, "alpha", 1.0f, 1.0f);
            animator.setDuration(2000);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);

            switcher.setText(getResources().getString(R.string.download_first));
            switcher.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_down));
            switcher.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_up));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    // Once the prompt has been removed by removeAllViews, the animator cancels
                    // itself and ends the infinite loop.
                    if (promptView.getParent() != DownloadPromView.this) {
                        animation.cancel();
                        return;
                    }
                    // Compares the shown text with the first message, so the two messages
                    // alternate on each repeat.
                    if (((TextView) switcher.getCurrentView()).getText().equals(getResources().getString(R.string.download_first))) {

                        switcher.setText(getResources().getString(R.string.download_second));
                    } else {

                        switcher.setText(getResources().getString(R.string.download_first));
                    }
                }
            });
            animator.start();
        }
    }

    private void download(LatLng mTarget) {

        // Finds the country that contains the coordinates; when no country matches, nothing is
        // downloaded.
        final CountryItem parent = MapsmeDBUtil.getCountryItem(mTarget.getLatitude(), mTarget.getLongitude());
        if (parent == null) return;

        // checkMapSumSizeLimit runs before the storage check, whatever that check returns. The
        // download goes ahead only if both checks pass.
        boolean limit = DownloadMapListAdapter.checkMapSumSizeLimit(parent, getContext());
        if (DialogUtil.checkSizeLimit(mContext, 50
                , mContext.getResources().getString(R.string.wording_size_limit)) && limit) {
            // no network, wifi, or one of the mobile networks
            switch (NetworkMonitor.NETWORK_STATE) {
                // Without a network only a dialog is shown. A state not named in these cases
                // matches nothing and does nothing.
                case NetworkMonitor.STATE_NONE:
                    DialogUtils.showNoNetworkDialog(mContext);
                    break;
                case NetworkMonitor.STATE_2G:
                case NetworkMonitor.STATE_3G:
                case NetworkMonitor.STATE_4G:
                case NetworkMonitor.STATE_MOBILE_OTHER:
                    // Mobile networks ask for confirmation before downloading.
                    showNotWifiWarningDialog(parent);
                    break;
                case NetworkMonitor.STATE_WIFI:
                    // On Wi-Fi the download starts at once and the downloading layout replaces the
                    // prompt, which also stops the prompt's text animator on its next repeat.
                    MapManager.download(parent.id);
                    showDownloadView(parent.name);
                    break;
            }
        }
    }

    /**
     * 显示下载中UI
     */
    public void showDownloadView(String mapName) {

        // Re-inflates only when the downloading layout is not already shown, so repeated calls
        // keep the existing name text; callers that need a new name set tv_name themselves.
        if (mView == null || ((Integer) mView.getTag()).intValue() != 3) {

            removeAllViews();
            mView = LayoutInflater.from(mContext).inflate(R.layout.layout_downloading, null);
            TextView tvName = mView.findViewById(R.id.tv_name);
            tvName.setText(mapName + getContext().getString(R.string.map_name));
            mView.setTag(3);
            // Tapping any of the downloading, failed or paused layouts opens the download
            // management screen.
            mView.setOnClickListener(view -> MapDownloadGridFragment.showDownLoadManageFragment());
            addView(mView);
        }
    }

    /**
     * 显示下载失败弹框，局部更改UI
     */
    public void showFailView() {

        if (mView == null || ((Integer) mView.getTag()).intValue() != 4) {

            removeAllViews();
            mView = LayoutInflater.from(mContext).inflate(R.layout.layout_download_fail, null);
            mView.setTag(4);
            mView.setOnClickListener(view -> MapDownloadGridFragment.showDownLoadManageFragment());
            addView(mView);
        }
    }

    public void showPauseView() {

        if (mView == null || ((Integer) mView.getTag()).intValue() != 5) {

            removeAllViews();
            mView = LayoutInflater.from(mContext).inflate(R.layout.layout_download_pause, null);
            mView.setTag(5);
            mView.setOnClickListener(view -> MapDownloadGridFragment.showDownLoadManageFragment());
            addView(mView);
        }
    }

    public void hideAllView() {
        // Removes the child but keeps the mView reference; tag -1 lets every show method,
        // including showDownloadFirstView, inflate again.
        removeAllViews();
        setVisibility(View.VISIBLE);
        if (mView != null)
            mView.setTag(-1);
    }

    private void showNotWifiWarningDialog(final CountryItem countryItem) {

        new AlertDialog.Builder(mContext)
                .setTitle(mContext.getResources().getString(R.string.wraning_tips))
                .setMessage(mContext.getResources().getString(R.string.no_wifi))
                .setPositiveButton(mContext.getResources().getString(R.string.continue_to_download)
                        , (di, i) -> {
                            MapManager.download(countryItem.id);
                            // The spread dialog is shown only while the stored IS_HAD_SHOW flag is
                            // false, which is also the default when the flag is absent.
                            if (!AppSp.getBoolean("IS_HAD_SHOW", false)) {
                                SpreadDialog.showDialog(mContext, countryItem.totalSize, false);
                            }

                            MapDownloadGridFragment.showDownLoadManageFragment();
                            // Clears the prompt once the download has started and the management
                            // screen has been opened.
                            hideAllView();
                        })
                .setNegativeButton(mContext.getResources().getString(R.string.cancel), (di, i) ->
                        di.dismiss())
                .show();
    }

    public void downloadMap(List<CountryItem> mDownloadingLists) {
        // Expects a non-empty list. Only the first item decides, and any status other than failed
        // or suspended leaves the view unchanged.
        CountryItem item = mDownloadingLists.get(0);
        if (item.isDownloadFailed() || item.isUpdateFailed()) {
            showFailView();
        } else if (item.isDownloadSuspend() || item.isUpdateSuspend()) {
            showPauseView();
        }
    }

    /**
     * 初始化地图的状态
     */
    public void initDownloadMap() {
        List<CountryItem> mDownloadingLists = new ArrayList<>();
        // Fills the list from MapManager's downloading and suspended queue; the first entry sets
        // the initial layout.
        MapManager.nativeGetDownloaddingAndSuspendQueue(mDownloadingLists);
        if (mDownloadingLists.size() > 0) {
            CountryItem item = mDownloadingLists.get(0);
            if (item == null) return;
            // Only STATUS_DOWNLOADING shows the downloading layout here, unlike the status
            // callback, which also treats an enqueued status that way.
            if (item.status == CountryItem.STATUS_DOWNLOADING) {
                showDownloadView(item.name);
            } else if (item.status == CountryItem.STATUS_DONE) {
                hideAllView();
            } else if (item.status == CountryItem.STATUS_DOWNLOAD_FAILED || item.status == CountryItem.STATUS_UPDATE_FAILED) {
                showFailView();
            } else if (item.status == CountryItem.STATUS_DOWNLOAD_SUSPEND || item.status == CountryItem.STATUS_UPDATE_SUSPEND) {

                showPauseView();
            }

        }
    }

    public View getView() {
        return mView;
    }
}
