/*
 * Finds places of a category near an upcoming route turn and ranks them as via points by how much
 * travel time each adds. search() picks a turn through getSearchTurn, whose radius index grows on
 * each retry; results tagged "ROUTING_SEARCH" reach the engine listener, which keeps up to three
 * of them. Two native cost calculations then set each point's distance and extra time before the
 * list is sorted and handed to the UI listener. mCurrentSearchCategory is non-empty only while a
 * search runs, and mLastSearchCategory holds a queued category or "stop_search". checkAndRun gates
 * every callback on that queue, and success schedules a refresh every 20000 ms.
 */
package com.zentafen.widget.routing.search;

import android.app.Activity;
import android.location.Location;
import android.text.TextUtils;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.location.LocationHelper;
import com.lorbezo.maps.routing.RoutingController;
import com.lorbezo.maps.routing.bean.RoutingTurnInfo;
import com.dralabex.map.MapFramework;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.thread.IOThread;
import com.dralabex.module.common.thread.UiThread;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.feature.search.TTSearchEngine;
import com.zentafen.widget.routing.RoutingMode;
import com.zentafen.widget.routing.callback.RoutingSearchCallbacks;
import com.zentafen.widget.routing.search.bean.RouteCostInfo;
import com.zentafen.widget.routing.search.bean.RoutingViaPoint;
import com.zentafen.widget.routing.tools.TimerTaskUtil;
import com.zentafen.widget.routing.ui.PlaningLoadingDialog;
import com.zentafen.widget.routing.ui.RoutingSearchView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

public class RoutingSearch2 {

    public static final String TAG = "RoutingSearch2";
    private RoutingSearchCallbacks.OnSearchUpdateUiListener mOnSearchUpdateUiListener;

    private Activity mActivity;
    private Location startLocation;
    private MapObject endMapObject;
    private RoutingSearchView mRoutingSearchView;
    private RouteCostInfo originCost;
    private Runnable mRefreshCostTask;
    private String mCurrentSearchCategory;
    private String mCurrentSearchCategoryCache;
    private String mLastSearchCategory;
    private RoutingTurnInfo mSearchTurn;

    /**
     * Search radii tried in order, indexed by lastSearchRadiuIndex; each step only looks at turns
     * farther than the previous radius.
     */
    private final int[] RADIUS_SEARCH = {500, 1000, 5000, 10000, 50000};
    public static final int COUNT_RESULT = 3;

    /**
     * Replaced, not appended to, each time engine results arrive.
     */
    private List<RoutingViaPoint> mRoutingViaPointList = new ArrayList<>(COUNT_RESULT);
    private TTSearchEngine.ResultChangedListener TTSearchEngineResultChangedListener;
    private int mCurrentMode = RoutingMode.NORMAL;
    /**
     * Index of the next radius to try; search() resets it to 0, and getSearchTurn advances it on
     * every radius it checks, hit or miss.
     */
    private int lastSearchRadiuIndex = 0;

    public void setOnSearchUpdateUiListener(RoutingSearchCallbacks.OnSearchUpdateUiListener l) {
        mOnSearchUpdateUiListener = l;
    }

    /**
     * The view's context is cast to Activity, so the view must be hosted directly by one. The
     * engine listener registered here stays until destroy().
     */
    public RoutingSearch2(RoutingSearchView bRoutingSearchPanelView) {
        this.mRoutingSearchView = bRoutingSearchPanelView;
        mActivity = ((Activity) bRoutingSearchPanelView.getContext());
        initListeners();
        initTasks();
    }

    /**
     * 检查当前是否在查询
     * true：直接检索
     * false：记住检索条件
     * @param r
     */
    private synchronized void checkAndRun(Runnable r) {
        // An empty queue means no newer request arrived while this stage was pending, so the stage
        // continues. Otherwise the stage is dropped, the running category is parked in the cache,
        // and the search is marked idle so the queued category can start fresh.
        if(TextUtils.isEmpty(RoutingSearch2.this.mLastSearchCategory)) {
            r.run();
        }else {
            mCurrentSearchCategoryCache = RoutingSearch2.this.mCurrentSearchCategory;
            RoutingSearch2.this.mCurrentSearchCategory = "";
            // A queued "stop_search" only ends the chain; no new search starts.
            if(!mLastSearchCategory.equals("stop_search")){
                search(RoutingSearch2.this.mLastSearchCategory);
            }
        }
    }

