/*
 * Dialog anchored to the bottom of the screen that lists chat channels in a RecyclerView. The
 * caller sets an adapter, then calls changeHieght to size the window to the item count, and can
 * scroll to a position. ChannelHolder shows a channel name coloured by whether it is the current
 * channel. CancelHolder shows a plain row with a cancel listener. ButterKnife binds
 * mChannelListView in onCreate and unbinds it when the dialog is detached.
 */
package com.zentafen.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbezo.maps.R;
import com.lorbezo.util.UiUtils;
import com.dralabex.map.webview.chat.ChatGroup;

public class ChannelListView extends Dialog {
    @BindView(R.id.channel_list)
    RecyclerView mChannelListView;

    private Unbinder mUnbinder;
    public ChannelListView(Context context) {
        super(context, android.R.style.Theme_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_channel_list);
        // Zero padding on the decor view, together with MATCH_PARENT width in changeHieght, lets
        // the list span the full screen width.
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setGravity(Gravity.BOTTOM);
        mUnbinder = ButterKnife.bind(this);
        mChannelListView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binds again when the dialog starts after a detach, which has set mUnbinder to null.
        if (mUnbinder == null) {
            mUnbinder = ButterKnife.bind(this);
        }
    }

    /**
     * Call only after onCreate, because mChannelListView is null until ButterKnife binds it.
     */
    public void setRecyclerViewAdapter(RecyclerView.Adapter adapter){
        mChannelListView.setAdapter(adapter);
    }

    //Cancel 条目 44，最多显示五个
    public void changeHieght(){
        // An adapter must be set first. Example in dp before toPx: 3 items give 44×2 + 60 = 148,
        // and 5 or more give a fixed 193. With 0 items the height is left as it was.
        int count = mChannelListView.getAdapter().getItemCount();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (count>0){
            if (count < 5){
                params.height =  UiUtils.toPx(44) * (count-1) + UiUtils.toPx(60);
            }else{
                params.height = UiUtils.toPx(193);
            }
        }
        getWindow().setAttributes(params);
    }

    @Override
    public void onDetachedFromWindow() {
        if (mUnbinder != null){
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDetachedFromWindow();
    }


    public static class ChannelHolder extends RecyclerView.ViewHolder{
        private TextView mChannelNameTv;
        public ChannelHolder(View itemView) {
            super(itemView);
            mChannelNameTv = itemView.findViewById(R.id.channel_name);
        }

        public void setData(final ChatGroup info){
            // The state name is used when it is non-empty; otherwise the region name is shown.
            String stateCn = info.getStateCn();
            if (!TextUtils.isEmpty(stateCn)) {
                mChannelNameTv.setText(stateCn);
            } else {
                mChannelNameTv.setText(info.getRegionCn());
            }
            // The current channel gets the blue colour resource and every other channel gets the
            // grey one.
            if (info.isCurrentChannel()) {
                mChannelNameTv.setTextColor(mChannelNameTv.getResources().getColor(com.dralabex.account.R.color.app_text_bule));

            }else {
                mChannelNameTv.setTextColor(mChannelNameTv.getResources().getColor(com.dralabex.account.R.color.app_text_grey));
            }
        }

        public void setOnItemClickListener(View.OnClickListener listener){
            mChannelNameTv.setOnClickListener(listener);
        }
    }

    public static class CancelHolder extends RecyclerView.ViewHolder{
        private TextView mChannelNameTv;
        public CancelHolder(View itemView) {
            super(itemView);
            mChannelNameTv = itemView.findViewById(R.id.channel_name);
        }

        public void setData(final ChatGroup info){
            // The row label is the region name of the group passed in.
            mChannelNameTv.setText(info.getRegionCn());
        }

        public void setCancelListener(View.OnClickListener listener){
            mChannelNameTv.setOnClickListener(listener);
        }

    }
    public void scrollToPosition(int position){
        mChannelListView.scrollToPosition(position);
    }
}
