package com.dralabex.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.dralabex.module.common.activity.BaseActivity;
import com.dralabex.module.common.activity.FragmentForceLifecycle;
import com.dralabex.module.common.fragment.BaseDialogFragment;
import com.dralabex.module.common.widget.CircleTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Pages shown by BaseActivity force-pause the page under them, the first one included; a
 * CircleTextView with a background from XML inflates.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    public static class HostActivity extends BaseActivity {
        static final int CONTAINER = 0x7f0affff;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(CONTAINER);
            setContentView(container);
        }

        @Override
        public int getFragmentContentResId(Fragment fragment) {
            return CONTAINER;
        }
    }

    public static class PageFragment extends Fragment implements FragmentForceLifecycle {
        int pauses;

        @Override
        public void onForceResume() {
        }

        @Override
        public void onForcePause() {
            pauses++;
        }
    }

    @Test
    public void showingAPagePausesTheFirstPage() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        PageFragment first = new PageFragment();
        activity.showFragment(first);
        activity.showFragment(new PageFragment());
        assertEquals(1, first.pauses);
    }

    public static class BackDialog extends BaseDialogFragment {
        @Override
        public boolean backPressed() {
            return true;
        }
    }

    @Test
    public void dialogThatHandlesBackStaysOpen() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        BackDialog dialog = new BackDialog();
        dialog.show(activity.getSupportFragmentManager(), "back");
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog shown = dialog.requireDialog();
        shown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shown.isShowing());
    }

    @Test
    public void circleTextViewTakesAnXmlBackground() {
        CircleTextView view = new CircleTextView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.background, "#ff0000").build());
        assertNotNull(view.getBackground());
        view.setBackgroundColor(Color.BLUE);
        assertEquals(Color.BLUE, view.getPaint_2().getColor());
    }
}