    private void initListeners() {
        TTSearchEngineResultChangedListener = new TTSearchEngine.ResultChangedListener() {
            @Override
            public void onSearchingFinished(final String resTag, int returnTypeTime, int startPosition, int count) {
                checkAndRun(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.equals(resTag, "ROUTING_SEARCH")) {
                            final TTSearchEngine.ResultDataList resultDataList = TTSearchEngine.INST.getResults();
                            IOThread.post(new Runnable() {
                                @Override
                                public void run() {
                                    // An empty result list makes doSearch pick the next turn
                                    // outward, because lastSearchRadiuIndex has already moved past
                                    // the radius that failed.
                                    if (resultDataList.size() > 0) {
                                        mRoutingViaPointList = get5PoiList(resultDataList);
                                        //算周边的距离
                                        calToViaPointDist(mRoutingViaPointList);
                                    } else {
                                        doSearch(mCurrentSearchCategory);
                                    }
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onResultDataChanged(String resTag) {
            }

        };
        TTSearchEngine.INST.addResultChangedListener(TTSearchEngineResultChangedListener);
    }

    private void initTasks() {
        mRefreshCostTask = new Runnable() {
            @Override
            public void run() {
                LogUtils.d(TAG, "---------------定时开始--------------");
                // Runs only after searchSuccess, which is the only place this task is posted. It
                // repeats the last finished category unless a stop was requested.
                if(!mLastSearchCategory.equals("stop_search")
                        && !TextUtils.isEmpty(mCurrentSearchCategoryCache)){
                    search(mCurrentSearchCategoryCache);
                }
            }
        };
    }

    public synchronized void search(final String searchCategory) {
        // Hiding the view or passing "stop_search" cancels the refresh timer and marks a stop. Any
        // in-flight callback then hits checkAndRun with a non-empty queue and is discarded.
        if (!mRoutingSearchView.isVisible() || searchCategory.equals("stop_search")) {
            TimerTaskUtil.getInstance().removeCallbacks(mRefreshCostTask);
            mLastSearchCategory = "stop_search";
            return;
        }

        //check current is searching
        if (TextUtils.isEmpty(mCurrentSearchCategory)) {
            if (mOnSearchUpdateUiListener != null) {
                mOnSearchUpdateUiListener.onShowLoading(true);
            }
            mCurrentSearchCategory = searchCategory;
            // Clearing the queue here lets callbacks of this new search pass checkAndRun.
            mLastSearchCategory = "";
            lastSearchRadiuIndex = 0;
            //set up locations
            initLocations();
            doSearch(mCurrentSearchCategory);
        } else {
            //cache request when now searching
            mLastSearchCategory = searchCategory;
        }
    }

    private void initLocations() {
        startLocation = LocationHelper.get().getMyPositionOnRoute();
        endMapObject = RoutingController.get().getEndPoint();
    }

    private void doSearch(final String category) {
        // A null turn means every radius has been used up or the framework returned no turns,
        // which ends the search as a failure.
        mSearchTurn = getSearchTurn();
        if (mSearchTurn != null) {
            //if get turn
            double[] currentMapCenterPosition = MwmActivity.getInstance().getMapInterface().getCurrentMapCenterPosition();
            double lat = currentMapCenterPosition[0];
            double lng = currentMapCenterPosition[1];
            // Both lookups use the map centre; their return values are not kept here.
            MapsmeDBUtil.getRegionIDByLatLon(lat, lng);
            MapsmeDBUtil.getMwmIDByLatLng(lat, lng);
        } else {
            try {
                // Failure is reported to the UI before the dialog so loading is hidden first.
                searchFail();
                // The "nothing nearby" dialog appears only while the view is visible and mode is
                // SEARCH.
                if (mRoutingSearchView.isVisible() && mCurrentMode == RoutingMode.SEARCH) {
                    UiThread.run(new Runnable() {
                        @Override
                        public void run() {
                            PlaningLoadingDialog.showAndDismissDelay(mActivity, StrUtil.str(R.string.You_can_not_find_anything_nearby));
                        }
                    });
                }
                LogUtils.d(TAG, "---------------getSearchTurn没有路口--------------lastSearchRadiuIndex="+lastSearchRadiuIndex);
            } catch (Exception e) {
            }
        }
    }

    @Nullable
    private RoutingTurnInfo getSearchTurn() {
        // When the index equals the array length, the loop below does not run and null is still
        // returned through the empty fitTurn list.
        if(lastSearchRadiuIndex > RADIUS_SEARCH.length){
            //搜索半径范围类没有路口
            return null;
        }
        RoutingTurnInfo[] turns = MapFramework.nativeGetRoutingTurnInfos();
        List<RoutingTurnInfo> fitTurn = new ArrayList<>();
        if (null != turns && turns.length > 0) {
            //第一次查找，非第一次查找
            //输入所有距离当前位置小于指定的公里数的点，如果没有查到，增加公里数
            //计算与设定公里数的距离
            for (int index=lastSearchRadiuIndex; index < RADIUS_SEARCH.length; index++){
                int curRadius = RADIUS_SEARCH[index];
                for (RoutingTurnInfo info : turns) {
                    // This reads the field, which the loop increments, so radii reached after a
                    // miss in the same call also exclude the nearer ring. If nothing lies within
                    // 0..1000, the index becomes 1 and r=1000 then requires distToMe > 500.
                    if (lastSearchRadiuIndex > 0) {
                        //非第一次POI搜索
                        if ((info.distToMe > RADIUS_SEARCH[lastSearchRadiuIndex - 1])
                                && Math.abs(info.distToMe - curRadius) <= curRadius) {
                            //距离当前POI为上次半径-当前半径
                            info.setAbsDist(Math.abs(info.distToMe - curRadius));
                            fitTurn.add(info);
                        }
                    } else {
                        //第一次POI搜索
                        //距离当前POI为0-当前半径
                        if (Math.abs(info.distToMe - curRadius) <= curRadius) {
                            info.setAbsDist(Math.abs(info.distToMe - curRadius));
                            fitTurn.add(info);
                        }
                    }
                }
                // Stops at the first radius that yields any turn; the index is still advanced so a
                // retry starts one radius further out.
                if (fitTurn.size() > 0) {
                    lastSearchRadiuIndex++;
                    break;
                }
                lastSearchRadiuIndex++;
            }
            //if get nearby turns
            //找出与设定半径差值最小的路口
            RoutingTurnInfo tmpFit = null;
            // Picks the turn whose distance is closest to the radius, keeping the earliest on
            // ties.
            if (fitTurn.size() > 0) {
                tmpFit = fitTurn.get(0);
                for (int i = 1; i < fitTurn.size(); i++) {
                    if (tmpFit.getAbsDist() > fitTurn.get(i).getAbsDist()) {
                        tmpFit = fitTurn.get(i);
                    }
                }
            }
            return tmpFit;
        }
        return null;
    }

    private List<RoutingViaPoint> get5PoiList(TTSearchEngine.ResultDataList res) {
        int size = res.size();
        // Caps the list at COUNT_RESULT: 7 results give 3 via points, 2 results give 2.
        if (res.size() >= COUNT_RESULT) {
            size = COUNT_RESULT;
        }
        List<RoutingViaPoint> plist = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            RoutingViaPoint routingViaPoint = new RoutingViaPoint();
            routingViaPoint.setResultData(res.get(i));
            plist.add(routingViaPoint);
        }
        return plist;
    }

    private void calToViaPointDist(final List<RoutingViaPoint> resultList) {
        // One extra slot holds the route end point, so the native call can also return the direct
        // route cost.
        final double[] lats = new double[resultList.size() + 1];
        final double[] lngs = new double[resultList.size() + 1];
        for (int i = 0; i < resultList.size(); i++) {
            lats[i] = resultList.get(i).getLat();
            lngs[i] = resultList.get(i).getLng();
        }
        lats[resultList.size()] = endMapObject.getLat();
        lngs[resultList.size()] = endMapObject.getLon();

        MapFramework.nativeCalculateTerminal(startLocation.getLatitude(), startLocation.getLongitude(),
                lats, lngs, new CalculateRouteCallback() {

                    @Override
                    public void onRouteCostResult(final RouteCostInfo[] routeCostInfo) {
                        checkAndRun(new Runnable() {
                            @Override
                            public void run() {
                                // last entry is the direct route to the end point
                                RoutingSearch2.this.originCost = routeCostInfo[routeCostInfo.length - 1];
                                // Entries before the last line up by index with resultList, giving
                                // each via point its distance from the start.
                                for (int i = 0; i < routeCostInfo.length - 1; i++) {
                                    resultList.get(i).setDistance(routeCostInfo[i].distance);
                                }
                                // The same arrays, still ending with the end point, are passed on
                                // for the via route costs.
                                calculateAllCost(resultList, lats, lngs);
                            }
                        });
                    }
                });
    }

    private void calculateAllCost(final List<RoutingViaPoint> resultList, double[] lats, double[] lngs) {
        MapFramework.nativeCalculateViaPoints(startLocation.getLatitude(), startLocation.getLongitude(),
                lats, lngs, endMapObject.getLat(), endMapObject.getLon(),
                new CalculateRouteCallback() {
                    @Override
                    public void onRouteCostResult(final RouteCostInfo[] cost) {
                        checkAndRun(new Runnable() {
                            @Override
                            public void run() {
                                // Extra time is the via route time minus the direct route time
                                // from calToViaPointDist: 780 against 600 gives 180. The last cost
                                // entry is left out, as in calToViaPointDist.
                                for (int i = 0; i < cost.length - 1; i++) {
                                    resultList.get(i).setExtraTime(cost[i].times - originCost.times);
                                }

                                //sort list by extra cost
                                sortByExtraTime(resultList);
                                searchSuccess(resultList);
                            }
                        });
                    }
                });
    }

    /**
     * Ascending by extra time, so extras 180, 60, 300 become 60, 180, 300 and the cheapest detour
     * comes first.
     */
    private void sortByExtraTime(List<RoutingViaPoint> resultList) {
        Collections.sort(resultList, new Comparator<RoutingViaPoint>() {
            @Override
            public int compare(RoutingViaPoint lhs, RoutingViaPoint rhs) {
                Integer one = lhs.getExtraTime();
                Integer two = rhs.getExtraTime();
                return one.compareTo(two);
            }
        });
    }

    private void searchSuccess(List<RoutingViaPoint> resultList) {
        if (mOnSearchUpdateUiListener != null) {
            // The list is non-empty here because this path only runs when the engine returned at
            // least one result.
            mOnSearchUpdateUiListener.onMinCostUpdate(resultList.get(0));
            mOnSearchUpdateUiListener.onSearchResultUpdate(resultList);
            mOnSearchUpdateUiListener.onShowLoading(false);
        }
        // Moving the category to the cache marks the search idle and gives the refresh task and
        // checkOverSearchPoint something to repeat.
        mCurrentSearchCategoryCache = mCurrentSearchCategory;
        mCurrentSearchCategory = "";
        cleanAllBubble();
        // Each success re-arms the refresh, so refreshes continue every 20000 ms until a failure
        // or stop removes the task.
        TimerTaskUtil.getInstance().postDelayed(mRefreshCostTask, 20000);
    }

    private void searchFail() {
        if (mOnSearchUpdateUiListener != null) {
            mOnSearchUpdateUiListener.onMinCostUpdate(null);
            mOnSearchUpdateUiListener.onSearchResultUpdate(null);
            mOnSearchUpdateUiListener.onShowLoading(false);
        }
        // The category is cached even on failure, so checkOverSearchPoint can still retry it, but
        // no timed refresh is left pending.
        mCurrentSearchCategoryCache = mCurrentSearchCategory;
        mCurrentSearchCategory = "";
        cleanAllBubble();
        TimerTaskUtil.getInstance().removeCallbacks(mRefreshCostTask);
    }

    public void destroy() {
        // Removing the listener keeps engine callbacks from reaching this instance after it is
        // discarded.
        TimerTaskUtil.getInstance().unInit();
        TTSearchEngine.INST.removeResultChangedListener(TTSearchEngineResultChangedListener);
    }

    public void cleanAllBubble() {

    }

    public void updateMode(int mode) {
        // The mode only decides whether the "nothing nearby" dialog is shown on failure.
        mCurrentMode = mode;
    }

    /**
     * 越过當前搜索中心點重新搜索
     */
    public void checkOverSearchPoint() {
        // Needs both a chosen turn and a finished search; before the first search both are null
        // and nothing happens.
        if (mSearchTurn != null && mCurrentSearchCategoryCache != null) {
            Location whereAmI = LocationHelper.get().getMyPositionOnRoute();
            double distance = MapFramework.nativeCalculateDistance(mSearchTurn.lat, mSearchTurn.lng, whereAmI.getLatitude(), whereAmI.getLongitude());
            // Passing within 20 distance units of the turn that served as the search centre starts
            // a new search with the cached category. That search resets the radius index to 0 and
            // measures from the current position.
            if (distance < 20) {
                LogUtils.d(TAG, "经过搜索中心点，触发重新搜索");
                search(mCurrentSearchCategoryCache);
            }
        }
    }
}
