/*
 * Bottom-sheet dialog offering a grid of share targets; it also holds the integer flags that other
 * share code uses to name platforms. onCreate lays out the grid with the given items and sizes the
 * window from the item count. In preview mode it also downloads the poster image with Glide, shows
 * it and keeps its file. A tapped item passes its flag, media, return value and that poster file
 * to the registered listener, and then the dialog closes.
 */
package com.dralabex.map.share.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.dralabex.map.R;
import com.dralabex.map.share.SharePluginInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.List;

public class ShareBottomMenu extends Dialog {

    public static final int WECHAT = 1001;
    public static final int WECHAT_CIRCLE = 1002;
    public static final int SINA = 1003;
    public static final int QQ = 1004;
    public static final int QZONE = 1005;
    public static final int COPYLINK = 1006;
    public static final int COPYLATLNG = 1007;
    public static final int CHAT_CHANNEL = 1008;
    public static final int MORE = 1013;
    RecyclerView shareRv;
    Button cancel;
    ImageView mIvPoster;
    private List<SharePluginInfo> mDataList;
    private OnClickListeren onClickListeren;
    private ShareMenuAdapter mShareMenuAdapter;
    private final boolean mIsPreView;
    private final String mPreViewUrl;
    /**
     * Null until Glide finishes downloading the preview, so a tap before then passes null.
     */
    private File mPosterFile;

    public interface OnClickListeren {
        void onClick(int shareFlag, SHARE_MEDIA share_media, String returnValue,File posterFile);
    }

    public ShareBottomMenu(Activity context, List<SharePluginInfo> sharePluginInfos, boolean isPreView, String previewUrl) {
        super(context, R.style.DialogTransparentBG);
        this.mDataList = sharePluginInfos;
        mIsPreView = isPreView;
        mPreViewUrl = previewUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_shareplugin);
        // Zero decor padding lets the MATCH_PARENT width set in changeHieght span the full window
        // width.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setGravity(Gravity.BOTTOM);

        shareRv = (RecyclerView) findViewById(R.id.share_rv);
        cancel = (Button) findViewById(R.id.cancel);
        mIvPoster = findViewById(R.id.ivPoster);

        cancel.setOnClickListener(v -> {
            dismiss();
        });

        mShareMenuAdapter = new ShareMenuAdapter(mDataList, getContext());
        mShareMenuAdapter.setOnClickListener(item -> {
            // Without a listener a tap does nothing and the dialog stays open.
            if (onClickListeren != null){
                onClickListeren.onClick(item.getShareFlag(),item.getShare_media(),item.getReturnValue(),mPosterFile);
                dismiss();
            }
        });

        // Exactly two items get two columns; any other count, including a null list, gets three.
        RecyclerView.LayoutManager layoutManager = mDataList!= null && mDataList.size() == 2 ?
                new GridLayoutManager(getContext(), 2) :
                new GridLayoutManager(getContext(), 3);
        shareRv.setLayoutManager(layoutManager);
        shareRv.setAdapter(mShareMenuAdapter);
        // Must run after the adapter is created, since it reads the item count.
        changeHieght();

        if (mIsPreView && !TextUtils.isEmpty(mPreViewUrl)) {
            mIvPoster.setVisibility(View.VISIBLE);
            RequestManager mManager = Glide.with(getContext());
            // downloadOnly yields the cached file rather than a bitmap, so the same file can be
            // displayed here and handed to the listener.
            mManager.load(mPreViewUrl).downloadOnly(new ImageViewTarget<File>(mIvPoster) {
                @Override
                protected void setResource(@Nullable File resource) {
                    mPosterFile = resource;
                    mManager.load(resource).into(mIvPoster);
                }
            });
        }
    }

    private void changeHieght() {
        // Up to three items fill one row and more take two; e.g. five items give share_item_height
        // × 2 plus share_cancel_height.
        final int row = mShareMenuAdapter.getItemCount() <= 3 ? 1 : 2;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // In preview mode only the width is forced and the height keeps its existing value.
        if (!mIsPreView) {
            params.height = getContext().getResources().getDimensionPixelSize(R.dimen.share_item_height) * row +
                    getContext().getResources().getDimensionPixelSize(R.dimen.share_cancel_height);
        }
        getWindow().setAttributes(params);
    }

    public void setOnClickListeren(OnClickListeren onClickListeren) {
        this.onClickListeren = onClickListeren;
    }


}
