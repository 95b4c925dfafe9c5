/*
 * Guides the user to the recent-apps screen. When RecentActivityHelper reports support, it shows
 * the support layout, opens recent apps after 500 ms, and finishes once the user comes back.
 * Otherwise it shows the not-supported layout, whose back icon finishes it.
 */
package com.elvator.library.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;

import com.elvator.library.R;
import com.elvator.library.react.ui.BaseActivity;
import com.elvator.library.utils.RecentActivityHelper;

public class RecentGuideActivity extends BaseActivity implements View.OnClickListener {

  private boolean isOpenRecentApps = false;

  private final Handler mHandler = new Handler();

  public static void startActivity(Context context){
    if (context != null){
      context.startActivity(new Intent(context,RecentGuideActivity.class));
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_recent_guide);
    init();
  }

  private void init() {
    if (RecentActivityHelper.isSupportOpenRecent()){//支持
      ViewStub viewStub = findViewById(R.id.support_layout);
      viewStub.inflate();
      mHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          RecentActivityHelper.openRecentApps(RecentGuideActivity.this);
          // The flag is set only after opening, so the onResume that follows onCreate does not
          // finish the activity, but the one on return from recent apps does.
          isOpenRecentApps = true;
        }
      },500);
    }else{//不支持，显示对应的提示
      ViewStub viewStub = findViewById(R.id.not_support_layout);
      View rootView = viewStub.inflate();
      View backView = rootView.findViewById(R.id.head_back_icon);
      backView.setOnClickListener(this);
    }

  }

  private static void startRentActivity(Activity activity){
    if (RecentActivityHelper.isSupportOpenRecent()){//支持
      RecentActivityHelper.openRecentApps(activity);
    }
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.head_back_icon){
      finish();
    }
  }

  @Override protected void onResume() {
    super.onResume();
    if (isOpenRecentApps){
      finish();
    }
  }

  @Override protected void onDestroy() {
    // Drops the pending delayed open so it cannot fire after the activity is gone, for example if
    // the user leaves within the first 500 ms.
    mHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }
}
