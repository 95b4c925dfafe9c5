/*
 * Declares the Retrofit endpoints the map app calls, and each one returns an RxJava Observable of
 * a response bean. Every call except getCommonConfig carries a header named KEY_BASE_URL, and its
 * value is one of the key constants below. That value groups the calls by backend: two routing
 * calls, four search and POI detail calls, three calls under /matrix paths, one unread-count call
 * and one traffic call. Query and field parameters are sent exactly as passed, so callers must
 * compute values such as sign and time themselves.
 */
package com.zentafen.network;

import com.lorbezo.maps.navbar.chat.UnreadCount;
import com.lorbezo.maps.screenshotShare.ScreenShareData;
import com.dralabex.map.onlinemap.lightfunction.RealtrafficFun;
import com.dralabex.map.onlinemap.navigation.busroute.AskCardBean;
import com.dralabex.map.onlinemap.navigation.busroute.BusRouteDataBean;
import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchResultBean;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineDetailSearchResultBean;
import com.dralabex.map.onlinemap.search.onlinesearch.poiclick.OnlineSearchPoiClickResultBean;
import com.dralabex.map.onlinemap.supermap.PoiDetailBean;
import com.dralabex.map.wx_bind.BindUserIdBean;
import com.dralabex.map.wx_bind.UserWXInfoBean;
import com.zentafen.network.responseModel.CommonConfigResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DralabexMapRetrofitService {

    String KEY_BASE_URL = "BASE_URL";
    /**
     * Value that marks the two public transport calls, getAskCard and getBusRouteDataWithTime.
     */
    String KEY_DEFAULT_DRALABEX = "KEY_DEFAULT_DRALABEX";
    /**
     * Value that marks the three /matrix calls: the screen-share document list, binding a user id
     * and fetching user info.
     */
    String KEY_SAND_TABLE_API_DRALABEX = "KEY_SAND_TABLE_API_DRALABEX";
    /**
     * Value that marks only selfDrivingUnreadMsgNum.
     */
    String KEY_ZENTAFEN_ZIJIAQUAN = "KEY_ZENTAFEN_ZIJIAQUAN";
    /**
     * Unlike its field name, this string value has no KEY_ prefix, and the same holds for
     * KEY_REAL_TRAFFIC. It marks the four search and POI detail calls, including the v2 detail
     * path used by getPoiInfoForSuperMap.
     */
    String KEY_ON_LINE_SEARCH = "ON_LINE_SEARCH";
    /**
     * Value that marks fetchCountryRealtraffic, which sends its region and mwm ids as long query
     * values.
     */
    String KEY_REAL_TRAFFIC = "REAL_TRAFFIC";


    /**
     * 获取问询卡片
     */
    @GET("/pubtransport/v1/routing/askway")
    @Headers(DralabexMapRetrofitService.KEY_BASE_URL + ":" + DralabexMapRetrofitService.KEY_DEFAULT_DRALABEX)
    Observable<AskCardBean> getAskCard(
            @Query("query") String query,
            @Query("location") String location,
            @Query("lang") String lang);

    /**
     * 查询公交路线
     */
    @GET("/pubtransport/v1/routing")
    @Headers(DralabexMapRetrofitService.KEY_BASE_URL + ":" + DralabexMapRetrofitService.KEY_DEFAULT_DRALABEX)
    Observable<BusRouteDataBean> getBusRouteDataWithTime(
            @Query("departure") long departure,
            @Query("requestId") String requestId,
            @Query("waypoint0") String waypoint0,
            @Query("waypoint1") String waypoint1);



    /**
     * 获取通用配置
     */
    @GET("https://kv-config.example/api/kv/config?key=app,app.common.dralabex&token=YOUR_CONFIG_TOKEN")
    Observable<CommonConfigResponse> getCommonConfig();


    /**
     * 获取截屏分享数据
     */
    @GET("/matrix/Printscreendocumentapi/get_Document_List")
    @Headers(KEY_BASE_URL + ":" + KEY_SAND_TABLE_API_DRALABEX)
    Observable<ScreenShareData> getScreenShareData(@Query("v") long v, @Query("timestamp") long timestamp,
                                                   @Query("secretkey") String secretKey);

    /**
     *  在线搜索--搜索结果列表
     */
    @Headers({KEY_BASE_URL + ":" + KEY_ON_LINE_SEARCH, "Content-Type: application/json"})
    @POST("/api/v1/search")
    Observable<OnlineSearchResultBean> getOnlineSearchResult(@Body RequestBody body);



    /**
     * 在线搜索--地图点击获取poi详情
     */
    @GET("/api/v1/search/poi-info")
    @Headers(KEY_BASE_URL + ":" + KEY_ON_LINE_SEARCH)
    Observable<OnlineSearchPoiClickResultBean> getOnlinePoiClickDetailInfo(@Query("id") long poiId,
                                                                            @Query("poi_type") int poiType,
                                                                            @Query("request_id") int request_id,
                                                                            @Query("user_lat") double user_lat,
                                                                             @Query("user_lng") double user_lng,
                                                                               @Query("language") int language);


    /**
     *  在线搜索--获取搜索结果详情
     */
    @GET("/api/v1/search/detail")
    @Headers(KEY_BASE_URL + ":" + KEY_ON_LINE_SEARCH)
    Observable<OnlineDetailSearchResultBean> getOnlineSearchDetailInfo(@Query("id") long id,
                                                                                            @Query("poi_type") int poiType,
                                                                                            @Query("request_id") int request_id,
                                                                                            @Query("language") int language);


    /**
     *  超级地图--获取poi详情
     */
    @GET("/api/v2/search/detail")
    @Headers(KEY_BASE_URL + ":" + KEY_ON_LINE_SEARCH)
    Observable<PoiDetailBean> getPoiInfoForSuperMap(@Query("id") long id,
                                                    @Query("poi_type") int poiType,
                                                    @Query("request_id") int request_id,
                                                    @Query("user_lat") double user_lat,
                                                    @Query("user_lng") double user_lng,
                                                    @Query("language") int language);
    /**
     * 绑定用户ID
     *
     * @param userId  用户ID
     * @param access_info  微信用户信息
     * @param sign   签名信息
     * @param time   当前时间戳
     */
    @FormUrlEncoded
    @POST("/matrix/Encounterappapi/bind_User_Weixin")
    @Headers(KEY_BASE_URL + ":" + KEY_SAND_TABLE_API_DRALABEX)
    Observable<BindUserIdBean> bindUserId(@Field("user_id") String userId, @Field("access_info") String access_info,
                                              @Field("sign") String sign, @Field("time") String time);

    /**
     * 获取用户微信基本信息
     *
     * @param openId 用户ID
     * @param sign   签名信息
     * @param time   当前时间戳
     */
    @FormUrlEncoded
    @POST("/matrix/Encounterappapi/get_User")
    @Headers(KEY_BASE_URL + ":" + KEY_SAND_TABLE_API_DRALABEX)
    Observable<UserWXInfoBean> getUserWechatInfo(@Field("user_id") String openId, @Field("sign") String sign,
                                                 @Field("time") String time);

    /**
     * 自驾圈话题未读消息数
     *
     * @param app_id    App的ID
     * @param user_id   用户ID
     * @param region_id 区域id
     * @param sign      签名信息
     */
    @GET("/api/open/getNearbyUnreadNum")
    @Headers(KEY_BASE_URL + ":" + KEY_ZENTAFEN_ZIJIAQUAN)
    Observable<UnreadCount> selfDrivingUnreadMsgNum(@Query("app_id") String app_id, @Query("user_id") String user_id,
                                              @Query("region_id") String region_id, @Query("sign") String sign);

    /**
     *  路况数据
     */
    @Headers(KEY_BASE_URL + ":" + KEY_REAL_TRAFFIC)
    @GET("/api/realtraffic-status")
    Observable<RealtrafficFun.TrafficFetchResult> fetchCountryRealtraffic(@Query("region_id") long region_id,
                                                                          @Query("mwm_id") long mwm_id);
}
