/*
 * Shows three ranking values of one search result, its distance, sort and total score, as debug
 * text. Construction inflates a layout holding a view stub. The first setInfo call inflates the
 * stub and caches its three text views, which later calls reuse. setInfo then passes the values
 * that the result's kind supplies to private setters, which format them in the English locale.
 */
package com.zentafen.feature.search.config;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorbezo.maps.R;
import com.zentafen.feature.search.bean.IPoiInfoInterface;
import com.zentafen.feature.search.bean.ResultData;
import com.zentafen.feature.search.offlinesearch.NewOfflineSearchResult;

import java.util.Locale;

public class SearchDebugView extends FrameLayout {
    private ViewStub mDebugViewStub;
    private TextView mSortTv, mDisTv, mTotalScoreTv;
    /**
     * A ViewStub can be inflated once, so setInfo checks this flag before calling inflate.
     */
    private boolean mIsInflate = false;

    public SearchDebugView(Context context) {
        super(context);
        init();
    }

    public SearchDebugView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchDebugView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_debug, this);
        mDebugViewStub = (ViewStub) findViewById(R.id.search_debug_view);
    }

    private void inflate() {
        View inflated = mDebugViewStub.inflate();
        mSortTv = inflated.findViewById(R.id.search_debug_view_sort);
        mDisTv = inflated.findViewById(R.id.search_debug_view_dis);
        mTotalScoreTv = inflated.findViewById(R.id.search_debug_view_total_score);
        mIsInflate = true;
    }
    /**
     * Locale.ENGLISH keeps a dot as the decimal separator on any device, so a sort of 1.26 shows
     * as "sort: 1.3"; distance and total keep two decimals.
     */
    private void setSort(float sort) {
        mSortTv.setText(String.format(Locale.ENGLISH, "sort: %.1f", sort));
    }

    private void setDis(double dis) {
        mDisTv.setText(String.format(Locale.ENGLISH, "dis: %.2f", dis));
    }

    private void setTotalScore(double totalScore) {
        mTotalScoreTv.setText(String.format(Locale.ENGLISH, "total: %.2f", totalScore));
    }

    /**
     * Values a result's kind lacks stay 0. An address result fills only distance, a MapsMe or
     * online result fills distance only when its data is a NewOfflineSearchResult, and other kinds
     * show 0 for all three.
     */
    public void setInfo(ResultData resultData) {
        if(!mIsInflate) {
            inflate();
        }
        double disFromMe = 0;
        double sort  = 0;
        double totalScore = 0;
        if (resultData.isPoi()) {
            IPoiInfoInterface asPoi = resultData.getAsPoi();
            disFromMe = asPoi.dist();
            sort = asPoi.sort();
            totalScore = asPoi.totalScore();
        } else if (resultData.isAddr()) {
            disFromMe = resultData.getAsAddr().getDistanceFromMe();
        } else if (resultData.isMapsMeResult() || resultData.isOnlineResult()) {
            Object data = resultData.getData();
            if (data instanceof NewOfflineSearchResult) {
                NewOfflineSearchResult newOfflineSearchResult = (NewOfflineSearchResult) data;
                disFromMe = newOfflineSearchResult.getDisFromMe();
            }
        }
        setDis(disFromMe);
        setSort((float) sort);
        setTotalScore(totalScore);

    }

}
