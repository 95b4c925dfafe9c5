/*
 * Flutter route paths chosen by startFlutterPoiView for each POI type.
 */
package com.zentafen.flutter

val attractions = "/poi/attractions"
val hotel = "/poi/hotel"
val limoCamp = "/poi/campground"
