/*
 * Web-view fragment that adds a custom right navigation control, shown either as an image or as
 * text. It registers with the default EventBus in onCreate and unregisters in onDestroy. In
 * between, each CustomNavRightEvent switches which of the two views is visible and fills it.
 * Tapping either view runs the same JavaScript call in the Cordova web view, so the page handles
 * the click whichever form is shown.
 */
package com.zentafen.travel.journey.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorbezo.maps.R;
import com.zentafen.travel.journey.eventBus.CustomNavRightEvent;
import com.zentafen.ui.fragment.SuperCacheWebViewFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JourneyCommonWebFragment extends SuperCacheWebViewFragment {

    private static final String TYPE_IMAGE = "image";
    private static final String TYPE_TEXT = "text";
    private SimpleDraweeView ivCustomNavigation;
    private TextView tvCustomNavigation;  // 自定义的右侧导航可能是图片，也可能是文字

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the already inflated root means initViews and its click listeners are set up
        // only once per root view.
        if (getRootView() == null) {
            rootView = inflater.inflate(R.layout.fragment_journey_common_webivew, null);
            initViews();
        }
        return getRootView();
    }

    private void initViews() {
        ButterKnife.bind(this, getRootView());
        ivCustomNavigation = (SimpleDraweeView) getRootView().findViewById(R.id.ivCustomNavigation);
        ivCustomNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because of the window.EXEC_JS_API && guard, the call does nothing on a page that
                // defines no such function instead of raising a script error.
                getCordovaWebview().loadUrl("javascript:window.EXEC_JS_API && window.EXEC_JS_API('barRightButton-click', '{}');");
            }
        });

        tvCustomNavigation = (TextView) getRootView().findViewById(R.id.tvCustomNavigation);
        tvCustomNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCordovaWebview().loadUrl("javascript:window.EXEC_JS_API && window.EXEC_JS_API('barRightButton-click', '{}');");
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onForcePause() {
        super.onForcePause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }


    /**
     * The event is delivered on the main thread, so the views can be changed directly. Any type
     * other than "image", including null or "text", takes the text branch. For example, type
     * "text" hides the image and shows textContent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void customRightNavEvent(CustomNavRightEvent event) {
        String type = event.getType();
        String textContent = event.getTextContent();
        String imageUrl = event.getImageUrl();
        if (TYPE_IMAGE.equals(type)) {
            ivCustomNavigation.setVisibility(View.VISIBLE);
            tvCustomNavigation.setVisibility(View.GONE);
            Uri uri = Uri.parse(imageUrl);
            ivCustomNavigation.setImageURI(uri);
        } else {
            tvCustomNavigation.setVisibility(View.VISIBLE);
            ivCustomNavigation.setVisibility(View.GONE);
            tvCustomNavigation.setText(textContent);

        }
    }
}
