/*
 * Shows a bottom strip on the main page in one of three states, by toggling four child views
 * loaded from a layout and bound through ButterKnife. Taps on the region text or the permission
 * image go to the OnClick listener given to setOnclick. The region text is built by setOwnCountry,
 * which gets its region from getRegionsData after the hometown request ends or from
 * updateHomeTown, which reads stored preferences. setAndShowTextOwnCountry also switches the strip
 * to its recording state first.
 */
package com.elvator.entrance.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralabex.module.common.locale.LocaleHelper;
import com.dralabex.module.common.thread.UiThread;
import com.zentafen.util.LanguageChecker;
import com.elvator.entrance.datamodel.ZujiRegionSelectedDM;
import com.elvator.library.R;
import com.elvator.library.R2;
import com.elvator.library.utils.UiPreference;

public class MainPageBottomView extends ConstraintLayout {
    /**
     * Receives both tap events; nothing calls it until a view is clicked, so setOnclick must run
     * before the user can tap.
     */
    OnClick onClick;
    Context mContext;
    @BindView(R2.id.tv_own_country_and_record)
    TextView tvOwnCountryAndRecord;
    @BindView(R2.id.tv_zuji_record_close)
    TextView tvZujiRecordClose;
    @BindView(R2.id.tv_auto_record_tip)
    TextView tvAutoRecordTip;
    @BindView(R2.id.img_go_permission)
    ImageView imgGoPermission;


    @butterknife.OnClick({R2.id.tv_own_country_and_record, R2.id.img_go_permission})
    public void onViewClicked(View view) {
        // Both bound views share this handler, so the clicked view's id picks the listener method;
        // any other id is ignored.
        int id = view.getId();
        if (id == R.id.tv_own_country_and_record) {
            // 本国
            onClick.onOwnCountry();
        } else if (id == R.id.img_go_permission) {
            onClick.onGoPermission();
        }

    }

    public interface OnClick {
        void onOwnCountry();

        void onGoPermission();
    }

    public MainPageBottomView(Context context) {
        this(context, null);
    }

    public MainPageBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainPageBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Inflating with this as parent attaches the layout's children here and returns this view,
        // so ButterKnife binds the annotated fields against this view itself.
        View root = LayoutInflater.from(context).inflate(R.layout.zuji_main_page_bottom_widget, this);
        ButterKnife.bind(root);
    }


    public void setOnclick(OnClick onclick) {
        this.onClick = onclick;
    }


    public void getRegionsData() {

        // Both outcomes read the currently selected region bean afterwards, so the text shows
        // whatever ZujiRegionSelectedDM holds once the request ends, whether it succeeded or not.
        ZujiRegionSelectedDM.getHometownInfo(new ZujiRegionSelectedDM.HometownListener() {
            @Override
            public void onError() {
                //申请失败
                UiThread.run(new Runnable() {
                    @Override
                    public void run() {
                        String region = LanguageChecker.isZH() ? ZujiRegionSelectedDM.getSelectedBean().getRegion_cn() : ZujiRegionSelectedDM.getSelectedBean().getRegion_en();
                        setAndShowTextOwnCountry(region);
                    }
                });

            }

            @Override
            public void onResponse() {
                //申请成功
                UiThread.run(new Runnable() {
                    @Override
                    public void run() {
                        String region = LanguageChecker.isZH() ? ZujiRegionSelectedDM.getSelectedBean().getRegion_cn() : ZujiRegionSelectedDM.getSelectedBean().getRegion_en();
                        setAndShowTextOwnCountry(region);
                    }
                });
            }
        });
    }

    public void setAndShowTextOwnCountry(String region) {
        // Visibility switches before the text is set, so an empty region still shows the
        // own-country view, keeping its previous text because setOwnCountry returns early.
        afterPermissionAndRecord();
        setOwnCountry(region);
    }


    /**
     * Each of the three state methods sets all four views, so any of them fully replaces the
     * previous state.
     */
    public void beforePermission() {
        imgGoPermission.setVisibility(VISIBLE);
        tvAutoRecordTip.setVisibility(VISIBLE);
        tvOwnCountryAndRecord.setVisibility(GONE);
        tvZujiRecordClose.setVisibility(GONE);
    }

    public void afterPermissionAndRecord() {
        imgGoPermission.setVisibility(GONE);
        tvAutoRecordTip.setVisibility(GONE);
        tvZujiRecordClose.setVisibility(GONE);
        tvOwnCountryAndRecord.setVisibility(VISIBLE);
    }

    public void afterPermissionButNotRecord() {
        imgGoPermission.setVisibility(GONE);
        tvAutoRecordTip.setVisibility(GONE);
        tvZujiRecordClose.setVisibility(VISIBLE);
        tvOwnCountryAndRecord.setVisibility(GONE);
    }

    public void setOwnCountry(String region) {
        // A null or empty region leaves the current text untouched.
        if (TextUtils.isEmpty(region)) {
            return;
        }
        String tip1 = getResources().getString(R.string.when_you_leave);
        // Only this middle part is coloured, from tip1.length() to tip1.length()+tip2.length():
        // with a 10-character tip1 and region "Peru", tip2 is "Peru▼" and the span covers indexes
        // 10 up to 15.
        String tip2 = region + "▼";
        String tip3 = "\n" + getResources().getString(R.string.will_be_automatically_recorded);
        String tips = tip1 + tip2 + tip3;
        SpannableString spannableString = new SpannableString(tips);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color4588F5)), tip1.length(), tip1.length() + tip2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvOwnCountryAndRecord.setText(spannableString);
    }

    public void updateHomeTown() {
        // Picks the stored Chinese or English name and falls back to the china string when none is
        // stored; unlike setAndShowTextOwnCountry, this leaves the visibility state unchanged.
        String region = LocaleHelper.isZH()
                ? UiPreference.getString("KEY_OWN_REGION_NAME_CN", mContext.getString(R.string.china))
                : UiPreference.getString("KEY_OWN_REGION_NAME_EN", mContext.getString(R.string.china));
        setOwnCountry(region);
    }
}
