package com.lorbezo.maps.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralabex.module.common.widget.PermissionDialog;

/**
 * A banner at the top of the screen that tells why the permissions being asked for are needed,
 * shown while the system asks for them.
 */
public class PermissionWindow extends PopupWindow {

    public PermissionWindow(Activity activity, PermissionDialog.PermissionInfo permissionInfo) {
        super(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        PermissionDialog.PermissionAdapter adapter = new PermissionDialog.PermissionAdapter(activity, false);
        adapter.setData(permissionInfo.permissionItems);
        list.setAdapter(adapter);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(false);
        setFocusable(false);
    }
}
