/*
 * Fetches POI details from the online map service over Retrofit and RxJava. Requests run on the io
 * scheduler, and results are delivered on the scheduler from AndroidScheduler.mainThread(). One
 * shared instance hands out request ids from a common counter. Click-detail requests record their
 * Disposable under a caller-chosen key so that cancelRequest can dispose them later. Both fetches
 * hand the outcome to their callbacks first, then post a SearchChannelEvent when the channel check
 * and the SHOW_SEARCH_CHANNEL preference allow it.
 */
package com.dralabex.map.onlinemap.search.onlinesearch.detail;

import android.location.Location;
import android.util.ArrayMap;

import com.lorbezo.maps.location.LocationHelper;
import com.dralabex.map.onlinemap.search.onlinesearch.poiclick.OnlineSearchPoiClickResultBean;
import com.dralabex.module.common.locale.LocaleHelper;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.network.retrofit.RetrofitManager;
import com.dralabex.module.common.other.AndroidScheduler;
import com.dralabex.module.common.other.ChannelUtil;
import com.dralabex.module.common.sharepreference.AppSp;
import com.zentafen.common.EventBus.SearchChannelEvent;
import com.zentafen.network.DralabexMapRetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

public class OnlineDetailSearch {
    private static final String TAG = "OnlineDetailSearch";
    private static OnlineDetailSearch intance;
    /**
     * Shared by both fetch methods, so ids for either kind of request come from one sequence.
     */
    private AtomicInteger reqSerial = new AtomicInteger(0);
    /**
     * Keyed by the caller's identifier; only startFetchPoiClickDetail adds entries and only
     * cancelRequest removes them.
     */
    ArrayMap<Integer,Disposable> requestMap = new ArrayMap<>();

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized OnlineDetailSearch getIntance(){
        if(intance == null){
            intance = new OnlineDetailSearch();
        }
        return intance;
    }

    /**
     * 获取POI详情
     * @param callBack 成功回调
     * @param failCallBack 失败回调
     */
    public void startFetchPoiDetail(final long id, final int poiType, final OnlineDetailSearchCallBack callBack, final Runnable failCallBack){
        // incrementAndGet returns the new value, so on a fresh counter this request gets 1. Both
        // callbacks are invoked without null checks, so callBack and failCallBack must be
        // non-null. The language sent is LOCALE_CN (0) when LocaleHelper.isZH() is true and
        // LOCALE_EN (1) otherwise.
        int reqId = reqSerial.incrementAndGet();
        RetrofitManager.getNormalTimeoutService(DralabexMapRetrofitService.class)
                .getOnlineSearchDetailInfo(id,poiType,reqId,LocaleHelper.isZH() ? OnlineDetailSearchParam.LOCALE_CN : OnlineDetailSearchParam.LOCALE_EN)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Observer<OnlineDetailSearchResultBean>() {
                    // The Disposable is not stored, so cancelRequest cannot stop this request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OnlineDetailSearchResultBean onlineDetailSearchResultBean) {
                        callBack.onSearchFinished(onlineDetailSearchResultBean);
                        // Posted only after the callback has run; true here marks success, and the
                        // matching post in onError sends false.
                        if (ChannelUtil.isFirChannel() && AppSp.getBoolean("SHOW_SEARCH_CHANNEL", false)) {
                            EventBus.getDefault().post(new SearchChannelEvent(true));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        failCallBack.run();
                        if (ChannelUtil.isFirChannel() && AppSp.getBoolean("SHOW_SEARCH_CHANNEL", false)) {
                            EventBus.getDefault().post(new SearchChannelEvent(false));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * poi点击接口详情
     */
    public void startFetchPoiClickDetail(final long id, final int poiType, final OnlinePoiClickCallBack callback, final Runnable failCallBack,final int indentify){
        // getAndIncrement returns the value before incrementing, so on a fresh counter this
        // request gets 0. After one startFetchPoiDetail call, it gets 1, the id that call
        // received.
        int reqId = reqSerial.getAndIncrement();
        double lat = 0d;
        double lon = 0d;
        // Without a last known location, the request is sent with latitude and longitude 0 and 0.
        Location location = LocationHelper.get().getLastLocation();
        if(location != null){
            lat = location.getLatitude();
            lon = location.getLongitude();
        }
        RetrofitManager.getNormalTimeoutService(DralabexMapRetrofitService.class)
                .getOnlinePoiClickDetailInfo(id,poiType,reqId,lat,lon,LocaleHelper.isZH() ? OnlineDetailSearchParam.LOCALE_CN : OnlineDetailSearchParam.LOCALE_EN)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Observer<OnlineSearchPoiClickResultBean>() {
                    // RxJava calls onSubscribe synchronously during subscribe, so onSearchStarted
                    // fires and the Disposable is stored before this method returns. Without a
                    // callback nothing is stored, and the request cannot be cancelled. A second
                    // request with the same indentify replaces the earlier entry, leaving only the
                    // newest one cancellable.
                    @Override
                    public void onSubscribe(Disposable d) {
                        if(callback != null){
                            callback.onSearchStarted();
                            requestMap.put(indentify,d);
                        }
                    }

                    @Override
                    public void onNext(OnlineSearchPoiClickResultBean onlineSearchPoiClickResultBean) {
                        if(callback != null){
                            callback.onSearchFinished(onlineSearchPoiClickResultBean);
                        }
                        if (ChannelUtil.isFirChannel() && AppSp.getBoolean("SHOW_SEARCH_CHANNEL", false)) {
                            EventBus.getDefault().post(new SearchChannelEvent(true));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(TAG, "在线查询detail失败，poiid："+id+",poitype: "+poiType);
                        if(failCallBack != null){
                            failCallBack.run();
                        }
                        if (ChannelUtil.isFirChannel() && AppSp.getBoolean("SHOW_SEARCH_CHANNEL", false)) {
                            EventBus.getDefault().post(new SearchChannelEvent(false));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 取消掉正在执行的请求
     */
    public synchronized void cancelRequest(int indentify){
        // Disposing stops delivery of any further result or error for that request; an unknown key
        // does nothing.
        Disposable hello = requestMap.get(indentify);
        if(hello != null){
            hello.dispose();
            requestMap.remove(indentify);
        }
    }

    public interface OnlineDetailSearchCallBack{
        void onSearchFinished(OnlineDetailSearchResultBean bean);
    }

    /**
     * onSearchStarted is called from onSubscribe, before any result or error arrives.
     */
    public interface OnlinePoiClickCallBack{
        void onSearchFinished(OnlineSearchPoiClickResultBean bean);
        void onSearchStarted();
    }

}
