/*
 * Shows route tips as an endlessly swiping ViewPager carousel, with a row of dots marking the
 * current tip and automatic advancing every five seconds. showTips installs a TipsAdapter and
 * calls prepareData, which builds one dot per route and jumps to a page far from zero so the user
 * can swipe both ways. The adapter reports a huge count and maps every page back to a route by
 * modulo, and onPageSelected does the same to highlight a dot and restart the timer.
 * IndicatorHandler advances one page per message, and attach/detach start and stop that loop.
 * previousSelectPosition is static, so all instances share it.
 */
package com.zentafen.widget.customView;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.R;
import com.zentafen.bean.Recommend.Tips;
import com.zentafen.util.LanguageChecker;
import com.zentafen.util.ResUtil;
import com.zentafen.util.ValidateUtils;
import com.zentafen.widget.routing.BusinessManager;

import java.util.List;

public class IndicatorViewPager extends FrameLayout implements ViewPager.OnPageChangeListener {
    @BindView(R.id.ll_points)
    LinearLayout llPoints;
    @BindView(R.id.tipsPager)
    public ViewPager tipsPager;
    LinearLayout.LayoutParams lp;
    LinearLayout.LayoutParams lpEnable;
    TipsAdapter tipsAdapter;
    Tips tipses;
    /**
     * Static, so every instance of this view reads and writes the same value.
     */
    public static int previousSelectPosition = 0;
    /**
     * Multiplier for the start page: with 3 routes the pager starts at 600, and 600 % 3 = 0 shows
     * the first route with hundreds of pages available on either side.
     */
    private final int INITPOSITION = 200;
    public static final int SCROLLWHAT = 1;
    private final String LEFT = "left";
    private static final int SCROLLINTERVAL = 5000;
    private Handler mHandler;
    List<Tips.RouteItemBean> routeList = null;

    public IndicatorViewPager(Context context) {
        this(context, null);
    }

