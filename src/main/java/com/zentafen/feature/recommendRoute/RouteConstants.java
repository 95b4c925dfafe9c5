/*
 * Holds two string keys that routing code shares by name.
 */
package com.zentafen.feature.recommendRoute;

public class RouteConstants {
    public static final String ROUTING_START = "routeGo";
    public static final String PP_ROUTE = "ppRoute";
}
