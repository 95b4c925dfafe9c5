/*
 * String plugin IDs that the home screens switch on to pick layouts, map views, topic-bar
 * visibility and location handling.
 */
package com.dralabex.supermap.base;

public interface FlutterPluginIds {
    String POPULAR = "10000002";//热门
    String CALL_CAR = "10000004";//叫车
    String RECOMMEND_ROUTE = "10000009";//推荐路线
    String JOURNEY = "10000015";
    String NIGHT = "10000018";//夜间模式
    String CAMPGROUND = "10000019";//露营地模式
    String ROADMAP = "10000024";//路书
    String OCR = "10000023";//海报识别
    String ARTICLE_MENTION = "10000022";
}
