/*
 * Shows the device's images in a four-column grid, with a horizontal strip of the picked paths
 * above it, and returns the picks to the caller. The strip adapter holds the current picks, and
 * every result is read from it. After read-storage permission is granted, init restores the
 * incoming picks, then loads all images on a background thread and fills the grid on the UI
 * thread, marking the picked ones. PhotoFolderActivity sends back a folder path that reloads the
 * grid. PhotoSelectActivity sends back a path list that resyncs the grid and the strip. Next maps
 * the picked paths to Image objects and returns them with the caller's position and block id.
 */
package com.elvator.library.react.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralabex.module.common.system.ToastUtil;
import com.elvator.library.R;
import com.elvator.library.react.bean.Image;
import com.elvator.library.react.bean.PickImage;
import com.elvator.library.react.ui.adapter.ImagePickAdapter;
import com.elvator.library.react.ui.adapter.ImagePickedAdapter;
import com.elvator.library.react.ui.widget.DividerGridItemDecoration;
import com.elvator.library.react.ui.widget.HorizontalEdgeItemDecoration;
import com.elvator.library.thread.BackgroundThread;
import com.elvator.library.utils.ImageManager;
import com.elvator.library.utils.UIUtil;
import com.elvator.library.utils.UiPreference;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ImagePickActivity extends BaseActivity implements View.OnClickListener, ImagePickAdapter.OnCheckChangeListner, ImagePickedAdapter.OnDeleteListener {

    /**
     * Key for the picks in both directions: a string path list coming in, and a parcelable Image
     * list going out in next().
     */
    public static final String EXTRA_IMAGES = "EXTRA_IMAGES";
    public static final String EXTRA_BLOCK_ID = "EXTRA_BLOCK_ID";

    private static final String TAG = "ImagePickActivity";
    /**
     * Private because only the static starters here write it; it selects the tip text.
     */
    private static final String EXTRA_IS_AUTO = "EXTRA_IS_AUTO";
    /**
     * Request code for the folder picker; its result is handled in onPickPic.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Request code for the full-screen selector; its result is handled in onSelect.
     */
    private static final int REQUEST_SELECT_CODE = 2;

    private RecyclerView mPickRecyclerView;

    private ImagePickAdapter mPickAdapter;

    private ImagePickedAdapter mPickedAdapter;

    private RecyclerView mPickedRecyclerView;

    private TextView mPickedCount;

    private TextView mTipText;

    /**
     * Folder shown in the grid; an empty string means all images, which is what pickAll("") and
     * the folder picker's "all" entry use.
     */
    private String mCurrentPath;
    private String mBlockId;
    /**
     * Opaque slot index from the caller; it defaults to 0 and is echoed back unchanged in next().
     */
    int mPosition;


    /**
     * Maps each path to its PickImage for the list currently in the grid, so a selection can be
     * changed by path. initList rebuilds it for each non-empty list.
     */
    private HashMap<String, PickImage> mCurrentPicMap;
    /**
     * Maps each path to its Image for the whole library. It is filled once, from the first
     * unfiltered load, so next() can resolve picks made in any folder.
     */
    private HashMap<String, Image> mAllPicMap;


    /**
     * Passes the picked paths, block id, auto flag and position as extras, and starts the screen
     * for a result from the fragment. Does nothing when the fragment is null.
     */
    public static void startActivityFromFragment(Fragment fragment, ArrayList<String> selects, String blockId, boolean isAutoPickPic, int requestCode, int position) {
        if (fragment != null) {
            Intent intent = new Intent(fragment.getContext(), ImagePickActivity.class);
            intent.putStringArrayListExtra(ImagePickActivity.EXTRA_IMAGES, selects);
            intent.putExtra(ImagePickActivity.EXTRA_BLOCK_ID, blockId);
            intent.putExtra(ImagePickActivity.EXTRA_IS_AUTO, isAutoPickPic);
            intent.putExtra("position", position);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Same as the overload above, with position fixed at 0.
     */
    public static void startActivityFromFragment(Fragment fragment, ArrayList<String> selects, String blockId, boolean isAutoPickPic, int requestCode) {
        if (fragment != null) {
            startActivityFromFragment(fragment, selects,blockId,isAutoPickPic, requestCode, 0);
        }
    }
    /**
     * Puts the same extras as startActivityFromFragment and starts the screen from the fragment.
     */
    public static void startActivityFromFragment2(Context context, Fragment fragment,int position, ArrayList<String> selects, String blockId, boolean isAutoPickPic, int requestCode) {
        if (fragment != null) {
            Intent intent = new Intent(fragment.getContext(), ImagePickActivity.class);
            intent.putExtra("position", position);
            intent.putStringArrayListExtra(ImagePickActivity.EXTRA_IMAGES, selects);
            intent.putExtra(ImagePickActivity.EXTRA_BLOCK_ID, blockId);
            intent.putExtra(ImagePickActivity.EXTRA_IS_AUTO, isAutoPickPic);
            fragment.startActivityForResult(intent, requestCode);
        }
    }


    /**
     * Activity counterpart of startActivityFromFragment; the result is delivered to the activity's
     * onActivityResult.
     */
    public static void startActivity(Activity context, ArrayList<String> selects, String blockId, boolean isAutoPickPic, int requestCode, int position) {
        if (context != null) {
            Intent intent = new Intent(context, ImagePickActivity.class);
            intent.putStringArrayListExtra(EXTRA_IMAGES, selects);
            intent.putExtra(EXTRA_BLOCK_ID, blockId);
            intent.putExtra(EXTRA_IS_AUTO, isAutoPickPic);
            intent.putExtra("position", position);
            context.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Activity counterpart with position fixed at 0.
     */
    public static void startActivity(Activity context, ArrayList<String> selects, String blockId, boolean isAutoPickPic, int requestCode) {
        if (context != null) {
            startActivity(context, selects,blockId,isAutoPickPic, requestCode, 0);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before the permission request, so the views exist when init runs from
        // the callback.
        setContentView(R.layout.activity_zuji_lib_image_pick);
        requestReadStoragePermission((result) -> {
            if (result) {
                init();
            } else {
                ToastUtil.makeText(ImagePickActivity.this, R.string.zujilibrary_write_permission_not_allow, Toast.LENGTH_SHORT).show();
                this.finish();
            }
        });
    }


    private void init() {
        Intent intent = getIntent();
        mPosition = intent.getIntExtra("position",0);
        mBlockId = intent.getStringExtra(ImagePickActivity.EXTRA_BLOCK_ID);

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.next_layout).setOnClickListener(this);
        mTipText = findViewById(R.id.tip);


        boolean isAutoPick = intent.getBooleanExtra(EXTRA_IS_AUTO, false);

        // The auto flag only picks which tip string is shown.
        mTipText.setText(isAutoPick?R.string.zujilibrary_auto_pick_pic_tip:R.string.zuji_lib_max_pic_image_count);

        mPickRecyclerView = findViewById(R.id.pick_image_list);
        mPickedRecyclerView = findViewById(R.id.picked_image_list);
        mPickedCount = findViewById(R.id.picked_count);

        mPickRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // 4dp converted to pixels, used both as the grid gap and as the horizontal margin.
        int spaceSize = UIUtil.dip2px(this, 4);
        DividerGridItemDecoration decoration = new DividerGridItemDecoration(this, spaceSize, true);
        decoration.setHorizontalMargin(spaceSize);
        mPickRecyclerView.addItemDecoration(decoration);

        HorizontalEdgeItemDecoration edgeDecoration = new HorizontalEdgeItemDecoration(this);


        mPickedRecyclerView.addItemDecoration(edgeDecoration);

        mPickedRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mPickedAdapter = new ImagePickedAdapter();
        mPickedAdapter.setOnDeleteListener(this);

        mPickedRecyclerView.setAdapter(mPickedAdapter);


        // The grid adapter receives the strip adapter so it can consult the current picks.
        mPickAdapter = new ImagePickAdapter(this, mPickedAdapter);
        mPickRecyclerView.setAdapter(mPickAdapter);
        mPickAdapter.setOnCheckChangeListner(this);


        // A tap opens the full-screen selector with a copy of the picks, the current folder and
        // the tapped index. Its answer comes back through REQUEST_SELECT_CODE to onSelect.
        mPickAdapter.setOnItemClickListener((position) -> {
            ArrayList<String> pickeds = new ArrayList<>(mPickedAdapter.getAll());
            PhotoSelectActivity.startActivity(ImagePickActivity.this, pickeds, mCurrentPath, position, REQUEST_SELECT_CODE);
        });


        // The strip must be filled before the images load, because initList marks grid items as
        // selected by looking up the strip's paths.
        initPickedList();

        pickAll("");

    }


    private void initPickedList() {
        Intent intent = getIntent();
        ArrayList<String> pick = intent.getStringArrayListExtra(EXTRA_IMAGES);
        initPickedList(pick);
    }

    private void initPickedList(List<String> pick) {
        if (pick == null || pick.isEmpty()) {
            mPickedCount.setText(String.valueOf(0));
        } else {
            // drop entries whose file no longer exists
            Iterator<String> iterator = pick.iterator();
            String path;
            while (iterator.hasNext()) {
                path = iterator.next();
                if (!TextUtils.isEmpty(path)) {
                    Uri uri = Uri.parse(path);
                    // Uri.getPath turns a file: URI into a plain path and leaves a bare absolute
                    // path as it is, so both forms can be checked on disk.
                    File file = new File(uri.getPath());
                    if (file.exists()) {
                        continue;
                    }
                }
                iterator.remove();
            }
            mPickedCount.setText(String.valueOf(pick.size()));
        }
        mPickedAdapter.clear();
        mPickedAdapter.addAll(pick);
    }


    /**
     * Records the folder before the load starts. ImageManager.init and the query run off the main
     * thread, and the adapter is only touched back on the UI thread.
     */
    private void pickAll(final String path) {
        mCurrentPath = path;
        BackgroundThread.post(() -> {
            ImageManager.getInstance().init(ImagePickActivity.this);
            List<Image> images = ImageManager.getInstance().getAllImages();
            runOnUiThread(() -> {
                initList(images, path);
            });

        });
    }

    /**
     * Rebuilds the grid from images. Each item is marked selected when its path is in the strip,
     * and its index in the list is stored so that onDelete can refresh just that row.
     */
    private void initList(List<Image> images, String path) {
        //初始化选中对应的位置

        List<String> pickeds = mPickedAdapter.getAll();
        ArrayMap<String, Integer> pickedMap = null;
        if (pickeds != null && !pickeds.isEmpty()) {
            pickedMap = new ArrayMap<>(pickeds.size());

            for (String url : pickeds) {
                // The value is only a presence marker; lookups test for non-null.
                pickedMap.put(url, 1);
            }
        }

        // Only unfiltered loads feed the whole-library cache, so a folder's subset never replaces
        // it.
        if (TextUtils.isEmpty(path)) {
            cacheAllPic(images);
        }

        List<PickImage> imagePaths = null;
        if (images != null && !images.isEmpty()) {
            mCurrentPicMap = new HashMap<>(images.size());
            imagePaths = new ArrayList<>(images.size());
            PickImage pickImage;
            int i = 0;
            for (Image image : images) {
                pickImage = new PickImage(image);
                pickImage.setPickPosition(i);
                i++;
                imagePaths.add(pickImage);
                if (pickedMap != null && pickedMap.get(pickImage.getPath()) != null) {
                    pickImage.setSelect(true);
                }
                mCurrentPicMap.put(pickImage.getPath(), pickImage);
            }
        }
        // When images is null or empty, the grid ends up cleared.
        mPickAdapter.clear();
        mPickAdapter.addAll(imagePaths);
    }

    private void cacheAllPic(List<Image> images) {
        // Builds the cache only once; later unfiltered loads leave the first cache in place.
        if (images != null && !images.isEmpty() && mAllPicMap == null) {
            mAllPicMap = new HashMap<>();
            for (Image image : images) {
                mAllPicMap.put(image.getPath(), image);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            // The picks go to the folder picker as an array, or null when there are none, so it
            // can mark which images are selected.
            List<String> pickeds = mPickedAdapter.getAll();
            String[] urls = null;
            if (pickeds != null && !pickeds.isEmpty()) {
                urls = new String[pickeds.size()];
                pickeds.toArray(urls);
            }
            PhotoFolderActivity.startActivity(ImagePickActivity.this, urls, REQUEST_CODE);
        } else if (id == R.id.cancel) {
            cancel();
        } else if (id == R.id.next_layout) {
            next();
        }
    }

    private void cancel() {
        // Finishing after RESULT_CANCELED returns no data to the caller.
        setResult(Activity.RESULT_CANCELED);
        this.finish();
    }

    private void next() {
        List<String> pickeds = mPickedAdapter.getAll();
        Intent intent = new Intent();
        // Position and block id are sent back even with no picks, so the caller can tell which
        // slot the result is for. With no picks, EXTRA_IMAGES is absent.
        intent.putExtra("position", mPosition);
        intent.putExtra(EXTRA_BLOCK_ID, mBlockId);
        if (pickeds != null && !pickeds.isEmpty()) {
            // The cache is built only after the background load finishes, so a tap before that is
            // dropped.
            if (mAllPicMap == null) {
                // The image list has not loaded yet, so the tap is ignored.
                return;
            }
            ArrayList<Image> result = new ArrayList<>(pickeds.size());
            for (String url : pickeds) {
                result.add(mAllPicMap.get(url));
            }
            intent.putParcelableArrayListExtra(EXTRA_IMAGES, result);
        }
        setResult(Activity.RESULT_OK, intent);
        this.finish();
    }


    @Override
    public void onCheckChange(PickImage pickImage, boolean isCheck) {
        List<String> pickeds = mPickedAdapter.getAll();

        if (isCheck) {
            mPickedAdapter.addItem(pickImage.getPath());
            UiPreference.putBoolean(mBlockId, true);
        } else {
            int position = 0;
            for (String path : pickeds) {
                if (TextUtils.equals(path, pickImage.getPath())) {
                    break;
                }
                position++;
            }
            if (position < pickeds.size()) {
                mPickedAdapter.remove(position);
            }
        }
        // The count always comes from the strip adapter, so it matches what is shown.
        mPickedCount.setText(String.valueOf(mPickedAdapter.getItemCount()));

    }

    @Override
    public void onDelete(String path) {

        if (mCurrentPicMap == null || mCurrentPicMap.isEmpty()) {

        } else {
            PickImage pickImage = mCurrentPicMap.get(path);
            if (pickImage != null) {
                pickImage.setSelect(false);
                mPickAdapter.notifyItemChanged(pickImage.getPickPosition());
            }

            mPickedCount.setText(String.valueOf(mPickedAdapter.getItemCount()));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave the grid and strip as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                onPickPic(data);
            } else if (requestCode == REQUEST_SELECT_CODE) {
                onSelect(data);
            }
        }
    }

    private void onPickPic(Intent data) {
        if (data != null) {
            String path = data.getStringExtra(PhotoFolderActivity.EXTRA_PATH);
            // Choosing the folder already shown does nothing.
            if (TextUtils.equals(mCurrentPath, path)) {
                return;
            }
            mCurrentPath = path;

            // This query runs on the UI thread, unlike the first load in pickAll. An empty path
            // means the whole library.
            List<Image> images = TextUtils.isEmpty(mCurrentPath) ? ImageManager.getInstance().getAllImages() : ImageManager.getInstance().getImages(mCurrentPath);
            initList(images, path);

        }
    }

    /**
     * Resyncs the grid with the path list returned by the selector, in two passes. First, each
     * path in the old strip that is shown in the grid is selected only if it is still in the
     * returned list. Second, every returned path shown in the grid is marked selected. Example:
     * strip [a, b], returned [b, c], all in the grid: a becomes false, b and c become true, and
     * the strip becomes [b, c].
     */
    private void onSelect(Intent data) {
        if (data != null) {
            ArrayList<String> pickeds = data.getStringArrayListExtra("EXTRA_URLS");
            int count = mPickedAdapter.getItemCount();
            String path;
            PickImage pickImage;
            for (int i = 0; i < count; i++) {
                path = mPickedAdapter.getItem(i);
                pickImage = mCurrentPicMap.get(path);
                if (pickImage != null) {
                    if (pickeds == null || pickeds.isEmpty()) {
                        pickImage.setSelect(false);
                    } else {
                        pickImage.setSelect(pickeds.contains(path));
                    }
                }
            }
            if (pickeds != null && !pickeds.isEmpty()) {
                int size = pickeds.size();

                for (int i = 0; i < size; i++) {
                    path = pickeds.get(i);
                    pickImage = mCurrentPicMap.get(path);
                    if (pickImage != null) {
                        pickImage.setSelect(true);
                    }
                }
            }


            mPickAdapter.notifyDataSetChanged();
            // The strip is replaced by the returned list, and files that no longer exist are
            // removed from it again.
            initPickedList(pickeds);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the ImageManager.init call made in pickAll.
        ImageManager.getInstance().unInit();
    }
}
