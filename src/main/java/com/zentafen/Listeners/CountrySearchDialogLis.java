/*
 * Handles taps in a country-choice dialog whose first entries correspond to the names in
 * mCountries. Choosing one of those looks up its map record, stores its map name as the latest
 * country and saves a display area under LAST_COUNTRY. An index past the array notifies the
 * optional callback, closes the keyboard and opens the map download grid. Every path ends by
 * dismissing the dialog.
 */
package com.zentafen.Listeners;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.lorbezo.maps.MwmApplication;
import com.dralabex.module.common.sharepreference.AppSp;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.DatabaseUtils.base.room.Mwmmap;
import com.zentafen.feature.download.MapDownloadGridFragment;
import com.zentafen.presenter.SearchSurPresenter;

public class CountrySearchDialogLis  implements DialogInterface.OnClickListener{

    private final String[] mCountries;

    private CountrySearchDialogCallback mCallback;

    public static final String LAST_COUNTRY = "LAST_COUNTRY";

    private ISurFragmentView surFragmentView;
    public CountrySearchDialogLis(String[] countries, ISurFragmentView surFragmentView) {
        mCountries = countries;
        this.surFragmentView = surFragmentView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Country index: with three countries, which 0 to 2 lands here and returns after
        // dismissing.
        if (which >= 0 && which < mCountries.length) {
            Mwmmap mapInfo = MapsmeDBUtil.getMapInfo(mCountries[which]);
            SearchSurPresenter.setLatestCountry(MwmApplication.get(), mapInfo.getMap_name());
            String area;
            // Data type 1 uses the Chinese region name and other types the Chinese state name; an
            // empty Chinese name falls back to the English one.
            if (mapInfo.getData_type() == 1) {
                area = mapInfo.getRegion_cn();
                area = TextUtils.isEmpty(area) ? mapInfo.getRegion_en() : area;
            } else {
                area = mapInfo.getState_cn();
                area = TextUtils.isEmpty(area) ? mapInfo.getState_en() : area;
            }
            AppSp.putString(LAST_COUNTRY, area);
            dialog.dismiss();
            return;
        }

        // With three countries, which 3 or more lands here; negative values such as
        // DialogInterface button ids skip both branches and only dismiss.
        if (which >= mCountries.length) {
            if (mCallback != null) {
                mCallback.onMoreMapsClick();
            }
            surFragmentView.closeKeyboard();
            MapDownloadGridFragment.showMapDownloadGridFragment();
        }

        dialog.dismiss();
    }

    public void setCountrySearchDialogCallback(CountrySearchDialogCallback callback) {
        mCallback = callback;
    }

    public interface CountrySearchDialogCallback {
        void onMoreMapsClick();
    }
}
