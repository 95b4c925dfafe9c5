/*
 * Camera and signals panel shown during navigation. update writes the speed limit and the distance
 * to the point, then picks a wording by point type. For camera types it refreshes the current
 * speed. Speed units depend on a region id that is looked up asynchronously per camera: country
 * name from the map framework, then a local database record. The region decides km/h or mph for
 * the display and, when requested, for native routing. mCameraId and mCamRegionId carry state
 * between updates, so a region lookup runs only when the camera id changes.
 */
package com.zentafen.widget.routing.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorbezo.maps.R;
import com.lorbezo.maps.routing.RouteCameraInfo;
import com.lorbezo.util.UiUtils;
import com.lorbezo.util.Utils;
import com.dralabex.map.MapFramework;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.log.LogUtils;
import com.zentafen.feature.search.LocalDBEngine;
import com.zentafen.feature.search.MwmInfoRes;
import com.zentafen.util.LanguageChecker;
import com.zentafen.util.ThreadManager;
import com.zentafen.widget.routing.NavigationController;

public class RoutingCameraView extends FrameLayout {
    /**
     * Region sentinel meaning the lookup for the current camera has not returned yet.
     */
    private final int INVALIDATE_CAMERA_ID = -1;
    /**
     * Any region id at or above this counts as known; the lookup yields 0 when no record is found.
     */
    private final int VALIDATE_CAMERA_ID = 0;

    public RoutingCameraView(Context context) {
        super(context);
        init();
    }

    public RoutingCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoutingCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private AnimationDrawable mOverSpeedAnim;
    private TextView mDistToCamera;
    private TextView mSpeedLimit;
    private TextView mSpeedCur;
    private TextView mUnitSpeedCur;
    private View mCurSpeedView;
    private TextView mWordingTv;

