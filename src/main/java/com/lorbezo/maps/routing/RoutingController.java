package com.lorbezo.maps.routing;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import androidx.annotation.DimenRes;

import com.dralabex.map.MapFramework;
import com.dralabex.map.jniobj.RoutePath;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.thread.UiThread;
import com.dralabex.map.onlinemap.navigation.mapclick.NavigationInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbezo.maps.Framework;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.R;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.lorbezo.maps.routing.bean.RouteMode;
import com.lorbezo.maps.routing.monitor.NavigationSimulator;
import com.lorbezo.maps.routing.monitor.RoutingMonitor;
import com.lorbezo.maps.sound.TtsPlayer;
import com.lorbezo.maps.sound.TtsPlayerHelper;
import com.lorbezo.util.Constants;
import com.lorbezo.util.UiUtils;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.bean.Recommend.Tips;
import com.zentafen.util.FileUtils.FileUtils;
import com.zentafen.util.LanguageChecker;
import com.zentafen.widget.routing.BusinessManager;
import com.zentafen.widget.routing.RouteManager;
import com.zentafen.widget.routing.RoutingMapObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Route planning and navigation: the route's points (start first, end last, up to two via points
 * between; an empty slot is null), building the route with the engine, and starting and ending
 * navigation. The screen that shows it attaches as the {@link Container}.
 */
public class RoutingController {
    private static final String TAG = "RoutingController";

    /** Route types: by car, on foot, by bus (list), following a bus route. */
    public static final int TYPE_VEHICLE = 0;
    public static final int TYPE_PEDESTRIAN = 1;
    public static final int TYPE_BUS = 4;
    public static final int TYPE_BUS_NAVIGATION = 5;

    /** Build results, as shown by {@link RoutingErrorDialogFragment}. */
    public static final int RESULT_NONE = -1;
    public static final int RESULT_NO_POSITION = 2;
    public static final int RESULT_ROUTE_NOT_FOUND = 8;
    public static final int RESULT_IN_CHINA = 20;
    public static final int RESULT_NETWORK_ERROR = 21;

    /** Route variants, as rebuildRoute takes them. */
    private static final int ROUTE_MODE_RECOMMEND = 1;
    private static final int ROUTE_MODE_ONLINE_FAST = 2;

    private static final int NO_SLOT = -1;
    private static final int MAX_POINTS = 4;

    private static final RoutingController INSTANCE = new RoutingController();

    public enum BuildState {
        NONE,
        BUILDING,
        BUILT,
        ERROR,
        NEEDDOWNLOADMAP
    }

    private enum State {
        NONE,
        PREPARE,
        NAVIGATION
    }

    /**
     * The screen of the route: told of the points, the build and navigation.
     */
    public interface Container {
        NavigationInterface getMap();

        void onPickLocation();

        void onNavigationStart();

        void onNavigationCancel();

        /**
         * @return 0, or the result code of why the points cannot be routed
         */
        int updatePoints();

        void updateBuildProgress(int progress, int router);

        void onBuildRoutingSuc(boolean isSuc, int errorCode, String[] missingMaps);

        void displayBusRoute(boolean show, boolean remove, boolean loadData);

        void displayBusRouteDetail(boolean show, boolean remove);

        void clearBusRouteSymbol();

        void showErrorWithRouteInChina();

        void clearPlanRoute();
    }

    public interface ExportNetworkRouteListener {
        void onExport(CopyOnWriteArrayList<RouteMode> routeModes);
    }

    /**
     * Called for each slot in order; returning true stops the walk.
     */
    public interface PointCallback {
        boolean apply(boolean exists, double lat, double lon);
    }

    public String regionCN = "";
    public int regionIdStart;
    public int rebuildCount;

    private Container mContainer;
    private State mState = State.NONE;
    private BuildState mBuildState = BuildState.NONE;
    private ArrayList<RoutingMapObject> mListMapobj = emptyPoints();
    private ArrayList<RoutingMapObject> mSavedPoints;
    private int mWaitingPoiPickSlot = NO_SLOT;
    private MapObject mLastPoint;
    private int mRouteType = TYPE_VEHICLE;
    private int mRouteMode;
    private boolean mNetPlanError;
    private boolean mUiClosed;
    private int mLastResultCode = RESULT_NONE;
    private String[] mLastMissingMaps = new String[0];
    private RoutingInfo mCachedRoutingInfo;
    private HashMap<String, MapObject[]> mRouteMap;
    private final CopyOnWriteArrayList<RouteMode> mNetworkRoutes = new CopyOnWriteArrayList<>();
    private Tips mTipsStart;
    private int mSimulateFrameMs;

