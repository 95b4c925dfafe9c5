/*
 * Shows a menu dialog of labels sent from the web page and returns the chosen index to its
 * callback as a JSON string. execute parses the arguments into fields on the calling thread, then
 * posts showActionSheet to the UI thread, which reads those fields to build and style the dialog.
 * Tapping an item reports its position; dismissing the dialog reports the cancel index, so the
 * page sees the same result either way.
 */
package com.dralabex.map.webview.plugin;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dralabex.map.webview.R;
import com.dralabex.map.webview.widget.MenuDialog;
import com.dralabex.module.common.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowActionSheetPlugin extends BaseCordovaPlugin {
    /**
     * These fields are written by execute and read later on the UI thread; a second call before
     * the dialog is built overwrites them.
     */
    private Activity mActivity;
    private List<String> mMenuStrs;
    private int mCancelButtonIndex;
    private int mDestructiveButtonIndex;
    private String mTitle;


    private static final String TAG = ShowActionSheetPlugin.class.getName();

    @Override
    public boolean execute(String action, CordovaArgs args, final CallbackContext callbackContext) throws JSONException {
        if (TextUtils.equals(action, "showActionSheet")) {
            mActivity = cordova.getActivity();
            // Arguments are: 0 the menu labels array, 1 the cancel index, 2 the destructive index,
            // 3 the title. Any parse error is logged and reported through the error callback.
            try {
                mCancelButtonIndex = args.getInt(1);
                mDestructiveButtonIndex = args.getInt(2);
                mTitle = args.getString(3);
                mMenuStrs = new ArrayList<>();
                JSONArray jsonArray = args.getJSONArray(0);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    Log.i(TAG, "execute: " + jsonArray.getString(i));
                    mMenuStrs.add(jsonArray.getString(i));
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showActionSheet(callbackContext);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error(e.getMessage());
            }
        }
        // Returns true for every action, so unknown actions get no callback at all.
        return true;
    }

    private void showActionSheet(final CallbackContext callbackContext) {
        MenuDialog dialog = new MenuDialog(mActivity);
        // The dialog's own cancel button is hidden; the cancel option is whichever menu entry
        // mCancelButtonIndex points to.
        dialog.setShowCancel(false);
        if (!TextUtils.isEmpty(mTitle)) {
            dialog.setTitle(new MenuDialog.Menu(mTitle, ContextCompat.getColor(mActivity, R.color.textColor_66), 14, false));
        }
        dialog.setMenuText(mMenuStrs);
        // A 15dp top margin is added only when cancel is the last entry, e.g. 3 labels with cancel
        // index 2.
        if (mCancelButtonIndex == mMenuStrs.size() - 1) {
            View menuView = dialog.getMenu().get(mCancelButtonIndex).getView(mActivity);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) menuView.getLayoutParams();
            params.topMargin = SizeUtils.dp2px(mActivity, 15);
            menuView.setLayoutParams(params);
        }
        // The range check skips the red colouring when no destructive entry is given, e.g. an
        // index of -1.
        if (mDestructiveButtonIndex >= 0 && mDestructiveButtonIndex < mMenuStrs.size()) {
            TextView tvView = (TextView) dialog.getMenu().get(mDestructiveButtonIndex).getView(mActivity);
            tvView.setTextColor(ContextCompat.getColor(mActivity, R.color.main_red));
        }
        dialog.setOnItemClickListener(new MenuDialog.OnItemClickListener() {
            @Override
            public void onItemClick(MenuDialog dialog, int position) {
                callbackSuccess(callbackContext, position);
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callbackSuccess(callbackContext, mCancelButtonIndex);
            }
        });
        dialog.show();
    }

    /**
     * Sends {"state":0,"message":"","data":index}; for example, position 1 gives "data":1. If
     * building the JSON fails, the error is only logged and no callback is sent.
     */
    private void callbackSuccess(CallbackContext callbackContext, int index) {
        try {
            JSONObject json = new JSONObject();
            json.put("state", 0);
            json.put("message", "");
            json.put("data", index);
            callbackContext.success(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
