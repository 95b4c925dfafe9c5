/*
 * Shows a first-run intro as a three-page ViewPager of language-specific guide videos, with a row
 * of indicator dots and a start button. checkResource copies the videos into a temporary directory
 * only while the shown flag in AppSp is false. The start button, shown once the last page has been
 * scrolled to, calls finishIntro, which sets that flag, notifies the listener and closes the
 * fragment. GuideAdapter creates one ArrowVideoView per page and registers a page-change listener
 * for each. Those listeners share the adapter's current-index and dragging state to pause
 * off-screen videos, light the matching dot and auto-advance when a video ends.
 */
package com.zentafen.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.util.Constants;
import com.lorbezo.util.UiUtils;
import com.dralabex.module.common.activity.OnBackPressListener;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.system.ToastUtil;
import com.dralabex.module.common.thread.UiThread;
import com.zentafen.feature.guide.ArrowVideoView;
import com.zentafen.util.FileUtils.FileUtils;
import com.zentafen.util.LanguageChecker;
import com.zentafen.util.OtherUtil;

import java.io.File;

public class GuideFragment extends Fragment implements OnBackPressListener {
    private static final String TAG = "GuideFragment";
    private ImageView mBtnStart;
    private LinearLayout mIndicatorLayout;
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mkeyTime;
    /**
     * Null when the no-argument constructor is used, in which case finishIntro skips the callback.
     */
    private OnFinishListener onFinishListener;
    public static final String KEY_IS_GUIDE_SHOWN = "key_is_guide_show";
    /**
     * Order here is page order; each name is prefixed with "zh/" or "en/" according to
     * LanguageChecker.isZH(), both when copying and when playing.
     */
    private static final String[] GUIDE_VIDEO_NAME_LIST = {"guide_video_1.mp4", "guide_video_2.mp4", "guide_video_3.mp4"};

    public interface OnFinishListener {
        void onFinished(GuideFragment fragment);
    }

