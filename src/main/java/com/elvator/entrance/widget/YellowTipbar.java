/*
 * A tip bar that shows one prompt at a time, chosen by check in priority order. The order is
 * recording mode off, then background location permission missing, then photo library analysis not
 * yet dismissed; when none applies the bar is hidden. Button taps are forwarded to the OnClick
 * listener. The photo-analysis prompt appears only after a network reply with status true.
 * requestSeq is bumped on every check and request so replies to older requests are ignored.
 * timeThreshold is static and shared by all instances.
 */
package com.elvator.entrance.widget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralabex.module.common.network.okhttp.HttpUtils;
import com.dralabex.module.common.network.okhttp.StringCallback;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.utils.GsonUtil;
import com.elvator.entrance.bean.GetZjFirsttime;
import com.elvator.entrance.eventbus.RecordSwitchChangeEvent;
import com.elvator.library.R;
import com.elvator.library.ZujiManager;
import com.elvator.library.common.ZuJiConstants;
import com.elvator.library.db.location.LocationTime;
import com.elvator.library.location.ModeManager;
import com.elvator.library.utils.UiPreference;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class YellowTipbar extends LinearLayout {
    /**
     * Preference key set true when the photo-analysis tip is closed; after that check hides the
     * bar at that stage instead of requesting.
     */
    public static final String IS_DONE_PHOTO_LIBRARY_ANALYSIS = "PHOTO_LIBRARY_ANALYSIS";

    ImageView imgClose;
    TextView tvTipContent;
    TextView tvTipAction;
    OnClick onClick;
    /**
     * Static, so every instance sees the last time value stored from a server reply.
     */
    private static long timeThreshold;
    /**
     * Callbacks compare their captured value with this; any later check or request makes a pending
     * reply stale.
     */
    private int requestSeq;

    public void setOnclick(OnClick onclick) {
        onClick = onclick;
    }

    public YellowTipbar(Context context) {
        this(context, null);
    }

    public YellowTipbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YellowTipbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.zuji_yellow_tip_widget, this);
        initViews(view);
    }

    private void initViews(View v) {
        imgClose = v.findViewById(R.id.img_close);
        tvTipContent = v.findViewById(R.id.tv_tip_content);
        tvTipAction = v.findViewById(R.id.tv_tip_action);

    }

    /*
    * 足迹功能开关、地点访问权限、照片分析状态检测
    * */
    public void check(Context context) {
        // Bumping here invalidates any pending reply, so a late photo-analysis response cannot
        // overwrite the prompt chosen now.
        requestSeq++;
        if (!ModeManager.isModeOn()) {
            showZujiSwitch();
        } else {
            if (!isAlwaysAllowLoc(context)) {
                showAuth();
            } else {
                if (!AppSp.getBoolean(IS_DONE_PHOTO_LIBRARY_ANALYSIS, false)) {
                    showPhotoAnalysis();
                } else {
                    setVisibility(GONE);
                }
            }
        }
    }

    /**
     * The close icon is hidden for this prompt; the switch event is posted only when a listener is
     * set.
     */
    public void showZujiSwitch() {
        setVisibility(View.VISIBLE);
        imgClose.setVisibility(GONE);
        tvTipContent.setText(R.string.footprint_not_open_tips);
        tvTipAction.setText(R.string.open_now);
        tvTipAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.onZujiSwitch();
                    EventBus.getDefault().post(new RecordSwitchChangeEvent(true));
                }
                // Re-runs the checks so that, once the mode is on, the bar moves on to the
                // permission stage or hides.
                check(v.getContext());
            }
        });
    }

    /**
     * Unlike the switch prompt, the action does not re-run check; the caller must call check again
     * after the permission changes.
     */
    public void showAuth() {
        setVisibility(View.VISIBLE);
        imgClose.setVisibility(GONE);
        tvTipContent.setText(R.string.always_allow_location_auth_missing);
        tvTipAction.setText(R.string.set_always_allow_location_auth);
        tvTipAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.onAuth();
                }
            }
        });
    }

    public void showPhotoAnalysis() {
        // The bar keeps its current visibility until the reply arrives.
        getZjFirsttime();
    }

    public void setCloseOnClickListener(OnClickListener listener) {
        imgClose.setOnClickListener(listener);
    }

    public static boolean isAlwaysAllowLoc(Context context) {
        // On Android 10 and later, a missing background location grant returns false before any
        // other test.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            boolean backgroundPermissionGranted = context.checkSelfPermission(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    == PackageManager.PERMISSION_GRANTED;
            if (!backgroundPermissionGranted) return false;
        }

        // Android 4.4 and lower count as allowed with no further checks.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            return true;
        }

        long lastLeave = UiPreference.getLong("KEY_LAST_LEAVE_THIRD_PERMISSION_GUIDE_ACTIVITY_TIME", 0L);
        // The default 0 means no leave time was ever stored, which counts as not allowed.
        if (lastLeave <= 0) {
            return false;
        }

        long duration = System.currentTimeMillis() - lastLeave;
        //left the third permission guide activity recently, don't check again
        if (duration < LocationTime.INTERVAL) {
            return true;
        }

        // After the interval has passed, the result comes from LocationTime.hasEnough.
        return LocationTime.hasEnough(context);
    }

    public static long getTimeThreshold() {
        return timeThreshold;
    }

    public static void setTimeThreshold(long timeThreshold) {
        YellowTipbar.timeThreshold = timeThreshold;
    }

    public void getZjFirsttime() {
        String url = "";
        // When logged in, the user id is put into a JSON string, encrypted with zujiEncryptParam
        // and appended as the query; otherwise the URL has no parameters.
        if (ZujiManager.getInstance().isLogin()) {
            String params = "{\"userid\" : " + ZujiManager.getInstance().getUid() + "}";
            String param = HttpUtils.zujiEncryptParam(params);
            url = ZuJiConstants.GET_ZI_FIRST_TIME + "?" + param;
        } else {
            url = ZuJiConstants.GET_ZI_FIRST_TIME;
        }
        // Pre-increment gives this request its own number; when reached through check, the counter
        // has already been bumped once there.
        final int seq = ++requestSeq;
        HttpUtils.get("get_zj_firsttime", url, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (seq != requestSeq) {
                    return;
                }
                // A failed request hides the bar.
                setVisibility(GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                if (seq != requestSeq) {
                    return;
                }
                GetZjFirsttime firsttime = GsonUtil.GsonToBean(response, GetZjFirsttime.class);
                // On status true the bar shows the analysis tip, stores the server time in the
                // static threshold and wires both buttons; otherwise it hides.
                if (firsttime.isStatus()) {
                    setVisibility(View.VISIBLE);
                    setTimeThreshold(firsttime.getData().getTime());
                    imgClose.setVisibility(View.VISIBLE);
                    tvTipContent.setText(R.string.photo_library_analysis);
                    tvTipAction.setText(R.string.experience_immediately);
                    tvTipAction.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onClick != null) {
                                onClick.onPhotoAnalysis();
                            }
                        }
                    });
                    imgClose.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setVisibility(GONE);
                            // Persisting the flag makes later check calls hide the bar instead of
                            // requesting again.
                            AppSp.putBoolean(IS_DONE_PHOTO_LIBRARY_ANALYSIS, true);
                        }
                    });
                } else {
                    setVisibility(GONE);
                }
            }
        });
    }

    /**
     * Receives the bar's button actions; onPhotoAnalysis fires only from the tip shown after a
     * successful reply.
     */
    public interface OnClick {
        void onZujiSwitch();

        void onAuth();

        void onPhotoAnalysis();
    }
}
