/*
 * Update prompt dialog that shows the new version, its size and release notes, with a close button
 * and a download button. The base constructor calls init, which binds the views and click
 * handlers, so the setters work as soon as the dialog is built. UpdateManager fills them in and
 * then shows the dialog. Both buttons dismiss it, and download first notifies the registered
 * listener.
 */
package com.torvalia.appupdate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class AppUpdateDialog extends BaseCustomDialog implements View.OnClickListener {
    private View mBtnClose;
    private View mBtnDownload;
    private TextView mTvDetail;
    private TextView mTvAppSize, mTvVersion;
    private DownloadClickListener mDownloadClickListener;

    public AppUpdateDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // super.init must run first because it sets the content view; without it the findViewById
        // calls below return null.
        super.init();
        mBtnClose = findViewById(R.id.btn_close);
        mBtnClose.setOnClickListener(this);
        mTvDetail = (TextView) findViewById(R.id.tv_detail);
        mBtnDownload = findViewById(R.id.btn_download);
        mBtnDownload.setOnClickListener(this);
        mTvVersion = findViewById(R.id.tv_version);
        mTvAppSize = findViewById(R.id.tv_size);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_app_update;
    }

    public void setDetailText(String detail) {
        mTvDetail.setText(detail);
    }

    public void setVersion(String str) {
        mTvVersion.setText(str);
    }

    public void setAppSize(String appSize) {
        // An empty or null size hides the size view so no blank line is left in the dialog.
        if (TextUtils.isEmpty(appSize)) {
            mTvAppSize.setVisibility(View.GONE);
        } else {
            mTvAppSize.setText(appSize);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            dismiss();
        } else if (id == R.id.btn_download) {
            if (null != mDownloadClickListener) {
                mDownloadClickListener.onDownloadClick();
            }
            dismiss();
        }
    }

    public void setDownloadClickListener(DownloadClickListener listener) {
        mDownloadClickListener = listener;

    }

    public interface DownloadClickListener {
        void onDownloadClick();
    }
}
