/*
 * Connects AdvertModule's first-advert callbacks to an AdvertListener and supplies screen metrics
 * from a ViewListener. start first resolves the advert state, which makes the listener hide the
 * advert view. It then starts the network fetch, whose image URLs come back later through
 * downLoadFirstAdvert and downLoadPopAdvert. Each forwarding method does nothing, or returns null,
 * when its listener is null.
 */
package com.zentafen.feature.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.zentafen.bean.AdvertInfo;

public class FirstAdvertPresenter implements AdvertModule.FirstAdvertModuleListener {
    private AdvertListener advertListener;
    private final ViewListener viewListener;
    /**
     * The module is created with this presenter as its first-advert listener, so it only follows
     * the first-advert path.
     */
    private AdvertModule advertModule;

    @Override
    public Context getAdvertContent() {
        if (advertListener != null) {
            return advertListener.getAdvertContent();
        } else {
            return null;
        }
    }

    @Override
    public void setFirstAdvertBitmap(Bitmap bitmap) {
        if (advertListener != null) {
            advertListener.setFirstAdvertBitmap(bitmap);
        }
    }

    @Override
    public void setTimeout(long time_out) {
        AdvertListener listener = this.advertListener;
        if (listener != null) {
            listener.setAdvertTimeOut(time_out);
        }
    }

    @Override
    public void advertOnClick(String url) {
        AdvertListener listener = this.advertListener;
        if (listener != null) {
            listener.advertOnClick(url);
        }
    }

    @Override
    public void setAdvertInfo(AdvertInfo advertInfo) {
        AdvertListener listener = this.advertListener;
        if (listener != null) {
            listener.getAdvertInfo(advertInfo);
            listener.setAdvertInfo(advertInfo);
        }
    }

    @Override
    public DisplayMetrics getDisplayMetrics() {
        // Returns null when no view listener was supplied.
        if (viewListener != null) {
            return viewListener.getDisplayMetrics();
        } else {
            return null;
        }
    }

    @Override
    public void showAdvertView(boolean advertState) {
        AdvertListener listener = this.advertListener;
        if (listener != null) {
            listener.showView(advertState);
        }
    }

    @Override
    public void downLoadFirstAdvert(String url) {
        AdvertListener listener = this.advertListener;
        if (listener != null) {
            listener.downLoadFirstAdvert(url);
        }
    }

    @Override
    public void downLoadPopAdvert(String url) {
        AdvertListener listener = this.advertListener;
        if (listener != null) {
            listener.downLoadPopAdvert(url);
        }
    }

    public FirstAdvertPresenter(AdvertListener advertListener, ViewListener viewListener) {
        this.advertListener = advertListener;
        this.viewListener = viewListener;
        advertModule = new AdvertModule(FirstAdvertPresenter.this);
    }

    /**
     * The hide call happens synchronously; the fetch finishes later on an OkHttp thread.
     */
    public void start() {
        getNativeAdvertInfo();
        downLoadAdvert2Native();
    }

    public void onAdvertClick() {
        // Has no effect until the module holds advert data.
        advertModule.onAdvertClick();
    }

    private void getNativeAdvertInfo() {
        advertModule.startResolveFirstAdvert();
    }

    private void downLoadAdvert2Native() {
        advertModule.downLoadAdvert2Native();
    }

    public interface ViewListener {
        DisplayMetrics getDisplayMetrics();
    }

    public interface AdvertListener {
        void showView(boolean advertIsShow);

        void downLoadFirstAdvert(String url);

        void downLoadPopAdvert(String url);

        void advertOnClick(String url);

        void setAdvertInfo(AdvertInfo advertInfo);

        void getAdvertInfo(AdvertInfo advertInfo);

        void setFirstAdvertBitmap(Bitmap bitmap);

        void setAdvertTimeOut(long time_out);

        Context getAdvertContent();
    }
}
