/*
 * Hosts the SolutionAdapter list and decides when every step for the current brand is done. Each
 * time it resumes, for example after returning from a settings screen or the image guide, it hides
 * the floating tip, redraws the list and checks each solution's done flag. When all are done it
 * reports RESULT_OK, stores the leave time, turns the Zuji mode on, posts two EventBus events and
 * finishes. A HomeWatcher hides the tip on Home presses, and onActivityResult marks the row named
 * by SpecialGuideActivity's returned index as done.
 */
package com.elvator.library.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralabex.module.common.activity.BaseActivity;
import com.elvator.entrance.eventbus.MainPageBottomEvent;
import com.elvator.entrance.eventbus.YellowTipbarEvent;
import com.elvator.library.R;
import com.elvator.library.ZujiManager;
import com.elvator.library.react.ZujiFragment;
import com.elvator.library.utils.HomeWatcher;
import com.elvator.library.utils.UiPreference;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 第三方权限引导页，
 */
public class ThirdPermissionGuideActivity extends BaseActivity
        implements View.OnClickListener, HomeWatcher.OnHomePressedListener {
    public final static String KEY_LAST_LEAVE_THIRD_PERMISSION_GUIDE_ACTIVITY_TIME = "KEY_LAST_LEAVE_THIRD_PERMISSION_GUIDE_ACTIVITY_TIME";
    /**
     * Request code for SpecialGuideActivity; onActivityResult accepts indexes only under this
     * code.
     */
    final static int SPECIAL_GUIDE_REQUEST_CODE = 1;
    private SolutionAdapter mAdapter;
    private HomeWatcher mHomeWatcher;

    /**
     * 入口
     */
    public static void startActivity(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, ThirdPermissionGuideActivity.class);
            // REQUEST_THIRD_PERMISSION is the request code callers receive in onActivityResult. A
            // null activity starts nothing.
            activity.startActivityForResult(intent, ZujiFragment.REQUEST_THIRD_PERMISSION);
        }
    }

    /**
     * 入口
     */
    public static void startActivityFromFragment(Fragment fragment) {
        if (fragment != null) {
            Context context = fragment.getContext();
            if (context != null) {
                Intent intent = new Intent(context, ThirdPermissionGuideActivity.class);
                fragment.startActivityForResult(intent, ZujiFragment.REQUEST_THIRD_PERMISSION);
            }
        }
    }


    @Override
    public int getFragmentContentResId(Fragment parent) {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zuji_lib_activity_third_permission_guide);
        initView();
        // The watcher started here is stopped in onDestroy.
        mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(this);
        mHomeWatcher.startWatch();
    }

    private void initView() {
        View backImageView = findViewById(R.id.head_back_icon);
        backImageView.setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setAdapter(mAdapter = new SolutionAdapter(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hiding first also cancels a tip still pending from the click that led away from this
        // screen.
        mAdapter.hideFloatTips();
        mAdapter.notifyDataSetChanged();
        //判断是否有权限
        Brand currentBrand = mAdapter.getCurrentBrand();
        if (currentBrand != null) {
            List<Solution> solutions = currentBrand.getSolutions();
            if (solutions != null) {
                // A solution list that is empty counts as all done and finishes the screen right
                // away.
                boolean hasPerm = true;
                for (Solution solution : solutions) {
                    if (!solution.isDone()){
                        hasPerm = false;
                        break;
                    }
                }
                if (hasPerm) {
                    setResult(Activity.RESULT_OK);
                    saveLeaveTime();
                    ZujiManager.getInstance().setModeOn();
                    EventBus.getDefault().post(new YellowTipbarEvent(true));
                    EventBus.getDefault().post(new MainPageBottomEvent().setPermission(true));
                    finish();
                    // The flags are cleared after finish() is called, so these Solution objects
                    // read as not done again.
                    for (Solution solution : solutions) {
                        solution.setDone(false);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.head_back_icon) {
            back();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHomeWatcher.stopWatch();
    }

    private void back() {
        finish();
    }

    private static void saveLeaveTime() {
        // Stores the current wall-clock time in milliseconds under the public key.
        UiPreference.putLong(KEY_LAST_LEAVE_THIRD_PERMISSION_GUIDE_ACTIVITY_TIME, System.currentTimeMillis());
    }

    @Override
    public void onHomePressed() {
        mAdapter.hideFloatTips();
    }

    @Override
    public void onHomeLongPressed() {
        mAdapter.hideFloatTips();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == SPECIAL_GUIDE_REQUEST_CODE) {
            if (data != null) {
                int index = data.getIntExtra(SpecialGuideActivity.EXTRA_INDEX, -1);
                // The index is an adapter position that includes the header, so it goes through
                // getItem. For example, index 2 gives the second solution.
                if (index >= 0 && index < mAdapter.getItemCount()) {
                    Solution solution = mAdapter.getItem(index);
                    solution.setDone(true);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