    /**
     * Region id for mCameraId, or INVALIDATE_CAMERA_ID while its lookup is pending.
     */
    private int mCamRegionId;
    private int mCameraId;


    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_routing_camerainfo, this);
        mDistToCamera = (TextView) findViewById(R.id.distance_to_camera);
        mSpeedLimit = (TextView) findViewById(R.id.speed_limit);
        mSpeedCur = (TextView) findViewById(R.id.speed_cur);
        mUnitSpeedCur = (TextView) findViewById(R.id.cur_speed_unit);
        mCurSpeedView = findViewById(R.id.cur_speed_layout);
        mWordingTv = (TextView) findViewById(R.id.camera_wording);
    }

    public void update(RouteCameraInfo info) {
        mSpeedLimit.setText(Integer.toString(info.speedLimitKmH));
        String dis = info.distToCameraUtil;
        if (LanguageChecker.isZH()) {
            dis = NavigationController.distanceTurnUnitsToChinese(info.distToCameraUtil);
        }
        // distanceToINT turns the distance and its unit into the number shown, and the unit text
        // follows separately.
        mDistToCamera.setText(Utils.formatUnitsText(R.dimen.text_size_display_1,
                R.dimen.text_size_toolbar,
                NavigationController.distanceToINT(info.distToCamera, info.distToCameraUtil), dis));

        // TSignalsPoint, and TCamSignalsPoint with no speed limit, show only the signals wording
        // and hide the speeds. All other listed types show the current speed, and unlisted types
        // leave the view as it was.
        switch (info.type) {
            case RouteCameraInfo.TSignalsPoint:
                mWordingTv.setText(StrUtil.str(R.string.tips_signals_point));
                showSpeed(false);
                break;
            case RouteCameraInfo.TCamSignalsPoint:
                if (info.speedLimitKmH == 0) {
                    mWordingTv.setText(StrUtil.str(R.string.tips_signals_point));
                    showSpeed(false);
                } else {
                    mWordingTv.setText(StrUtil.str(R.string.tips_camera_and_signals_point));
                    refreshCurSpeed(info);
                }
                break;
            case RouteCameraInfo.TCamPoint:
                mWordingTv.setText(StrUtil.str(R.string.tips_camera));
                refreshCurSpeed(info);
                break;
            case RouteCameraInfo.TRestrictCamOutPoint:
                mWordingTv.setText(StrUtil.str(R.string.tips_restrict_cam_end));
                refreshCurSpeed(info);
                break;
            case RouteCameraInfo.TRestrictCamInPoint:
                mWordingTv.setText(StrUtil.str(R.string.tips_restrict_cam_start));
                refreshCurSpeed(info);
                break;

        }
    }

    private void showSpeed(boolean show) {
        UiUtils.showHideIf(show, mSpeedLimit);
        UiUtils.showHideIf(show, mCurSpeedView);
    }

    /**
     * The comparison is inclusive: 80 at a limit of 80 counts as over speed. The over-speed
     * background is cast to AnimationDrawable, so that drawable must be an animation list.
     */
    private void checkOverSpeed(int curSpeed, int maxSpeed) {
        if (curSpeed >= maxSpeed) {
            mCurSpeedView.setBackgroundResource(R.drawable.bg_over_speed);
            mOverSpeedAnim = (AnimationDrawable) mCurSpeedView.getBackground();
            mOverSpeedAnim.start();
        } else {
            // The animation is stopped before its background is replaced.
            if (mOverSpeedAnim != null && mOverSpeedAnim.isRunning())
                mOverSpeedAnim.stop();

            mCurSpeedView.setBackgroundResource(R.drawable.bg_cur_speed);
        }
    }

    private void refreshCurSpeed(final RouteCameraInfo info) {
        //先获取区域再设置速度
        if (mCameraId != info.id) {
            mCamRegionId = INVALIDATE_CAMERA_ID;
            mCameraId = info.id;
            showSpeed(true);

            initCountryRegionId(info.lat, info.lng, new InitRegionIdCallback() {
                @Override
                public void onRegionIdGen(int regionId) {
                    mCamRegionId = regionId;
                    setCurSpeed(info);
                }
            });
        } else if (mCamRegionId >= VALIDATE_CAMERA_ID) {
            setCurSpeed(info);
        }
    }


    private void setCurSpeed(RouteCameraInfo info) {
        int speedCur;
        boolean isMph;
        if (isMph(mCamRegionId)) {
            // gpsSpeed is in km/h, like the limit it is compared with. For example, 100 × 0.6214 =
            // 62.14, shown as 62 mph.
            speedCur = (int) (info.gpsSpeed * 0.6214);
            mUnitSpeedCur.setText(StrUtil.str(R.string.unit_speed_british_system));
            isMph = true;
        } else {
            speedCur = (int) (info.gpsSpeed);
            mUnitSpeedCur.setText(StrUtil.str(R.string.unit_speed_metric_system));
            isMph = false;
        }
        mSpeedCur.setText(speedCur + "");
        // The over-speed test always uses km/h against speedLimitKmH, whatever unit is displayed.
        checkOverSpeed((int) (info.gpsSpeed), info.speedLimitKmH);
        if (info.needSetUnit) {
            MapFramework.nativeSetMPHSpeedUnitForRouting(isMph);
        }
    }

    /**
     * The database lookup runs in runExecute on ThreadManager, and onResult passes the id on.
     * synchronized only serialises scheduling, not the lookups themselves. The Integer argument is
     * not read.
     */
    private static synchronized void initCountryRegionId(final double lat, final double lng, final InitRegionIdCallback callback) {
        ThreadManager.execute(Integer.valueOf(0),
                new ThreadManager.ExecuteRunnable<Integer, Integer>() {
                    @Override
                    public Integer runExecute(Integer arg) {
                        String mapName = MapFramework.GetCountryName(lat, lng);
                        LogUtils.wtf(TAG, "camera's mapName:" + mapName);
                        MwmInfoRes mwmInfoRes = LocalDBEngine.Companion.getMwmInfoFromLocalDB(-1, mapName);
                        // A missing record gives region 0, which is treated as a known metric
                        // region.
                        return (null != mwmInfoRes ? mwmInfoRes.getRegionId() : 0);
                    }
                }, new ThreadManager.ResultRunnable<Integer>() {
                    @Override
                    public void onResult(Integer result) {
                        LogUtils.wtf(TAG, "camera's regionId:" + result);
                        if (null != callback) {
                            callback.onRegionIdGen(result);
                        }
                    }
                });
    }

    /**
     * Only these four region ids use mph; every other id, including 0, is metric.
     */
    private static boolean isMph(int regionId) {
        return regionId == 10145 || regionId == 10158 || regionId == 20335 || regionId == 20342;
    }

    private static final String TAG = "RoutingCameraView";

    /**
     * Same lookup as for cameras, but it only sets the native unit and touches no view or camera
     * state.
     */
    public void setMphOnRoutingStart(double lat, double lng) {
        initCountryRegionId(lat, lng, new InitRegionIdCallback() {
            @Override
            public void onRegionIdGen(int regionId) {
                MapFramework.nativeSetMPHSpeedUnitForRouting(isMph(regionId));
            }
        });
    }

    private interface InitRegionIdCallback {
        public void onRegionIdGen(int regionId);
    }
}
