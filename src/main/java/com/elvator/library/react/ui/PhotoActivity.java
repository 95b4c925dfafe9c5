/*
 * Shows a list of image URLs as full-screen pages in a ViewPager, opening at a given index. When
 * there is more than one image, a row of dots is built, one per page, and each page change
 * re-highlights the dot for the selected page.
 */
package com.elvator.library.react.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.elvator.library.R;
import com.elvator.library.react.ui.adapter.PhotoPagerAdapter;
import com.elvator.library.utils.UIUtil;

import java.util.Arrays;
import java.util.List;

public class PhotoActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private static final String EXTRA_INDEX = "EXTRA_INDEX";
    private static final String EXTRA_URLS = "EXTRA_URLS";

    private ViewPager mViewPager;

    private PhotoPagerAdapter mPhotoPagerAdapter;

    private ImageView[] mIndicators;
    private LinearLayout mIndicatorLayout;

    /**
     * Does nothing unless the context is non-null and at least one URL is given, so init can
     * expect a non-empty array.
     */
    public static void startActivity(Context context, int index, String[] urls) {
        if (context != null && urls != null && urls.length > 0) {
            Intent intent = new Intent(context, PhotoActivity.class);
            intent.putExtra(EXTRA_INDEX, index);
            intent.putExtra(EXTRA_URLS, urls);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zuji_lib_activity_photo);
        init();
    }


    private void init() {
        mViewPager = findViewById(R.id.page);

        int screenWidth = UIUtil.getScreenWidth(this);
        int screenHeight = UIUtil.getScreenHeight(this);

        Intent intent = getIntent();
        String[] data = intent.getStringArrayExtra(EXTRA_URLS);

        // Arrays.asList returns a fixed-size view of the array, which the pager adapter receives.
        List<String> datas = Arrays.asList(data);

        mPhotoPagerAdapter = new PhotoPagerAdapter(this, datas, screenWidth, screenHeight);
        mViewPager.setAdapter(mPhotoPagerAdapter);
        int index = intent.getIntExtra(EXTRA_INDEX, 0);
        mViewPager.setCurrentItem(index);

        // Dots and the page listener are set up only for two or more images. onPageSelected can
        // therefore only run once mIndicators exists.
        if (datas != null && datas.size() > 1) {
            mIndicatorLayout = findViewById(R.id.indication_layout);
            mViewPager.addOnPageChangeListener(this);
            ImageView imageView;
            final int count = datas.size();
            mIndicators = new ImageView[count];
            for (int i = 0; i < count; i++) {
                imageView = new ImageView(this);
                // The starting dot matches the opening index rather than page 0.
                imageView.setImageResource((i == index) ? R.drawable.zuji_lib_round_indicator_check : R.drawable.zuji_lib_round_indicator_normal);

                Resources resources = getResources();
                // Each dot gets its size from dimension resources plus horizontal padding on both
                // sides.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(resources.getDimensionPixelOffset(R.dimen.indicator_width), resources.getDimensionPixelOffset(R.dimen.indicator_height));
                int padding = resources.getDimensionPixelOffset(R.dimen.indicator_padding);
                imageView.setPadding(padding, 0, padding, 0);

                mIndicatorLayout.addView(imageView, layoutParams);
                mIndicators[i] = imageView;
            }
        }

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        final int length = mIndicators.length;
        for (int i = 0; i < length; i++) {
            mIndicators[i].setImageResource((i == position) ? R.drawable.zuji_lib_round_indicator_check : R.drawable.zuji_lib_round_indicator_normal);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
