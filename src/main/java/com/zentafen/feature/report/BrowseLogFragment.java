/*
 * Shows a log viewer as a dialog fragment. The static helper stores the title, then asks the
 * single MwmActivity to show a new instance. On view creation, initView binds the widgets and the
 * back icon, then initData fills them. The title is the stored log name. The body is read from the
 * log directory, taking the first listed file longer than 500 bytes, capped by readLimitedLog.
 */
package com.zentafen.feature.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.base.BaseMwmFragment;
import com.dralabex.module.common.log.FileLogTree;
import com.dralabex.module.common.log.LogUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.nio.ByteBuffer;

public class BrowseLogFragment extends BaseMwmFragment {

    /**
     * Static, so showBrowsLogFragment must set it before the view is created, and every instance
     * reads the last value set.
     */
    static String mLogName;
    private TextView mLogContentView;
    private TextView mLogTitleView;
    private ImageView mBackView;

    public static void showBrowsLogFragment(String logName) {

        mLogName = logName;
        MwmActivity.getInstance().showDialogFragment(new BrowseLogFragment(), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_browse_log, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    private void initData() {
        mLogTitleView.setText(mLogName);
        // listFiles returns null if the path is not a readable directory, hence the null check
        // below. The array order is not specified, and only files[0] is shown.
        File[] files = new File(FileLogTree.getLogPath()).listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.length() > 500L;
            }
        });

        if (files != null && files.length > 0) {
            String content = readLimitedLog(files[0]);
            mLogContentView.setText(content);
        }
    }

    private void initView(View view) {
        mLogContentView = (TextView) view.findViewById(R.id.tv_log_content);
        mLogTitleView = (TextView) view.findViewById(R.id.tv_log_title);
        mBackView = (ImageView) view.findViewById(R.id.iv_back);
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    // 最多读取日志文件开头的 16KB
    private String readLimitedLog(File file) {
        try {
            if (file.exists()) {
                final int size = 1024 * 16;
                byte[] bytes = new byte[size];
                BufferedInputStream bufferedInputStream = new BufferedInputStream(
                        new FileInputStream(file));
                // This is a single read, so bytesRead can be below 16384 (for example 9000 for a
                // 9000-byte file), and only that many bytes are decoded.
                int bytesRead = bufferedInputStream.read(bytes, 0, size);
                bufferedInputStream.close();
                ByteBuffer byteBuffer = ByteBuffer.wrap(bytes, 0, bytesRead);
                // array() returns the whole 16KB buffer, so the explicit length bytesRead keeps
                // the unread zero tail out. Decoding uses the platform default charset.
                return new String(byteBuffer.array(), 0, bytesRead);
            }
        } catch (Exception e) {
            // Any failure is logged and falls through to the empty string, including a negative
            // bytesRead that makes wrap throw. A file that no longer exists also gives the empty
            // string.
            LogUtils.e("2018-01-19 15:43:30", e.getMessage());
        }
        return "";
    }
}
