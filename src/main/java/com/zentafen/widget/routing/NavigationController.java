/*
 * Drives the navigation panel inside a fragment: each location fix goes through update(), which
 * refreshes the base-info, turn, camera and next-turn views, shows or hides the intersection
 * diagram with slide animations, and returns a map zoom level. onStart() and onClose() bracket a
 * session. onStart() registers the bridge callback, shows the frame and starts a GPS-weak timer
 * that each update() pushes back, and onClose() hides the panel and cancels that timer. setOnOff()
 * keeps isIntersectionOn and isNewTurn in step so the diagram slides in at most once per turn. The
 * static flag set by reset() makes the next update() rebind the views through initView().
 */
package com.zentafen.widget.routing;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorbezo.maps.Framework;
import com.lorbezo.maps.R;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.routing.RouteCameraInfo;
import com.lorbezo.maps.routing.RoutingController;
import com.lorbezo.maps.routing.RoutingInfo;
import com.lorbezo.maps.routing.monitor.NavigationSimulator;
import com.lorbezo.maps.sound.TtsPlayerHelper;
import com.lorbezo.util.Constants;
import com.lorbezo.util.UiUtils;
import com.lorbezo.util.Utils;
import com.dralabex.map.MapFramework;
import com.zentafen.util.FileUtils.StringUtils;
import com.zentafen.util.LanguageChecker;
import com.zentafen.util.ValidateUtils;
import com.zentafen.widget.intersection.IntersectionView;
import com.zentafen.widget.routing.ui.RoutingBaseInfoView;
import com.zentafen.widget.routing.ui.RoutingCameraView;
import com.zentafen.widget.routing.ui.RoutingNextTurnView;
import com.zentafen.widget.routing.ui.RoutingTurnView;

public class NavigationController {
    /**
     * Message code that mDelayHandler answers by hiding the diagram; removeDelay() and update()
     * test whether one is pending.
     */
    private static final int MSG_OFF = 99;
    /**
     * Static, so it is shared by every instance; the first update() that sees it rebinds its views
     * and clears it.
     */
    private static boolean mNeedToReset;
    public static final String TAG = "NavigationController";
    private Fragment fragment;
    private IntersectionView mIntersectionView;
    private View mIntersectionLayout;
    private TextView mIntersectionDist;
    private TextView mIntersectionName;
    private TextView mIntersectionNameEn;
    private TranslateAnimation mIntersectionShowAction;
    private TranslateAnimation mIntersectionHiddenAction;
    private TranslateAnimation mSearchShowAction;
    private TranslateAnimation mSearchHiddenAction;
    /**
     * Result of IntersectionView.update(); updateVehicle() uses it to decide whether to show the
     * diagram and pick a zoom, and it is forced false while MSG_OFF is pending.
     */
    private boolean mIsIntersectionValid = false;
    /**
     * Mirrors whether the diagram is shown or sliding in; setOnOff() returns early when asked for
     * the state it already has.
     */
    private boolean isIntersectionOn = false;
    /**
     * Set by a new-turn notification and cleared when the diagram slides in, so later show
     * requests within the same turn are ignored.
     */
    private boolean isNewTurn = true;
    private boolean isAutoTrackingMode = true;

    private RoutingTurnView mRoutingTurnView;
    private RoutingCameraView mRoutingCameraView;
    private View mFrame;
    private RoutingBaseInfoView mRoutingBaseInfoView;
    private RoutingNextTurnView mRoutingNextTurnView;

    private ImageView mBridgeButton;  // 立体交换跳转的图标

    // 是否为右驶系统
    private boolean isDriveRight = true;