    public GuideFragment(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public GuideFragment() {
    }

    /**
     * Static and independent of any instance: does nothing once the guide has been marked shown,
     * otherwise creates Constants.DIR_TMP and copies each of the three videos into it.
     */
    public static void checkResource() {
        if (!AppSp.getBoolean(KEY_IS_GUIDE_SHOWN, false)) {
            new File(Constants.DIR_TMP).mkdirs();
            for (String name : GUIDE_VIDEO_NAME_LIST) {
                String assetPath = LanguageChecker.isZH() ? "zh/" + name : "en/" + name;
                LogUtils.d(TAG, "copy mp4:" + assetPath);
                FileUtils.copyAssetFile(assetPath, StrUtil.absPath(Constants.DIR_TMP, name));
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Nullable
    @Override // androidx.fragment.app.Fragment
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.guide_fragment, null);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.mBtnStart = (ImageView) view.findViewById(R.id.btn_start_app);
        this.mBtnStart.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // Both language branches finish the intro the same way.
                LanguageChecker.onDifferent(new LanguageChecker.Switch() {
                    @Override // com.zentafen.util.LanguageChecker.Switch
                    public void onZH() {
                        GuideFragment.this.finishIntro();
                    }

                    @Override // com.zentafen.util.LanguageChecker.Switch
                    public void onEN() {
                        GuideFragment.this.finishIntro();
                    }
                });
            }
        });
        initView(view);
    }

    /**
     * Only MwmActivity is asked to remove this fragment; under any other host the call does
     * nothing.
     */
    private void close() {
        if (getActivity() instanceof MwmActivity) {
            ((MwmActivity) getActivity()).closeFragment(this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        // Page views still attached to the pager at teardown have not gone through destroyItem, so
        // their videos are recycled here before the view hierarchy goes away.
        View view = getView();
        if (view != null) {
            ViewPager viewPager = (ViewPager) view.findViewById(R.id.guidePager);
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                View child = viewPager.getChildAt(i);
                if (child instanceof ArrowVideoView) {
                    ((ArrowVideoView) child).recycle();
                }
            }
        }
        super.onDestroyView();
    }

    private void initView(View view) {
        this.mIndicatorLayout = (LinearLayout) view.findViewById(R.id.ll_guide_indicator);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.guidePager);
        GuideAdapter guideAdapter = new GuideAdapter(viewPager);
        viewPager.setAdapter(guideAdapter);
        // With three pages, a limit of two keeps every page within range of any current page, so
        // all three videos and their listeners stay alive and every indicator dot is kept in step.
        viewPager.setOffscreenPageLimit(2);
        initIndicator(guideAdapter.getCount());
    }

    public void finishIntro() {
        // The flag is written first, so checkResource skips copying next time even when the
        // fragment is already detached and activity is null.
        AppSp.putBoolean(KEY_IS_GUIDE_SHOWN, true);
        Activity activity = getActivity();
        if (this.onFinishListener != null) {
            this.onFinishListener.onFinished(this);
        }
        if (activity != null) {
            // The window leaves fullscreen before the fragment is closed.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            close();
        }
    }

    @Override // com.dralabex.module.common.activity.OnBackPressListener
    public boolean onBackPressed() {
        // Two presses within 2000 ms exit. For example, presses at t=10000 and t=11500 differ by
        // 1500, so the second exits. At t=10000 and t=12500 the second just shows the hint again
        // and restarts the window. Every path returns true, so the back press is always consumed.
        if (System.currentTimeMillis() - this.mkeyTime > 2000L) {
            this.mkeyTime = System.currentTimeMillis();
            ToastUtil.show(getContext(), R.string.double_click_exit, Toast.LENGTH_LONG);
            return true;
        } else if (getActivity() == null) {
            return true;
        } else {
            if (getActivity() instanceof MwmActivity) {
                ((MwmActivity) getActivity()).exit();
                return true;
            }
            getActivity().finish();
            return true;
        }
    }

    private void initIndicator(int count) {
        // Cleared first so calling this again does not stack duplicate dots.
        this.mIndicatorLayout.removeAllViews();
        this.mIndicatorLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            // 8 dp square dots with 10 dp between them: three pages give 3*8 + 2*10 = 44 dp of row
            // width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(OtherUtil.dip2px(getContext(), 8.0f), OtherUtil.dip2px(getContext(), 8.0f));
            if (i > 0) {
                layoutParams.leftMargin = OtherUtil.dip2px(getContext(), 10.0f);
            }
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.drawable.selector_guide_indicator);
            this.mIndicatorLayout.addView(imageView);
        }
    }

    private class GuideAdapter extends PagerAdapter {
        /**
         * Sticky: set once any page listener sees the last page and never reset, so the start
         * button stays shown after the user swipes back.
         */
        private boolean mIsShowBtn;
        private final ViewPager mPager;
        /**
         * Page reported by the most recent onPageScrolled; every page listener writes it.
         */
        private int mCurIndex = 0;
        /**
         * -1 means no drag mark; otherwise it holds the page where the last drag began.
         */
        private int mUserDraggingIndex = -1;

        GuideAdapter(ViewPager viewPager) {
            this.mPager = viewPager;
            this.mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
                public void onPageSelected(int position) {
                }

                @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
                public void onPageScrollStateChanged(int state) {
                    // A drag that settles back on its start page clears the mark, while one that
                    // lands on another page leaves it set. For example, a drag from 0 to 1 leaves
                    // 0 while mCurIndex is 1, so auto-advance stays off until a later drag ends on
                    // the page where it began.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        if (GuideAdapter.this.mUserDraggingIndex == GuideAdapter.this.mCurIndex) {
                            GuideAdapter.this.mUserDraggingIndex = -1;
                        }
                    } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        GuideAdapter.this.mUserDraggingIndex = GuideAdapter.this.mCurIndex;
                    }
                }
            });
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public int getCount() {
            return GuideFragment.GUIDE_VIDEO_NAME_LIST.length;
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the view itself, since instantiateItem returns the ArrowVideoView
            // it added.
            return view == object;
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public Object instantiateItem(ViewGroup viewGroup, final int position) {
            // A new view is built on each call; position is final so the callbacks and the
            // listener below compare against this page's own index.
            final ArrowVideoView arrowVideoView = new ArrowVideoView(GuideFragment.this.getContext());
            String name = GuideFragment.GUIDE_VIDEO_NAME_LIST[position];
            arrowVideoView.prepare(LanguageChecker.isZH() ? "zh/" + name : "en/" + name);
            arrowVideoView.play(false, () -> {
                // Pause right away when this page is not the current one
                UiThread.run(() -> {
                    if (position != GuideAdapter.this.mCurIndex) {
                        arrowVideoView.pause();
                    }
                });
                return null;
            }, () -> {
                // On completion, advance to the next page unless the user is dragging or it is the last one
                UiThread.run(() -> {
                    int curIndex = GuideAdapter.this.mCurIndex;
                    // In both of these cases the video is resumed instead of the pager moving on.
                    if (GuideAdapter.this.mUserDraggingIndex != -1 || curIndex >= GuideAdapter.this.getCount() - 1) {
                        arrowVideoView.resume();
                        return;
                    }
                    GuideAdapter.this.mPager.setCurrentItem(curIndex + 1, true);
                });
                return null;
            });
            ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
                @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
                public void onPageScrollStateChanged(int state) {
                }

                @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
                public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
                    // pos is the page the scroll currently starts from, so mCurIndex follows the
                    // swipe before it settles; each page's listener writes the same value.
                    GuideAdapter.this.mCurIndex = pos;
                    if (position != pos) {
                        arrowVideoView.pause();
                    } else {
                        arrowVideoView.resume();
                    }
                    // Each listener updates only the dot at its own position, so a dot changes
                    // only while that page's listener is registered.
                    GuideFragment.this.mIndicatorLayout.getChildAt(position).setSelected(position == pos);
                    if (pos == GuideAdapter.this.getCount() - 1) {
                        GuideAdapter.this.mIsShowBtn = true;
                    }
                    UiUtils.showIf(GuideAdapter.this.mIsShowBtn, GuideFragment.this.mBtnStart);
                }

                @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
                public void onPageSelected(int pos) {
                }
            };
            // The listener is stored on the view so destroyItem can unregister it; otherwise the
            // pager would keep calling listeners of destroyed pages.
            arrowVideoView.setTag(listener);
            this.mPager.addOnPageChangeListener(listener);
            viewGroup.addView(arrowVideoView);
            return arrowVideoView;
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public void destroyItem(@NonNull ViewGroup viewGroup, int position, @NonNull Object object) {
            View view = (View) object;
            ViewPager.OnPageChangeListener onPageChangeListener = (ViewPager.OnPageChangeListener) view.getTag();
            if (onPageChangeListener != null) {
                this.mPager.removeOnPageChangeListener(onPageChangeListener);
            }
            ((ArrowVideoView) object).recycle();
            viewGroup.removeView(view);
        }
    }
}
