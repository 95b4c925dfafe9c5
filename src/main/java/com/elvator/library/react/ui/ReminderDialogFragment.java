/*
 * Displays a reminder message with one phrase coloured orange, plus a confirm button. The
 * highlight range is found by searching the message for locale-specific marker text, and the
 * message is left plain when no markers match. The root view swallows every touch so that views
 * underneath get none. Confirm sends a back press to the host activity and then opens
 * AlbumAnalyseFragment through it.
 */
package com.elvator.library.react.ui;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dralabex.module.common.locale.LocaleHelper;
import com.elvator.library.R;

public class ReminderDialogFragment extends Fragment {

    public static final String TAG = "ReminderDialogFragment";

    public static ReminderDialogFragment newInstance() {
        return new ReminderDialogFragment();
    }

    /**
     * Returns null for empty text. Otherwise it colours the characters from start up to end; the
     * text of a SpannableString cannot change, so the inclusive flags have no further effect.
     */
    private static CharSequence generateColorSpannable(CharSequence src, int foregroundColor, int start, int end) {
        if (TextUtils.isEmpty(src)) {
            return null;
        }
        SpannableString spannable = new SpannableString(src);
        ForegroundColorSpan colorSpannable = new ForegroundColorSpan(foregroundColor);
        spannable.setSpan(colorSpannable, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zuji_lib_fragment_reminder, container, false);

        // consume touches so they don't reach views underneath
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        TextView mHilightTextView = view.findViewById(R.id.hilight_text_view);


        String string = getResources().getString(R.string.zuji_lib_foot_record_function_open_reminder);
        int orange = getResources().getColor(R.color.orange);
        // -1 marks a missing bound and means no highlight.
        int start = -1;
        int end = -1;
        if (!TextUtils.isEmpty(string)) {
            // Chinese text is coloured from the first marker up to where the second marker begins,
            // leaving the second phrase plain. English text is coloured from "making" to the end.
            // Other locales keep -1 and show plain text.
            if (LocaleHelper.isZH()) {
                start = string.indexOf("真实");
                end = string.indexOf("请使用");
            } else if (LocaleHelper.isEN()) {
                start = string.indexOf("making");
                end = string.length();
            }
        }
        // Both bounds must have been found; otherwise the whole string is shown without colour.
        if (start != -1 && end != -1) {
            CharSequence hilightText = generateColorSpannable(string, orange, start, end);
            mHilightTextView.setText(hilightText);
        } else {
            mHilightTextView.setText(string);
        }

        view.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host must be the common module's BaseActivity, or the cast throws. The back
                // press is sent before the analysis fragment is shown.
                com.dralabex.module.common.activity.BaseActivity activity = (com.dralabex.module.common.activity.BaseActivity) getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    activity.showDialogFragment(AlbumAnalyseFragment.newInstance());
                }
            }
        });
        return view;
    }
}
