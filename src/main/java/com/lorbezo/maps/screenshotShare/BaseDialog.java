/*
 * A base dialog for share screens. The constructor prepares a share helper, a loading dialog and a
 * scene-to-ID table. onCreate sets up the window and binds views, and it hides the loading dialog
 * whenever the app goes to the background. Once the map is ready, onCreate reads the zoom and
 * visible regions and then settles a scene name, taking it from a clicked point of interest when
 * there is one. It resolves that name to mID through the table. dismiss resets the generation flag
 * and hides the loader; subclasses supply the layout and do the sharing.
 */
package com.lorbezo.maps.screenshotShare;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.dralabex.account.login.widget.LoadingDialog;
import com.dralabex.map.onlinemap.mapclick.CurrentClickedPositionViewModel;
import com.dralabex.map.onlinemap.search.MapClickDataWithSearchMarker;
import com.dralabex.map.share.ShareUtils;
import com.dralabex.module.common.system.ToastUtil;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.common.background.BackgroundMonitor;
import com.zentafen.feature.search.bean.ResultData;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 分享弹窗的基类
 */

public abstract class BaseDialog extends Dialog {


    /**
     * 场景名与场景ID的对应关系
     */
    protected Map<String,Integer> sceneMap = new HashMap<>();
    /**
     * Progress dialog for subclasses; it is hidden on backgrounding and in dismiss.
     */
    protected LoadingDialog dialog;
    protected ShareUtils mShareUtils;

    /**
     * Null until onCreate reaches the map interface; when non-empty, it is reduced to one
     * normalized name.
     */
    protected String[] mRegions;
    protected  Context mContext;

    private static final String TAG = "BaseDialog";
    /**地图的当前等级*/
    private int zoom;
    /**
     * 是否完成所有生成
     * 关闭弹窗时重置
     */
    protected boolean mFinallyBitmapCreate = false;

    private CurrentClickedPositionViewModel clickedMarkerViewModel;
    protected Integer mID = -1;//-1 表示还没有id

    /**
     * Layout resource inflated in onCreate.
     */
    protected abstract int getLayoutID();

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        // The cast requires an Activity context; onCreate further casts it to MwmActivity.
        mShareUtils = new ShareUtils((Activity) context, new int[]{1001, 1002});
        dialog = new LoadingDialog(context);
        initMap();
    }

    /**
     * Maps each of the 12 scene names to IDs 1 to 12; these names are the only values onCreate
     * assigns to scene itself.
     */
    private void initMap() {
        sceneMap.clear();
        sceneMap.put("default", 1);
        sceneMap.put("map_level_5_18", 2);
        sceneMap.put("poi_attraction", 3);
        sceneMap.put("poi_shopping", 4);
        sceneMap.put("poi_food", 5);
        sceneMap.put("poi_other", 6);
        sceneMap.put("navigation", 7);
        sceneMap.put("real_time_traffic", 8);
        sceneMap.put("street_view", 9);
        sceneMap.put("travel_assistant", 10);
        sceneMap.put("tracker", 11);
        sceneMap.put("discover", 12);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutID());
        View decorView = getWindow().getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        getWindow().setGravity(Gravity.CENTER);

        // Binding must follow setContentView so the annotated views already exist.
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        //这里监控App 前后台切换，如果切后台，隐藏掉正在显示的loading 对话框
        BackgroundMonitor.INSTANCE.registerCallback(new BackgroundMonitor.BackgroundCallback() {
            @Override
            public void onBackgroundToggle(boolean backgrounded) {
                if (backgrounded) {
                    if (dialog != null && dialog.isShowing()) dialog.dismiss();
                }
            }
        });

        MwmActivity mActivity = (MwmActivity) mContext;

        // If the map is not ready, zoom, mRegions and the scene lookup are all skipped, and mID
        // keeps its earlier value.
        if (!mActivity.isMapReady()) {
            return;
        }

        clickedMarkerViewModel = new ViewModelProvider((MwmActivity) mContext).get(CurrentClickedPositionViewModel.class);
        String scene = ScreenShareDataManager.getEventValue();
        if (TextUtils.isEmpty(scene)) {
            scene = "default";
        }

        if(mActivity.getMapInterface()!=null) {
            zoom = mActivity.getMapInterface().getZoom();
            // Only the first returned country is used below.
            mRegions = mActivity.getMapInterface().getCountriesInVisibleRegion(3);
            if (mRegions.length > 0) {
                String original = mRegions[0];
                // The stored localized name is preferred; the raw region name is used when the
                // lookup comes back empty.
                String name = MapsmeDBUtil.getStateCnOrRegionCn(original);
                if (!TextUtils.isEmpty(name)) {
                    // A name equal to china in either English or Chinese is replaced by the fixed
                    // label in the code.
                    mRegions = new String[]{"china".equalsIgnoreCase(name) || "中国".equalsIgnoreCase(name) ? "全球" : name};
                } else {
                    mRegions = new String[]{"china".equalsIgnoreCase(original) || "中国".equalsIgnoreCase(original) ? "全球" : original};
                }
            }
        }
        Log.d(TAG,"场景为:"+scene+" mRegion="+Arrays.toString(mRegions));
        if (mID > 0) {
            //说明已经有id了
            Log.d(TAG,"说明已经有id了");
        } else if (mActivity.hasFragmentShowing()) {//如果有Fragment 在显示
            //这里的id仅仅作为默认
            mID = 1;
        } else if(mActivity.getMapInterface()!=null){
            //这里根据地图等级以及区域的数量判断场景
            if (zoom < 5) {
                mID = 1;
            } else if (mRegions.length > 0) {
                mID = 2;
            }
        } else {
            mID = 1;
        }
        // A clicked point of interest replaces the scene, checked as attraction, then food, then
        // shopping; for example, an item flagged as both food and shopping becomes poi_food.
        if (clickedMarkerViewModel != null) {
            if (clickedMarkerViewModel.getCurrentClickPosition() != null && clickedMarkerViewModel.getCurrentClickPosition().getValue() != null) {
                MapClickDataWithSearchMarker markerData = clickedMarkerViewModel.getCurrentClickPosition().getValue();
                ResultData data = markerData.getData();
                if (data != null && data.isPoi()) {
                    if (data.getPoiExtra().isAttraction()) {
                        scene = "poi_attraction";
                    } else if (data.getPoiExtra().isFood()) {
                        scene = "poi_food";
                    } else if (data.getPoiExtra().isShopping()) {
                        scene = "poi_shopping";
                    } else {
                        scene = "poi_other";
                    }
                }
            }
        }
        Log.d(TAG, "scene=" + scene);
        // The event value from ScreenShareDataManager is looked up exactly as given.
        mID = sceneMap.get(scene);
    }

    @Override
    public void dismiss() {
        // Reset so the next opening of the dialog regenerates its images.
        mFinallyBitmapCreate = false;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.dismiss();
    }

    /**
     * Returns false and shows a toast when ScreenShareDataManager reports the app as not
     * installed.
     */
    protected boolean isInstallWeChat() {
        if (!ScreenShareDataManager.getInstance().isInstallWeChat()) {
            ToastUtil.show(mContext, mContext.getString(R.string.not_install_wechat), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }
}
