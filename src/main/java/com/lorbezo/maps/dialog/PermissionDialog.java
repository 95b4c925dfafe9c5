/*
 * Decides when to show location and storage permission prompts by storing the last prompt time in
 * shared preferences and allowing a new prompt only after 48 hours. Each shouldXShow check reads
 * the time that the matching updateXShow wrote, so callers must call updateXShow after showing a
 * prompt. locationPermissionInfo builds the fine-location item list that the dialog constructor
 * takes.
 */
package com.lorbezo.maps.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.lorbezo.maps.R;
import com.dralabex.account.login.utils.SPUtils;

public class PermissionDialog extends com.dralabex.module.common.widget.PermissionDialog {

    private static String LAST_TIME = "Permission_Request_Last_Time";
    private static String LAST_TIME_LOCATION = "Permission_Request_location_Last_Time";
    private static String LAST_TIME_STORAGE = "Permission_Request_storage_Last_Time";
    private static String VERSION_KEY = "Permission_VERSION";


    private static final int VERSION_VALUE = 2;

    /**
     * 读取version的值，目前不做修改
     *
     * @param context
     */
    public static void updateShow(Context context) {
        long value = SPUtils.getPrefLong(context, VERSION_KEY, VERSION_VALUE);
    }

    //是否需要显示定位库权限
    public static boolean shouldLocationShow(Context context) {
        long lastTime = SPUtils.getPrefLong(context, LAST_TIME_LOCATION, 0);
        // 48 * 3600 * 1000 is 172,800,000 ms, which still fits in an int. If no time has been
        // stored, lastTime defaults to 0, so the gap is the whole epoch time and the prompt shows.
        return (System.currentTimeMillis() - lastTime) > (48 * 3600 * 1000);
    }

    public static void updateLocationShow(Context context) {
        SPUtils.setPrefLong(context, LAST_TIME_LOCATION, System.currentTimeMillis());
    }
    public static void updateStorageShow(Context context) {
        SPUtils.setPrefLong(context, LAST_TIME_STORAGE, System.currentTimeMillis());
    }
    //是否需要显示存储权限
    public static boolean shouldStorageShow(Context context) {
        long lastTime = SPUtils.getPrefLong(context, LAST_TIME_STORAGE, 0);
        return (System.currentTimeMillis() - lastTime) > (48 * 3600 * 1000);
    }

    public PermissionDialog(Activity activity, PermissionInfo permissionInfos) {
        // The title is always the location title, whatever items permissionInfos holds.
        super(activity, R.string.dralabex_permission_location_title, permissionInfos);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stores the dismissal time under a key separate from the location and storage timestamps.
        SPUtils.setPrefLong(activity, LAST_TIME, System.currentTimeMillis());
    }

    public static PermissionInfo locationPermissionInfo(Activity activity) {
        PermissionInfo permissionInfo = new PermissionInfo();
        String permission = Manifest.permission.ACCESS_FINE_LOCATION;
        // If no version has been stored, it reads as 0, so the flag passed below is true until a
        // value of 2 or more is saved.
        long value = SPUtils.getPrefInt(activity, VERSION_KEY, 0);
        if (shouldRequestPermission(activity, permission, value < VERSION_VALUE)) {
            PermissionInfo.PermissionItem permissionItem = new PermissionInfo.PermissionItem();
            permissionItem.img = R.drawable.icon_permission_location;
            permissionItem.name = R.string.dralabex_permission_location;
            permissionItem.description = R.string.dralabex_permission_location_desc;
            // The item and the permission string are added together, so both lists stay the same
            // length.
            permissionInfo.permissionItems.add(permissionItem);
            permissionInfo.permissionStrs.add(permission);
        }
        return permissionInfo;
    }

}
