/*
 * Shows a web page inside a dialog fragment on MwmActivity and handles its toolbar clicks.
 * openWebView passes the url as the fragment argument. allOnlick sends back and home taps to the
 * activity's back handling. For the settings button it builds the top-right menu once, afterwards
 * only refreshes its entries, and then shows it at the tapped view.
 */
package com.zentafen.feature.recommendRoute;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.OnClick;

import com.lorbezo.maps.MwmActivity;
import com.dralabex.map.webview.RightTopBarPresenter;
import com.dralabex.supermap.R;
import com.zentafen.ui.fragment.WebViewBaseFragment;

public class WebViewRecommendFragment extends WebViewBaseFragment {

    public static void openWebView(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);

        // Shows the fragment through the MwmActivity singleton rather than the given context, so
        // that activity must be alive.
        Fragment fragment = Fragment.instantiate(context, WebViewRecommendFragment.class.getName(), bundle);
        MwmActivity.getInstance().showDialogFragment(fragment);
    }

    @OnClick({R.id.back, R.id.back_home, R.id.title, R.id.mbrowser_setting})
    @Override
    public void allOnlick(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.back_home:
                getActivity().onBackPressed();
                break;
            case R.id.mbrowser_setting:
                if (getRightTopBarPresenter() == null) {
                    setRightTopBarPresenter(new RightTopBarPresenter((AppCompatActivity) getActivity(),
                            getRightBarList()) {
                        @Override
                        public void onHomeClick() {
                            // Home in this menu acts the same as back.
                            WebViewRecommendFragment.this.getActivity().onBackPressed();
                        }

                        @Override
                        public void onDefaultClick(String url) {
                            super.onDefaultClick(url);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            // The link of a menu entry opens in a new web view under the same url
                            // argument key.
                            WebViewRecommendFragment.this.go2NewWebView(bundle);
                        }
                    });
                } else {
                    getRightTopBarPresenter().setEnterDrivingClubInfos(getRightBarList());
                }
                getRightTopBarPresenter().show(view);
                break;
        }
    }
}
