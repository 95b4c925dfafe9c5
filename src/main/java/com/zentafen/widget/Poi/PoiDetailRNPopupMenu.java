/*
 * A dropdown menu for the POI detail screen with report, share and home buttons. Each click posts
 * an EventBus event or calls MwmActivity, reports a statistics key through UploadTask, and then
 * dismisses the menu. The width is measured once in the constructor, and getWidth returns it, so
 * the menu's pixel width is known before it is shown.
 */
package com.zentafen.widget.Poi;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.zentafen.common.EventBus.ShowShareDialogEvent;
import com.zentafen.feature.report.StartReportFragmentWithErrorLocationEvent;

import org.greenrobot.eventbus.EventBus;

public class PoiDetailRNPopupMenu extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private int mWidth;

    private View mBtnReport;
    private View mBtnShare;
    private View mBtnHome;
    private final View mLine;

    public PoiDetailRNPopupMenu(Context context) {
        mContext = context;
        ViewGroup contentView = (ViewGroup) ((LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.popup_menu_rn_poi_detail, null, true);
        // Measured with unspecified specs before the content is set, giving the natural pixel
        // width with all three buttons visible.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mWidth = contentView.getMeasuredWidth();
        setContentView(contentView);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mBtnReport = contentView.findViewById(R.id.btn_report);
        mBtnReport.setOnClickListener(this);
        mBtnShare = contentView.findViewById(R.id.btn_share);
        mBtnShare.setOnClickListener(this);
        mBtnHome = contentView.findViewById(R.id.btn_home);
        mBtnHome.setOnClickListener(this);
        mLine = contentView.findViewById(R.id.vLine);

    }
    /**
     * Hides the report button together with its divider line, so no stray separator is left.
     */
    public void hideErrorReportBtn(){
        mBtnReport.setVisibility(View.GONE);
        mLine.setVisibility(View.GONE);
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_report:
                EventBus.getDefault().post(new StartReportFragmentWithErrorLocationEvent());
                UploadTask.uploadMP("rightPoiCorrect");
                break;
            case R.id.btn_share:
                EventBus.getDefault().post(new ShowShareDialogEvent());
                UploadTask.uploadMP("rightShare");
                break;
            case R.id.btn_home:
                // Home closes all fragments through the activity's static instance, rather than
                // posting an event.
                MwmActivity.getInstance().closeAllFragment();
                UploadTask.uploadMP("rightMainPage");
                break;
            default:
                break;
        }
        // Every click, including an unmatched id, dismisses the menu.
        dismiss();
    }

}
