/*
 * Base dialog fragment whose subclasses choose a style and theme by overriding two hooks, which
 * are applied once in onCreate.
 */
package com.lorbezo.maps.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class BaseMwmDialogFragment extends DialogFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Both hooks return 0 by default, and setStyle runs only when either is non-zero, so a
        // subclass that overrides neither keeps DialogFragment's defaults.
        int style = getStyle();
        int theme = getCustomTheme();
        if (style != 0 || theme != 0) {
            setStyle(style,
                    theme);
        }
        
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected int getCustomTheme() {
        return 0;
    }
    
    protected int getStyle() {
        return 0;
    }
    
    /**
     * Casts the host activity; returns null while detached and throws ClassCastException if the
     * host is not a BaseMwmFragmentActivity.
     */
    public BaseMwmFragmentActivity getMwmActivity() {
        return (BaseMwmFragmentActivity)getActivity();
    }
}
