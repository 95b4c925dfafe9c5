/*
 * Builds the route-choice bar shown after a route is planned, with up to three radio tabs (fastest
 * online route, cheaper online route, offline recommended route), a tips area, a promotional
 * banner, a missing-map link and a start-navigation button. The constructor and buildRecommendSuc
 * both call setRecommend, which runs initRecommend; its RoutingController callback sets mRouteMode
 * and mRecommendkey, then updateBottomLayout shows the tabs that mode needs. A tab check goes
 * through onCheckedChanged, which maps tab index and mode to a rebuildRoute argument and shows a
 * progress bar. The static isTouchCheckTab flag tells the next buildRecommendSuc whether that
 * rebuild came from a tab tap.
 */
package com.zentafen.feature.recommendRoute;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbezo.maps.Framework;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.R;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.lorbezo.maps.routing.RoutingController;
import com.lorbezo.maps.routing.RoutingErrorDialogFragment;
import com.lorbezo.maps.routing.RoutingInfo;
import com.lorbezo.maps.routing.bean.RouteMode;
import com.lorbezo.util.Constants;
import com.lorbezo.util.MathUtils;
import com.lorbezo.util.UiUtils;
import com.dralabex.module.common.file.StrUtil;
import com.zentafen.bean.Recommend.RouteItem;
import com.zentafen.bean.Recommend.Tips;
import com.zentafen.feature.download.DownloadMapListAdapter;
import com.zentafen.util.DialogUtil;
import com.zentafen.util.FileUtils.FileUtils;
import com.zentafen.util.LanguageChecker;
import com.zentafen.util.ValidateUtils;
import com.zentafen.widget.customView.IndicatorViewPager;
import com.zentafen.widget.routing.DispatchRelativeLayout;
import com.zentafen.widget.routing.RouteManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RoutingSwitcherView extends RelativeLayout implements CompoundButton.OnCheckedChangeListener {
    /**
     * Six layout modes. updateBottomLayout turns each mode into visible tab children, and
     * onCheckedChanged turns each mode and tab index into a rebuildRoute argument, so a new mode
     * must be added in both places.
     */
    private static final int ROUTE_MODE_DEFAULT = 0;                                     //不显示推荐
    private static final int ROUTE_MODE_OFFLINE_RECOMMEND = 1;                           //只有离线推荐
    private static final int ROUTE_MODE_ONLINE_FAST = 2;                                  //只有网络 最快路径
    private static final int ROUTE_MODE_ONLINE_FAST_RECOMMEND = 3;                        //网络 最快路径+离线推荐
    private static final int ROUTE_MODE_ONLINE_FAST_SAVE = 4;                              //网络 最快+最省
    private static final int ROUTE_MODE_ONLINE_FAST_SAVE_RECOMMEND = 5;                   //网络 最快+最省+离线推荐
    /**
     * The three tab buttons; the constructor gives them Integer tags 0, 1 and 2, which
     * onCheckedChanged reads as the tab index.
     */
    @BindView(R.id.checkbox1)
    RadioButton checkbox1;
    @BindView(R.id.checkbox2)
    RadioButton checkbox2;
    @BindView(R.id.checkbox3)
    RadioButton checkbox3;
    @BindView(R.id.tipsImg)
    ImageButton tipsImg;
    @BindView(R.id.tipsLayout)
    FrameLayout tipsLayout;
    @BindView(R.id.pedestrianImg)
    ImageButton pedestrianImg;
    /**
     * Title and subtitle texts of the three tabs; onCheckedChanged enables only the pair that
     * belongs to the checked tab.
     */
    @BindView(R.id.routingType1)
    TextView routingType1;
    @BindView(R.id.routingType2)
    TextView routingType2;
    @BindView(R.id.routingType3)
    TextView routingType3;
    @BindView(R.id.routingTypeT1)
    TextView routingTypeT1;
    @BindView(R.id.routingTypeT2)
    TextView routingTypeT2;
    @BindView(R.id.routingTypeT3)
    TextView routingTypeT3;
    @BindView(R.id.navigation)
    ImageButton navigation;
    @BindView(R.id.recomLayout)
    LinearLayout recomLayout;
    @BindView(R.id.bottomLayout)
    DispatchRelativeLayout bottomLayout;
    @BindView(com.elvator.library.R.id.progress)
    ProgressBar progress;
    /**
     * 提前显示无地图view
     */
    @BindView(R.id.tv_show_miss_map)
    TextView mTvShowMissMap;
    private Unbinder mUnbinder;
    /**
     * Holds the same three buttons in tab order so loops can uncheck every tab except curCheckBox,
     * which stays in the range 0 to 2.
     */
    RadioButton[] checkBox = new RadioButton[3];
    private int curCheckBox = 0;
    /**
     * Tips pager built once against the running activity; replaceTipsView puts it into tipsLayout
     * whenever the tips text, not the route image, should show.
     */
    IndicatorViewPager viewPager = null;
    //当前推荐模式
    private int mRouteMode = ROUTE_MODE_DEFAULT;
    private RoutingSwitcherListener listener;
    /**
     * Frame time handed to onStartButtonClick when simulated navigation is on;
     * showSimulateNavDialog overwrites it with the chosen option.
     */
    int setFrameTime = 800;
    float gpsSpeedSim = 0;
    /**
     * Number of visible tabs, 3 only in mode 5 and otherwise 2; onCheckedChanged uses it to pick
     * the background drawable of the checked tab.
     */
    int recommendSize = 2;//ul推荐个数
    /**
     * Guard against re-entry, because onCheckedChanged itself calls setChecked(false) on the other
     * tabs, which would call it again.
     */
    boolean checking = false;//正在checking
    /**
     * While true, the next tab check is treated as programmatic and does not rebuild the route;
     * setRecommend sets it and the first onCheckedChanged clears it.
     */
    boolean isFisrtCheck = true;
    /**
     * Key of the offline recommended route taken from the route map; used for the tips page id and
     * the route image path, and reset to null by initRecommend.
     */
    private String mRecommendkey;
    /**
     * 是否点击CHECK 那三个tab
     */
    public static boolean isTouchCheckTab = false;
    /**
     * 用于显示missing map的fragment管理
     */
    private FragmentManager mManager;

    public RoutingSwitcherView(Context context) {
        this(context, null);
    }

    public RoutingSwitcherView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates and binds the layout, wires the three tabs, then fills the bar from the
     * controller's current tips and route map, so RoutingController and the running activity must
     * already exist.
     */
    public RoutingSwitcherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without a parent and then added, so the layout root becomes the single child of
        // this RelativeLayout.
        View child = inflate(context, R.layout.view_routing_switcher, null);
        addView(child);
        // Binding must come before any bound field is touched; until then the fields are null.
        mUnbinder = ButterKnife.bind(this, child);
        // The flag is static and shared by every instance, so a new view clears any value left by
        // an earlier one.
        isTouchCheckTab = false;
        viewPager = new IndicatorViewPager(MwmActivity.getInstance());
        checkbox1.setOnCheckedChangeListener(this);
        checkbox2.setOnCheckedChangeListener(this);
        checkbox3.setOnCheckedChangeListener(this);
        // These tags must stay Integers, since onCheckedChanged casts them straight to int.
        checkbox1.setTag(0);
        checkbox2.setTag(1);
        checkbox3.setTag(2);
        checkBox[0] = checkbox1;
        checkBox[1] = checkbox2;
        checkBox[2] = checkbox3;
        curCheckBox = 0;
        // Runs with isFisrtCheck set to true, so checking the first tab here does not trigger a
        // route rebuild.
        setRecommend(
            RoutingController.get().getTipsStart(),
            RoutingController.get().getRouteMap());
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // After unbind the bound views are released, which is why setMissMapViewVisible checks its
        // view for null.
        mUnbinder.unbind();
        // Cleared on detach so a pending tab-tap state does not leak into the next view.
        isTouchCheckTab = false;
        super.onDetachedFromWindow();
    }

    public void setListener(RoutingSwitcherListener listener) {
        this.listener = listener;
    }

    /**
     * Shows or hides the missing-map link; does nothing if the view is no longer bound.
     */
    public void setMissMapViewVisible(boolean isShow) {
        if (mTvShowMissMap != null) {
            mTvShowMissMap.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    /**
     * Receives the frame time for simulated navigation, or 0 when simulation is off and navigation
     * starts normally.
     */
    public interface RoutingSwitcherListener {
        void onStartButtonClick(int simulateNavTime);
    }

    /**
     * Called with the frame time picked in the simulation dialog, only after the user confirms.
     */
    private interface SimulateNavListener {
        void onSimulateNavSpeedSet(int setTime);
    }

    /**
     * Offers five speed options and reports the chosen frame time through onSettedListener when
     * the positive button is pressed; closing the dialog any other way reports nothing.
     */
    private void showSimulateNavDialog(final SimulateNavListener onSettedListener) {
        @SuppressLint("InflateParams") View container = inflate(getContext(),
            R.layout.dialog_simulate_navigation, null);
        RadioGroup radioGroup = container.findViewById(R.id.rg_simulate_navigation);
        // Defaults match the first option and are reset each time the dialog opens, so an earlier
        // choice is not kept.
        setFrameTime = 40;
        gpsSpeedSim = 200;
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each option pairs a frame time with a speed value; for example the second option
                // sets a frame time of 960.
                switch (checkedId) {
                    case R.id.rb_simulate_1://快
                        setFrameTime = 40;
                        gpsSpeedSim = 200;
                        break;
                    case R.id.rb_simulate_2://慢
                        setFrameTime = 960;
                        gpsSpeedSim = (float) 266.666;
                        break;
                    case R.id.rb_simulate_3:
                        setFrameTime = 480;
                        gpsSpeedSim = (float) 133.333;
                        break;
                    case R.id.rb_simulate_4:
                        setFrameTime = 320;
                        gpsSpeedSim = (float) 88.888;
                        break;
                    case R.id.rb_simulate_5:
                        setFrameTime = 240;
                        gpsSpeedSim = (float) 66.666;
                        break;
                }
            }
        });
        ((RadioButton) radioGroup.findViewById(R.id.rb_simulate_1)).setChecked(true);
        final AlertDialog dialog =
            new AlertDialog.Builder(getContext()).setTitle("模拟导航速度").setView(container)
                                                 .setPositiveButton("确定",
                                                     new DialogInterface.OnClickListener() {
                                                         @Override
                                                         public void onClick(DialogInterface dialog,
                                                                             int which) {
                                                             dialog.dismiss();
                                                             onSettedListener.onSimulateNavSpeedSet(
                                                                 setFrameTime);
                                                         }
                                                     }).create();

        dialog.show();
    }

    private void setSimulateNavSpeedDisplay(TextView view, int setFrameTime) {
        // Reduces to 72000 / setFrameTime; a frame time of 40 gives 1800.0, 480 gives 150.0 and
        // 960 gives 75.0.
        double speed = (1000 * 60 * 60) * (20.00 / setFrameTime) / 1000;
        // Rounded half up to one decimal place before it is shown.
        String speedStr = String.valueOf(MathUtils.formatDoubleHalfUp(speed, 1));
        view.setText("时速:" + speedStr + "/KM");
    }


    /**
     * Handles the start button, the banner, the tips image and the missing-map link.
     */
    @OnClick({R.id.navigation, R.id.pedestrianImg, R.id.tipsImg, R.id.tv_show_miss_map})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.navigation:
                // Start is ignored while the progress bar is visible, which is while a route
                // rebuilt by a tab tap is still pending.
                if (progress.getVisibility() != View.VISIBLE) {
                    UploadTask.uploadMP("navigation.home.direct");
                    // With simulation off, navigation starts at once with frame time 0; otherwise
                    // the dialog picks a frame time first.
                    if (!Constants.sIsSimulateNavigationOn) {
                        listener.onStartButtonClick(0);
                        return;
                    }

                    // The lambda passes the field setFrameTime, which the dialog has just updated
                    // to the chosen value.
                    showSimulateNavDialog(
                        setSpeed -> listener.onStartButtonClick(setFrameTime));

                }
                break;
            case R.id.pedestrianImg:
                // The banner opens its web page only when the app language is Chinese.
                if (ValidateUtils.isValid("https://m.rentals.example/w/welcome.php") && LanguageChecker.isZH()) {
                    WebViewRecommendFragment.openWebView(view.getContext(),
                        "https://m.rentals.example/w/welcome.php");
                }
                break;
            case R.id.tipsImg:
                // The tips page is also limited to Chinese; its id is mRecommendkey, and the host
                // depends on the test-environment flag.
                if (LanguageChecker.isZH()) {
                    String url = "";
                    if (Constants.IS_TEST_ENV) {
                        url = String.format("https://m-dev.rentals.example/v2/?m=route/info&id=%s", mRecommendkey);
                    } else {
                        url = String.format("https://m.rentals.example/v2/?m=route/info&id=%s", mRecommendkey);
                    }
                    if (ValidateUtils.isValid(url)) {
                        WebViewRecommendFragment.openWebView(view.getContext(), url);
                    }

                }
                break;
            case R.id.tv_show_miss_map:
                // Turns each missing map name into a CountryItem and opens the download dialog
                // only when both size checks pass: the single check with limit argument 50 and the
                // summed-size check over all items.
                RoutingController controller = RoutingController.get();
                if (controller != null) {
                    String[] missingMaps = controller.getLastMissingMaps();
                    List<String> mapNames = Arrays.asList(missingMaps);

                    List<CountryItem> itemList = new ArrayList<>();
                    for (String name : mapNames) {
                        CountryItem item = CountryItem.fill(name);
                        itemList.add(item);
                    }

                    boolean allowed =
                        DialogUtil.checkSizeLimit(getContext(), 50,
                            getContext().getResources().getString(R.string.wording_size_limit));
                    boolean allowedSum = DownloadMapListAdapter.checkMapSumSizeLimit(itemList,
                        getContext());
                    if (allowed && allowedSum) {
                        RoutingErrorDialogFragment.showMissMapsDialog(
                            mManager, missingMaps);
                    }
                }
            // The missing-map case has no break and falls into default, which only breaks.
            default:
                break;
        }
    }

    public void setManager(FragmentManager mManager) {
        this.mManager = mManager;
    }

    /**
     * Resets first-check state, rebuilds the tabs from routeMap, puts the tips pager in place and
     * decides between banner and tabs. Exceptions from initRecommend are reported and swallowed,
     * so the rest of the setup still runs.
     */
    private void setRecommend(Tips tips, HashMap<String, MapObject[]> routeMap) {
        isFisrtCheck = true;
        try {
            initRecommend(routeMap);
        } catch (Exception e) {
            UploadTask.uploadException("RoutingSwitcherView", e);
        }
        viewPager.showTips(tips);
        // false means the tips pager is placed in tipsLayout and the route image is hidden.
        replaceTipsView(viewPager, false);
        // The current tab is checked only when offline routes exist; with isFisrtCheck set this
        // counts as programmatic.
        if (ValidateUtils.isValid(routeMap) && routeMap.size() > 0) {
            checkBox[curCheckBox].setChecked(true);
        }
        // Asks for the banner only when there are neither tips nor offline routes.
        isPedestrian((tips == null && routeMap == null));
    }

    //初始化推荐
    private void initRecommend(final HashMap<String, MapObject[]> routeMap) {
        mRouteMode = ROUTE_MODE_DEFAULT;
        mRecommendkey = null;
        RoutingController.get().getNetworkRoute(new RoutingController.ExportNetworkRouteListener() {
            @Override
            public void onExport(CopyOnWriteArrayList<RouteMode> routeModes) {
                int routeModeSize = routeModes.size();
                // No online routes, so only the default route and offline recommendations can
                // show.
                if (routeModeSize == 0) {
                    //只显示离线推荐
                    if (!ValidateUtils.isValid(recomLayout)) {
                        return;
                    }
                    int mapSize = 0;
                    if (ValidateUtils.isValid(routeMap)) {
                        mapSize = routeMap.size();
                    }
                    if (mapSize != 0) {
                        // One default tab plus one per offline route; with one route, children 0
                        // and 1 show and child 2 is hidden. Old tags are cleared for reuse.
                        int buttonCount = mapSize + 1;
                        int recomLayoutCount = recomLayout.getChildCount();
                        for (int i = 0; i < recomLayoutCount; i++) {
                            if (i < buttonCount) {
                                recomLayout.getChildAt(i).setVisibility(View.VISIBLE);
                            } else {
                                recomLayout.getChildAt(i).
                                    setVisibility(View.GONE);

                            }
                            recomLayout.getChildAt(i).setTag(null);
                        }

                        Iterator<Map.Entry<String, MapObject[]>> iterator =
                            routeMap.entrySet().iterator();
                        //提取本地json信息
                        Map<String, RouteItem> rangeMap = null;
                        String assestsString = null;
                        if (LanguageChecker.isZH()) {
                            assestsString = FileUtils.file2String(RouteManager.RR_JSON);
                        } else {
                            assestsString = FileUtils.file2String(RouteManager.RR_JSON_EN);
                        }
                        if (ValidateUtils.isValid(assestsString)) {
                            Gson gson = new Gson();
                            rangeMap = gson.fromJson(assestsString,
                                new TypeToken<Map<String, RouteItem>>() {
                                }.getType());
                        }

                        // The first tab shows the default title and the distance from the cached
                        // routing info, or the default title again when none is cached.
                        routingType1.setText(R.string.routing_recommend_btn_title_default);
                        RoutingInfo routingInfo =
                            RoutingController.get().getCachedRoutingInfo();

                        if ((routingInfo != null)) {
                            String distanceString = getKmString(routingInfo.distToTarget);
                            routingTypeT1.setText(distanceString);
                        } else {
                            routingTypeT1.setText(R.string.routing_recommend_btn_title_default);
                        }

                        TextView[] btnTitles =
                            new TextView[]{routingType1, routingType2, routingType3};
                        TextView[] btnSubTitles =
                            new TextView[]{routingTypeT1, routingTypeT2, routingTypeT3};

                        // Every entry writes to child 1 and tab index 1, so with several entries
                        // the last one that matches rangeMap, in the HashMap's unspecified order,
                        // sets the title and mRecommendkey.
                        while (iterator.hasNext() && (1 < recomLayoutCount)) {
                            Map.Entry<String, MapObject[]> entry = iterator.next();
                            recomLayout.getChildAt(1).
                                setTag(entry.getKey()); //推荐按钮的tag 记录该条推荐路线的id
                            // Only a key found in the JSON switches the mode to offline
                            // recommendation; otherwise the mode stays default and the bar is
                            // hidden.
                            if (ValidateUtils.isValid(rangeMap) && rangeMap.get(entry.getKey()) != null) {
                                mRouteMode = ROUTE_MODE_OFFLINE_RECOMMEND;
                                mRecommendkey = entry.getKey();
                                RouteItem mRouteItem = rangeMap.get(mRecommendkey);
                                btnTitles[1].setText(mRouteItem.getTitle());
                                btnSubTitles[1].setText(
                                    R.string.routing_recommend_btn_subtitle_recommend);
                                btnTitles[1].setTag(mRecommendkey);
                            }
                        }
                    } else {
                        // An empty map keeps the default mode and hides the bar; the return skips
                        // the second updateBottomLayout call at the end.
                        updateBottomLayout();
                        return;
                    }

                } else {
                    Map<String, RouteItem> rangeMap = null;
                    String assestsString = null;
                    if (LanguageChecker.isZH()) {
                        assestsString = FileUtils.file2String(RouteManager.RR_JSON);
                    } else {
                        assestsString = FileUtils.file2String(RouteManager.RR_JSON_EN);
                    }
                    if (ValidateUtils.isValid(assestsString)) {
                        Gson gson = new Gson();
                        rangeMap = gson.fromJson(assestsString,
                            new TypeToken<Map<String, RouteItem>>() {
                            }.getType());
                    }
                    // The first online route is the fastest one; its distance string is shown as
                    // given, without rounding.
                    mRouteMode = ROUTE_MODE_ONLINE_FAST;
                    //先提取快速路线
                    RouteMode fastMode = routeModes.get(0);
                    routingType1.setText(fastMode.getName());
                    String routingTypeT1String = getKmString(fastMode.getDistence());
                    routingTypeT1.setText(routingTypeT1String);
                    // A second online route adds the cheaper tab; the offline recommendation then
                    // moves to tab 3.
                    if (routeModes.size() > 1) {
                        //如果有节省路线，最快和省的都有了
                        RouteMode saveMode = routeModes.get(1);
                        routingType2.setText(saveMode.getName());
                        String routingTypeT2String = getKmString(
                            saveMode.getDistence());
                        routingTypeT2.setText(routingTypeT2String);

                        if (routeMap == null || routeMap.entrySet().size() <= 0) {
                            mRouteMode = ROUTE_MODE_ONLINE_FAST_SAVE;
                        } else {
                            //是否有离线推荐，最快+省+推荐
                            String key =
                                routeMap.entrySet().iterator().next().getKey();
                            mRecommendkey = key;
                            if (rangeMap != null && rangeMap.get(key) != null) {
                                RouteItem mRouteItem = rangeMap.get(key);
                                routingType3.setText(mRouteItem.getTitle());
                                routingTypeT3.setText(
                                    R.string.routing_recommend_btn_subtitle_recommend);
                                mRouteMode = ROUTE_MODE_ONLINE_FAST_SAVE_RECOMMEND;
                            }
                        }
                    } else {
                        // With only the fastest online route, the offline recommendation, if the
                        // JSON knows its key, takes tab 2.
                        if (routeMap == null || routeMap.entrySet().size() <= 0) {
                            mRouteMode = ROUTE_MODE_ONLINE_FAST;
                        } else {
                            //是否有离线推荐，最快+推荐
                            String key =
                                routeMap.entrySet().iterator().next().getKey();
                            mRecommendkey = key;
                            if (rangeMap != null && rangeMap.get(key) != null) {
                                RouteItem mRouteItem = rangeMap.get(key);
                                routingType2.setText(mRouteItem.getTitle());
                                routingTypeT2.setText(
                                    R.string.routing_recommend_btn_subtitle_recommend);
                                mRouteMode = ROUTE_MODE_ONLINE_FAST_RECOMMEND;
                            }
                        }
                    }

                }
                //更新底部的布局
                updateBottomLayout();
            }
        });
    }

    /**
     * 按mRouteMode显示底部推荐布局
     */
    private void updateBottomLayout() {
        // The layout is shown first and then hidden again for modes 0 and 2; the code expects
        // recomLayout to have at least three children.
        recomLayout.setVisibility(View.VISIBLE);
        recommendSize = mRouteMode == ROUTE_MODE_ONLINE_FAST_SAVE_RECOMMEND ? 3 : 2;
        // Re-checking the current tab refreshes its state; CompoundButton calls the listener only
        // when the checked state actually changes.
        checkBox[curCheckBox].setChecked(true);

        // Visible children by mode: 0 and 2 show none and hide the bar, 1, 3 and 4 show children 0
        // and 1, and 5 shows all three.
        switch (mRouteMode) {
            case ROUTE_MODE_DEFAULT:
                recomLayout.setVisibility(View.GONE);
                recomLayout.getChildAt(0).
                    setVisibility(View.GONE);
                recomLayout.getChildAt(1).setVisibility(View.GONE);
                recomLayout.getChildAt(2).setVisibility(View.GONE);
                break;
            case ROUTE_MODE_OFFLINE_RECOMMEND:
                recomLayout.getChildAt(0).
                    setVisibility(View.VISIBLE);//默认路线
                recomLayout.getChildAt(1).
                    setVisibility(View.VISIBLE);//推荐路线
                recomLayout.getChildAt(2).setVisibility(View.GONE);
                break;
            case ROUTE_MODE_ONLINE_FAST:
                recomLayout.setVisibility(View.GONE);
                recomLayout.getChildAt(0).
                    setVisibility(View.GONE);
                recomLayout.getChildAt(1).setVisibility(View.GONE);
                recomLayout.getChildAt(2).setVisibility(View.GONE);
                break;
            case ROUTE_MODE_ONLINE_FAST_RECOMMEND:
                recomLayout.getChildAt(0).
                    setVisibility(View.VISIBLE);//默认路线
                recomLayout.getChildAt(1).
                    setVisibility(View.VISIBLE);//推荐路线
                recomLayout.getChildAt(2).setVisibility(View.GONE);
                break;
            case ROUTE_MODE_ONLINE_FAST_SAVE:
                recomLayout.getChildAt(0).
                    setVisibility(View.VISIBLE);//默认路线
                recomLayout.getChildAt(1).
                    setVisibility(View.VISIBLE);//省油路线
                recomLayout.getChildAt(2).setVisibility(View.GONE);
                break;
            case ROUTE_MODE_ONLINE_FAST_SAVE_RECOMMEND:
                // Mode 5 is the only mode with three buttons, so it alone uses the 3-button
                // background.
                recommendSize = 3;
                recomLayout.getChildAt(0).
                    setVisibility(View.VISIBLE);//默认路线
                recomLayout.getChildAt(1).
                    setVisibility(View.VISIBLE);//省油路线
                recomLayout.getChildAt(2).
                    setVisibility(View.VISIBLE);//推荐路线
                break;
            // No defined mode reaches this branch; it hides all three children and leaves the bar
            // itself visible.
            default:
                recomLayout.getChildAt(0).setVisibility(View.GONE);
                recomLayout.getChildAt(1).setVisibility(View.GONE);
                recomLayout.getChildAt(2).setVisibility(View.GONE);

        }
    }

    /**
     * Rounds to the nearest whole number before formatting; 12.5 becomes 13 and 12.4 becomes 12.
     */
    private String getKmString(float distence) {
        return String.format(StrUtil.str(R.string.routing_recommend_btn_subtitle_km),
            String.valueOf(Math.round(distence)));
    }

    /**
     * Inserts the distance text unchanged into the same format string.
     */
    private String getKmString(String distence) {
        return String.format(StrUtil.str(R.string.routing_recommend_btn_subtitle_km),
            distence);
    }

    /**
     * With false, the image is hidden and newView replaces the content of tipsLayout; removing all
     * views first also detaches the pager if it was added before, so adding it again is allowed.
     * With true, newView is ignored and the image saved for mRecommendkey is loaded into tipsImg
     * if the file exists; otherwise nothing changes.
     */
    private void replaceTipsView(View newView, boolean isBaContent) {
        if (!isBaContent) {
            UiUtils.hide(tipsImg);
            if (!ValidateUtils.isValid(tipsLayout)) {
                return;
            }
            tipsLayout.removeAllViews();
            tipsLayout.addView(newView);
        } else if (mRecommendkey != null) {
            File imageFile =
                new File(RouteManager.getRouteImagePath(mRecommendkey));
            if (imageFile.exists()) {
                Glide.with(MwmApplication.get())
                     .load(imageFile)
                     .transition(DrawableTransitionOptions.withCrossFade())
                     .into(tipsImg);
                tipsImg.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs for every state change of the three tabs; the unchecks made by the loop below arrive
     * while checking is true and are skipped.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (!checking) {
            checking = true;
            if (!isFisrtCheck) {
                // Marks the coming rebuild as user-triggered; buildRecommendSuc reads the flag and
                // hides the progress bar.
                isTouchCheckTab = true;
                progress.setVisibility(View.VISIBLE);
                int id = (int) (compoundButton).getTag();
                // Skips rebuilding for a tab index with no matching child in the layout.
                if (id < recomLayout.getChildCount()) {
                    // Rebuild argument by tab and mode: tab 0 gives 0 in modes 0 to 2 and 2 in
                    // modes 3 to 5; tab 1 gives 1 in modes 1 and 3, 2 in mode 2, and 3 in modes 4
                    // and 5; tab 2 gives 1 only in mode 5. For example, mode 5 with tab 1 calls
                    // rebuildRoute(3).
                    switch (id) {
                        case 0:
                            // The same tab passes a different rebuildRoute argument depending on
                            // which layout the mode shows.
                            if (mRouteMode == ROUTE_MODE_DEFAULT || mRouteMode == ROUTE_MODE_OFFLINE_RECOMMEND || mRouteMode == ROUTE_MODE_ONLINE_FAST) {
                                RoutingController.get().rebuildRoute(0);
                            } else if (mRouteMode == ROUTE_MODE_ONLINE_FAST_RECOMMEND || mRouteMode == ROUTE_MODE_ONLINE_FAST_SAVE || mRouteMode == ROUTE_MODE_ONLINE_FAST_SAVE_RECOMMEND)
                                RoutingController.get().rebuildRoute(2);
                            break;
                        case 1:
                            if (mRouteMode == ROUTE_MODE_OFFLINE_RECOMMEND) {
                                RoutingController.get().rebuildRoute(1);
                            } else if (mRouteMode == ROUTE_MODE_ONLINE_FAST) {
                                RoutingController.get().rebuildRoute(2);
                            } else if (mRouteMode == ROUTE_MODE_ONLINE_FAST_RECOMMEND) {
                                RoutingController.get().rebuildRoute(1);
                            } else if (mRouteMode == ROUTE_MODE_ONLINE_FAST_SAVE || mRouteMode == ROUTE_MODE_ONLINE_FAST_SAVE_RECOMMEND)
                                RoutingController.get().rebuildRoute(3);
                            break;
                        case 2:
                            if (mRouteMode == ROUTE_MODE_ONLINE_FAST_SAVE_RECOMMEND)
                                RoutingController.get().rebuildRoute(1);
                            break;
                    }

                    // The route image replaces the tips pager only on the recommendation tab: tab
                    // 1 in modes 1 and 3, or tab 2 in mode 5.
                    if (((mRouteMode == ROUTE_MODE_OFFLINE_RECOMMEND || mRouteMode == ROUTE_MODE_ONLINE_FAST_RECOMMEND) && id == 1)
                        || (mRouteMode == ROUTE_MODE_ONLINE_FAST_SAVE_RECOMMEND
                        && id == 2)) {
                        replaceTipsView(viewPager, true);
                    } else {
                        replaceTipsView(viewPager, false);
                    }
                }
            }
            // From here on, tab checks count as user actions.
            isFisrtCheck = false;

            // The checked tab's background depends on how many tabs are visible.
            switch (recommendSize) {
                case 1:
                    compoundButton.setBackgroundResource(R.drawable.selector_recommend_btn1);
                    break;
                case 2:
                    compoundButton.setBackgroundResource(R.drawable.selector_recommend_btn2);
                    break;
                case 3:
                    compoundButton.setBackgroundResource(R.drawable.selector_recommend_btn3);
                    break;
            }

            // When a tab becomes checked, it becomes curCheckBox and only its title and subtitle
            // stay enabled; an uncheck changes nothing here.
            switch (compoundButton.getId()) {
                case R.id.checkbox1:
                    if (checked) {
                        curCheckBox = 0;
                        routingType1.setEnabled(true);
                        routingTypeT1.setEnabled(true);
                        routingType2.setEnabled(false);
                        routingType3.setEnabled(false);
                        routingTypeT2.setEnabled(false);
                        routingTypeT3.setEnabled(false);
                    }
                    break;
                case R.id.checkbox2:
                    if (checked) {
                        curCheckBox = 1;
                        routingType2.setEnabled(true);
                        routingTypeT2.setEnabled(true);
                        routingType1.setEnabled(false);
                        routingType3.setEnabled(false);
                        routingTypeT1.setEnabled(false);
                        routingTypeT3.setEnabled(false);
                    }
                    break;
                case R.id.checkbox3:
                    if (checked) {
                        curCheckBox = 2;
                        routingType3.setEnabled(true);
                        routingTypeT3.setEnabled(true);
                        routingType1.setEnabled(false);
                        routingType2.setEnabled(false);
                        routingTypeT1.setEnabled(false);
                        routingTypeT2.setEnabled(false);
                    }
                    break;
            }

            // Unchecks and restyles the other tabs, making the three act as one radio group.
            for (int i = 0; i < checkBox.length; i++) {
                if (i != curCheckBox) {
                    checkBox[i].setChecked(false);
                    checkBox[i].setBackgroundResource(R.drawable.selector_recommend_btn);
                }
            }
            checking = false;
        }
    }

    /**
     * 创建好路线之后
     *
     * @param hasMissingMap 是否缺少地图，缺少时不显示推荐路线
     */
    public void buildRecommendSuc(boolean hasMissingMap) {
        // Called once a route is built. After a tab tap it only hides the progress bar and
        // refreshes the bottom area, keeping the current mode. Otherwise it returns to the first
        // tab and rebuilds the recommendation, passing a null map when maps are missing so no
        // offline route is offered.
        UiUtils.show(bottomLayout);
        if (isTouchCheckTab) {
            progress.setVisibility(View.GONE);
            isPedestrian(false);
        } else {
            curCheckBox = 0;
            setRecommend(
                RoutingController.get().getTipsStart(),
                hasMissingMap ? null : RoutingController.get().getRouteMap());
            // Cleared after setRecommend so the next tab tap rebuilds the route even if the
            // programmatic check did not fire.
            isFisrtCheck = false;
        }
        // Reset in both cases, so the flag covers only one build.
        isTouchCheckTab = false;
    }

    /**
     * 步行或没有推荐内容时显示横幅，否则显示推荐布局
     *
     * @param isNullBanner 是否既没有提示也没有推荐路线
     */
    private void isPedestrian(boolean isNullBanner) {
        // Because && binds tighter than ||, the tabs show when the router value is not 1 and there
        // is content, or whenever the banner view is not bound; in every other case the banner
        // replaces the tabs.
        if (Framework.nativeGetRouter() != 1 && !isNullBanner || pedestrianImg == null) {
            UiUtils.hide(pedestrianImg);
            if (!ValidateUtils.isValid(recomLayout)) {
                return;
            }
            updateBottomLayout();
        } else {
            // The banner image is loaded with a cross-fade and the tab bar is hidden.
            Glide.with(getContext())
                 .load(R.drawable.car_rental_banner)
                 .transition(DrawableTransitionOptions.withCrossFade())
                 .into(pedestrianImg);
            pedestrianImg.setVisibility(View.VISIBLE);
            recomLayout.setVisibility(View.GONE);
        }

    }
}
