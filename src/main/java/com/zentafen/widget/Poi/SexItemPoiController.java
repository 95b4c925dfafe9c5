/*
 * Detail controller that reuses NormalPoiController with its own single-item layout.
 */
package com.zentafen.widget.Poi;

import android.content.Context;

import com.lorbezo.maps.R;

public class SexItemPoiController extends NormalPoiController {
    SexItemPoiController(Context context) {
        super(context, R.layout.item_sex_poi_detail_single);
    }
}
