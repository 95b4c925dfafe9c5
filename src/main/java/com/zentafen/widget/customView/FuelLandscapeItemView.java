/*
 * Shows one fuel grade and its price as a pair of labels in a horizontal item, and colors both
 * from the current fuel type key. The constructors inflate the layout, bind the two labels, then
 * paint backgrounds for the default regular grade. setFuelType changes the label text and
 * repaints, while setFuelPrice changes only the price text. Both backgrounds take their color from
 * getGasMainColor, which reads mFuelType, so that key must be set before refreshBgColor runs.
 */
package com.zentafen.widget.customView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbezo.maps.R;
import com.lorbezo.util.UiUtils;

public class FuelLandscapeItemView extends FrameLayout {

    @BindView(R.id.gas_type)
    TextView mFuelTypeTv;
    @BindView(R.id.gas_price)
    TextView mFuelPriceTv;

    /**
     * Starts at the regular-grade key, so the backgrounds painted during construction already have
     * a color.
     */
    private String mFuelType = "price_credit_87";

    public FuelLandscapeItemView(Context context) {
        super(context);
        init(context);
    }

    public FuelLandscapeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FuelLandscapeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Binding must follow inflation because the labels are looked up among the inflated children.
     * refreshBgColor must follow binding because it writes to both labels.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.fuel_landscape_item, this, true);
        ButterKnife.bind(this);
        refreshBgColor();
    }

    /**
     * A null or empty key returns early and keeps the previous type, text and colors. An unknown
     * non-empty key is stored and repaints in the regular color, but the label text stays as it
     * was.
     */
    public void setFuelType(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }

        mFuelType = type;
        switch (type) {
            case "price_credit_87":
                mFuelTypeTv.setText("87#");
                break;
            case "price_credit_89":
                mFuelTypeTv.setText("89#");
                break;
            case "price_credit_91":
                mFuelTypeTv.setText("91#");
                break;
            case "price_credit_d":
                mFuelTypeTv.setText(R.string.diesel);
                break;
            default:
                break;
        }
        refreshBgColor();
    }

    private void refreshBgColor() {
        mFuelTypeTv.setBackground(getDieselTypeBg());
        mFuelPriceTv.setBackground(getDieselPriceBg());
    }

    /**
     * Always shows two decimals: 3.5 becomes $3.50 and 3.456 becomes $3.46. String.format uses the
     * default locale, so the decimal separator can differ.
     */
    public void setFuelPrice(double price) {
        mFuelPriceTv.setText(String.format("$%.2f",price));
    }

    /**
     * Fills with the shared type color and adds a stroke in the grade color. The radius goes into
     * the first and fourth corner slots, the two that getDieselPriceBg leaves at zero, so each
     * pair of corners is rounded by exactly one label.
     */
    private GradientDrawable getDieselTypeBg () {
        return UiUtils.getGradientDrawable(
                getResources().getColor(com.dralabex.account.R.color.bg_gas_type),
                getResources().getDimension(com.dralabex.account.R.dimen.radius_gas_item),
                0, 0,
                getResources().getDimension(com.dralabex.account.R.dimen.radius_gas_item),
                (int) getResources().getDimension(com.dralabex.account.R.dimen.stroke_width_gas_type),
                getGasMainColor()
        );
    }

    /**
     * Fills with the grade color and has no stroke. The radius goes into the second and third
     * slots, complementing getDieselTypeBg.
     */
    private GradientDrawable getDieselPriceBg () {
        return UiUtils.getGradientDrawable(
                getGasMainColor(),
                0,
                getResources().getDimension(com.dralabex.account.R.dimen.radius_gas_item),
                getResources().getDimension(com.dralabex.account.R.dimen.radius_gas_item),
                0,
                0,
                0
        );
    }

    /**
     * Resolves the color resource for mFuelType. price_credit_87 and any unrecognized key, such as
     * price_credit_x, both yield bg_gas_regular.
     */
    private int getGasMainColor () {
        int colorRes;
        switch (mFuelType) {
            case "price_credit_89":
                colorRes = com.dralabex.account.R.color.bg_gas_plus;
                break;
            case "price_credit_91":
                colorRes = com.dralabex.account.R.color.bg_gas_premium;
                break;
            case "price_credit_d":
                colorRes = com.dralabex.account.R.color.bg_gas_diesel;
                break;
            case "price_credit_87":
            default:
                colorRes = com.dralabex.account.R.color.bg_gas_regular;
                break;
        }
        return getResources().getColor(colorRes);
    }
}
