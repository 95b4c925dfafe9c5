package com.zentafen.travel.assistor.browser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.zentafen.ui.fragment.WebViewBaseFragment;

/**
 * The page that shows a trip (page=trip).
 */
public class TravelDetailBrowser extends WebViewBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getRootView() == null) {
            setRootView(inflater.inflate(R.layout.fragment_travel_detail_browser, null));
        }
        return getRootView();
    }

    /**
     * Opens the page at url over the map screen.
     */
    public static void launchAssistorBrowser(MwmActivity activity, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        Fragment fragment = Fragment.instantiate(activity, TravelDetailBrowser.class.getName(), bundle);
        activity.showDialogFragment(fragment);
    }
}
