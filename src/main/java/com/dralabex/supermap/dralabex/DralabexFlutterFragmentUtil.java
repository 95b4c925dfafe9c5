package com.dralabex.supermap.dralabex;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dralabex.supermap.BaseMapHomeFragmentV2;

/**
 * Flutter pages of the super map opened inside the map app.
 */
public final class DralabexFlutterFragmentUtil {
    private DralabexFlutterFragmentUtil() {
    }

    /**
     * The super map screen of a universal link, with the link as its "Uri" argument.
     */
    public static Fragment getFragment(String url) {
        Bundle args = new Bundle();
        args.putParcelable("Uri", Uri.parse(url));
        Fragment fragment = new BaseMapHomeFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }
}
