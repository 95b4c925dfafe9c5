/*
 * Shows one fuel grade with its full grade name and its price as labels in a LinearLayout, and
 * colors both from the current fuel type key. The constructors inflate the layout and bind the
 * labels but paint no background. Backgrounds first appear when setFuelType receives a non-empty
 * key. setFuelPrice changes only the price text, and getGasMainColor reads mFuelType, so the type
 * must be stored before the colors are repainted.
 */
package com.zentafen.widget.customView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbezo.maps.R;
import com.lorbezo.util.UiUtils;

public class FuelVerticalItemView extends LinearLayout {
    @BindView(R.id.gas_type)
    TextView mFuelTypeTv;
    @BindView(R.id.gas_price)
    TextView mFuelPriceTv;

    /**
     * Starts at the regular-grade key. Unknown keys stored later also fall back to the regular
     * color.
     */
    private String mFuelType = "price_credit_87";

    public FuelVerticalItemView(Context context) {
        super(context);
        init(context);
    }

    public FuelVerticalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FuelVerticalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Binding must follow inflation because the labels are found among the inflated children. No
     * refreshBgColor call happens here, so the labels keep whatever background the layout gives
     * them until setFuelType runs.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.fuel_vertical_item, this, true);
        ButterKnife.bind(this);
    }

    /**
     * A null or empty key returns early without repainting. Any other key is stored and triggers a
     * repaint, but only the four known keys change the label text. For example, price_credit_89
     * shows 89# Plus in the plus color.
     */
    public void setFuelType(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }

        mFuelType = type;
        switch (type) {
            case "price_credit_87":
                mFuelTypeTv.setText("87# Regular");
                break;
            case "price_credit_89":
                mFuelTypeTv.setText("89# Plus");
                break;
            case "price_credit_91":
                mFuelTypeTv.setText("91# Premium");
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
     * Plain concatenation follows Double.toString, with no fixed number of decimals: 3.5 shows
     * $3.5 and 3.0 shows $3.0.
     */
    public void setFuelPrice(double price) {
        mFuelPriceTv.setText("$" + price);
    }

    /**
     * Fills with the shared type color and adds a stroke in the grade color. The radius sits in
     * the first two corner slots, the pair that getDieselPriceBg leaves at zero.
     */
    private GradientDrawable getDieselTypeBg() {
        return UiUtils.getGradientDrawable(
                getResources().getColor(com.dralabex.account.R.color.bg_gas_type),
                getResources().getDimension(com.dralabex.account.R.dimen.radius_gas_item),
                getResources().getDimension(com.dralabex.account.R.dimen.radius_gas_item),
                0,
                0,
                (int) getResources().getDimension(com.dralabex.account.R.dimen.stroke_width_gas_type),
                getGasMainColor()
        );
    }

    /**
     * Fills with the grade color and has no stroke. The radius goes into the third and fourth
     * slots, complementing getDieselTypeBg.
     */
    private GradientDrawable getDieselPriceBg() {
        return UiUtils.getGradientDrawable(
                getGasMainColor(),
                0,
                0,
                getResources().getDimension(com.dralabex.account.R.dimen.radius_gas_item),
                getResources().getDimension(com.dralabex.account.R.dimen.radius_gas_item),
                0,
                0
        );
    }

    /**
     * Resolves the color resource for mFuelType. price_credit_87 and any unrecognized key both
     * yield bg_gas_regular.
     */
    private int getGasMainColor() {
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
