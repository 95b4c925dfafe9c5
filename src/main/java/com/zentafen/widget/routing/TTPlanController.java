/*
 * Extends PlanController with a pass-through flag that makes show() return early, and hides the
 * time frame on every show() call. show4Through(true) first hides the frame through show(false),
 * then sets the flag; show4Through(false) only clears the flag. Showing the frame also shows the
 * POI search header and updates the points.
 */
package com.zentafen.widget.routing;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorbezo.util.UiUtils;

public class TTPlanController extends PlanController {
  private static final String STATE_OPEN = "slots panel open";

  public boolean isTroughShow = false;
  public TTPlanController(FragmentActivity context, View frame,FragmentManager manager,Fragment f) {
    super(context, frame,manager,f);

  }

  public void show4Through(boolean show) {
    if (show) {
      show(!show);
      isTroughShow = true;
    } else {
      isTroughShow = false;
    }
  }

  public void show(boolean show) {
    //屏蔽时间显示
    planFrameTime.setVisibility(View.GONE);
    // This check comes before the pass-through check, so a request that matches the current
    // visibility returns even when the flag is clear.
    if (show == UiUtils.isVisible(mFrame))
      return;
    if(isTroughShow)
      return;

    UiUtils.showIf(show, mFrame);

    if (show) {
      switchHeaderDisplay(true);
    }

    if (show)
      updatePoints();
  }
  public void switchHeaderDisplay(boolean showPicker)
  {
    poiSearchHeader.setVisibility(showPicker ? View.VISIBLE : View.GONE);
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
  }
  public int getHeight(){
    return poiSearchHeader.getHeight();
  }
}
