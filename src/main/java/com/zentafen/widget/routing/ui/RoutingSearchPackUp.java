/*
 * Collapsed summary bar for the routing search, made of a large category icon, a distance text
 * with two alternative companion texts, and four small category icons. Every constructor runs
 * initView first. After that, setStatus drives the whole bar from a search keyword and a distance,
 * where -1 means there is no distance to show.
 */
package com.zentafen.widget.routing.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbezo.maps.R;

public class RoutingSearchPackUp extends LinearLayout {
    ImageView icon;
    TextView txtAct1;
    TextView txtAct2;
    TextView txtAct3;

    ImageView sIconFuel;
    ImageView sIconParking;
    ImageView sIconFood;
    ImageView sIconShopping;

    public RoutingSearchPackUp(Context context) {
        super(context);
        initView(context);
    }

    public RoutingSearchPackUp(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RoutingSearchPackUp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates with attachToRoot true so the layout's views become children of this LinearLayout,
     * then caches them; every field stays null until this has run, which each constructor ensures.
     */
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_routing_search_pack_up, this, true);
        icon = findViewById(R.id.img_icon);
        txtAct1 = findViewById(R.id.txt_1_act);
        txtAct2 = findViewById(R.id.txt_2_act);
        txtAct3 = findViewById(R.id.txt_3_act);
        sIconFuel = findViewById(R.id.s_icon_fuel);
        sIconParking = findViewById(R.id.s_icon_parking);
        sIconFood = findViewById(R.id.s_icon_food);
        sIconShopping = findViewById(R.id.s_icon_shopping);
    }

    public void setIconResource(int rsc) {
        icon.setImageResource(rsc);
    }

    /**
     * The text is converted and set before the visibility branches, so with dist -1 txtAct1 still
     * receives "0" (-1 / 10 is -0.1, which rounds half-up to 0) while being hidden.
     */
    public void setStatus(String keyword, int dist) {
        String txt = RoutingSearchView.DistanceUtil.convertDistToStr(dist);
        txtAct1.setVisibility(VISIBLE);
        txtAct1.setText(txt);
        if (dist == -1) {
            txtAct1.setVisibility(GONE);
            txtAct2.setVisibility(GONE);
            txtAct3.setVisibility(GONE);
        } else {
            // Uses the same above-1000 split as convertDistToStr, so txtAct2 appears when txtAct1
            // holds whole kilometres (2400 gives "2") and txtAct3 when it holds metres rounded to
            // ten (347 gives "350"); exactly 1000 counts as metres and shows "1000".
            if (dist > 1000) {
                txtAct2.setVisibility(View.VISIBLE);
                txtAct3.setVisibility(View.GONE);
            } else {
                txtAct2.setVisibility(View.GONE);
                txtAct3.setVisibility(View.VISIBLE);
            }
        }

        // The main icon takes the keyword's category and that category's small icon is hidden,
        // leaving the other three visible; a keyword outside the four cases changes no icon, and a
        // null keyword makes the string switch throw NullPointerException.
        switch (keyword) {
            case "fuel":
                icon.setImageResource(R.drawable.sb_fuel_m);
                sIconFuel.setVisibility(GONE);
                sIconParking.setVisibility(VISIBLE);
                sIconFood.setVisibility(VISIBLE);
                sIconShopping.setVisibility(VISIBLE);
                break;
            case "food_for_driver":
                icon.setImageResource(R.drawable.sb_food_m);
                sIconFuel.setVisibility(VISIBLE);
                sIconParking.setVisibility(VISIBLE);
                sIconFood.setVisibility(GONE);
                sIconShopping.setVisibility(VISIBLE);
                break;
            case "parking":
                icon.setImageResource(R.drawable.sb_parking_m);
                sIconFuel.setVisibility(VISIBLE);
                sIconParking.setVisibility(GONE);
                sIconFood.setVisibility(VISIBLE);
                sIconShopping.setVisibility(VISIBLE);
                break;
            case "shopping":
                icon.setImageResource(R.drawable.sb_shopping_m);
                sIconFuel.setVisibility(VISIBLE);
                sIconParking.setVisibility(VISIBLE);
                sIconFood.setVisibility(VISIBLE);
                sIconShopping.setVisibility(GONE);
                break;
        }

    }
}
