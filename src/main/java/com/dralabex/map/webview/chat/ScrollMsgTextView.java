/*
 * Shows the latest chat message as a one-line ticker. Two ChatMsgView children are stacked over
 * the whole frame, and each new message is written into the one that is not in focus. An 800 ms
 * animation then slides the old message up and fades it out while the new one rises from below and
 * fades in. mChatMsgViewFocus tracks the view that holds the current message, and updateMsgTime
 * changes only that view's time.
 */
package com.dralabex.map.webview.chat;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

public class ScrollMsgTextView extends FrameLayout {
    public final static String TAG = "ScrollMsgTextView";

    private ChatMsgView mChatMsgViewOne;
    private ChatMsgView mChatMsgViewTwo;
    /**
     * Always points at one of the two children; it starts at the first one.
     */
    private ChatMsgView mChatMsgViewFocus;


    public ScrollMsgTextView(Context context) {
        super(context);
        init(context);
    }


    public ScrollMsgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public ScrollMsgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    //init
    private void init(Context context) {
        LayoutParams layoutParamsOne = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParamsOne.gravity = Gravity.CENTER_VERTICAL;


        mChatMsgViewOne = new ChatMsgView(context);
        mChatMsgViewOne.setGravity(Gravity.CENTER_VERTICAL);
        addView(mChatMsgViewOne, layoutParamsOne);


        LayoutParams layoutParamsTwo = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mChatMsgViewTwo = new ChatMsgView(context);
        addView(mChatMsgViewTwo, layoutParamsTwo);

        mChatMsgViewFocus = mChatMsgViewOne;
    }


    //set chat info
    public void setChatInfo(ChatMsgInfo chatInfo) {
        // A null message is ignored and the focus is not swapped.
        if (chatInfo == null) {
            return;
        }


        // Swap first, so the new text goes into the other view and the previous message stays in
        // place for its exit animation.
        if (mChatMsgViewFocus == mChatMsgViewOne) {
            mChatMsgViewFocus = mChatMsgViewTwo;
        } else {
            mChatMsgViewFocus = mChatMsgViewOne;
        }


        mChatMsgViewFocus.setChatTimeText(chatInfo.getTimeText());
        mChatMsgViewFocus.setChatMsgText(chatInfo.getContent());


        startAnimations();
    }


    public void updateMsgTime(String time) {
        mChatMsgViewFocus.setChatTimeText(time);
    }


    //start animations.
    private void startAnimations() {
        // The height is read when the animation starts. Before layout it is 0, so both moves are
        // zero and only the fades show. With a height of 48 px, the old view moves from 0 to -48
        // and the new one from 48 to 0.
        int chatMsgHeight = mChatMsgViewOne.getHeight();


        ObjectAnimator alphaAnimator;
        ObjectAnimator translationMove;
        if (mChatMsgViewFocus == mChatMsgViewOne) {
            alphaAnimator = ObjectAnimator.ofFloat(mChatMsgViewTwo, "alpha", 1.0f, 0.0f);
            translationMove = ObjectAnimator.ofFloat(mChatMsgViewTwo, "translationY", 0, -chatMsgHeight);
        } else {
            translationMove = ObjectAnimator.ofFloat(mChatMsgViewOne, "translationY", 0, -chatMsgHeight);
            alphaAnimator = ObjectAnimator.ofFloat(mChatMsgViewOne, "alpha", 1.0f, 0.0f);
        }


        ObjectAnimator translationMoveUP = ObjectAnimator.ofFloat(mChatMsgViewFocus, "translationY", chatMsgHeight, 0);
        ObjectAnimator chatInfoFade = ObjectAnimator.ofFloat(mChatMsgViewFocus, "alpha", 0.0f, 1.0f);


        AnimatorSet animatorSet = new AnimatorSet();
        // All four animators start together and share the 800 ms duration.
        animatorSet.playTogether(alphaAnimator, chatInfoFade, translationMove, translationMoveUP);
        animatorSet.setDuration(800);
        animatorSet.start();
    }
}
