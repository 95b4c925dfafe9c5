/*
 * Inflates a ViewStub into a non-swipeable banner of four local ad images. A tap opens
 * SpreadDialog, hides the banner and uploads a click statistic. When a DialogDismissEvent arrives,
 * the banner shows again and a show statistic is uploaded. EventBus registration follows the
 * inflated view's attach and detach events. isMapManagerPage, read from the stub's tag, picks
 * which pair of statistic names is used.
 */
package com.zentafen.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import com.lorbezo.maps.R;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.dralabex.module.common.sharepreference.AppSp;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zentafen.feature.download.spread.DialogDismissEvent;
import com.zentafen.feature.download.spread.GlideImageLoader;
import com.zentafen.feature.download.spread.SpreadDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadingViewController {
    private Banner mBanner;


    private Context mContext;
    private View mParentView;
    private ViewStub mViewStub;
    private boolean isMapManagerPage;

    /**
     * A null stub leaves every field null and registers nothing.
     */
    public ReadingViewController(ViewStub viewStub) {
        if (viewStub != null) {
            // Precondition: the stub must carry a Boolean tag under R.id.mapManagerPage, because a
            // missing tag fails when it is unboxed.
            this.isMapManagerPage = (boolean) viewStub.getTag(R.id.mapManagerPage);
            this.mContext = viewStub.getContext();
            mViewStub = viewStub;
            mParentView = viewStub.inflate();
            initView();
            EventBus.getDefault().register(this);
            // Registration follows the inflated view's attachment to the window.
            mParentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // EventBus rejects a second registration of the same subscriber, and the
                    // constructor has already registered this one, so the check stops the first
                    // attach from throwing.
                    if (!EventBus.getDefault().isRegistered(ReadingViewController.this)) {
                        EventBus.getDefault().register(ReadingViewController.this);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Unregistering on detach stops dismiss events from reaching a banner that is
                    // no longer on screen. A later attach registers again.
                    EventBus.getDefault().unregister(ReadingViewController.this);
                }
            });
        }
    }

    private void initView() {
        mBanner = mParentView.findViewById(R.id.banner);

        final boolean isHadShow = AppSp.getBoolean("IS_HAD_SHOW", false);

        // Only a true flag forces the banner visible. Otherwise it keeps whatever visibility the
        // layout gives it until a dismiss event arrives.
        if (isHadShow) {
            mBanner.setVisibility(View.VISIBLE);
        }
        //放图片的集合
        List<Integer> list_path = new ArrayList<>();

        //添加图片
        list_path.add(R.drawable.ic_dlad_ad1);
        list_path.add(R.drawable.ic_dlad_ad2);
        list_path.add(R.drawable.ic_dlad_ad3);
        list_path.add(R.drawable.ic_dlad_ad4);

        //设置banner样式（效果）
        mBanner.setBannerStyle(0);
        //设置是否支持手动滑动
        mBanner.setViewPagerIsScroll(false);
        //设置图片显示集合
        mBanner.setImages(list_path)
                //设置图片加载器
                .setImageLoader(new GlideImageLoader())
                //设置完属性后，必须要调用 start 方法，否则属性不会生效
                .start();

        //添加监听，监听banner被点击事件
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The banner stays hidden while the dialog is open and returns through
                // onDialogDismissEvent.
                SpreadDialog.showDialog(mContext, - 1, isMapManagerPage);
                mBanner.setVisibility(View.GONE);
                UploadTask.uploadMP(isMapManagerPage ? "mapManagerPage.adTip.clicked" : "downloadPage.adTip.clicked");
            }
        });


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogDismissEvent(DialogDismissEvent event) {
        // The null check covers a controller built from a null stub, where initView never ran.
        if (mBanner != null) {
            mBanner.setVisibility(View.VISIBLE);
            UploadTask.uploadMP(isMapManagerPage ? "mapManagerPage.adTip.show" : "downloadPage.adTip.show");
        }
    }


}
