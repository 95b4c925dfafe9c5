package com.dralabex.map.webview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The top-right menu of a web page, dropped down below its button.
 */
public class EnterDriveClubPopuWindow extends PopupWindow {
    private final EnterDriveClubAdapter mAdapter;

    public interface EnterDrivingClubListener {
        void onClickEnterDrivingClub(EnterDrivingClubInfo info);
    }

    public EnterDriveClubPopuWindow(Context context, List<EnterDrivingClubInfo> infos, EnterDrivingClubListener listener) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setBackgroundColor(Color.WHITE);
        mAdapter = new EnterDriveClubAdapter(context, infos);
        mAdapter.setItemOnClickListener(listener::onClickEnterDrivingClub);
        list.setAdapter(mAdapter);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background lets a touch outside the window dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setListEnterDrivingClubInfo(List<EnterDrivingClubInfo> infos) {
        mAdapter.setListEnterDrivingClubInfo(infos);
    }
}
