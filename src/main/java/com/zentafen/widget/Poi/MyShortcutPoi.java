/*
 * Holds a toggle button and three category shortcut buttons (tourism, shop, food) that slide in
 * with staggered animations. ButterKnife binds the views and routes their clicks to onClick:
 * category clicks go to the registered listener, and toggle clicks flip the expanded state through
 * setSubIconVisible. That method also swaps the toggle icon, records isExpand and posts two
 * EventBus events, so other screens can react to the panel opening or closing.
 */
package com.zentafen.widget.Poi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbezo.maps.R;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.zentafen.common.EventBus.ShootcutPoiViewSwitchEvent;
import com.zentafen.common.EventBus.StreetViewShowEven;

import org.greenrobot.eventbus.EventBus;

public class MyShortcutPoi extends FrameLayout {
    /**
     * Holds the last animation loaded by showAnimation; it is shared across calls, so each call
     * copies it into a local before posting.
     */
    private Animation mAnimation = null;

    @BindView(R.id.poi_shortcut_tourism)
    View poi_shortcut_tourism;
    @BindView(R.id.poi_shortcut_shop)
    View poi_shortcut_shop;
    @BindView(R.id.poi_shortcut_food)
    View poi_shortcut_food;

    @BindView(R.id.ivBestPlace)
    ImageButton mBestPlace;
    /**
     * Whether the shortcut buttons are shown; onClick reads it to toggle, and isExpand() exposes
     * it.
     */
    private boolean isExpand;

    public MyShortcutPoi(Context context) {
        this(context, null);
    }

    public MyShortcutPoi(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The style attribute is ignored; delegating to the two-argument constructor makes init run
     * exactly once.
     */
    public MyShortcutPoi(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private Context mContext;

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_surroundpoi_shortcut, this, true);
        ButterKnife.bind(this);
        // Each shortcut carries its trimmed category name as a tag, so a listener can read that
        // text from the view it receives.
        poi_shortcut_tourism.setTag(context.getString(R.string.tourism).trim());
        poi_shortcut_shop.setTag(context.getString(R.string.shop).trim());
        poi_shortcut_food.setTag(context.getString(R.string.food).trim());

    }

    @OnClick({R.id.poi_shortcut_tourism, R.id.poi_shortcut_shop, R.id.poi_shortcut_food, R.id.ivBestPlace})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.poi_shortcut_tourism:
            case R.id.poi_shortcut_shop:
            case R.id.poi_shortcut_food:
                // With no listener registered, a category click does nothing.
                if (mListener != null) {
                    mListener.onShortcutSearchClick(v);
                }
                break;
            case R.id.ivBestPlace:
                setSubIconVisible(!isExpand);
                // Reports the toggle tap through UploadTask with a fixed key and value, both when
                // opening and when closing.
                UploadTask.uploadMP("main.home.rightTopBtn", "keyWord", "必去");
                break;
        }
        }

        /**
         * Showing animates each button in; hiding sets them GONE at once, with no animation.
         */
        public void setSubIconVisible ( boolean isShow){
            if (isShow) {
                showAnimation(poi_shortcut_food);
                showAnimation(poi_shortcut_shop);
                showAnimation(poi_shortcut_tourism);
            } else {

                poi_shortcut_food.setVisibility(GONE);
                poi_shortcut_shop.setVisibility(GONE);
                poi_shortcut_tourism.setVisibility(GONE);

            }
            mBestPlace.setImageDrawable(isShow ? getResources().getDrawable(R.drawable.icon_bp_close) : getResources().getDrawable(R.drawable.icon_best_place));
            isExpand = isShow;
            // The street-view event receives the opposite of isShow, while the switch event
            // receives isShow itself.
            EventBus.getDefault().post(new StreetViewShowEven(!isShow));
            EventBus.getDefault().post(new ShootcutPoiViewSwitchEvent(isShow));
        }

        /**
         * Picks the animation resource by view id; an id not listed leaves mAnimation holding
         * whatever an earlier call loaded.
         */
        private void showAnimation ( final View mView){
            switch (mView.getId()) {
                case R.id.poi_shortcut_food:
                    mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.food_animation);

                    break;
                case R.id.poi_shortcut_shop:
                    mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.shop_animation);

                    break;
                case R.id.poi_shortcut_tourism:
                    mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.tourism_animation);

                    break;
            }
            if (mAnimation != null) {
                // Copied to a final local because the next showAnimation call overwrites
                // mAnimation before this 100 ms delayed runnable fires; without the copy, all
                // three views would start the last-loaded animation.
                final Animation animation = mAnimation;
                mView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The view becomes visible only when its animation starts, 100 ms after
                        // the call.
                        mView.setVisibility(View.VISIBLE);
                        mView.startAnimation(animation);
                    }
                }, 100);
            }
        }

        private OnShortcutSearchClickListener mListener;

        public void setOnShortcutSearchClickListener (OnShortcutSearchClickListener listener){
            mListener = listener;
        }

        public boolean isExpand () {
            return isExpand;
        }

        public interface OnShortcutSearchClickListener {
            void onShortcutSearchClick (View v);
        }

    }
