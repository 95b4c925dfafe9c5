/*
 * Takes route cost results as an array; RouteCalculator implements it for native results.
 */
package com.zentafen.widget.routing.search;

import com.zentafen.widget.routing.search.bean.RouteCostInfo;

public interface CalculateRouteCallback {
	void onRouteCostResult(RouteCostInfo[] costInfo);
}
