/*
 * Keeps flags that make certain actions happen once per install. Some flags live in AppSp, others
 * in a private SharedPreferences file named "OnceManager" reached through getSharedPreferences and
 * getEditor. The read-and-clear methods return true on their first call and store false
 * afterwards. The notification and privacy flags change only through their explicit setter calls.
 */
package com.zentafen.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralabex.module.common.sharepreference.AppSp;

public class OnceManager {

    public static final String KEY_SP_FIRST_SHOW = "chat_view_first_show";
    public static final String KEY_SP_DROP_HISTORY_TABLE = "key_drop_history_table";
    public static final String KEY_SP_UPDATE_MAP_SIZE_FILE = "KEY_SP_UPDATE_MAP_SIZE_FILE";
    public static final String KEY_SP_SHOW_NOTIF_PERMIT_DIALOG = "KEY_SP_SHOW_NOTIF_PERMIT_DIALOG";
    private static final String KEY_SHOW_PRIVACY_PAGE = "KEY_SHOW_PRIVACY_PAGE_3";



   //假如是第一次启动，启动聊天界面得socket链接
    public static boolean isChatViewFirstShow(Context context){

        // Defaults to true when the key has never been written.
        return AppSp.getBoolean(KEY_SP_FIRST_SHOW,true);
    }

    public static boolean connectChatViewSocket(Context context){
       // Reads the flag before storing false, so only the first call after install returns true.
       boolean res = isChatViewFirstShow(context);
        AppSp.putBoolean(KEY_SP_FIRST_SHOW,false);
        return res;

    }

    public static boolean shouleDropHistoryTable(Context context){
        // Same read-then-clear pattern; it writes only while the stored value is still true.
        boolean res =  AppSp.getBoolean(KEY_SP_DROP_HISTORY_TABLE,true);
        if (res){
            AppSp.putBoolean(KEY_SP_DROP_HISTORY_TABLE,false);

        }
        return res;
    }



    private static final String KEY_SP_NAME = "OnceManager";

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(KEY_SP_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getSharedPreferences(context).edit();
    }



    public static boolean shouldOverWriteMapSizeFile(Context context){
        boolean res = false;
        // A missing key reads as 0, which records 3022503, and any stored value below 3022503
        // returns true. Example: the first call reads 0, writes 3022503 and returns true; the next
        // call reads 3022503 and returns false.
        int orginVersion =  AppSp.getInt(KEY_SP_UPDATE_MAP_SIZE_FILE,0);
        //假如是0 说明刚刚安装
        if (orginVersion == 0){

            AppSp.putInt(KEY_SP_UPDATE_MAP_SIZE_FILE,3022503);
        }

        if (orginVersion<3022503){
            res = true;
        }
        return res;
    }


    /**
     * 获取是否在下次打开App时显示需要用户选择打开通知权限的提示
     *
     * @param context
     * @return
     */
    public static boolean getIsShowNotifPermitDialog(Context context) {
        // Defaults to false, so the dialog stays off until setShowNotifPermitDialogNextTime stores
        // true.
        return getSharedPreferences(context).getBoolean(KEY_SP_SHOW_NOTIF_PERMIT_DIALOG, false);
    }

    /**
     * 等需要下次打开App时显示需要用户选择打开通知权限的提示的时候，调用一下本方法
     * 以便于下次打开app的时候去getIsShowNotifPermitDialog读取到true,然后页面上显示提示
     */
    public static void setShowNotifPermitDialogNextTime(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(KEY_SP_SHOW_NOTIF_PERMIT_DIALOG, true);
        // commit() writes synchronously before returning, so a read right after sees the new
        // value.
        editor.commit();
    }

    /**
     * 当提示框显示过一次之后再也无需再次弹出提示框与数据
     * 因此启动页面不再进行显示
     */
    public static void setNotifPermitDialogShowed(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(KEY_SP_SHOW_NOTIF_PERMIT_DIALOG, false);
        editor.commit();
    }

    /**
     * 是否显示隐私条款页面
     *
     * @param context
     * @return
     */
    public static boolean shouldShowPrivacy(Context context) {
        // Defaults to true, so the privacy page shows until setShouldNotShowPrivacy stores false
        // in the same file.
        return getSharedPreferences(context).getBoolean(KEY_SHOW_PRIVACY_PAGE, true);
    }

    /**
     * 不再显示隐私条款页面
     *
     * @param context
     */
    public static void setShouldNotShowPrivacy(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(KEY_SHOW_PRIVACY_PAGE, false);
        editor.commit();
    }
}
