/*
 * Search list row with a background, an icon, and a text area in one of several states: plain
 * text, a progress spinner, or a primary text paired with one of two secondary texts. Each state
 * setter sets the visibility of the text views it manages, so the states replace one another. The
 * text colour is white or grey by enum.
 */
package com.zentafen.widget.routing.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorbezo.maps.R;

public class RoutingSearchItem extends LinearLayout {
    LinearLayout item;
    ProgressBar progressBarSearch;
    ImageView icon;
    TextView txtNarmal;
    TextView txtAct1;
    TextView txtAct2;
    TextView txtAct3;

    public RoutingSearchItem(Context context) {
        super(context);
        initView(context);

    }

    public RoutingSearchItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RoutingSearchItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    /**
     * The layout is attached to this LinearLayout, and the children are bound once by every
     * constructor.
     */
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_routing_search_item, this, true);
        item = findViewById(R.id.route_search_item);
        progressBarSearch = findViewById(R.id.progress_search);
        icon = findViewById(R.id.img);
        txtNarmal = findViewById(R.id.txt_narmal);
        txtAct1 = findViewById(R.id.txt_1_act);
        txtAct2 = findViewById(R.id.txt_2_act);
        txtAct3 = findViewById(R.id.txt_3_act);

    }

    public void setItemBackground(String color) {
        // parseColor throws IllegalArgumentException for strings it cannot parse, such as "#FFF";
        // it accepts #RRGGBB and #AARRGGBB.
        item.setBackgroundColor(Color.parseColor(color));
    }

    public void setItemBackground(int resid) {
        item.setBackgroundResource(resid);
    }

    public void setIconResource(int id) {
        icon.setImageResource(id);
    }

    /**
     * Hides the spinner and every secondary text. Colors.WHITE gives #FFFFFF, and any other value,
     * including null, gives #666666.
     */
    public void setTxtNarmal(int resid, Colors color) {
        progressBarSearch.setVisibility(GONE);
        txtNarmal.setVisibility(VISIBLE);
        if (color == Colors.WHITE) {
            txtNarmal.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            txtNarmal.setTextColor(Color.parseColor("#666666"));
        }
        txtAct1.setVisibility(GONE);
        txtAct2.setVisibility(GONE);
        txtAct3.setVisibility(GONE);
        txtNarmal.setText(resid);
    }

    /**
     * The text goes into txtAct1. txtAct2 is only made visible beside it, with whatever text it
     * already holds.
     */
    public void setTxtAct2(CharSequence resid) {
        progressBarSearch.setVisibility(GONE);
        txtNarmal.setVisibility(GONE);

        txtAct1.setVisibility(VISIBLE);
        txtAct2.setVisibility(VISIBLE);
        txtAct3.setVisibility(GONE);
        txtAct1.setText(resid);
    }

    /**
     * As in setTxtAct2, the text goes into txtAct1, but txtAct3 is the companion shown.
     */
    public void setTxtAct3(CharSequence resid) {
        progressBarSearch.setVisibility(GONE);
        txtNarmal.setVisibility(GONE);
        txtAct1.setVisibility(VISIBLE);
        txtAct2.setVisibility(GONE);
        txtAct3.setVisibility(VISIBLE);
        txtAct1.setText(resid);
    }

    /**
     * Leaves the spinner's visibility as it was; only the four text views are hidden.
     */
    public void setAllTxtGONE() {
        txtNarmal.setVisibility(GONE);
        txtAct1.setVisibility(GONE);
        txtAct2.setVisibility(GONE);
        txtAct3.setVisibility(GONE);
    }

    /**
     * Every text view is hidden before the spinner shows, so no earlier text stays beside it.
     */
    public void showProgressBarSearch() {
        txtNarmal.setVisibility(GONE);
        txtAct1.setVisibility(GONE);
        txtAct2.setVisibility(GONE);
        txtAct3.setVisibility(GONE);
        progressBarSearch.setVisibility(VISIBLE);
    }

    public enum Colors {
        WHITE,
        ASHBLACK
    }
}
