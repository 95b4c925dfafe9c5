/*
 * Keeps a process-wide cache of device images. init loads every JPEG and PNG through
 * ImagePicker.pickAll and indexes the ones whose file exists by parent directory. The getters read
 * that cache until unInit clears it and lets init run again.
 */
package com.elvator.library.utils;

import android.content.Context;
import android.net.Uri;

import com.elvator.library.react.bean.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageManager {

    private boolean isInited = false;
    private volatile HashMap<String, List<Image>> mImageMap = new HashMap<>();
    private volatile List<Image> mImageList = new ArrayList<>();

    public static ImageManager getInstance() {
        return InstanceHolder.sInstance;
    }

    private ImageManager() {

    }


    public void init(final Context context) {
        if (isInited) {
            return;
        }
        // Set before scanning, so every call after the first returns at once until unInit resets
        // it.
        isInited = true;

        ImagePicker picker = new ImagePicker(context);
        List<Image> list = picker.pickAll();
        HashMap<String, List<Image>> map = new HashMap<>();
        if (list != null && !list.isEmpty()) {
            for (Image image: list) {
                Uri uri = Uri.parse(image.getPath());
                String url = uri.getPath();
                File file = new File(url);
                if (!file.exists()) {
                    continue;
                }

                File parent = file.getParentFile();
                String path = parent.getAbsolutePath();
                List<Image> imageList = map.get(path);
                if (imageList == null) {
                    imageList = new ArrayList<>();
                    map.put(path, imageList);
                }

                imageList.add(image);
            }
        }

        // The map is built locally and swapped in only here. getAllImages returns this same list
        // object, so callers holding it see it cleared and refilled.
        mImageList.clear();
        mImageMap.clear();

        if (list != null) {
            // The full list is kept, including images whose file was skipped above, so it can hold
            // more entries than the map.
            mImageList.addAll(list);
        }

        mImageMap.putAll(map);
    }

    public List<Image> getImages(String path) {
        return mImageMap.get(path);
    }

    public List<Image> getAllImages() {
        return mImageList;
    }


    public void unInit() {
        isInited = false;

        mImageList.clear();
        mImageMap.clear();
    }

    private static class InstanceHolder {
        private static final ImageManager sInstance = new ImageManager();
    }

}
