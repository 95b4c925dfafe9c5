/*
 * Routing search panel for finding fuel, parking, food or shopping along the route, keyed by
 * "fuel", "parking", "food_for_driver" and "shopping". It switches between NORMAL, showing only
 * the collapsed RoutingSearchPackUp, and SEARCH, showing the four RoutingSearchItem tiles.
 * selectSearchItems stores the keyword in mCurrentSearch and passes it to RoutingSearch2, whose
 * callbacks post to the UI thread, cache results per keyword and write the lowest-cost point's
 * distance. startAutoSearch shows the panel and starts the first search; stopAutoSearch clears the
 * cache and collapses it, and EventBus navigation-follow events show or hide it while attached.
 */
package com.zentafen.widget.routing.ui;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorbezo.maps.Framework;
import com.lorbezo.maps.R;
import com.lorbezo.maps.location.LocationHelper;
import com.lorbezo.util.UiUtils;
import com.dralabex.module.common.log.LogUtils;
import com.zentafen.common.EventBus.NavigationFollowEvent;
import com.zentafen.feature.search.bean.ResultData;
import com.zentafen.widget.routing.RoutingMode;
import com.zentafen.widget.routing.callback.RoutingSearchCallbacks;
import com.zentafen.widget.routing.search.RoutingSearch2;
import com.zentafen.widget.routing.search.bean.RoutingViaPoint;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoutingSearchView extends FrameLayout implements View.OnClickListener {
    public static final String TAG = "RoutingSearchView";

    RoutingSearchItem mRoutingItemFuel;//UI
    RoutingSearchItem mRoutingItemParking;//UI
    RoutingSearchItem mRoutingItemShopping;//UI
    RoutingSearchItem mRoutingItemFood;//UI

    LinearLayout mRoutingSerchItems; //UI  主界面下半部分4个search
    ImageView mSearchCancel;  //UI   退出搜索ICON
    RoutingSearchPackUp mRoutingSearchPackUp;  //UI 主界面上半部分收起的search

    /**
     * Only RoutingMode.NORMAL or SEARCH are valid, and switchMode throws on anything else.
     */
    private int mCurrentMode = RoutingMode.NORMAL;

    /**
     * Created in init with this view; it must exist before initListeners, which registers the
     * update listener on it.
     */
    private RoutingSearch2 mRoutingSearch2;
    private Activity mActivity;
    /**
     * Keyword of the active category. The posted callback runnables read it when they run, so
     * results are attributed to whichever category is current at that moment rather than when the
     * search was started.
     */
    private String mCurrentSearch = "fuel";
    /**
     * Last result list per keyword, filled by onSearchResultUpdate and replayed by switchMode on
     * entering SEARCH; a new list for the same keyword replaces the earlier one.
     */
    private Map<String, List<RoutingViaPoint>> mViaPointMap = new HashMap<>(4);

    public RoutingSearchView(Context context) {
        super(context);
        init(context);
    }

    public RoutingSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoutingSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Subscribing only while attached pairs each register with an unregister in
     * onDetachedFromWindow, so the bus never keeps a detached view and a re-attach does not
     * subscribe twice.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The context must be an Activity, or this cast throws ClassCastException; the two-argument
     * inflate attaches the layout to this view.
     */
    private void init(Context ctx) {
        mActivity = (Activity) ctx;
        LayoutInflater.from(getContext()).inflate(R.layout.view_routing_search, this);

        mRoutingSearchPackUp = findViewById(R.id.routing_search_pack_up);
        mRoutingSerchItems = findViewById(R.id.ll_routing_serch_items);
        mRoutingItemFuel = findViewById(R.id.routing_item_fuel);
        mRoutingItemFuel.setOnClickListener(this);
        mRoutingItemParking = findViewById(R.id.routing_item_parking);
        mRoutingItemParking.setOnClickListener(this);
        mRoutingItemShopping = findViewById(R.id.routing_item_shopping);
        mRoutingItemShopping.setOnClickListener(this);
        mRoutingItemFood = findViewById(R.id.routing_item_food);
        mRoutingItemFood.setOnClickListener(this);
        mSearchCancel = findViewById(R.id.search_cancel);

        // Four tiles share the screen width minus 74dp, with integer division dropping any
        // remainder; for example 1080 px at density 2.75 makes 74dp 204 px, so each tile is (1080
        // - 204) / 4 = 219 px wide and 80dp = 220 px tall.
        int widthP = (ScreenUtil.getPxWidth(getContext()) - ScreenUtil.dip2px(getContext(), 74)) / 4;
        int heightP = ScreenUtil.dip2px(getContext(), 80);
        mRoutingItemFuel.setLayoutParams(new LinearLayout.LayoutParams(widthP, heightP));
        mRoutingItemParking.setLayoutParams(new LinearLayout.LayoutParams(widthP, heightP));
        mRoutingItemShopping.setLayoutParams(new LinearLayout.LayoutParams(widthP, heightP));
        mRoutingItemFood.setLayoutParams(new LinearLayout.LayoutParams(widthP, heightP));

        mRoutingSearch2 = new RoutingSearch2(this);
        initListeners();
    }

    private void initListeners() {
        mRoutingSearchPackUp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMode(RoutingMode.SEARCH);

            }
        });
        mSearchCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMode(RoutingMode.NORMAL);
            }
        });

        // Each callback body is wrapped in post so view changes run on this view's UI thread
        // whichever thread invokes the callback.
        mRoutingSearch2.setOnSearchUpdateUiListener(new RoutingSearchCallbacks.OnSearchUpdateUiListener() {
            @Override
            public void onMinCostUpdate(final RoutingViaPoint minCostPoint) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Bubbles are cleared first; a non-null point writes its distance into the
                        // current tile's txtAct2 when above 1000 or txtAct3 otherwise, the same
                        // split RoutingSearchPackUp.setStatus uses, so 1500 puts "2" in txtAct2.
                        mRoutingSearch2.cleanAllBubble();
                        if (minCostPoint != null) {
                            String dis = DistanceUtil.convertDistToStr(minCostPoint.getDistance());


                            switch (mCurrentSearch) {
                                case "food_for_driver":
                                    if (minCostPoint.getDistance() > 1000) {
                                        mRoutingItemFood.setTxtAct2(dis);
                                    } else {
                                        mRoutingItemFood.setTxtAct3(dis);
                                    }
                                    break;
                                case "fuel":
                                    if (minCostPoint.getDistance() > 1000) {
                                        mRoutingItemFuel.setTxtAct2(dis);
                                    } else {
                                        mRoutingItemFuel.setTxtAct3(dis);
                                    }
                                    break;
                                case "parking":
                                    if (minCostPoint.getDistance() > 1000) {
                                        mRoutingItemParking.setTxtAct2(dis);
                                    } else {
                                        mRoutingItemParking.setTxtAct3(dis);
                                    }
                                    break;
                                case "shopping":
                                    if (minCostPoint.getDistance() > 1000) {
                                        mRoutingItemShopping.setTxtAct2(dis);
                                    } else {
                                        mRoutingItemShopping.setTxtAct3(dis);
                                    }
                                    break;
                            }
                            mRoutingSearchPackUp.setStatus(mCurrentSearch, minCostPoint.getDistance());
                        } else {
                            // With no point, the current tile falls back to its white category
                            // label and the pack-up hides its distance by receiving -1.
                            switch (mCurrentSearch) {
                                case "food_for_driver":
                                    mRoutingItemFood.setTxtNarmal(R.string.food, RoutingSearchItem.Colors.WHITE);
                                    break;
                                case "fuel":
                                    mRoutingItemFuel.setTxtNarmal(R.string.fuel, RoutingSearchItem.Colors.WHITE);
                                    break;
                                case "parking":
                                    mRoutingItemParking.setTxtNarmal(R.string.parking, RoutingSearchItem.Colors.WHITE);
                                    break;
                                case "shopping":
                                    mRoutingItemShopping.setTxtNarmal(R.string.shop, RoutingSearchItem.Colors.WHITE);
                                    break;
                            }
                            mRoutingSearchPackUp.setStatus(mCurrentSearch, -1);
                        }
                    }
                });
            }

            @Override
            public void onSearchResultUpdate(final List<RoutingViaPoint> viaPoints) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        //缓存搜索结果数据
                        mViaPointMap.put(mCurrentSearch, viaPoints);

                        /**如果当前页面处于收起状态，搜索结果不展示在地图上*/
                        if (isSearchMode()) {
                            showResultOnMap(viaPoints);
                        }
                    }
                });
            }

            @Override
            public void onShowLoading(final boolean isShow) {
                post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    /**
     * Resets every tile except the selected one to its normal look, then highlights the selected
     * tile and starts its progress indicator. An unknown keyword resets all four tiles, highlights
     * none, and is still passed to search.
     */
    private void selectSearchItems(String selectedViaPoint) {
        if (!selectedViaPoint.equals("fuel")) {
            mRoutingItemFuel.setItemBackground(R.drawable.view_routing_search_item_fuel_normal_bg);
            mRoutingItemFuel.setIconResource(R.drawable.sb_fuel_m);
            mRoutingItemFuel.setTxtNarmal(R.string.fuel, RoutingSearchItem.Colors.ASHBLACK);
        }
        if (!selectedViaPoint.equals("parking")) {
            mRoutingItemParking.setItemBackground("#ffffff");
            mRoutingItemParking.setIconResource(R.drawable.sb_parking_m);
            mRoutingItemParking.setTxtNarmal(R.string.parking, RoutingSearchItem.Colors.ASHBLACK);
        }
        if (!selectedViaPoint.equals("food_for_driver")) {
            mRoutingItemFood.setItemBackground("#ffffff");
            mRoutingItemFood.setIconResource(R.drawable.sb_food_m);
            mRoutingItemFood.setTxtNarmal(R.string.food, RoutingSearchItem.Colors.ASHBLACK);
        }
        if (!selectedViaPoint.equals("shopping")) {
            mRoutingItemShopping.setItemBackground("#ffffff");
            mRoutingItemShopping.setIconResource(R.drawable.sb_shopping_m);
            mRoutingItemShopping.setTxtNarmal(R.string.shop, RoutingSearchItem.Colors.ASHBLACK);
        }
        switch (selectedViaPoint) {
            case "food_for_driver":
                mRoutingItemFood.setItemBackground(R.drawable.view_routing_search_item_food_act_bg);
                mRoutingItemFood.setIconResource(R.drawable.sb_food_m_act);
                mRoutingItemFood.showProgressBarSearch();
                break;
            case "fuel":
                mRoutingItemFuel.setItemBackground(R.drawable.view_routing_search_item_fuel_act_bg);
                mRoutingItemFuel.setIconResource(R.drawable.sb_fuel_m_act);
                mRoutingItemFuel.showProgressBarSearch();
                break;
            case "parking":
                mRoutingItemParking.setItemBackground(R.drawable.view_routing_search_item_parking_act_bg);
                mRoutingItemParking.setIconResource(R.drawable.sb_parking_m_act);
                mRoutingItemParking.showProgressBarSearch();
                break;
            case "shopping":
                mRoutingItemShopping.setItemBackground(R.drawable.view_routing_search_item_shopping_act_bg);
                mRoutingItemShopping.setIconResource(R.drawable.sb_shopping_m_act);
                mRoutingItemShopping.showProgressBarSearch();
                break;
        }
        // mCurrentSearch is updated before search is called, so any runnable posted from that
        // search reads the new keyword; the pack-up distance stays hidden until onMinCostUpdate
        // supplies one.
        mCurrentSearch = selectedViaPoint;
        mRoutingSearchPackUp.setStatus(selectedViaPoint, -1);
        mRoutingSearch2.search(selectedViaPoint);
    }

    public void switchMode(int mode) {
        mCurrentMode = mode;
        mRoutingSearch2.updateMode(mode);
        // NORMAL collapses to the pack-up and clears map bubbles; SEARCH expands the tiles,
        // replays a non-empty cached list for the current keyword, then re-selects that keyword,
        // which starts a fresh search.
        switch (mCurrentMode) {
            case RoutingMode.NORMAL:
                mRoutingSerchItems.setVisibility(View.GONE);
                mRoutingSearchPackUp.setVisibility(View.VISIBLE);
                mRoutingSearch2.cleanAllBubble();
                break;
            case RoutingMode.SEARCH:
                mRoutingSerchItems.setVisibility(VISIBLE);
                mRoutingSearchPackUp.setVisibility(GONE);
                if (mViaPointMap.get(mCurrentSearch) != null && !mViaPointMap.get(mCurrentSearch).isEmpty()) {
                    showResultOnMap(mViaPointMap.get(mCurrentSearch));
                }
                selectSearchItems(mCurrentSearch);
                break;
            default:
                throw new RuntimeException("RoutingMode error !!");
        }
    }

    /**
     * When isNeedShow is false the panel is hidden and nothing else happens; otherwise it is shown
     * collapsed and a fuel search starts, whose results are cached but not drawn because the mode
     * is NORMAL.
     */
    public void startAutoSearch() {
        if (!isNeedShow()) {
            this.setVisibility(View.GONE);
            return;
        } else {
            this.setVisibility(View.VISIBLE);
        }
        switchMode(RoutingMode.NORMAL);
        selectSearchItems("fuel");
    }

    public void stopAutoSearch() {
        // The whole cache is emptied, but only when the current keyword already has an entry.
        if (mViaPointMap.get(mCurrentSearch) != null) {
            mViaPointMap.clear();
        }
        // Resets the pack-up to fuel with no distance, collapses, sends the "stop_search" keyword
        // to RoutingSearch2, and then posts NavigationFollowEvent(false), which this view itself
        // also receives through onEvent while registered.
        mRoutingSearchPackUp.setStatus("fuel", -1);
        switchMode(RoutingMode.NORMAL);
        mRoutingSearch2.search("stop_search");

        EventBus.getDefault().post(new NavigationFollowEvent(false));
    }

    @Override
    public void onClick(View v) {
        // Sets SEARCH directly rather than through switchMode, so the visibility of the items and
        // pack-up and any cached map results are left unchanged here.
        mCurrentMode = RoutingMode.SEARCH;
        mRoutingSearch2.updateMode(mCurrentMode);
        // Maps each tile id to its keyword; any other id only changes the mode.
        switch (v.getId()) {
            case R.id.routing_item_fuel:
                selectSearchItems("fuel");
                break;
            case R.id.routing_item_parking:
                selectSearchItems("parking");
                break;
            case R.id.routing_item_shopping:
                selectSearchItems("shopping");
                break;
            case R.id.routing_item_food:
                selectSearchItems("food_for_driver");
                break;
        }
    }

    /**
     * Returns without effect for a null or empty list; otherwise clears bubbles and builds
     * coordinate arrays with the current position on the route at index 0 followed by up to three
     * results.
     */
    private void showResultOnMap(List<RoutingViaPoint> viaPoints) {
        LogUtils.d("RoutingSearch2", "---------------showResultOnMap开始--------------时间：" + System.currentTimeMillis());
        if (viaPoints != null && viaPoints.size() > 0) {

            // At most three results are taken: five results give len 3 and arrays of length 4.
            int len = viaPoints.size() >= 3 ? 3 : viaPoints.size();
            double[] lats = new double[len + 1];
            double[] lons = new double[len + 1];

            Location location = LocationHelper.get().getMyPositionOnRoute();
            lats[0] = location.getLatitude();
            lons[0] = location.getLongitude();

            mRoutingSearch2.cleanAllBubble();
            for (int i = 0; i < len; i++) {
                ResultData resultData = viaPoints.get(i).getResultData();

                double lat = resultData.lat();
                double lon = resultData.lng();
                switch (mCurrentSearch) {
                    case "fuel":
                        //油站不显示分数
                        break;
                    case "food_for_driver":
                        if (resultData.isPoi()) {
                            if (resultData.getAsPoi().grade() != 0) {
                                String grade = Double.toString(resultData.getAsPoi().grade());
                            }
                        }
                        break;
                    case "shopping":
                        if (resultData.isPoi()) {
                            if (resultData.getAsPoi().grade() != 0) {
                                String grade = Double.toString(resultData.getAsPoi().grade());
                            }
                        }
                        break;
                }
                // Result i is stored at slot i + 1 because slot 0 already holds the current
                // position.
                lats[i + 1] = lat;
                lons[i + 1] = lon;
            }
        }
    }

    public void checkOverSearchPoint() {
        mRoutingSearch2.checkOverSearchPoint();
    }


    /**
     * Both methods treat 1000 as the kilometre threshold. Above it the value is divided by 1000,
     * formatted to one decimal and rounded half-up to a whole number (1500 gives "1.5", then "2").
     * At or below it the value is divided by 10, rounded the same way and multiplied by 10 (347
     * gives "34.7", 35, "350"), and -1 gives "0".
     */
    public static class DistanceUtil {
        public static String convertDistToStr(int value) {

            String result = "";

            if (value > 1000) {
                result = String.format(Locale.ENGLISH, "%.1f", (value / (float) 1000));
                BigDecimal bigDecimal = new BigDecimal(result);
                bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                result = bigDecimal.toString();
            } else {

                result = String.format(Locale.ENGLISH, "%.1f", (value / (float) 10));
                BigDecimal bigDecimal = new BigDecimal(result);
                bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                int value1 = bigDecimal.intValue();
                value1 = value1 * 10;
                result = String.valueOf(value1);
            }

            result = result.trim();

            return result;
        }

        /**
         * Same two-step rounding as convertDistToStr with a unit suffix added: 2600 gives "3km",
         * 347 gives "350m" and 1000 gives "1000m".
         */
        public static String convertDistToStrForPoi(int value) {

            String result = "";

            if (value > 1000) {
                result = String.format(Locale.ENGLISH, "%.1f", (value / (float) 1000));
                BigDecimal bigDecimal = new BigDecimal(result);
                bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                result = bigDecimal + "km";
            } else {
                result = String.format(Locale.ENGLISH, "%.1f", (value / (float) 10));
                BigDecimal bigDecimal = new BigDecimal(result);
                bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                int value1 = bigDecimal.intValue();
                value1 = value1 * 10;
                result = String.valueOf(value1) + "m";
            }
            result = result.trim();
            return result;
        }
    }


    public static class ScreenUtil {

        // ##### 获取设备的尺寸，分辨率等参数 #####

        // 获取像素宽度
        public static int getPxWidth(Context mContext) {
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            return dm.widthPixels;
        }

        // 获取像素高度
        public static int getPxHeight(Context mContext) {
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            return dm.heightPixels;
        }

        // 获取设备的dp宽度
        public static int getDpWidth(Context mContext) {
            // Pixels divided by density and truncated, so 1080 px at density 2.75 (about 392.7)
            // gives 392.
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            return (int) (dm.widthPixels / dm.density);
        }

        // 获取设备的dp高度
        public static int getDpHeight(Context mContext) {
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            return (int) (dm.heightPixels / dm.density);
        }

        // ##### dp、dip 与 px 之间的转换 #####

        // dp或dip转换成px
        public static int dip2px(Context mContext, float dipValue) {
            // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 74dp at
            // density 2.75 is 203.5 and becomes 204.
            final float scale = mContext.getResources().getDisplayMetrics().density;
            return (int) (dipValue * scale + 0.5f);
        }

        // 像素转换成dpi或dip
        public static int px2dip(Context mContext, float pxValue) {
            // Same rounding in reverse: 204 px at density 2.75 is about 74.2, giving 74.
            final float scale = mContext.getResources().getDisplayMetrics().density;
            return (int) (pxValue / scale + 0.5f);
        }

    }

    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * True only after switchMode or onClick has set SEARCH; onSearchResultUpdate relies on it to
     * decide whether to draw results.
     */
    public boolean isSearchMode() {
        return mCurrentMode == RoutingMode.SEARCH;
    }

    /**
     * The panel may be shown only when the native router value is 0; startAutoSearch and onEvent
     * both check this first.
     */
    private boolean isNeedShow() {
        return Framework.nativeGetRouter() == 0;
    }

    /**
     * Runs on the main thread; a non-zero router value always hides the panel, and otherwise the
     * event's auto-tracking flag alone decides whether it is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NavigationFollowEvent event) {
        if (!isNeedShow()) {
            UiUtils.hide(this);
            return;
        }

        if (event.isAutoTracking()) {
            UiUtils.show(this);
        } else {
            UiUtils.hide(this);
        }
    }

}
