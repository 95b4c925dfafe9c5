/*
 * Nests one listener with callbacks for a loading flag, a single lowest-cost via point and a list
 * of via points.
 */
package com.zentafen.widget.routing.callback;

import com.zentafen.widget.routing.search.bean.RoutingViaPoint;

import java.util.List;

public interface RoutingSearchCallbacks {

	interface OnSearchUpdateUiListener{
		void onShowLoading(boolean showLoading);
		void onMinCostUpdate(RoutingViaPoint mMinCostVia);
		void onSearchResultUpdate(List<RoutingViaPoint> data);
	}
}
