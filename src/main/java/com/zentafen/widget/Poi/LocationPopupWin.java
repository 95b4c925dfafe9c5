/*
 * Shows a small popup above an anchor view that lets the user copy either a result's address or
 * its coordinates to the clipboard. The constructor inflates the layout, wires both text rows to
 * onClick and measures the content once, so showUp can offset the popup by its own size. showUp
 * must run before any click, because onClick reads the ResultData that showUp stores; each click
 * copies, shows a toast and dismisses the popup.
 */
package com.zentafen.widget.Poi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbezo.maps.R;
import com.lorbezo.util.MathUtils;
import com.dralabex.module.common.system.ToastUtil;
import com.zentafen.feature.search.bean.ResultData;

public class LocationPopupWin extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    protected TextView mPoiRegion;
    protected TextView mPoiLocation;
    protected LinearLayout locLayout;
    /**
     * Measured once in init with unspecified specs, giving the content's natural size; showUp uses
     * it to centre the popup horizontally on the anchor and lift it above the anchor.
     */
    private int popupHeight, popupWidth;
    private ResultData mResultData;

    public LocationPopupWin(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_locaton, null, true);
        locLayout = contentView.findViewById(R.id.locLayout);
        mPoiRegion = (TextView) locLayout.findViewById(R.id.poi_region);
        mPoiLocation = (TextView) locLayout.findViewById(R.id.poi_location);
        mPoiRegion.setOnClickListener(this);
        mPoiLocation.setOnClickListener(this);
        setContentView(contentView);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background drawable, together with outside-touchable, lets a touch outside
        // the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupHeight = contentView.getMeasuredHeight();
        popupWidth = contentView.getMeasuredWidth();
    }

    public void showUp(View anchor, ResultData res) {
        mResultData = res;
        // With an address, both rows show on the two-row background; without one, only the
        // coordinate row shows, so the region row can't be tapped when there is nothing to copy.
        if (!TextUtils.isEmpty(res.address())) {
            mPoiRegion.setVisibility(View.VISIBLE);
            mPoiLocation.setVisibility(View.VISIBLE);
            locLayout.setBackgroundResource(R.drawable.ico_copyinfo_two);
        } else {
            mPoiRegion.setVisibility(View.GONE);
            mPoiLocation.setVisibility(View.VISIBLE);
            locLayout.setBackgroundResource(R.drawable.ico_copyinfo_one);
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The left edge goes half the measured width left of the anchor's screen x, and the bottom
        // sits at the anchor's top; e.g. anchor at (500, 800) with popup 300x120 gives (350, 680).
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - popupWidth / 2, location[1] - popupHeight);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.poi_region:
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Address-type results copy the address from getAsAddr(); any other result copies
                // address().
                ClipData clip = ClipData.newPlainText(null, mResultData.isAddr() ? mResultData.getAsAddr().getAddress() : mResultData.address());
                clipboard.setPrimaryClip(clip);
                break;
            case R.id.poi_location:
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Latitude and longitude are each passed through MathUtils.formatDouble with
                // precision 6 and joined as "lat, lng".
                ClipData latLngClip = ClipData.newPlainText(null, MathUtils.formatDouble(mResultData.lat(), 6) + ", " + MathUtils.formatDouble(mResultData.lng(), 6));
                clipboardManager.setPrimaryClip(latLngClip);
                break;
        }
        // The toast and dismiss run after the switch, whichever row was clicked.
        ToastUtil.show(mContext, mContext.getString(com.elvator.library.R.string.copied), Toast.LENGTH_SHORT);
        dismiss();
    }
}