    private RoutingController() {
    }

    public static RoutingController get() {
        return INSTANCE;
    }

    private static ArrayList<RoutingMapObject> emptyPoints() {
        ArrayList<RoutingMapObject> points = new ArrayList<>();
        points.add(null);
        points.add(null);
        return points;
    }

    public void attach(Container container) {
        mContainer = container;
    }

    public void detach(Container container) {
        if (mContainer == container) {
            mContainer = null;
        }
    }

    public void setUiClosed(boolean closed) {
        mUiClosed = closed;
    }

    // state

    public boolean isPlanning() {
        return mState == State.PREPARE;
    }

    public boolean isNavigating() {
        return mState == State.NAVIGATION;
    }

    public boolean isBuilding() {
        return mBuildState == BuildState.BUILDING;
    }

    public boolean isBuiltSuccessful() {
        return mBuildState == BuildState.BUILT;
    }

    public BuildState getBuildState() {
        return mBuildState;
    }

    public boolean isWaitingPoiPick() {
        return mWaitingPoiPickSlot != NO_SLOT;
    }

    /**
     * Whether the route shown is one of the online variants.
     */
    public boolean isRoutingOnline() {
        return mRouteMode >= ROUTE_MODE_ONLINE_FAST;
    }

    public boolean isPointStartValidate() {
        return getStartPoint() != null;
    }

    public boolean isPointEndValidate() {
        return getEndPoint() != null;
    }

    /**
     * Whether a point lies in mainland China, where routes are not offered.
     */
    public boolean checkIsInMainland() {
        if (Constants.allowRoutingInChina) {
            return false;
        }
        return anyOfPoint((exists, lat, lon) -> exists && MapFramework.nativeIsInChinaMainland(lat, lon));
    }

    // points

    public MapObject getStartPoint() {
        return pointAt(0);
    }

    public MapObject getEndPoint() {
        return pointAt(mListMapobj.size() - 1);
    }

    private MapObject pointAt(int index) {
        RoutingMapObject point = mListMapobj.get(index);
        return point == null ? null : point.getMapObject();
    }

    public ArrayList<RoutingMapObject> getListMapobj() {
        return mListMapobj;
    }

