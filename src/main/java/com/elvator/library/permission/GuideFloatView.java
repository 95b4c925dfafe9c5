/*
 * Shows a floating guide above other windows through WindowManager, either as an expanded panel
 * with a tips text and close button or as a collapsed icon. show adds the panel. Its close button
 * swaps it for the icon, and tapping the icon swaps back by calling show. The isShowOpen and
 * isShowClose flags record which view is attached, and hide uses them to remove it.
 */
package com.elvator.library.permission;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvator.library.R;
import com.elvator.library.utils.UIUtil;

public class GuideFloatView implements View.OnClickListener{

  private ImageView mCloseStateView;
  private View mOpenStateView;
  private View mCloseView;
  private TextView mTipsTextView;
  private WindowManager mWindowManager;
  private WindowManager.LayoutParams mParams;
  private Context mContext;
  private boolean isShowOpen = false;
  private boolean isShowClose = false;

  public GuideFloatView(Context context){
    init(context);
  }

  private void init(Context context){
    mContext = context;
    mOpenStateView = LayoutInflater.from(context).inflate(R.layout.zuji_lib_permission_guide_float_open_view,null);
    mOpenStateView.setMinimumHeight(UIUtil.dip2px(mContext,105));
    mTipsTextView = mOpenStateView.findViewById(R.id.tips);
    mCloseView = mOpenStateView.findViewById(R.id.close);
    mCloseView.setOnClickListener(this);
    mCloseStateView = new ImageView(mContext);
    mCloseStateView.setImageResource(R.drawable.zuji_lib_guide_float_open_icon);
    mCloseStateView.setOnClickListener(this);
    mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
  }

  /**
   * 设置提示信息
   * @param tips
   */
  public void setTips(CharSequence tips){
    mTipsTextView.setText(tips);
  }

  @Override public void onClick(View v) {
    // The collapsed icon has no id set, so any click not from the close button counts as a tap on
    // the icon and expands the panel.
    if (v.getId() == R.id.close){
      close();
    }else{
      open();
    }
  }

  /**
   * 展开
   */
  private void open(){
    isShowClose = false;
    // The icon is removed before show adds the panel, so only one of the two views is attached at
    // a time.
    mWindowManager.removeView(mCloseStateView);
    show();
  }

  /**
   * 收起
   */
  private void close(){
    isShowOpen = false;
    mWindowManager.removeView(mOpenStateView);
    showClose();
  }

  /**
   * 显示所有
   */
  public void show(){
    isShowOpen = true;
    // Each call builds fresh params. The panel is anchored bottom-right, 15dp from the right and
    // 60dp from the bottom, 240dp wide. The flags keep it from taking focus and let touches
    // outside it reach the windows behind.
    mParams = new WindowManager.LayoutParams();
    mParams.gravity = Gravity.BOTTOM|Gravity.RIGHT;
    mParams.x = UIUtil.dip2px(mContext,15);
    mParams.y = UIUtil.dip2px(mContext,60);
    mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
    mParams.format = PixelFormat.RGBA_8888;
    mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN|WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR|WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
    mParams.width = UIUtil.dip2px(mContext,240);
    mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    try{
      mWindowManager.addView(mOpenStateView,mParams);
    }catch(Exception e){

    }
  }

  /**
   * 仅显示收起状态
   */
  private void showClose(){
    isShowClose = true;
    mParams = new WindowManager.LayoutParams();
    // The collapsed icon sits at the bottom end edge, 20dp from the side and 90dp from the bottom,
    // at its drawable's own size.
    mParams.gravity = Gravity.END|Gravity.BOTTOM;
    mParams.x = UIUtil.dip2px(mContext,20);
    mParams.y = UIUtil.dip2px(mContext,90);
    mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
    mParams.format = PixelFormat.RGBA_8888;
    mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN|WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR|WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
    mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
    mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    try{
      mWindowManager.addView(mCloseStateView,mParams);
    }catch(Exception e){

    }
  }

  /**
   * 隐藏
   */
  public void hide(){
    // Each flag is cleared before its view is removed and exceptions are swallowed, so calling
    // hide twice, or before show, does nothing.
    try{
      if (isShowOpen){
        isShowOpen = false;
        mWindowManager.removeView(mOpenStateView);
      }
      if (isShowClose){
        isShowClose = false;
        mWindowManager.removeView(mCloseStateView);
      }
    }catch(Exception e){

    }
  }

}
