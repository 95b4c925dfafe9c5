/*
 * Draws the bottom navigation bar image for a region and wires up its buttons. setNavBarImageArea
 * picks the region's downloaded PNG or a bundled fallback and fades the image view out. When the
 * fade-out ends it swaps the bitmap, derives a scale from view width to bitmap width, rebuilds the
 * click overlay and fades back in. addClickViewAndEvent places one button per configured click
 * area, scaled by that factor, plus unread dots for trip and tracking entries. clickEvent routes
 * taps to NavBarItemManager and records an analytics event, while a static flag skips repeated
 * default redraws until resetConfig or another region clears it.
 */
package com.lorbezo.maps.navbar.operation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.navbar.bean.ClickEvent;
import com.lorbezo.maps.navbar.bean.NavBarConstants;
import com.lorbezo.maps.navbar.bean.RegionDataBean;
import com.lorbezo.maps.navbar.view.FitImageView;
import com.lorbezo.maps.navbar.view.NavBarHorScroView;
import com.lorbezo.maps.navbar.view.NavItemImageButton;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.sdk.MapCommonInterface;
import com.zentafen.util.LanguageChecker;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class NavBarTypeManager {
    private static final String TAG = "NavBarTypeManager";
    private static final NavBarTypeManager ourInstance = new NavBarTypeManager();
    private static final String DEFAULT_REGION = "default";
    /**
     * Ratio of displayed width to bitmap width. It is set when a fade-out ends and read while
     * placing click areas, and stays zero until the first fade-out has finished.
     */
    private float mScale;

    /**
     * Static, so it is shared across calls. It is true while the default background was the last
     * one requested.
     */
    private static boolean isDefaultBg = false;

    public static NavBarTypeManager getInstance() {
        return ourInstance;
    }

    private NavBarTypeManager() {
    }

    public void setNavBarImageArea(final String finalRegionID, final HashMap<String, RegionDataBean> mDataHashMap, final MwmActivity mwmActivity) {
        if(mwmActivity == null) return;
        final FitImageView bottomNavImageView = mwmActivity.bottomNavImageView;
        final NavBarHorScroView bottomNavBar = mwmActivity.bottomNavBar;
        if (bottomNavImageView == null || bottomNavBar == null) return;
        // The bar reads the shown region's config from these for its touch area.
        mwmActivity.regionID = finalRegionID;
        mwmActivity.bottomBarDataMap = mDataHashMap;

        // The activity fields above are updated even when this check returns early. A second
        // consecutive default request returns without redrawing, and any other region clears the
        // flag, so non-default regions are redrawn on every call.
        if(DEFAULT_REGION.equals(finalRegionID)){
            if(isDefaultBg){
                return;
            }else{
                isDefaultBg = true;
            }
        }else {
            isDefaultBg = false;
        }
        // The image is read from the download directory as <regionID>.png, including default.png
        // for the default region. Only a missing file falls back to the bundled resource.
        File file =
                new File(NavBarConstants.BOTTOM_NAV_BAR_DIR + File.separator + finalRegionID + ".png");

        final Bitmap regionBitmap;
        if(file.exists()){
            regionBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }else{
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inScaled false keeps the resource at its pixel size regardless of screen density.
            // mScale then maps config coordinates the same way as for a downloaded file.
            options.inScaled = false;
            regionBitmap = BitmapFactory.decodeResource(mwmActivity.getResources(),R.drawable.nav_bar_bg,options);
        }

        // A null bitmap, for example from a file that fails to decode, stops here and leaves the
        // current image and buttons in place.
        if (regionBitmap == null) return;
        final ObjectAnimator animatorIn =
                ObjectAnimator.ofFloat(bottomNavImageView, "alpha", 0, 1f).setDuration(400L);
        // The clone is taken before the listener is added. Only the fade-out carries the swap
        // logic, and the fade-in ends without side effects.
        final ObjectAnimator animatorOut = animatorIn.clone();
        animatorOut.setFloatValues(1f, 0);
        animatorOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                bottomNavImageView.setImageBitmap(regionBitmap);
                // The float cast applies before the division, keeping the fraction. For example, a
                // view 1080 wide showing a 720-pixel bitmap gives 1.5.
                mScale = (float) bottomNavImageView.getLastW() / bottomNavImageView.getBitmapWidth();
                // The buttons are rebuilt only after mScale is updated, because their bounds are
                // computed from it.
                addClickViewAndEvent(finalRegionID, bottomNavBar, mwmActivity, mDataHashMap);
                animatorIn.start();
            }
        });
        animatorOut.start();

    }

    //动态添加点击区域
    private void addClickViewAndEvent(String regionID, NavBarHorScroView bottomNavBar, final MwmActivity mwmActivity, HashMap<String, RegionDataBean> bottomBarDataMap) {
        if(bottomBarDataMap == null)return;
        // With no map or no entry for the region, nothing is rebuilt and the previous buttons
        // stay.
        RegionDataBean regionDataBean = bottomBarDataMap.get(regionID);
        if(regionDataBean == null)return;
        List<RegionDataBean.ClickAreaBean> click_area = regionDataBean.getClick_area();
        bottomNavBar.setClickAreaBeanList(click_area);
        FrameLayout bar_container = bottomNavBar.findViewById(R.id.bar_container);
        // Keeps the child at index 0 and removes every view after it, such as the buttons and dots
        // added for an earlier region.
        bar_container.removeViews(1, bar_container.getChildCount() - 1);
        boolean hadTripAndTrack = checkHadTripAndTrack(click_area);
        for (int i = 0; i < click_area.size(); i++) {

            RegionDataBean.ClickAreaBean clickAreaBean = click_area.get(i);
            ClickEvent clickEvent = clickAreaBean.getClickEvent();
            // Config coordinates are scaled and then truncated to int. With mScale 1.5, x1 100 and
            // x2 220 become 150 and 330, giving a button 180 wide at left margin 150.
            int x1 = (int) (clickAreaBean.getX1() * mScale);
            int x2 = (int) (clickAreaBean.getX2() * mScale);
            int y1 = (int) (clickAreaBean.getY1() * mScale);
            int y2 = (int) (clickAreaBean.getY2() * mScale);
            final NavItemImageButton childView = new NavItemImageButton(mwmActivity,clickAreaBean);
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickEvent((NavItemImageButton) v, mwmActivity);
                }
            });
            childView.setBackgroundResource(R.drawable.nav_bar_click_bg);
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(x2 - x1, y2 - y1);
            flp.setMargins(x1, y1, 0, 0);
            bar_container.addView(childView, flp);


            if(clickEvent == ClickEvent.EVENT_TRIP || clickEvent == ClickEvent.EVENT_TRACKING ){
                String unReadViewTag = clickEvent == ClickEvent.EVENT_TRIP ? "view_tag_trip":"view_tag_track";
                ImageView point = new ImageView(mwmActivity);
                point.setTag(unReadViewTag);
                point.setImageResource(R.drawable.shape_unread_chat_point);
                FrameLayout.LayoutParams pointLfp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The dot sits 36 scaled units left of the button's right edge and 22 scaled units
                // below its top. At scale 1.5, that is 54 and 33 pixels.
                pointLfp.setMargins(x2 - (int) (mScale * 36),y1+(int)(22*mScale),0,0);
                bar_container.addView(point, pointLfp);

                // When both trip and tracking buttons exist, the trip dot is always hidden and
                // only the tracking dot follows mTrackPoint. When only one of them exists, its dot
                // follows mTrackPoint.
                if(hadTripAndTrack && clickEvent == ClickEvent.EVENT_TRIP){
                    point.setVisibility(View.GONE);
                }else{
                    point.setVisibility(mwmActivity.mTrackPoint ? View.VISIBLE:View.GONE);
                }
            }


        }

    }


    /**
     * True only when the list holds at least one trip area and at least one tracking area.
     */
    private boolean checkHadTripAndTrack(List<RegionDataBean.ClickAreaBean> mClickArea) {
        boolean hadTrip = false;
        boolean hadTrack = false;
        for (int i = 0; i < mClickArea.size(); i++) {
            if (mClickArea.get(i).getClickEvent() == ClickEvent.EVENT_TRIP) {
                hadTrip = true;
            }
            if (mClickArea.get(i).getClickEvent() == ClickEvent.EVENT_TRACKING) {
                hadTrack = true;
            }

        }
        return hadTrack && hadTrip;
    }

    /**
     * Each button created above carries its click area, and the action is chosen from it. A button
     * with no area ignores the tap without reporting anything.
     */
    private void clickEvent(NavItemImageButton mView, MwmActivity mwmActivity) {
        // Every handled case sets a report name. A constant with no case leaves the name empty,
        // and the upload after the switch still runs.
        String eventName = "";
        RegionDataBean.ClickAreaBean clickArea = mView.getClickArea();
        if(clickArea == null)return;
        ClickEvent clickEvent = clickArea.getClickEvent();
        switch (clickEvent) {
            case EVENT_URL://浏览器
                NavBarItemManager.openH5(mwmActivity,clickArea.getEvent());
                eventName = "打开浏览器";
                break;
            case EVENT_TRIP://行程
                NavBarItemManager.openTripPage(mwmActivity);
                eventName = "行程";
                break;
            // Navigation and route both open routing and report the same name.
            case EVENT_NAVIGATION://导航
                NavBarItemManager.openRoute();
                eventName = "导航";
                break;
            case EVENT_TRACKING://足迹
                NavBarItemManager.openZuJi();
                eventName = "足迹";
                break;
            case EVENT_DISCOVER://发现
                NavBarItemManager.openDiscover();
                eventName = "发现";
                break;
            case EVENT_CHAT://群聊
                NavBarItemManager.openChatPage();
                eventName = "群聊";
                break;
            case EVENT_ALL_MAPS://全部地图
                NavBarItemManager.openAllMaps();
                eventName = "全部地图";
                break;
            case EVENT_ROUTE://去路线
                NavBarItemManager.openRoute();
                eventName = "导航";
                break;
            case EVENT_MAP://地图管理
                NavBarItemManager.openMap(clickArea.getEvent());
                eventName = "地图管理";
                break;
            case EVENT_MAIN_SEARCH://大类搜索
                NavBarItemManager.openMainSearch(clickArea.getEvent(),mView.getContext());
                eventName = "大类搜索";
                break;
            case EVENT_KEYWORD_SEARCH://关键字搜索
                NavBarItemManager.openKeyWordSearch(clickArea.getEvent());
                eventName = "关键字搜索";
                break;
            case EVENT_CONVER_ZENTAFEN://打开租租车
                NavBarItemManager.openConverZZC(clickArea.getEvent(), mwmActivity);
                eventName = "打开租租车";
                break;
            case EVENT_BOOKMARK://收藏夹
                NavBarItemManager.openBookmark();
                eventName = "收藏夹";
                break;
            case EVENT_DOWNLOAD_MAP://下载地图
                NavBarItemManager.openDownloadMap();
                eventName = "下载地图";
                break;
            case EVENT_FEEDBACK://反馈
                NavBarItemManager.openFeedback();
                eventName = "反馈";
                break;
            case EVENT_MY_ORDER://我的订单
                NavBarItemManager.openMyOrder(mwmActivity);
                eventName = "我的订单";
                break;
            case EVENT_STREET_VIEW://街景
                // initialStreetViewUrl returns null when the map has no camera position, and that
                // null is passed on to the web view.
                String url = initialStreetViewUrl(mwmActivity.getMapInterface());
                mwmActivity.openWebViewFragment(url,"街景");
                eventName = "街景";
                break;

        }
        //统计
        UploadTask.uploadMP("main.bottomMenu.click", "menuName", eventName);

    }


    /**
     * Builds the street-view page address from the current camera: target latitude and longitude,
     * zoom, bearing as heading, the UI language and a fixed pitch of 0.2. The host follows the
     * stored is_debug flag. composeParam prefixes each pair with an ampersand, so the query begins
     * "?&lat=".
     */
    public static String initialStreetViewUrl(MapCommonInterface mapboxCommonInterface) {
        boolean isTestEnv =  AppSp.getBoolean("is_debug",false);
        String mHost = isTestEnv ? "https://m-dev.rentals.example" : "https://m.rentals.example";
        String mStreetViewUrl = mHost + "/app_apis/maps/street_view/index.html?";
        CameraPosition position = mapboxCommonInterface.getCameraPosition();
        if (null == position) {
            return null;
        }
        String lat = String.valueOf(position.target.getLatitude());
        String lng = String.valueOf(position.target.getLongitude());
        String zoom = String.valueOf(position.zoom);
        String heading = String.valueOf(position.bearing);
        String language = LanguageChecker.getCurrentLanguage();
        String pitch = String.valueOf(0.2);
        StringBuilder uri = new StringBuilder();
        uri.append(mStreetViewUrl).append(composeParam("lat", lat)).append(composeParam("lng", lng)).append(composeParam("zoom", zoom)).append(composeParam("heading", heading)).append(composeParam("language", language)).append(composeParam("pitch", pitch));

        return uri.toString();
    }

    private static String composeParam(String key, String value) {
        return "&" + key + "=" + value;
    }
    /**
     * Clears the default flag so the next default request is drawn again.
     */
    public void resetConfig(){
        isDefaultBg = false;
    }



}
