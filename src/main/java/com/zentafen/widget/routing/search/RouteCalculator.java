/*
 * Computes route costs for a list of via points in two native passes that share one callback
 * object. calculate() stores the list, registers the callback and routes from the current on-route
 * position to each via point. The first result sets each point's distance, passes the first
 * element after sorting to the listener and starts the second pass. That pass routes from the
 * current position through each via point to the route's end point. The second result sets each
 * point's extra time against the current route and hands the whole list to the listener. The
 * firstCallback flag switches each time to tell the two passes apart.
 */
package com.zentafen.widget.routing.search;

import android.location.Location;

import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.location.LocationHelper;
import com.lorbezo.maps.routing.RoutingController;
import com.dralabex.map.MapFramework;
import com.zentafen.widget.routing.search.bean.RouteCostInfo;
import com.zentafen.widget.routing.search.bean.RoutingViaPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class RouteCalculator {
	private final String TAG = "RouteCalculator";
	private List<RoutingViaPoint> mResultList;
	private OnCalculateListener mCalculateListener;

	public void calculate(List<RoutingViaPoint> routingViaPointList){
		mResultList = routingViaPointList;
		MapFramework.nativeSetSearchRoutingCallback(new CalculateRouteCallbackImp());
		calToViaPointDist();
	}
	// 1. 获取我的位置
	// 2. 计算到各途经点的花费，得到花费最少的点，并且更新到UI
	// 3. 获取经各点到终点的耗时，并更新到UI
	private void calToViaPointDist() {
		Location myPositionOnRoute = LocationHelper.get().getMyPositionOnRoute();

		double[] endLat = new double[mResultList.size()];
		double[] endLng = new double[mResultList.size()];
		for (int i = 0; i < mResultList.size(); i++){
			endLat[i] = mResultList.get(i).getLat();
			endLng[i] = mResultList.get(i).getLng();
		}
		// Passing empty via arrays makes this pass route directly from the position to each via
		// point.
		MapFramework.nativeCalculateSearchRoute(myPositionOnRoute.getLatitude(),myPositionOnRoute.getLongitude(),new double[0],new double[0],endLat,endLng);
	}

	private class CalculateRouteCallbackImp implements CalculateRouteCallback {
		boolean firstCallback = true;
		@Override
		public void onRouteCostResult(RouteCostInfo[] routeCostInfo) {
			if (firstCallback){
				firstCallback = false;
				List<RouteCostInfo> routeCostInfoList = new ArrayList<>(Arrays.asList(routeCostInfo));
				// A copy is sorted, so routeCostInfo keeps its input order for the index-matched
				// loop below, while index 0 of the copy is the smallest by RouteCostInfo's
				// ordering.
				Collections.sort(routeCostInfoList);
				for (int i = 0; i < routeCostInfo.length; i++){
					// The results must match mResultList in count and order, because each result
					// is written to the point at the same index.
					mResultList.get(i).setDistance(routeCostInfo[i].distance);
				}
				if (mCalculateListener != null){
					mCalculateListener.onMinCalculateDone(routeCostInfoList.get(0));
				}
				calculateAllCost();

			}else{
				firstCallback = true;
					RouteCostInfo mRouteCostInfo = MapFramework.nativeGetCurrentDataOnRouting();
					for (int i = 0; i < routeCostInfo.length; i++){
						// Extra time is the via route's time minus the current route's time, so
						// 900 and 600 give 300.
						mResultList.get(i).setExtraTime(routeCostInfo[i].times - mRouteCostInfo.times);
					}
				if (mCalculateListener != null){
					mCalculateListener.onAllCalculateDone(mResultList);
				}
			}
		}
	}

	private void calculateAllCost() {
		double[] startLat = new double[mResultList.size()];
		double[] startLng = new double[mResultList.size()];
		Location myPositionOnRoute = LocationHelper.get().getMyPositionOnRoute();
		MapObject endCoord = RoutingController.get().getEndPoint();
		double[] destLat = {endCoord.getLat()};
		double[] destLng = {endCoord.getLon()};
		for (int i = 0; i < mResultList.size(); i++){
			// Each via point becomes a via in this pass, with the route's end point as the single
			// destination.
			startLat[i] = mResultList.get(i).getLat();
			startLng[i] = mResultList.get(i).getLng();
		}
		MapFramework.nativeCalculateSearchRoute(
				myPositionOnRoute.getLatitude(),
				myPositionOnRoute.getLongitude(),
				startLat,startLng,destLat,destLng);
	}
	void setOnCalculateListener(OnCalculateListener l){
		this.mCalculateListener = l;
	}

	public interface OnCalculateListener {
		void onMinCalculateDone(RouteCostInfo minRouteCostInfo);
		void onAllCalculateDone(List<RoutingViaPoint> mResultList);
	}
}
