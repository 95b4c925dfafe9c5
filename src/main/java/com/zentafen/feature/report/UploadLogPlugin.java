/*
 * Cordova plugin action that triggers a log upload. For "UploadLog" it saves the second argument
 * under SP_UPLOAD in AppSp and asks FileLogTree to post the log file, passing whether the host is
 * a LoadingActivity. It then reports success; other actions go to the base plugin.
 */
package com.zentafen.feature.report;

import com.dralabex.map.webview.plugin.BaseCordovaPlugin;
import com.dralabex.module.common.log.FileLogTree;
import com.dralabex.module.common.sharepreference.AppSp;
import com.zentafen.ui.activity.LoadingActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.json.JSONException;

public class UploadLogPlugin extends BaseCordovaPlugin
{
	public static final String SP_UPLOAD  = "SP_UPLOAD";
	@Override
	public boolean execute(String action, CordovaArgs args, final CallbackContext callbackContext) throws JSONException
	{
		if (action.equals("UploadLog") && cordova != null && cordova.getActivity() != null)
		{
			String requestCode = args.getString(1);
			AppSp.putString(SP_UPLOAD,requestCode,true);

			FileLogTree.postLogFile(cordova.getActivity() instanceof LoadingActivity);
			callbackContext.success();
			return true;
		}
		return super.execute(action, args, callbackContext);
	}
}
