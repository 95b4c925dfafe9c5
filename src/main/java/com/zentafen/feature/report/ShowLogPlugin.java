/*
 * Cordova plugin action that opens a log browser. For "ShowLog" it reads the log name from the
 * second argument, shows BrowseLogFragment through UiThread.run and then reports success. Any
 * other action, or a missing activity, falls through to BaseCordovaPlugin.
 */
package com.zentafen.feature.report;

import android.content.Context;

import com.dralabex.map.webview.plugin.BaseCordovaPlugin;
import com.dralabex.module.common.thread.UiThread;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.json.JSONException;

public class ShowLogPlugin extends BaseCordovaPlugin
{
	private static final String TAG = "ShowLogPlugin";

	private Context context;

	@Override
	public boolean execute(String action, CordovaArgs args, final CallbackContext callbackContext) throws JSONException
	{
		if (action.equals("ShowLog") && cordova != null && cordova.getActivity() != null)
		{
			context = cordova.getActivity().getApplicationContext();

			args.getString(0);
			final String logName = args.getString(1);

			UiThread.run(new Runnable()
			{
				@Override
				public void run()
				{
					BrowseLogFragment.showBrowsLogFragment(logName);
					callbackContext.success();
				}
			});

			return true;
		}

		return super.execute(action, args, callbackContext);
	}
}
