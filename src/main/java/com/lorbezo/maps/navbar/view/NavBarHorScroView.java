/*
 * A horizontal scroll view for the bottom navigation bar that takes touches only in a lower band
 * of its height. onLayout caches the view height. On release, onTouchEvent starts scrollRunnable,
 * which checks the scroll offset every 50 ms until it stops changing. It then reads the share of
 * height that may take touches from the hosting MwmActivity's region data. Touches above that band
 * return false, so views beneath get them.
 */
package com.lorbezo.maps.navbar.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.navbar.bean.RegionDataBean;

import java.util.HashMap;
import java.util.List;

/**
 * @description :  自定义底导条滚定移动控件
 */
public class NavBarHorScroView extends HorizontalScrollView {
    private final static String TAG = "MyHorScroView";

    private float downX;
    private float downY;
    private List<RegionDataBean.ClickAreaBean> clickAreaBeanList;
    private int measuredHeight,measuredWidth;
    private int screenWidth;

    /**
     * Last scroll offset seen by scrollRunnable; the large negative start makes the first run see
     * a change and schedule another check.
     */
    private int currentX = -9999999;
    /**
     * Share of the view height, counted from the bottom, that takes touches; 0.6 until region data
     * gives another value.
     */
    private double eventBubble = 0.6;

    private Runnable scrollRunnable = new Runnable() {

        @Override
        public void run() {
            // Two checks 50 ms apart that give the same offset mean the scroll has come to rest,
            // so the checking stops.
            if (getScrollX() == currentX) {
                //滚动停止  取消监听线程
                mHandler.removeCallbacks(this);

            } else {
                currentX = getScrollX();
                //初始化时候会执行这里，然后隔一段时间会调用自己 来检查是否数值是否一致
                mHandler.postDelayed(this, 50);
            }
        }
    };

    private Handler mHandler = new Handler();
    
    public NavBarHorScroView(Context context) {
        super(context);
    }

    public NavBarHorScroView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavBarHorScroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NavBarHorScroView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setSmoothScrollingEnabled(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        measuredHeight = this.getMeasuredHeight();
        // Needs a child at index 0; with none, getChildAt returns null and this line throws.
        measuredWidth=getChildAt(0).getMeasuredWidth();
        screenWidth=this.getDisplay().getWidth();
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                //滚动结束
                mHandler.post(scrollRunnable);
                float currentX = ev.getX();
                float currentY = ev.getY();
                //当前位置加滚动距离
                float moveCurrentX=this.getScrollX() + currentX;
                float downUpX=downX - currentX;
                float downUpY=downY - currentY;
                // A release within 3 px of the touch-down point on both axes counts as a tap: down
                // at (100, 50) and up at (102, 51) passes, up at (110, 50) does not.
                if(clickAreaBeanList!=null&&clickAreaBeanList.size()>0&&Math.abs(downUpX)<3&&Math.abs(downUpY)<3){
                    //滑动误差敏感度
                    for(int i=0;i<clickAreaBeanList.size();i++){
                        RegionDataBean.ClickAreaBean mCAB=clickAreaBeanList.get(i);
                        int xs=mCAB.getX1();
                        int xe=mCAB.getX2();
                        int ys=mCAB.getY1();
                        int ye=mCAB.getY2();
                        //此判断弃用
                        if(xs<moveCurrentX&&moveCurrentX<xe){
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                //滚动中
                Log.d(TAG, "ACTION_MULTIPLE");
                break;
        }
        //关闭整体触摸事件的上下滑事件
        float y = ev.getY();
        // The context must be MwmActivity, or this cast throws on every touch; with no map or no
        // entry for regionID, eventBubble keeps its last value.
        String mRegionid = ((MwmActivity) getContext()).regionID;
        HashMap<String, RegionDataBean> bottomBarDataMap = ((MwmActivity) getContext()).bottomBarDataMap;
        if(bottomBarDataMap!=null){
            RegionDataBean mRegionBean = bottomBarDataMap.get(mRegionid);
            if(mRegionBean!=null){
                eventBubble=mRegionBean.getBackground_event_bubble();
            }
        }
        // With height 200 and eventBubble 0.6, y under 80 is refused, while y from 80 down goes to
        // the normal scroll handling.
        if(y < measuredHeight*(1-eventBubble)){
            return false;
        }
        return super.onTouchEvent(ev);
    }

    public void setClickAreaBeanList(List<RegionDataBean.ClickAreaBean> clickAreaBeanList) {
        this.clickAreaBeanList = clickAreaBeanList;
    }
}
