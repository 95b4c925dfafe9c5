/*
 * Shows the brand list as a dialog whose whole content is a RecyclerView backed by BrandAdapter.
 * The window is sized to the screen width less 100dp and a fixed 450dp height, and item clicks go
 * to the listener set later.
 */
package com.elvator.library.permission;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvator.library.R;
import com.elvator.library.react.ui.adapter.BaseAdapter;
import com.elvator.library.utils.UIUtil;

import java.util.List;

public class BrandListDialog extends Dialog {

  private BrandAdapter mAdapter;
  private RecyclerView mRecyclerView;
  public BrandListDialog(Context context, List<Brand> brands, Brand brand) {
    super(context, R.style.ZuJiLibCommonDialogTheme);
    setCanceledOnTouchOutside(true);
    mRecyclerView = new RecyclerView(context);
    int height = UIUtil.dip2px(context,450);
    this.setContentView(mRecyclerView);
    mAdapter = new BrandAdapter(brands,brand);
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    mRecyclerView.setBackground(ContextCompat.getDrawable(context,R.drawable.zuji_lib_brand_list_dialog_bg));
    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    // The current window attributes are copied first so that only width and height change, and the
    // rest stay as the dialog theme set them.
    layoutParams.copyFrom(getWindow().getAttributes());
    layoutParams.width = UIUtil.getScreenWidth(context)- UIUtil.dip2px(context,100);
    layoutParams.height = height;
    getWindow().setAttributes(layoutParams);
  }

  /**
   * Delegates to the adapter built in the constructor.
   */
  public void setOnItemClickListener(BaseAdapter.OnItemClickListener listener){
    mAdapter.setOnItemClickListener(listener);
  }
}
