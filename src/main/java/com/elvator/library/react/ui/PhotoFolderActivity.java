/*
 * Lists the device's image folders so one can be chosen, and returns its path to the caller. The
 * incoming picked URLs go into a lookup first. The folders are then built on a background thread
 * by grouping images by their parent directory, with an "all photos" entry in front. They are
 * handed to the adapter on the UI thread. Tapping a folder returns its path under EXTRA_PATH, and
 * the all-photos entry returns an empty path. Cancel finishes without a result.
 */
package com.elvator.library.react.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvator.library.R;
import com.elvator.library.react.bean.Image;
import com.elvator.library.react.bean.PhotoFolder;
import com.elvator.library.react.ui.adapter.BaseAdapter;
import com.elvator.library.react.ui.adapter.PhotoFolderAdapter;
import com.elvator.library.thread.BackgroundThread;
import com.elvator.library.utils.ImageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoFolderActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_URLS = "EXTRA_URLS";
    public static final String EXTRA_PATH = "EXTRA_PATH";

    private RecyclerView mRecyclerView;

    /**
     * Lookup of the caller's picked URLs; key and value are the same string, and only membership
     * is tested.
     */
    private ArrayMap<String, String> mArrayMap;
    private PhotoFolderAdapter mAdapter;

    private PhotoFolder mCurrentFolder;

    public static void startActivity(Activity activity, String[] urls, int requestCode) {
        if (activity != null) {
            Intent intent = new Intent(activity, PhotoFolderActivity.class);
            intent.putExtra(EXTRA_URLS, urls);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zuji_lib_activity_photo_folder);
        // init must run before loadData, because loadPic reads mArrayMap.
        init();
        initView();
        loadData();
    }

    private void init() {
        Intent intent = getIntent();
        String[] urls = intent.getStringArrayExtra(EXTRA_URLS);
        mArrayMap = new ArrayMap<>();
        // A null array, which the caller sends when nothing is picked, leaves the lookup empty.
        if (urls != null) {
            for (String selected : urls) {
                mArrayMap.put(selected, selected);
            }
        }
    }

    private void initView() {
        // The back button is hidden, so cancel is the only way out without choosing.
        findViewById(R.id.back).setVisibility(View.GONE);
        findViewById(R.id.cancel).setOnClickListener(this);

        TextView textView = findViewById(R.id.head_text);
        textView.setText(R.string.photo_album);

        mRecyclerView = findViewById(R.id.photo_folder_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PhotoFolderAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mCurrentFolder = mAdapter.getItem(position);

                Intent intent = new Intent();
                // The path is the folder's absolute directory, or "" for the all-photos entry,
                // which ImagePickActivity loads as the whole library.
                intent.putExtra(EXTRA_PATH, mCurrentFolder.getPath());

                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            cancel();
        }
    }

    private void cancel() {
        // Finishing without setResult gives RESULT_CANCELED, which ImagePickActivity ignores.
        this.finish();
    }

    private void loadData() {
        // The image query runs off the main thread, and the adapter is filled back on the UI
        // thread.
        BackgroundThread.post(new Runnable() {
            @Override
            public void run() {
                final List<PhotoFolder> data = loadPic();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.addAll(data);
                    }
                });
            }
        });
    }

    /**
     * Groups images by parent directory and skips files that no longer exist. The first image
     * found in a folder becomes its cover, each image adds one to the folder's count, and picked
     * images are recorded in their folder. Example: /x/a.jpg, /x/b.jpg, /y/c.jpg give folders x
     * with count 2 and y with count 1, after an all entry with count 3. Returns null when there
     * are no images.
     */
    private List<PhotoFolder> loadPic() {
        List<Image> images = ImageManager.getInstance().getAllImages();

        // folders keyed by parent directory path
        ArrayMap<String, PhotoFolder> folders = new ArrayMap<>();

        if (images != null && !images.isEmpty()) {

            String path;
            for (Image image : images) {
                path = image.getPath();
                Uri uri = Uri.parse(path);
                File file = new File(uri.getPath());
                if (!file.exists()) {
                    continue;
                }
                file = file.getParentFile();

                path = file.getAbsolutePath();


                PhotoFolder folder = folders.get(path);
                if (folder == null) {
                    folder = new PhotoFolder();
                    folder.setName(file.getName());
                    folder.setUrl(image.getPath());
                    folder.setPath(path);
                    folders.put(path, folder);
                }

                folder.addImage(image);
                folder.increaseCount();

                // Marks picks per folder, so the list can show which folders hold picked images.
                if (mArrayMap.get(image.getPath()) != null) {
                    folder.addSelect(image.getPath());
                }
            }


            // The all entry's cover, count and image list come from the unfiltered list, so they
            // include files skipped above.
            final int size = folders.size();
            List<PhotoFolder> result = new ArrayList<>(size + 1);
            PhotoFolder all = new PhotoFolder();
            all.setName(getString(R.string.zujilibrary_all_photo));
            all.setUrl(images.get(0).getPath());
            all.setPath("");
            all.setCount(images.size());
            all.setImages(new ArrayList<>(images));
            result.add(all);

            // Folders follow the all entry in the map's own index order, which may differ from the
            // order they were found in.
            for (int i = 0; i < size; i++) {
                result.add(folders.valueAt(i));
            }

            return result;
        }

        return null;
    }


}
