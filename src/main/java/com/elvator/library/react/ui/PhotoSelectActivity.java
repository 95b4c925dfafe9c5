/*
 * Shows album images full screen in a pager and lets the user mark up to five of them, returning
 * the chosen paths to the caller. startActivity passes in the already picked paths, an album path
 * and a starting page. onCreate then runs init, initView and loadPic in that order. loadPic asks
 * for read-storage permission, queries ImageManager on a background thread and hands the path list
 * to a PhotoPagerAdapter on the UI thread. mList is the selection shared by pick,
 * updateSelectState and done, and page changes refresh the tag and counter from it.
 */
package com.elvator.library.react.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.dralabex.module.common.system.ToastUtil;
import com.elvator.library.R;
import com.elvator.library.react.bean.Image;
import com.elvator.library.react.ui.adapter.PhotoPagerAdapter;
import com.elvator.library.thread.BackgroundThread;
import com.elvator.library.utils.ImageManager;
import com.elvator.library.utils.Log;
import com.elvator.library.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Album folder to browse; a missing or empty value makes loadPic query all images instead.
     */
    public static final String EXTRA_PATH = "EXTRA_PATH";

    /**
     * Key under which the result intent carries the selected paths back to the caller.
     */
    public static final String EXTRA_URLS = "EXTRA_URLS";
    /**
     * Input key for paths already selected before opening; only startActivity writes it.
     */
    private static final String EXTRA_PICK_URLS = "EXTRA_PICK_URLS";
    private static final String EXTRA_INDEX = "EXTRA_INDEX";
    /**
     * Cap on the selection size, enforced in pick.
     */
    private static final int MAX_SELECT_COUNT = 5;

    private String mPath;
    private int mMaxSelectCount;
    private View mSelectTagView;
    private ViewPager mRecyclerViewPager;
    private PhotoPagerAdapter mAdapter;
    /**
     * Current selection in pick order: seeded from EXTRA_PICK_URLS, edited by pick and returned by
     * done.
     */
    private List<String> mList;
    private TextView mSelectCountText;

    /**
     * Does nothing for a null context; the result comes back to that activity's onActivityResult
     * with requestCode.
     */
    public static void startActivity(Activity context, ArrayList<String> urls, String path, int index, int requestCode) {
        if (context != null) {
            Intent intent = new Intent(context, PhotoSelectActivity.class);
            intent.putExtra(EXTRA_PICK_URLS, urls);
            intent.putExtra(EXTRA_PATH, path);
            intent.putExtra(EXTRA_INDEX, index);
            context.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zuji_lib_activity_photo_select);
        // init and initView must run before loadPic, because the UI callback in loadPic reads
        // mList, mRecyclerViewPager and mSelectCountText.
        init();
        initView();
        loadPic();
    }

    private void init() {
        mMaxSelectCount = MAX_SELECT_COUNT;
        // The capacity is only a hint; incoming paths are copied without checking the cap, so pick
        // refuses additions until the selection drops below five.
        mList = new ArrayList<>(mMaxSelectCount);
        Intent intent = getIntent();
        List<String> urls = intent.getStringArrayListExtra(EXTRA_PICK_URLS);
        mPath = intent.getStringExtra(EXTRA_PATH);

        // A null or empty extra leaves the selection empty.
        if (urls == null || urls.isEmpty()) {
            return;
        }
        for (String url : urls) {
            mList.add(url);
        }
    }

    private void initView() {
        findViewById(R.id.photo_select_back).setOnClickListener(this);
        mSelectTagView = findViewById(R.id.photo_select_pick);
        mSelectTagView.setOnClickListener(this);
        findViewById(R.id.photo_done_layout).setOnClickListener(this);
        mRecyclerViewPager = findViewById(R.id.photo_select_recycle_view);
        mRecyclerViewPager.addOnPageChangeListener(this);
        mSelectCountText = findViewById(R.id.photo_select_picked_count);
    }


    private void loadPic() {
        // On denial a toast is shown and the activity finishes without setResult, so the caller
        // receives RESULT_CANCELED.
        requestReadStoragePermission(granted -> {
            if (granted) {
                BackgroundThread.post(() -> {
                    List<Image> allImages;
                    Log.e("test", "mPath : " + mPath);
                    // Picks the source: every image when no path is given, otherwise only that
                    // folder's images.
                    if (TextUtils.isEmpty(mPath)) {
                        allImages = ImageManager.getInstance().getAllImages();
                    } else {
                        allImages = ImageManager.getInstance().getImages(mPath);
                    }
                    // With nothing found, mAdapter stays null, so pick ignores taps and the pager
                    // stays empty.
                    if (allImages == null || allImages.isEmpty()) return;
                    final List<String> urls = new ArrayList<>(allImages.size());
                    for (Image image : allImages) {
                        // Null entries are skipped, so page positions follow urls, not allImages.
                        if (image != null) {
                            urls.add(image.getPath());
                        }
                    }

                    // The adapter and pager are only touched on the main thread, so the result is
                    // posted back there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter = new PhotoPagerAdapter(PhotoSelectActivity.this, urls, UIUtil.getScreenWidth(PhotoSelectActivity.this), UIUtil.getScreenHeight(PhotoSelectActivity.this));
                            mRecyclerViewPager.setAdapter(mAdapter);
                            // Starts on the requested page, 0 by default, and syncs the tag and
                            // counter for it directly rather than waiting for onPageSelected.
                            int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
                            mRecyclerViewPager.setCurrentItem(index);
                            updateSelectState(index);
                        }
                    });
                });
            } else {
                ToastUtil.makeText(this, R.string.zujilibrary_need_storage_permission, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.photo_select_back) {
            back();
        } else if (id == R.id.photo_select_pick) {
            pick();
        } else if (id == R.id.photo_done_layout) {
            done();
        }
    }

    /**
     * Hands back a copy of mList with RESULT_OK, so the returned list is independent of this
     * activity's state.
     */
    private void done() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_URLS, new ArrayList<>(mList));
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Leaving by the back button also returns the current selection instead of discarding it.
     */
    private void back() {
        done();
    }

    private void pick() {
        // no images loaded yet (or the album is empty)
        if (mAdapter == null) {
            return;
        }
        // Toggles the current page. Example: with five selected and this page unselected, a toast
        // shows the limit 5 and nothing changes; if this page is already selected, it is removed
        // and the counter shows 4.
        int position = mRecyclerViewPager.getCurrentItem();
        String url = mAdapter.getItem(position);
        if (mList.contains(url)) {
            mList.remove(url);
            mSelectTagView.setSelected(false);
        } else {
            if (mList.size() >= mMaxSelectCount) {
                ToastUtil.show(this, getString(R.string.zuji_lib_max_select_tip, mMaxSelectCount), Toast.LENGTH_SHORT);
                return;
            }
            mList.add(url);
            mSelectTagView.setSelected(true);
        }

        mSelectCountText.setText(String.valueOf(mList.size()));
    }

    /**
     * Requires mAdapter to be set; it is only reached from the loadPic callback and from page
     * changes, which happen once an adapter exists.
     */
    private void updateSelectState(int position) {
        String url = mAdapter.getItem(position);
        mSelectTagView.setSelected(mList.contains(url));
        mSelectCountText.setText(String.valueOf(mList.size()));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateSelectState(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
