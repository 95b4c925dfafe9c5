/*
 * A five-star rating input. Tapping a star sets score to its position plus one and redraws all
 * five icons. setScore applies a score from outside, and getScore reads the current value, which
 * stays 0 until a tap or setScore.
 */
package com.elvator.entrance.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elvator.library.R;

import java.util.ArrayList;
import java.util.List;

public class StarScoreView extends ConstraintLayout {

    /**
     * Taps keep this between 1 and 5; setScore stores any int as given.
     */
    private int score = 0;
    Context mContext;

    View conentView;

    ImageView img_star1;
    ImageView img_star2;
    ImageView img_star3;
    ImageView img_star4;
    ImageView img_star5;

    List<ImageView> imageViews;

    public StarScoreView(@NonNull Context context) {
        this(context, null);
    }

    public StarScoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarScoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        conentView = LayoutInflater.from(context).inflate(R.layout.zuji_star_score_view, this);
        initViews(conentView);
        initEvents();
    }

    private void initViews(View contentView) {
        imageViews = new ArrayList<ImageView>(5);
        img_star1 = contentView.findViewById(R.id.img_star1);
        img_star2 = contentView.findViewById(R.id.img_star2);
        img_star3 = contentView.findViewById(R.id.img_star3);
        img_star4 = contentView.findViewById(R.id.img_star4);
        img_star5 = contentView.findViewById(R.id.img_star5);

        imageViews.add(img_star1);
        imageViews.add(img_star2);
        imageViews.add(img_star3);
        imageViews.add(img_star4);
        imageViews.add(img_star5);
    }

    private void initEvents() {
        for (int i=0; i<5; i++) {
            // Local copy so each listener captures its own star index.
            int index = i;
            imageViews.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickStar(index);
                }
            });
        }
    }

    /**
     * Tapping the third star (index 2) gives score 3, filling stars 0 to 2 and emptying 3 and 4;
     * tapping the same star again keeps the score.
     */
    private void clickStar(int index) {
        score = index + 1;
        for (int i=0; i<5; i++) {
            if (i<=index) {
                imageViews.get(i).setImageResource(R.drawable.zuji_score_star_icon);
            } else {
                imageViews.get(i).setImageResource(R.drawable.zuji_unscore_star_icon);
            }
        }
    }

    public int getScore() {
        return score;
    }

    /**
     * Not clamped: a score of 0 or less draws all stars empty and 5 or more draws all filled, yet
     * getScore returns the raw value.
     */
    public void setScore(int score) {
        this.score = score;
        for (int i=0; i<5; i++) {
            if (i < score) {
                imageViews.get(i).setImageResource(R.drawable.zuji_score_star_icon);
            } else {
                imageViews.get(i).setImageResource(R.drawable.zuji_unscore_star_icon);
            }
        }
    }
}