    /**
     * Walks the slots: whether each holds a point, and where.
     *
     * @return whether the callback stopped the walk
     */
    public boolean anyOfPoint(PointCallback callback) {
        for (int i = 0; i < mListMapobj.size(); i++) {
            MapObject point = pointAt(i);
            if (callback.apply(point != null, point == null ? 0 : point.getLat(), point == null ? 0 : point.getLon())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts planning from one point to another; either may be null, to be picked later. Over a
     * bus route the route's points are kept, for restoreStartStop when its walk is left.
     */
    public void prepare(MapObject from, MapObject to) {
        mSavedPoints = mRouteType == TYPE_BUS ? new ArrayList<>(mListMapobj) : null;
        mListMapobj = emptyPoints();
        setPoint(0, from);
        setPoint(1, to);
        mState = State.PREPARE;
        mBuildState = BuildState.NONE;
        mWaitingPoiPickSlot = NO_SLOT;
        mRouteMode = 0;
        mLastResultCode = RESULT_NONE;
        rebuildCount = 0;
    }

    private void setPoint(int index, MapObject point) {
        mListMapobj.set(index, point == null ? null : new RoutingMapObject(point));
    }

    private void savePoints() {
        mSavedPoints = new ArrayList<>(mListMapobj);
    }

    /**
     * Puts back the points as they were before the last change.
     *
     * @return false when nothing was kept to put back
     */
    public boolean restoreStartStop() {
        if (mSavedPoints == null) {
            return false;
        }
        mListMapobj = mSavedPoints;
        mSavedPoints = null;
        if (mContainer != null) {
            mContainer.updatePoints();
        }
        return true;
    }

    public void setStartFromMyPosition() {
        MapObject myPosition = com.lorbezo.maps.location.LocationHelper.get().getMyPosition();
        if (myPosition == null) {
            return;
        }
        savePoints();
        setPoint(0, myPosition);
        checkAndBuildRoute();
    }

    /**
     * A point was chosen (on the map, from search or favourites) for the slot waiting for one, or
     * else for the end; null when the choice was given up.
     */
    public void onPoiSelected(Context context, MapObject point) {
        int slot = mWaitingPoiPickSlot;
        mWaitingPoiPickSlot = NO_SLOT;
        if (point == null) {
            return;
        }
        savePoints();
        setPoint(slot != NO_SLOT && slot < mListMapobj.size() ? slot : mListMapobj.size() - 1, point);
        if (mState == State.NONE) {
            mState = State.PREPARE;
        }
        if (!isNavigating()) {
            checkAndBuildRoute();
        }
    }

    public void setmLastPoint(MapObject point) {
        mLastPoint = point;
    }

    /**
     * Waits for a point for the slot, asking the screen to let the user pick it.
     */
    public void waitSetViaPoi(int index) {
        mWaitingPoiPickSlot = index;
        if (mContainer != null) {
            mContainer.onPickLocation();
        }
    }

    /**
     * Waits for a point for the slot, which the caller hands over itself.
     */
    public void waitSetViaPoiForRouting(int index) {
        mWaitingPoiPickSlot = index;
    }

    public void refreshmWaitingPoiPickSlot() {
        mWaitingPoiPickSlot = NO_SLOT;
    }

    /**
     * Adds an empty via slot before the end.
     *
     * @param pick let the user pick its point now
     * @return the new slot's index, or the last via slot's when no more fit
     */
    public int addThroughView(Context context, boolean pick) {
        if (mListMapobj.size() < MAX_POINTS) {
            mListMapobj.add(mListMapobj.size() - 1, null);
        }
        int index = mListMapobj.size() - 2;
        if (pick) {
            waitSetViaPoi(index);
        }
        if (mContainer != null) {
            mContainer.updatePoints();
        }
        return index;
    }

    public void removeThroughView(int index) {
        if (index <= 0 || index >= mListMapobj.size() - 1) {
            return;
        }
        savePoints();
        mListMapobj.remove(index);
        checkAndBuildRoute();
    }

    public void swapPoints() {
        swapPoints(0, mListMapobj.size() - 1);
    }

    public void swapPoints(int first, int second) {
        if (first < 0 || second < 0 || first >= mListMapobj.size() || second >= mListMapobj.size()) {
            return;
        }
        savePoints();
        RoutingMapObject point = mListMapobj.get(first);
        mListMapobj.set(first, mListMapobj.get(second));
        mListMapobj.set(second, point);
        checkAndBuildRoute();
    }

    public void setRouterType(int type) {
        boolean changed = mRouteType != type;
        mRouteType = type;
        if (changed && isPlanning()) {
            checkAndBuildRoute();
        }
    }

    public int getRouteType() {
        return mRouteType;
    }

    // build

    /**
     * Shows the points and builds the route once start and end are known: a bus route is asked
     * of the bus service, others of the engine, with the maps of the points that are missing.
     */
    public void checkAndBuildRoute() {
        int result = mContainer == null ? 0 : mContainer.updatePoints();
        if (result != 0) {
            mBuildState = BuildState.ERROR;
            mLastResultCode = result;
            mContainer.showErrorWithRouteInChina();
            return;
        }
        if (!isPointStartValidate() || !isPointEndValidate()) {
            mBuildState = BuildState.NONE;
            updateBuildProgress(0);
            return;
        }
        MapObject start = getStartPoint();
        regionIdStart = MapsmeDBUtil.getRegionIDByLatLon(start.getLat(), start.getLon());
        regionCN = MapsmeDBUtil.getRegionEn(start.getLat(), start.getLon());
        mTipsStart = loadTips(regionIdStart);
        if (mRouteType == TYPE_BUS) {
            mBuildState = BuildState.NONE;
            if (mContainer != null) {
                mContainer.clearPlanRoute();
                mContainer.displayBusRoute(true, false, true);
            }
            return;
        }
        // the route is built all the same, and the screen offers the maps of its points that are missing
        mLastMissingMaps = findMissingMaps();
        build(null);
    }

    /**
     * Builds the route again: the default one (0), the recommended one through the recommended
     * via points (1), or an online variant (2 fastest, 3 cheapest).
     */
    public void rebuildRoute(int mode) {
        mRouteMode = mode;
        rebuildCount++;
        MapObject[] via = null;
        if (mode == ROUTE_MODE_RECOMMEND && mRouteMap != null && !mRouteMap.isEmpty()) {
            via = mRouteMap.values().iterator().next();
        }
        build(via);
    }

    private void build(MapObject[] recommendedVia) {
        mBuildState = BuildState.BUILDING;
        updateBuildProgress(0);
        MapFramework.nativeSetCaculateRouteTollCost((cost, distances, range, isHighway, viaSize, empty, resuline) ->
                onRouteVariants(distances));
        if (recommendedVia == null) {
            MapFramework.buildRoute(mListMapobj);
        } else {
            MapObject start = getStartPoint();
            MapObject end = getEndPoint();
            Framework.nativeCloseRouting();
            MapFramework.nativeBuildRouteMulti(start.getLat(), start.getLon(), end.getLat(), end.getLon(), recommendedVia);
        }
        boolean built = MapFramework.nativeGetRoutingProjectionPoints(new RoutePath()) > 0;
        mBuildState = built ? BuildState.BUILT : mLastMissingMaps.length > 0 ? BuildState.NEEDDOWNLOADMAP : BuildState.ERROR;
        mLastResultCode = built ? RESULT_NONE : RESULT_ROUTE_NOT_FOUND;
        mCachedRoutingInfo = built ? Framework.nativeGetRouteFollowingInfo() : null;
        if (built && recommendedVia == null) {
            MapObject start = getStartPoint();
            MapObject end = getEndPoint();
            mRouteMap = MapFramework.getRecommendRouteViaPoints(start.getLat(), start.getLon(), end.getLat(),
                    end.getLon(), mRouteType == TYPE_PEDESTRIAN ? "pedestrian" : "vehicle");
        }
        LogUtils.d(TAG, "route built: " + built);
        updateBuildProgress(100);
        if (mContainer != null) {
            mContainer.onBuildRoutingSuc(built, mLastResultCode, mLastMissingMaps);
        }
    }

    /**
     * The engine's variants of the route: the fastest first, then the cheapest; lengths in metres.
     */
    private void onRouteVariants(float[] distances) {
        mNetworkRoutes.clear();
        int[] names = {R.string.routing_mode_fast, R.string.routing_mode_save};
        for (int i = 0; distances != null && i < distances.length && i < names.length; i++) {
            mNetworkRoutes.add(new RouteMode(StrUtil.str(names[i]), distances[i] / 1000f));
        }
    }

    /**
     * Hands over the route's variants as the engine reported them for the last build.
     */
    public void getNetworkRoute(ExportNetworkRouteListener listener) {
        listener.onExport(mNetPlanError ? new CopyOnWriteArrayList<>() : new CopyOnWriteArrayList<>(mNetworkRoutes));
    }

    private void updateBuildProgress(int progress) {
        if (mContainer != null) {
            mContainer.updateBuildProgress(progress, mRouteType);
        }
    }

    /**
     * The ids of the maps of the points that are not downloaded.
     */
    private String[] findMissingMaps() {
        List<String> missing = new ArrayList<>();
        anyOfPoint((exists, lat, lon) -> {
            if (exists) {
                String id = MapManager.nativeFindCountry(lat, lon);
                if (!TextUtils.isEmpty(id) && !CountryItem.fill(id).isOnDisk() && !missing.contains(id)) {
                    missing.add(id);
                }
            }
            return false;
        });
        return missing.toArray(new String[0]);
    }

    /**
     * The driving tips of the start's region, from the recommended routes' data.
     */
    private static Tips loadTips(int regionId) {
        String json = FileUtils.file2String(StrUtil.absPath(RouteManager.RR_DIR,
                LanguageChecker.isZH() ? "tips.json" : "tips_en.json"));
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            Map<String, Tips> tips = new Gson().fromJson(json, new TypeToken<Map<String, Tips>>() {
            }.getType());
            return tips == null ? null : tips.get(String.valueOf(regionId));
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "bad tips data", e);
            return null;
        }
    }

    public Tips getTipsStart() {
        return mTipsStart;
    }

    public HashMap<String, MapObject[]> getRouteMap() {
        return mRouteMap;
    }

    public RoutingInfo getCachedRoutingInfo() {
        return mCachedRoutingInfo;
    }

    /**
     * The length of the route left, in kilometres; 0 without a route.
     */
    public float getRouteDistance() {
        RoutingInfo info = Framework.nativeGetRouteFollowingInfo();
        if (info == null || TextUtils.isEmpty(info.distToTarget)) {
            return 0;
        }
        try {
            float distance = Float.parseFloat(info.distToTarget);
            return "km".equals(info.targetUnits) ? distance : distance / 1000f;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setNetPlanError(boolean error) {
        mNetPlanError = error;
    }

    public void setLastResultCode(int resultCode) {
        mLastResultCode = resultCode;
    }

    public int getLastResultCode() {
        return mLastResultCode;
    }

    public String[] getLastMissingMaps() {
        return mLastMissingMaps;
    }

    // navigation

    /**
     * Starts navigating after the delay, once the voice is ready; the start button passes the
     * frame time of a simulated navigation (0 without one).
     */
    public void start(int delayMs) {
        mSimulateFrameMs = delayMs;
        UiThread.runLater(TtsPlayerHelper.INSTANCE::checkTtsAndStartRouting, delayMs);
    }

    /**
     * The voice is ready: navigation begins when asked to and the route is built.
     */
    public void prepareInternal(boolean startNavigation) {
        if (!startNavigation || !isBuiltSuccessful() || isNavigating()) {
            return;
        }
        mState = State.NAVIGATION;
        MapFramework.setStartNavigationState();
        RoutingMonitor.get().start();
        if (Constants.sIsSimulateNavigationOn) {
            NavigationSimulator.INSTANCE.startSimulateNav(mSimulateFrameMs, false);
        }
        if (mContainer != null) {
            mContainer.onNavigationStart();
        }
        TtsPlayerHelper.INSTANCE.speakStart(BusinessManager.getRoutingStartText(regionIdStart, mTipsStart));
    }

    /**
     * Leaves navigation for the planning of the same route.
     */
    public void backPressedInNavigating() {
        if (!isNavigating()) {
            return;
        }
        stopNavigation();
        mState = State.PREPARE;
    }

    private void stopNavigation() {
        MapFramework.setStopNavigationState();
        RoutingMonitor.get().stop();
        if (mContainer != null) {
            mContainer.onNavigationCancel();
        }
    }

    /**
     * Ends routing, saying the text if one is given.
     *
     * @param arrived whether the route was followed to its end
     */
    public void cancel(String speech, boolean arrived) {
        if (isNavigating()) {
            stopNavigation();
        }
        if (!TextUtils.isEmpty(speech)) {
            TtsPlayer.INSTANCE.speak(speech);
        }
        LogUtils.d(TAG, "routing cancelled, arrived: " + arrived);
        Framework.nativeCloseRouting();
        mState = State.NONE;
        mBuildState = BuildState.NONE;
        mWaitingPoiPickSlot = NO_SLOT;
        mCachedRoutingInfo = null;
        mRouteMap = null;
        mNetworkRoutes.clear();
        mListMapobj = emptyPoints();
        mSavedPoints = null;
    }

    public void cancel(boolean arrived) {
        cancel(null, arrived);
    }

    // formats

    /**
     * "1 h 20 min": the numbers as they are, the units in the given size.
     */
    public static CharSequence formatRoutingTime(int seconds, @DimenRes int unitsSize) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (hours > 0) {
            text.append(String.valueOf(hours)).append(" ");
            appendUnit(text, R.string.routing_unit_hour, unitsSize);
            text.append(" ");
        }
        text.append(String.valueOf(minutes)).append(" ");
        appendUnit(text, R.string.routing_unit_minute, unitsSize);
        return text;
    }

    private static void appendUnit(SpannableStringBuilder text, int unit, @DimenRes int size) {
        int start = text.length();
        text.append(MwmApplication.get().getString(unit));
        text.setSpan(new AbsoluteSizeSpan(UiUtils.dimen(size), false), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The clock time of arrival, "HH:mm".
     */
    public static String formatArrivalTime(int seconds) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(System.currentTimeMillis() + seconds * 1000L));
    }
}
