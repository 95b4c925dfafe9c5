/*
 * Shows a feedback screen with a back button and two entries. One entry opens a questionnaire web
 * page through the main IZujiFramework; the other opens the framework's own feedback screen. Both
 * do nothing when no framework is registered. The root view is inflated once and returned again on
 * later onCreateView calls.
 */
package com.elvator.entrance.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dralabex.module.common.interfaceprovider.IZujiFramework;
import com.elvator.library.R;
import com.elvator.library.ZujiManager;

public class ZujiFeedbackFragment extends Fragment {

    /**
     * Questionnaire page opened by the advice entry through goWebView.
     */
    private static final String FEEDBACK_URL = "https://www.wenjuan.in/s/2qqQRz/";
    private View mRoot;

    @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        // Returns the root built earlier, so the views and listeners are set up only once.
        if (mRoot != null) {
            return mRoot;
        }
        mRoot = inflater.inflate(R.layout.fragment_zuji_feedback, container, false);
        // A click listener makes the root clickable, so taps on blank areas are consumed instead
        // of reaching views beneath it.
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
            }
        });
        initView();
        return mRoot;
    }

    private void initView() {
        mRoot.findViewById(R.id.head_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        ((TextView) mRoot.findViewById(R.id.title)).setText(R.string.zuji_lib_feedback);
        mRoot.findViewById(R.id.advice).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The framework is looked up on each click rather than cached, so a registration
                // made after this view was built is still picked up.
                IZujiFramework framework = ZujiManager.getInstance().getMainFramework();
                if (framework != null) {
                    framework.goWebView(FEEDBACK_URL);
                }
            }
        });

        mRoot.findViewById(R.id.feedback).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                IZujiFramework framework = ZujiManager.getInstance().getMainFramework();
                if (framework != null) {
                    framework.goDralaBexFeedback();
                }
            }
        });
    }
}
