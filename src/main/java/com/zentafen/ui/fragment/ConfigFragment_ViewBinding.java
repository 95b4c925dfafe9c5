/*
 * Wires ConfigFragment's settings screen to its views with Butter Knife. The constructor looks up
 * each widget by id under the given root and stores it in a field of the fragment. It also
 * attaches debounced click listeners that all route to the fragment's single onClick. The binding
 * keeps the fragment and the six clickable views so that unbind can later null every fragment
 * field and detach each listener. Construction needs the inflated layout, and unbind may run only
 * once, since a second call throws.
 */
package com.zentafen.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;

public class ConfigFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as its already-cleared marker.
     */
    private ConfigFragment target;
    /**
     * Views that received a click listener, kept only so unbind can remove those listeners; the
     * listeners capture the fragment, so leaving them attached would keep it reachable from the
     * views.
     */
    private View view7f0906c8;
    private View view7f0906b5;
    private View view7f0900da;
    private View view7f090707;
    private View view7f0900e7;
    private View view7f0900e0;

    /**
     * Every lookup is required: if source lacks an id or the view has a different class, Butter
     * Knife throws, and text such as "field 'debugSwitch'" names the culprit in the message.
     * Bindings made before the failure stay on the fragment. The final target parameter is
     * captured by each anonymous listener below.
     */
    public ConfigFragment_ViewBinding(final ConfigFragment target, View source) {
        this.target = target;
        target.debugSwitch = Utils.findRequiredViewAsType(source, R.id.debugSwitch, "field 'debugSwitch'", Switch.class);
        target.mSwPoiShow = Utils.findRequiredViewAsType(source, R.id.sw_poi_show, "field 'mSwPoiShow'", Switch.class);
        target.mSwMapDebugInfo = Utils.findRequiredViewAsType(source, R.id.sw_map_debug_info, "field 'mSwMapDebugInfo'", Switch.class);
        target.mSwOpenNaviInner = Utils.findRequiredViewAsType(source, R.id.sw_open_navi_inner, "field 'mSwOpenNaviInner'", Switch.class);
        target.mSwShowSnap = Utils.findRequiredViewAsType(source, R.id.sw_show_snap, "field 'mSwShowSnap'", Switch.class);
        // Views that are both a field and a click source are fetched untyped first, so the same
        // instance can be cast into the field and also saved for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_download_china_map, "field 'mTvDownloadChinaMap' and method 'onClick'");
        target.mTvDownloadChinaMap = Utils.castView(view, R.id.tv_download_china_map, "field 'mTvDownloadChinaMap'", TextView.class);
        this.view7f0906c8 = view;
        // DebouncingOnClickListener forwards through doClick and drops a click that arrives before
        // the main thread has run its reset. That flag is shared across all such listeners, so
        // quick taps on two different rows count once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                // All six click sources call the same onClick, which has to tell them apart by the
                // clicked view passed in.
                target.onClick(p0);
            }
        });
        target.mSwAvoidMoney = Utils.findRequiredViewAsType(source, R.id.sw_avoid_money, "field 'mSwAvoidMoney'", Switch.class);
        target.mSwOnlineRouting = Utils.findRequiredViewAsType(source, R.id.sw_online_routing, "field 'mSwOnlineRouting'", Switch.class);
        target.mSwUserNav = Utils.findRequiredViewAsType(source, R.id.sw_user_nav, "field 'mSwUserNav'", Switch.class);
        target.mSimulateNavigation = Utils.findRequiredViewAsType(source, R.id.sw_simulate_navigation, "field 'mSimulateNavigation'", Switch.class);
        target.mNavigationDebug = Utils.findRequiredViewAsType(source, R.id.sw_navigation_debug, "field 'mNavigationDebug'", Switch.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_app_info, "field 'mAppInfoTv' and method 'onClick'");
        target.mAppInfoTv = Utils.castView(view2, R.id.tv_app_info, "field 'mAppInfoTv'", TextView.class);
        this.view7f0906b5 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btn_copy_db, "field 'mCopyDbBtn' and method 'onClick'");
        target.mCopyDbBtn = Utils.castView(view3, R.id.btn_copy_db, "field 'mCopyDbBtn'", TextView.class);
        this.view7f0900da = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mCleanCache = Utils.findRequiredViewAsType(source, R.id.tv_clean_cache, "field 'mCleanCache'", TextView.class);
        target.mWebCache = Utils.findRequiredViewAsType(source, R.id.sw_webview_cache, "field 'mWebCache'", Switch.class);
        target.mSwOpenGpsInfo = Utils.findRequiredViewAsType(source, R.id.sw_open_app_gps, "field 'mSwOpenGpsInfo'", Switch.class);
        target.mDontDeleteDB = Utils.findRequiredViewAsType(source, R.id.sw_dont_delete_db, "field 'mDontDeleteDB'", Switch.class);
        target.mSaveWebUrlEdt = Utils.findRequiredViewAsType(source, R.id.edt_save_webview_url, "field 'mSaveWebUrlEdt'", EditText.class);
        target.mGenCamera = Utils.findRequiredViewAsType(source, R.id.sw_gen_camera, "field 'mGenCamera'", Switch.class);
        target.mBtnOpen = Utils.findRequiredViewAsType(source, R.id.btnOpen, "field 'mBtnOpen'", Button.class);
        target.mEtUrl = Utils.findRequiredViewAsType(source, R.id.etUrl, "field 'mEtUrl'", EditText.class);
        target.mBtnTtsBefore = Utils.findRequiredViewAsType(source, R.id.btnTtsBefore, "field 'mBtnTtsBefore'", Button.class);
        target.mBtnTtsAfter = Utils.findRequiredViewAsType(source, R.id.btnTtsAfter, "field 'mBtnTtsAfter'", Button.class);
        target.mBtnTtsPre = Utils.findRequiredViewAsType(source, R.id.btnTtsPrevious, "field 'mBtnTtsPre'", Button.class);
        target.mBtnTtsNext = Utils.findRequiredViewAsType(source, R.id.btnTtsNext, "field 'mBtnTtsNext'", Button.class);
        target.mEtTts = Utils.findRequiredViewAsType(source, R.id.etTts, "field 'mEtTts'", EditText.class);
        target.swGTTest = Utils.findRequiredViewAsType(source, R.id.sw_gt_test, "field 'swGTTest'", Switch.class);
        target.mOnlineMapTileMode = Utils.findRequiredViewAsType(source, R.id.tv_online_map_tile_mode, "field 'mOnlineMapTileMode'", TextView.class);
        target.showSearchChannel = Utils.findRequiredViewAsType(source, R.id.show_search_channel, "field 'showSearchChannel'", Switch.class);
        target.tvUeTool = Utils.findRequiredViewAsType(source, R.id.tv_ue_tool, "field 'tvUeTool'", Switch.class);
        target.tvGoogleLocation = Utils.findRequiredViewAsType(source, R.id.tv_google_location, "field 'tvGoogleLocation'", Switch.class);
        target.tvAmapLocation = Utils.findRequiredViewAsType(source, R.id.tv_amap_location, "field 'tvAmapLocation'", Switch.class);
        target.edToken = Utils.findRequiredViewAsType(source, R.id.ed_token, "field 'edToken'", EditText.class);
        target.tvRestartApp = Utils.findRequiredViewAsType(source, R.id.tv_restart_app, "field 'tvRestartApp'", Switch.class);
        target.fillMemory = Utils.findRequiredViewAsType(source, R.id.fill_memory, "field 'fillMemory'", TextView.class);
        target.swShowOfflineSearchLog = Utils.findRequiredViewAsType(source, R.id.sw_search_log, "field 'swShowOfflineSearchLog'", Switch.class);
        target.swShowOfflineSearchMode = Utils.findRequiredViewAsType(source, R.id.sw_search_mode, "field 'swShowOfflineSearchMode'", Switch.class);
        target.swOpenRNDebug = Utils.findRequiredViewAsType(source, R.id.sw_search_rn_debug_open, "field 'swOpenRNDebug'", Switch.class);
        target.btnFlutterDebug = Utils.findRequiredViewAsType(source, R.id.btnFlutterDebug, "field 'btnFlutterDebug'", Button.class);
        target.btnQRCode = Utils.findRequiredViewAsType(source, R.id.btnQRCode, "field 'btnQRCode'", Button.class);
        // Bound as a plain View without a cast, so any widget class under that id is accepted.
        target.btnMapSource = Utils.findRequiredView(source, R.id.bt_map_source, "field 'btnMapSource'");
        target.tvMapSource = Utils.findRequiredViewAsType(source, R.id.tv_map_source, "field 'tvMapSource'", TextView.class);
        // This view and the next two are only click sources with no matching fragment field; the
        // stored reference is the only handle unbind has to detach them.
        View view4 = Utils.findRequiredView(source, R.id.tv_search_config, "method 'onClick'");
        this.view7f090707 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.btn_save_webview_url, "method 'onClick'");
        this.view7f0900e7 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.btn_match, "method 'onClick'");
        this.view7f0900e0 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ConfigFragment target = this.target;
        // Reached when unbind runs a second time, because the first call already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so the binding itself stops referencing the fragment.
        this.target = null;
        // Nulling every view field lets the discarded view hierarchy be collected while the
        // fragment instance lives on; fragment code that reads these fields after unbind will see
        // null.
        target.debugSwitch = null;
        target.mSwPoiShow = null;
        target.mSwMapDebugInfo = null;
        target.mSwOpenNaviInner = null;
        target.mSwShowSnap = null;
        target.mTvDownloadChinaMap = null;
        target.mSwAvoidMoney = null;
        target.mSwOnlineRouting = null;
        target.mSwUserNav = null;
        target.mSimulateNavigation = null;
        target.mNavigationDebug = null;
        target.mAppInfoTv = null;
        target.mCopyDbBtn = null;
        target.mCleanCache = null;
        target.mWebCache = null;
        target.mSwOpenGpsInfo = null;
        target.mDontDeleteDB = null;
        target.mSaveWebUrlEdt = null;
        target.mGenCamera = null;
        target.mBtnOpen = null;
        target.mEtUrl = null;
        target.mBtnTtsBefore = null;
        target.mBtnTtsAfter = null;
        target.mBtnTtsPre = null;
        target.mBtnTtsNext = null;
        target.mEtTts = null;
        target.swGTTest = null;
        target.mOnlineMapTileMode = null;
        target.showSearchChannel = null;
        target.tvUeTool = null;
        target.tvGoogleLocation = null;
        target.tvAmapLocation = null;
        target.edToken = null;
        target.tvRestartApp = null;
        target.fillMemory = null;
        target.swShowOfflineSearchLog = null;
        target.swShowOfflineSearchMode = null;
        target.swOpenRNDebug = null;
        target.btnFlutterDebug = null;
        target.btnQRCode = null;
        target.btnMapSource = null;
        target.tvMapSource = null;
        // Listener removal uses the references saved by the constructor, since the three
        // click-only views were never stored on the fragment.
        this.view7f0906c8.setOnClickListener(null);
        this.view7f0906c8 = null;
        this.view7f0906b5.setOnClickListener(null);
        this.view7f0906b5 = null;
        this.view7f0900da.setOnClickListener(null);
        this.view7f0900da = null;
        this.view7f090707.setOnClickListener(null);
        this.view7f090707 = null;
        this.view7f0900e7.setOnClickListener(null);
        this.view7f0900e7 = null;
        this.view7f0900e0.setOnClickListener(null);
        this.view7f0900e0 = null;
    }
}
