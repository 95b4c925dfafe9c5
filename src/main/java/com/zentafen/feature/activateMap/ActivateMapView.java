/*
 * A dismissible banner whose fixed-height panel offers two actions. The left button opens the app
 * market or a share dialog, depending on the type passed to setType. The right button opens the
 * feedback page. Each button click records an analytics event and then hides the whole view.
 * Dragging the panel vertically past the touch slop plays a slide-out animation that hides the
 * view when it ends. While the view is attached to a window it is registered on the default
 * EventBus, so a ShareFinishEvent delivered on the main thread also hides it.
 */
package com.zentafen.feature.activateMap;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorbezo.maps.R;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.dralabex.map.share.ShareFinishEvent;
import com.dralabex.map.share.ShareUtils;
import com.elvator.library.utils.UIUtil;
import com.zentafen.ui.fragment.SuperCacheWebViewFragment;
import com.zentafen.util.AppUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivateMapView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {

    public static final int TYPE_TO_MARKET = 0;
    public static final int TYPE_TP_SHARE = 1;

    /**
     * Until setType is called, the left label keeps whatever text the layout defines, while clicks
     * still take the market path.
     */
    private int mCurrentType = TYPE_TO_MARKET;
    private TextView mLeftText;

    private View mActivateView;
    private int mTouchSlop;
    /**
     * Y of the last ACTION_DOWN, in the panel's own coordinates; each ACTION_MOVE is measured
     * against it.
     */
    private float mDownY;

    public ActivateMapView(Context context) {
        super(context);
        init();
    }

    public ActivateMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ActivateMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Context context = getContext();
        // Inflated without attaching so the explicit 182dp-high params can be set before addView;
        // the findViewById calls below search this FrameLayout, so they only find the buttons
        // after addView has run.
        mActivateView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_activate_view, this, false);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dip2px(context, 182.0F));
        mActivateView.setLayoutParams(layoutParams);
        mActivateView.setOnTouchListener(this);
        addView(mActivateView);

        mLeftText = findViewById(R.id.left);
        mLeftText.setOnClickListener(this);
        findViewById(R.id.right).setOnClickListener(this);

        // Platform minimum distance, in pixels, before a move counts as a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Only the two known constants change the label; any other value is still stored, leaves the
     * label as it was, and makes onActivateBtnClick do nothing.
     */
    public void setType(int type) {
        mCurrentType = type;
        switch (type) {
            case TYPE_TO_MARKET:
                mLeftText.setText(R.string.active_left_btn_app_tip);
                break;
            case TYPE_TP_SHARE:
                mLeftText.setText(R.string.active_left_btn_share_tip);
                break;
        }
    }

    private void onActivateBtnClick() {
        switch (mCurrentType) {
            case TYPE_TO_MARKET:
                // The context is cast to Activity here and in showShareDialog, so the view must be
                // created with an Activity context.
                AppUtil.openMarket((Activity) getContext());
                break;
            case TYPE_TP_SHARE:
                showShareDialog();
                break;
        }
    }

    private void showShareDialog() {
        ShareUtils shareUtils = new ShareUtils((Activity) getContext(), ShareUtils.socialPlatformInLink);
        shareUtils.setAllShareMessage(getContext().getString(R.string.title_share_map)
                , getContext().getString(R.string.content_share_map)
                , "https://cdn.example/img/app_icon.png", "http://share.example/download");
        shareUtils.showShareDialog("", "");
    }


    @Override
    public void onClick(View view) {
        // Whichever button was pressed, the view is hidden right after the branch runs.
        switch (view.getId()) {
            case R.id.left:
                onActivateBtnClick();
                UploadTask.uploadMP("main.topToast.share.yes");
                break;
            case R.id.right:
                SuperCacheWebViewFragment.openFeedbackFragment();
                UploadTask.uploadMP("main.topToast.share.no");
                break;
        }

        setVisibility(GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareFinishEvent shareFinishEvent) {
        // Hides the banner when any ShareFinishEvent arrives while it is attached and visible.
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to attach and detach, so the bus drops the view when it leaves its
        // window.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        float y = motionEvent.getY();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = y;
                break;

            case MotionEvent.ACTION_MOVE:
                // slide the view out once dragged beyond the touch slop
                Animation running = mActivateView.getAnimation();
                // Starts the slide-out only if the finger moved past the slop in either direction,
                // the view is visible, and no earlier slide-out is still running. Example: slop
                // 24, down at y=100, move to 130 gives 30 > 24, so it starts; later moves see the
                // running animation and skip.
                if (Math.abs(y - mDownY) > mTouchSlop && getVisibility() == VISIBLE
                        && (running == null || running.hasEnded())) {
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.active_top_out);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Hiding waits for the animation's end so the slide-out is seen in
                            // full.
                            setVisibility(GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mActivateView.startAnimation(animation);
                }
                break;
        }
        // Consuming every event keeps ACTION_MOVE events arriving after ACTION_DOWN; returning
        // false would stop the gesture after the first event.
        return true;
    }
}