    /**
     * A Handler made with no Looper argument binds to the Looper of the thread that builds this
     * controller.
     */
    Handler mDelayHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_OFF)
                setOnOff(false);
        }
    };

    /**
     * Refreshed by onStart() and by every update(), even one with null routing info; the GPS-weak
     * timer measures silence from here.
     */
    private long lastGpsTime = 0;
    private Handler handler = new Handler();
    /**
     * Once true, onStart() no longer posts the timer, and nothing in this class clears it, so the
     * warning plays at most once per controller.
     */
    private boolean hasSpokeGpsWeak = false;
    /**
     * Warns only when no update() has refreshed lastGpsTime for more than 6000 ms. It reposts
     * itself until it warns, so it warns at most once per onStart().
     */
    private Runnable timer = new Runnable() {

        @Override
        public void run() {
            long newTime = System.currentTimeMillis();
            if (newTime - lastGpsTime > 6000) {
                if (mRoutingTurnView != null) {
                    mRoutingBaseInfoView.showGpsWeak(true);
                }
                TtsPlayerHelper.INSTANCE.speakGpsWeak();
                lastGpsTime = newTime;
                hasSpokeGpsWeak = true;
            } else {
                // Rechecks every 5000 ms, so silence is reported only after more than 6 s and up
                // to about 11 s: with an update at 4 s, the checks at 5 s (1000) and 10 s (6000)
                // pass and the one at 15 s warns.
                handler.postDelayed(this, 5000);
            }
        }
    };

    public NavigationController(Fragment f) {
        initView(f);
    }

    /**
     * Requires f.getView() to be non-null, so it must run after the fragment's view exists; each
     * call replaces all view references, listeners and animations.
     */
    public void initView(Fragment f) {
        fragment = f;
        mFrame = f.getView().findViewById(R.id.nav_base_layout);

        mRoutingTurnView = (RoutingTurnView) mFrame.findViewById(R.id.routing_turn_view);

        mRoutingCameraView = mFrame.findViewById(R.id.routing_camera_view);
        mRoutingBaseInfoView = mFrame.findViewById(R.id.routing_base_info);

        mRoutingNextTurnView = mFrame.findViewById(R.id.routing_next_turn_view);

        mIntersectionLayout = mFrame.findViewById(R.id.nav_intersection_layout);
        mIntersectionView = (IntersectionView) mIntersectionLayout.findViewById(R.id.routing_intersection_view);
        mIntersectionDist = (TextView) mIntersectionLayout.findViewById(R.id.nav_intersection_tv_miter);
        mIntersectionName = (TextView) mIntersectionLayout.findViewById(R.id.nav_intersection_roadname);
        mIntersectionNameEn = (TextView) mIntersectionLayout.findViewById(R.id.nav_intersection_roadname_en);
        // Closing from inside the diagram goes through setOnOff(false) so the state flag and
        // slide-out stay consistent.
        mIntersectionView.setOnCloseEvent(new IntersectionView.OnCloseEvent() {
            @Override
            public void onClose() {
                setOnOff(false);
            }
        });

        // Slides the diagram down from one of its own heights above its place, over 300 ms.
        mIntersectionShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                -1f, Animation.RELATIVE_TO_SELF, 0f);
        mIntersectionShowAction.setDuration(300);
        // The reverse slide, up by one own height; the listener below hides the layout only after
        // it finishes.
        mIntersectionHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f);
        mIntersectionHiddenAction.setDuration(300);
        mIntersectionHiddenAction.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // setOnOff(false) leaves the layout VISIBLE so the slide-out is drawn; it is
                // removed here when the slide ends.
                mIntersectionLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });

        // Click switches bridge routing in the map engine; the button's visibility and image come
        // from mOnRoutingBridgeCallback.
        mBridgeButton = (ImageView) mFrame.findViewById(R.id.nav_btn_bridge);
        mBridgeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapFramework.switchBridgeRouting();
            }
        });

        // Horizontal counterparts: these slide in from one own width to the left and back out to
        // it.
        mSearchShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f);
        mSearchShowAction.setDuration(300);
        mSearchHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        mSearchHiddenAction.setDuration(300);
        mSearchHiddenAction.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });

    }

    /**
     * Hides the diagram at once through setOnOff(false); no delay is involved.
     */
    private synchronized void setOffLater() {
        setOnOff(false);
    }

    /**
     * If an MSG_OFF is pending, it is dropped and the hide it stood for runs now; since the
     * message is already removed, the nested setOnOff() call does not come back here.
     */
    private synchronized void removeDelay() {
        if (mDelayHandler.hasMessages(MSG_OFF)) {
            mDelayHandler.removeMessages(MSG_OFF);
            setOnOff(false);
        }
    }

    /**
     * When showing, removeDelay() may first hide the diagram through a reentrant call, after which
     * the show proceeds. A show request outside a new turn leaves isIntersectionOn false, so it
     * does nothing.
     */
    private synchronized void setOnOff(boolean on) {
        if (isIntersectionOn == on) {
            return;
        }
        removeDelay();
        if (on) {
            if (isNewTurn) {
                isNewTurn = false;
                isIntersectionOn = on;
                mIntersectionLayout.setVisibility(View.VISIBLE);
                mIntersectionLayout.startAnimation(mIntersectionShowAction);
            }
        } else {
            isIntersectionOn = on;
            // Kept VISIBLE for the slide-out; the animation listener sets GONE at the end.
            mIntersectionLayout.setVisibility(View.VISIBLE);
            mIntersectionLayout.startAnimation(mIntersectionHiddenAction);
        }
    }

    public void reset() {
        mNeedToReset = true;
    }

    /**
     * Returns -1 unless the diagram is valid and no camera is shown. A shown camera or via point
     * takes priority over the diagram. With a valid diagram, distToTurn picks the fixZoom
     * argument: 0 gives 17, 80 gives 18, 150 gives 17, 250 gives 16, and anything above 300 gives
     * 15.
     */
    private int updateVehicle(RoutingInfo routingInfo, boolean isVaild, float distToTurn) {
        RouteCameraInfo cameraInfo = Framework.nativeGetRouteCameraInfo();
        int zoomLevel = -1;
        if (cameraInfo != null && cameraInfo.isValid && cameraInfo.needShow) {
            // Via points are drawn by the turn view; other cameras by the camera view.
            if (cameraInfo.isViaPoint()) {
                mRoutingCameraView.setVisibility(View.GONE);
                mRoutingTurnView.setVisibility(View.VISIBLE);
                mRoutingTurnView.viaPoint(cameraInfo);
            } else {
                mRoutingTurnView.setVisibility(View.GONE);
                mRoutingCameraView.setVisibility(View.VISIBLE);
                mRoutingCameraView.update(cameraInfo);
            }
        } else {
            if (isVaild) {
                setOnOff(true);
                zoomLevel =
                        distToTurn == 0 ? TurnHandler.fixZoom(17) : distToTurn <= 100 ? TurnHandler
                                .fixZoom(18) : distToTurn <= 200 ? TurnHandler.fixZoom(17)
                                : distToTurn <= 300 ? TurnHandler.fixZoom(16)
                                        : distToTurn <= 400 ? TurnHandler.fixZoom(15) : TurnHandler
                                                .fixZoom(15);
            } else {
                // With a valid diagram, the turn view's visibility is left unchanged.
                mRoutingTurnView.setVisibility(View.VISIBLE);
            }
            mRoutingCameraView.setVisibility(View.GONE);
            mRoutingTurnView.updateForVehicle(routingInfo);
        }

        mRoutingNextTurnView.update(routingInfo);
        return zoomLevel;
    }

    /**
     * Only the display unit is translated for Chinese. distanceToINT() still gets the raw
     * ri.turnUnits because its switch matches "m" and "km". Float.valueOf throws on a non-numeric
     * distToTurn here, unlike in update().
     */
    public void updateIntersectionInfo(RoutingInfo ri) {
        String distString = null;

        // 判断语言
        String unit = ri.turnUnits;
        if (LanguageChecker.isZH()) {
            unit = distanceTurnUnitsToChinese(ri.turnUnits);
        }

        // 拼接距离时需要由float转为int
        if (ri.vehicleTurnDirection
                == RoutingInfo.VehicleTurnDirection.NO_TURN && !TextUtils.isEmpty(ri.noTurnSegDis)) {
            // A straight segment shows the length of the segment, not a distance to a turn.
            distString = distanceToINT(ri.noTurnSegDis, ri.turnUnits);
            mIntersectionDist.setText(Utils.formatUnitsText(
                    R.dimen.text_size_display_1, R.dimen.text_size_toolbar, distString, unit));
        } else {
            // 距离小于15米，显示当前
            float distToTurn = Float.valueOf(ri.distToTurn);
            // Written as !(d > 15) so a NaN distance also shows "now"; kilometre units never do.
            if (ri.turnUnits.equals("m") && !(distToTurn > 15)) {
                mIntersectionDist.setText(R.string.now);
            } else {
                distString = distanceToINT(ri.distToTurn, ri.turnUnits);
                mIntersectionDist.setText(Utils.formatUnitsText(
                        R.dimen.text_size_display_1, R.dimen.text_size_toolbar, distString, unit));
            }
        }
        // 显示下条道路名，英文名为空或与中文名相同时隐藏英文名
        UiUtils.setTextAndHideIfEmpty(mIntersectionName, ri.nextStreet);

        // The English name is hidden when it is empty or equal to the local name.
        if (!StringUtils.equals(ri.nextStreet, ri.nextStreetEn)) {
            UiUtils.setTextAndHideIfEmpty(mIntersectionNameEn, ri.nextStreetEn);
        } else {
            mIntersectionNameEn.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the diagram without animation and without touching isIntersectionOn.
     */
    private void updatePedestrian(RoutingInfo routingInfo, double bearing) {
        mRoutingTurnView.setVisibility(View.VISIBLE);
        mRoutingTurnView.updateForPedestrian(routingInfo, bearing);

        mIntersectionLayout.setVisibility(View.GONE);
    }

    public void onStart() {
        // mFrame is never cleared in this class, so this only rebinds if the first initView() call
        // left it null.
        if (mFrame == null) {
            initView(fragment);
        }

        MapFramework.setRoutingBridgeCallback(mOnRoutingBridgeCallback);

        MapObject start = RoutingController.get().getStartPoint();
        if (start != null) {
            mRoutingCameraView.setMphOnRoutingStart(start.getLat(), start.getLon());
        }

        show(true);

        // Resets the diagram flags to match the layout hidden just below.
        hasZoomed = false;
        isIntersectionOn = false;
        mIntersectionLayout.setVisibility(View.GONE);

        DebugController.get().updateStartEndPoint(true);

        lastGpsTime = System.currentTimeMillis();

        // removeCallbacks first, so repeated onStart() calls never stack timers.
        if (!hasSpokeGpsWeak) {
            handler.removeCallbacks(timer);
            handler.postDelayed(timer, 5000);
        }

    }


    /**
     * Ends a session: hides the panel, clears the diagram and engine POI icons, and stops the
     * GPS-weak timer.
     */
    public void onClose() {
        show(false);
        if (mIntersectionView != null) {
            mIntersectionView.reset();
        }

        MapFramework.nativeDeleteOnRoutingSearchPoiIcon();

        DebugController.get().updateStartEndPoint(false);

        handler.removeCallbacks(timer);
    }

    public void setAutoTrackingMode(boolean mode) {
        isAutoTrackingMode = mode;
    }

    public boolean isAutoTrackingMode() {
        return isAutoTrackingMode;
    }

    /**
     * Hiding also hides the next-turn view; showing leaves its visibility to later updates.
     */
    private void show(boolean isShow) {
        UiUtils.showIf(isShow, mFrame);
        if (!isShow) {
            UiUtils.hide(mRoutingNextTurnView);
        }
    }

    public boolean isShow() {
        return UiUtils.isVisible(mFrame);
    }

    /**
     * Cleared by onStart() and on each new-turn notification.
     */
    boolean hasZoomed = false;

    /**
     * Returns the zoom to apply, or mAutoZoomLevel unchanged when routingInfo is null. location
     * must be non-null once routing info is present, since both branches read it.
     */
    public int update(RoutingInfo routingInfo, TurnNotification notificationUnits,
            Location location, int mAutoZoomLevel) {

        lastGpsTime = System.currentTimeMillis();

        if (mNeedToReset) {
            initView(fragment);
            mNeedToReset = false;
        }

        if (routingInfo == null) {
            return mAutoZoomLevel;
        }

        if (mRoutingBaseInfoView != null) {
            mRoutingBaseInfoView.update(routingInfo, location);
        }
        if (mRoutingTurnView != null) {
            mRoutingTurnView.updateNextStree(routingInfo);
        }

        if (notificationUnits != null) {
            // Hides the previous turn's diagram before the new one is loaded, so updateVehicle()
            // can slide it in fresh.
            if (notificationUnits.isNewTurn) {
                isNewTurn = true;
                hasZoomed = false;
                setOffLater();
            }
            // While MSG_OFF is pending, the diagram is not refreshed and is treated as invalid.
            if (!mDelayHandler.hasMessages(MSG_OFF)) {
                try {

                    // The drive side comes from the first route item: "right" means right-hand
                    // traffic, any other valid value means left, and an invalid value keeps the
                    // previous setting. Exceptions such as an empty route list are logged and also
                    // keep it.
                    if (RoutingController.get().getTipsStart() != null) {
                        String left_drive = RoutingController.get().getTipsStart()
                                .getRouteItem().get(0).getDrive_type();
                        if (ValidateUtils.isValid(left_drive)) {
                            isDriveRight = TextUtils.equals(left_drive, "right");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mIsIntersectionValid =
                        mIntersectionView.update(notificationUnits.mIntersection, isDriveRight);
                updateIntersectionInfo(routingInfo);
            } else {
                mIsIntersectionValid = false;
            }
        }
        int mapZoom;
        // 路由类型 0 为驾车，其余按步行处理
        if (Framework.nativeGetRouter() != 0) {
            updatePedestrian(routingInfo, location.getBearing());
            mapZoom = 17;
        } else {
            // An unparsable distance falls back to 0, which gives the fixZoom(17) case when the
            // diagram is valid.
            float distToTurn = 0;
            try {
                distToTurn = Float.valueOf(routingInfo.distToTurn);
            } catch (Exception e) {
            }
            mapZoom = updateVehicle(routingInfo, mIsIntersectionValid, distToTurn);

            // Falls back to TurnHandler.vehicle() when updateVehicle() returned its -1 no-zoom
            // value.
            if (mapZoom <= 0) {
                mapZoom = TurnHandler.vehicle(routingInfo, location);
            }
        }
        return mapZoom;
    }


    /**
     * For metres, the value is truncated to an int, then rounded down to tens below 100 (87.6
     * gives 80), to fifties up to 500 (349 gives 300), and to hundreds above (1280 gives 1200).
     * For "km", other units or an empty unit, the input is returned as is. Non-numeric metre
     * values throw from Float.valueOf.
     */
    public static String distanceToINT(String distString, String unit) {
        String outString = distString;
        if (!TextUtils.isEmpty(unit)) {
            switch (unit) {
                case "m":
                    int dis = (int) Float.valueOf(distString).floatValue();
                    if (dis < 100) {
                        dis = dis / 10 * 10;
                    } else if (dis <= 500) {
                        dis = dis / 50 * 50;
                    } else if (dis > 500) {
                        dis = dis / 100 * 100;
                    }
                    outString = String.valueOf(dis);
                    break;
                case "km":
                    break;
            }
        }
        return outString;
    }

    /**
     * Maps "m" and "km" to Chinese display suffixes; any other unit, including null or empty, is
     * returned unchanged.
     */
    public static String distanceTurnUnitsToChinese(String unit) {
        if (!TextUtils.isEmpty(unit)) {
            switch (unit) {
                case "m":
                    unit = "米后";
                    break;
                case "km":
                    unit = "公里后";
                    break;
            }
        }
        return unit;
    }

    /**
     * Marks the route as rebuilding in the engine, restarts the simulator when simulation is on,
     * then slides the diagram out and clears its contents.
     */
    public void onRebuildRoute(Context context) {
        MapFramework.SetRebuildRouteState(true);

        if (Constants.sIsSimulateNavigationOn) {
            NavigationSimulator.INSTANCE.restartSimulateNav();
        }

        setOnOff(false);
        if (mIntersectionView != null) {
            mIntersectionView.reset();
        }
    }

    /**
     * A negative action hides the bridge button and a non-negative one shows it. Action 0 sets the
     * under-bridge image and 1 the on-bridge image, each chosen for Chinese or English. Other
     * non-negative actions keep the previous image.
     */
    private final MapFramework.OnRoutingBridgeCallback mOnRoutingBridgeCallback =
            new MapFramework.OnRoutingBridgeCallback() {

                @Override
                public void onRoutingBridgeCallback(int action) {
                    int visibility = View.GONE;
                    if (action >= 0) {
                        visibility = View.VISIBLE;
                    } else {
                        visibility = View.GONE;
                    }
                    // Visibility is set only on change, avoiding redundant layout passes.
                    if (mBridgeButton.getVisibility() != visibility) {
                        mBridgeButton.setVisibility(visibility);
                    }

                    if (action == 0) {
                        if (LanguageChecker.isZH()) {
                            mBridgeButton.setImageResource(R.drawable.nav_underbridge_cn);
                        } else {
                            mBridgeButton.setImageResource(R.drawable.nav_underbridge_en);
                        }
                    } else if (action == 1) {
                        if (LanguageChecker.isZH()) {
                            mBridgeButton.setImageResource(R.drawable.nav_onbridge_cn);
                        } else {
                            mBridgeButton.setImageResource(R.drawable.nav_onbridge_en);
                        }
                    }
                }
            };
}
