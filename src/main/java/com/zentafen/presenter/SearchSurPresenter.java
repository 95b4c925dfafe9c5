/*
 * Keeps the most recently chosen country in AppSp and shows a bottom dialog listing the countries
 * in the visible map region plus a global row. setLatestCountry only acts on a new, non-empty
 * name; it then stores the name, requests the chat channel list and posts a NavBarImageChangeEvent
 * with that country's region id. popupCountryMenu labels each country from its database row. It
 * hands the same country array to CountrySearchDialogLis, which handles the clicks, and wires the
 * more-maps callback to close the fragment view. The dialog is sized after it is shown, from the
 * number of rows.
 */
package com.zentafen.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AlertDialog;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.navbar.bean.NavBarImageChangeEvent;
import com.lorbezo.util.UiUtils;
import com.dralabex.map.onlinemap.DralabexMapInterface;
import com.dralabex.module.common.sharepreference.AppSp;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.DatabaseUtils.base.room.Mwmmap;
import com.zentafen.Listeners.CountrySearchDialogLis;
import com.zentafen.Listeners.ISurFragmentView;
import com.zentafen.bean.MwmMapInfo;
import com.zentafen.network.RequestHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SearchSurPresenter {
    /**
     * AppSp key for the latest country name; getLatestCountry returns an empty string when nothing
     * is stored.
     */
    public static final String KEY_SP_MARK_LATEST_COUNTRY = "KEY_SP_MARK_LATEST_COUNTRY";
    private ISurFragmentView surFragmentView;

    public SearchSurPresenter(ISurFragmentView surFragmentView) {
        this.surFragmentView = surFragmentView;
    }

    /**
     * Empty input, or a name equal to the stored one, returns with no effect. Example: with "X"
     * stored, a call with "X" does nothing, while a call with "Y" stores it, requests channels and
     * posts the region id of "Y".
     */
    public static void setLatestCountry(Context context, String country) {
        if (TextUtils.isEmpty(country)) {
            return;
        }
        if (getLatestCountry(context).equals(country)) {
            return;
        }
        AppSp.putString(KEY_SP_MARK_LATEST_COUNTRY, country);
        RequestHelper.getChatChannelList();
        // The region id is posted as text through String.valueOf, whatever int the lookup returns.
        int region_id = MapsmeDBUtil.getRegionIDByCountryName(country);
        EventBus.getDefault().post(new NavBarImageChangeEvent(true, String.valueOf(region_id)));
    }

    public static String getLatestCountry(Context context) {
        return AppSp.getString(KEY_SP_MARK_LATEST_COUNTRY, "");
    }

    /**
     * Label rule: data_type 1 uses region names and any other value uses state names, with the
     * Chinese name preferred and the English name used when it is empty; a null argument gives
     * null.
     */
    private String parseCnName(MwmMapInfo mwmMapInfo) {
        String country_name = null;
        if (mwmMapInfo != null) {
            if (mwmMapInfo.getData_type() == 1) {
                country_name = mwmMapInfo.getRegion_cn();
                if (TextUtils.isEmpty(country_name)) {
                    country_name = mwmMapInfo.getRegion_en();
                }
            } else {
                country_name = mwmMapInfo.getState_cn();
                if (TextUtils.isEmpty(country_name)) {
                    country_name = mwmMapInfo.getState_en();
                }
            }
        }
        return country_name;
    }

    /**
     * The activity is cast to MwmActivity without a check, so it must be one; a null activity or a
     * missing map interface returns without showing anything.
     */
    public void popupCountryMenu(final Activity activity) {
        if (activity == null) {
            return;
        }
        DralabexMapInterface dralabexMapInterface = ((MwmActivity)activity).getMapInterface();
        if (dralabexMapInterface == null) {
            return;
        }
        // No dialog appears when the visible region yields a null or empty array.
        String[] countriesArr = dralabexMapInterface.getCountriesInVisibleRegion(10);
        if (countriesArr != null && countriesArr.length > 0) {
            List<Map<String, String>> listems = new ArrayList<Map<String, String>>();
            // Rows follow countriesArr order, so row i matches countriesArr[i] in
            // CountrySearchDialogLis, and the global row lands at index countriesArr.length.
            for (String country : countriesArr) {
                Mwmmap mwmMapInfo = MapsmeDBUtil.getMapInfo(country);
                String country_cn = null;
                Map<String, String> item = new HashMap<String, String>();
                // Same label rule as parseCnName, applied to the Mwmmap row of each country.
                if (mwmMapInfo.getData_type() == 1) {
                    country_cn = mwmMapInfo.getRegion_cn();
                    if (TextUtils.isEmpty(country_cn)) {
                        country_cn = mwmMapInfo.getRegion_en();
                    }
                } else {
                    country_cn = mwmMapInfo.getState_cn();
                    if (TextUtils.isEmpty(country_cn)) {
                        country_cn = mwmMapInfo.getState_en();
                    }
                }
                item.put("country", country_cn);
                listems.add(item);
            }
            Map<String, String> globalItem = new HashMap<String, String>();
            globalItem.put("country", activity.getString(R.string.global));
            listems.add(globalItem);
            SimpleAdapter adapter = new SimpleAdapter(activity, listems, R.layout.simple_list_item, new String[]{"country"}, new int[]{android.R.id.text1});
            DialogInterface.OnClickListener onClickListener = new CountrySearchDialogLis(countriesArr, surFragmentView);
            ((CountrySearchDialogLis)onClickListener).setCountrySearchDialogCallback(new CountrySearchDialogLis.CountrySearchDialogCallback() {
                @Override
                public void onMoreMapsClick() {
                    surFragmentView.closeFragment();
                }
            });
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setSingleChoiceItems(adapter, 0, onClickListener).create();
            Window mWindow = dialog.getWindow();
            mWindow.setGravity(Gravity.BOTTOM);
            dialog.show();
            // Size is changed after show(), on the attributes of the shown dialog window.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            WindowManager windowManager = activity.getWindowManager();
            Display d = windowManager.getDefaultDisplay();
            if (listems.size() > 0) {
                // Fewer than 5 rows use poi_county_height once per row plus one extra; for
                // example, two countries plus global make 3 rows, giving 4 times that height. Five
                // or more rows use a fixed UiUtils.toPx(210).
                if (listems.size() < 5) {
                    params.height = UiUtils.dimen(com.dralabex.account.R.dimen.poi_county_height) * (listems.size() + 1);
                } else {
                    params.height = UiUtils.toPx(210);
                }
                // Full display width with zero margins, anchored at the bottom by the gravity set
                // before show().
                params.width = d.getWidth();
                params.horizontalMargin = 0;
                params.verticalMargin = 0;
            }
            dialog.getWindow().setAttributes(params);
        }
    }
}