    public IndicatorViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.fragment_item_tips_pagerlayout, this, true);
        ButterKnife.bind(this);
    }

    public void showTips(Tips tips) {

        tipses = tips;
        // With invalid tips nothing is replaced, so any earlier adapter and dots stay as they
        // were.
        if (ValidateUtils.isValid(tips)) {
            routeList = tips.getRouteItem();

            tipsAdapter = new TipsAdapter(tips);
            tipsPager.setAdapter(tipsAdapter);
            tipsPager.addOnPageChangeListener(this);
            prepareData();
        }
    }

    private void prepareData() {
        // Unselected dots use this size; setEnablePoint swaps a dot between these params and
        // lpEnable.
        lp = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(com.dralabex.account.R.dimen.recommend_point_size), getResources().getDimensionPixelSize(com.dralabex.account.R.dimen.recommend_point_size));
        lp.leftMargin = getResources().getDimensionPixelSize(com.dralabex.account.R.dimen.recommend_point_margin);
        lp.rightMargin = getResources().getDimensionPixelSize(com.dralabex.account.R.dimen.recommend_point_margin);

        int pointSize = 0;
        if (ValidateUtils.isValid(tipses) && ValidateUtils.isValid(routeList)) {
            pointSize = routeList.size();
        }
        // Cleared first so calling showTips again does not pile up dots.
        llPoints.removeAllViews();
        // With zero or one route no dots are drawn and the pager is not moved, matching getCount
        // returning the plain count in that case.
        if (pointSize > 1) {
            //展示pointSize个点
            for (int i = 0; i < pointSize; i++) {
                View point = new View(getContext());
                point.setBackgroundDrawable(getResources().getDrawable(R.drawable.point_background_them2));
                point.setLayoutParams(lp);
                point.setEnabled(false);
                llPoints.addView(point);
            }

            //选中状态
            lpEnable = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(com.dralabex.account.R.dimen.recommend_point_size_enable), getResources().getDimensionPixelSize(com.dralabex.account.R.dimen.recommend_point_size_enable));
            lpEnable.leftMargin = getResources().getDimensionPixelSize(com.dralabex.account.R.dimen.recommend_point_margin);
            lpEnable.rightMargin = getResources().getDimensionPixelSize(com.dralabex.account.R.dimen.recommend_point_margin);

            previousSelectPosition = pointSize * INITPOSITION;
            // Triggers onPageSelected, which highlights the first dot and starts the auto-scroll
            // timer.
            tipsPager.setCurrentItem(previousSelectPosition);
        }
    }

    /**
     * Resets every dot to the small disabled look, then enlarges and enables the one matching
     * position modulo the route count. onPageSelected passes a position that is already reduced.
     */
    public void setEnablePoint(int position) {
        if (tipsAdapter.getCount() > 0) {
            int pointSize = 0;
            if (ValidateUtils.isValid(routeList)) {
                pointSize = routeList.size();
            }
            for (int i = 0; i < pointSize; i++) {
                View point = llPoints.getChildAt(i);
                point.setLayoutParams(lp);
                point.setEnabled(false);
            }
            // For example, with 3 routes position 601 selects dot 1.
            int truePosition = position % pointSize;
            View view = llPoints.getChildAt(truePosition);
            view.setLayoutParams(lpEnable);
            view.setEnabled(true);
        }
    }

    /**
     * Holds its own references to the tips and route list taken at construction, separate from the
     * outer fields.
     */
    private class TipsAdapter extends PagerAdapter {
        Tips tipses;
        List<Tips.RouteItemBean> routeList = null;

        public TipsAdapter(Tips tips) {
            this.tipses = tips;
            routeList = tipses.getRouteItem();
        }

        public int getTipsSize() {
            if (!ValidateUtils.isValid(tipses)) {
                return 0;
            }
            return routeList.size();
        }

        /**
         * Zero or one route gives a normal non-looping pager; two or more report Integer.MAX_VALUE
         * so swiping never reaches an end.
         */
        @Override
        public int getCount() {
            if (!ValidateUtils.isValid(tipses)) {
                return 0;
            }
            int count = 0;
            if (ValidateUtils.isValid(routeList)) {
                count = routeList.size();
            }
            if (count <= 1) {
                return count;
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final TextView title;
            ImageView icon;
            //轮播 图片及数据
            int truePosition = position % routeList.size();
            // Inflated without a parent and then added by hand; destroyItem removes this same
            // view.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_item_tips_pager, null);
            container.addView(view);

            //设置数据
            if (ValidateUtils.isValid(tipses) && ValidateUtils.isValid(routeList) && truePosition < routeList.size()) {
                title = (TextView) view.findViewById(R.id.tipsName);
                icon = (ImageView) view.findViewById(R.id.tipsIcon);
                //设置图像
                String type = routeList.get(truePosition).getDrive_type();
                if (ValidateUtils.isValid(type)) {
                    int resId = ResUtil.getResIdDra(view.getContext(), type);
                    if (resId != ResUtil.ERRORRES) {
                        Glide.with(MwmApplication.get()).load(resId).transition(DrawableTransitionOptions.withCrossFade()).into(icon);
                    }
                }

                String message = routeList.get(truePosition).getSafe_tips();
                //若没有路线警告信息则显示默认的
                if (!ValidateUtils.isValid(message)) {
                    boolean isLeft = false;
                    // Only a drive type equal to exactly "left" uses the left-hand text; any other
                    // value falls back to the right-hand one.
                    if (ValidateUtils.isValid(type) && TextUtils.equals(type, LEFT)) {
                        isLeft = true;
                    }
                    // In Chinese the default text is formatted with the country name; other
                    // languages use the string unformatted.
                    if (LanguageChecker.isZH()) {
                        if (isLeft) {
                            message = String.format(view.getContext().getString(R.string.routing_recommend_tip_left), tipses.getCountry_cn());
                        } else {
                            message = String.format(view.getContext().getString(R.string.routing_recommend_tip_right), tipses.getCountry_cn());
                        }
                    } else {
                        if (isLeft) {
                            message = view.getContext().getString(R.string.routing_recommend_tip_left);
                        } else {
                            message = view.getContext().getString(R.string.routing_recommend_tip_right);
                        }
                    }
                }

                String safeTitle = BusinessManager.getSafeTitle();

                SpannableStringBuilder builder = new SpannableStringBuilder(safeTitle);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#6096f1"));
                builder.append(message);
                // Colours the first six characters of the combined title plus message.
                builder.setSpan(redSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                title.setText(builder);
            }


            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The inflated view itself is the key object returned by instantiateItem.
            return view == object;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the raw virtual position; the reduced index is derived on the next line.
        previousSelectPosition = position;
        int truePosition = position % tipsAdapter.getTipsSize();
        setEnablePoint(truePosition);
        //handler控制自动滚动
        if (mHandler == null) {
            mHandler = new IndicatorHandler();
        }
        // Dropping any pending message before rescheduling means a manual swipe restarts the full
        // five-second wait.
        mHandler.removeMessages(SCROLLWHAT);
        mHandler.sendEmptyMessageDelayed(SCROLLWHAT, SCROLLINTERVAL);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Built without an explicit Looper, so it runs on the thread that creates it. Each message
     * advances one page when the adapter has items and then schedules the next message, keeping
     * the loop going until messages are removed.
     */
    private class IndicatorHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (tipsPager != null && tipsPager.getAdapter() != null && tipsPager.getAdapter().getCount() > 0) {
                tipsPager.setCurrentItem(tipsPager.getCurrentItem() + 1);
            }
            sendEmptyMessageDelayed(SCROLLWHAT, SCROLLINTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the loop only if onPageSelected has not already created a handler.
        if (mHandler == null) {
            mHandler = new IndicatorHandler();
            mHandler.sendEmptyMessageDelayed(SCROLLWHAT, SCROLLINTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling and nulling the handler stops auto-scroll and lets the next attach start a
        // fresh loop.
        if (mHandler != null) {
            mHandler.removeMessages(SCROLLWHAT);
            mHandler = null;
        }
    }

}
