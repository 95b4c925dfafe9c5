/*
 * Pager adapter that shows each path in a zoomable PhotoView. Bitmaps are decoded through
 * ImageUtil at the adapter's width and height and applied on the view's thread. Views removed in
 * destroyItem go into a pool that instantiateItem draws from first. A per-load tag token stops a
 * late bitmap from landing on a view that has since been reused or released. Tapping a page
 * finishes the hosting activity.
 */
package com.elvator.library.react.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.elvator.library.utils.ImageUtil;
import com.elvator.library.utils.Log;

import java.util.LinkedList;
import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter implements View.OnClickListener {

    private List<String> picList;
    private Context mContext;
    private int mWidth;
    private int mHeight;
    // recycled page views
    private LinkedList<PhotoView> mViews = new LinkedList<>();


    public PhotoPagerAdapter(Context context, List<String> picList, int width, int height) {
        this.picList = picList;
        mContext = context;
        mWidth = width;
        mHeight = height;
    }


    public String getItem(int position) {
        // Returns null when there is no list; otherwise the position must be within range.
        if (picList == null) return null;
        return picList.get(position);
    }


    @Override
    public int getCount() {
        return picList != null ? picList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its own view, which instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Log.error("test", "instantiateItem : " + position);
        String url = picList.get(position);

        PhotoView photoView;
        // New views get the adapter's width and height; pooled views keep the layout params they
        // already have.
        if (mViews.isEmpty()) {
            photoView  = new PhotoView(container.getContext());
            photoView.setLayoutParams(new ViewGroup.LayoutParams(mWidth, mHeight));
        } else {
            photoView = mViews.removeFirst();
        }

        // A fresh token on every instantiation means a load started for a view's previous page no
        // longer matches its tag, so that bitmap is dropped.
        final Object loadToken = new Object();
        photoView.setTag(loadToken);
        ImageUtil.getBitmapByUrl(mContext, url, mWidth, mHeight, new ImageUtil.IBitmapListener() {
            @Override
            public void onSuccess(final Bitmap bitmap) {
                if (bitmap != null) {
                    Log.error("test", "bitmap : " + bitmap.getHeight() * bitmap.getRowBytes());
                    // The bitmap is applied through the view's message queue, so the UI thread
                    // handles it even if the callback runs elsewhere.
                    photoView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (photoView.getTag() == loadToken) {
                                photoView.setImageBitmap(bitmap);
                            }
                        }
                    });

                }
            }

            @Override
            public void onFail(int errorCode) {

            }
        });

        container.addView(photoView);
        photoView.setOnClickListener(this);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Log.error("test", "destroyItem : " + position);
        PhotoView view = (PhotoView) object;
        Drawable drawable = view.getDrawable();
        // Recycles the page's bitmap when it leaves, then clears the image so the view no longer
        // draws it. Clearing the tag makes any still-pending load for this page get discarded.
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        view.setImageBitmap(null);
        view.setTag(null);
        container.removeView((View) object);
        // The view is pooled only after it has been removed from the container.
        mViews.add((PhotoView) object);
    }

    /**
     * The context given to the constructor must be an Activity, or this cast throws.
     */
    @Override
    public void onClick(View v) {
        ((Activity) mContext).finish();
    }
}
