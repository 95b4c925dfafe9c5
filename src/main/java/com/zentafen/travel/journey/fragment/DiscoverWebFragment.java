package com.zentafen.travel.journey.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbezo.maps.R;
import com.lorbezo.util.Constants;
import com.zentafen.ui.fragment.WebViewBaseFragment;

/**
 * The "discover" tab of the travel hub: the discover web page.
 */
public class DiscoverWebFragment extends WebViewBaseFragment {

    public static final String URL_DISCOVER = Constants.ROOT_URL_DRALABEX_RELEASE + "/discover/index.html";

    /**
     * The arguments that open the discover page.
     */
    public static Bundle createDefaultBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("url", URL_DISCOVER);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getRootView() == null) {
            setRootView(inflater.inflate(R.layout.fragment_discover_webivew, null));
        }
        return getRootView();
    }
}
