package com.dralabex.map.webview;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.dralabex.map.webview.interfaces.ZZCCordovaInterfaceImpl;

import java.util.ArrayList;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewEngine;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.LOG;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.PluginManager;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts a Cordova webview inside a fragment. appView is created only by init(), which loadUrl()
 * or onCreateView() calls on first use. Every other lifecycle hook therefore checks appView for null.
 */
public class ZZCCordovaFragment extends Fragment {
    public static String TAG = "CordovaActivity";

    // The webview for our app
    protected CordovaWebView appView;
    protected CordovaInterfaceImpl cordovaInterface;
    protected ArrayList<PluginEntry> pluginEntries;
    protected CordovaPreferences preferences;

    // Keep app running when pause is received. (default = true)
    protected boolean keepRunning = true;
    private static int ACTIVITY_STARTING = 0;
    private static int ACTIVITY_RUNNING = 1;
    private static int ACTIVITY_EXITING = 2;

    protected String launchUrl;

    protected Activity mActivity;

    /**
     * The activity is captured once here. loadConfig(), the error handlers and displayError() all
     * use it later.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        LOG.i(TAG, "Apache Cordova native platform version 6.3.0 is starting");
        LOG.d(TAG, "CordovaActivity.onCreate()");

        // Must run before any preferences read below, since it replaces the preferences object.
        loadConfig();

        // The legacy SetFullscreen key is mapped onto Fullscreen so later readers only need to
        // check Fullscreen.
        if (preferences.getBoolean("SetFullscreen", false)) {
            Log.d(TAG, "The SetFullscreen configuration is deprecated in favor of Fullscreen, and will be removed in a future version.");
            preferences.set("Fullscreen", true);
        }

        // init(), startActivityForResult(), onActivityResult() and onSaveInstanceState() all
        // dereference cordovaInterface. None of them may run before this point.
        cordovaInterface = makeCordovaInterface();
        // On recreation, the interface restores the state it saved in onSaveInstanceState().
        if (savedInstanceState != null) {
            cordovaInterface.restoreInstanceState(savedInstanceState);
        }
    }

    /**
     * Requires preferences to be set already, since it is dereferenced without a null check.
     * The webview is initialized here if loadUrl() has not run yet.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (appView == null) {
            init();
        }
        appView.getView().setId(100);
        appView.getView().setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Checked with contains() so the Color.BLACK fallback is never applied when the preference
        // is unset. The view then keeps its default background.
        if (preferences.contains("BackgroundColor")) {
            int backgroundColor = preferences.getInteger("BackgroundColor", Color.BLACK);
            // Background of activity:
            appView.getView().setBackgroundColor(backgroundColor);
        }
        appView.getView().requestFocusFromTouch();
        return appView.getView();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * appView.init() is skipped when the engine reports it is already initialized. onCordovaInit()
     * runs after that, so the plugin manager exists when it is handed over.
     */
    protected void init() {

        appView = makeWebView();

        if (!appView.isInitialized()) {
            appView.init(cordovaInterface, pluginEntries, preferences);
        }

        cordovaInterface.onCordovaInit(appView.getPluginManager());
    }

    protected void loadConfig() {
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(mActivity);
        preferences = parser.getPreferences();
        // Lets values passed as fragment arguments be read as preferences as well.
        preferences.setPreferencesBundle(getArguments());
        launchUrl = parser.getLaunchUrl();
        pluginEntries = parser.getPluginEntries();
    }

    protected CordovaWebView makeWebView() {
        return new CordovaWebViewImpl(makeWebViewEngine());
    }

    protected CordovaWebViewEngine makeWebViewEngine() {
        return CordovaWebViewImpl.createEngine(getContext(), preferences);
    }

    protected CordovaInterfaceImpl makeCordovaInterface() {
        // Routes plugin messages to this fragment. Starting activities through the fragment makes
        // results return to this fragment's onActivityResult().
        return new ZZCCordovaInterfaceImpl(mActivity, this) {
            @Override
            public Object onMessage(String id, Object data) {
                return ZZCCordovaFragment.this.onMessage(id, data);
            }

            @Override
            public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
                // The callback is registered before launching. If the launch throws, it is cleared
                // so that a later result is not delivered to this plugin, and the exception is
                // rethrown.
                setActivityResultCallback(command);
                try {
                    ZZCCordovaFragment.this.startActivityForResult(intent, requestCode);
                } catch (RuntimeException e) { // E.g.: ActivityNotFoundException
                    activityResultCallback = null;
                    throw e;
                }
            }
        };
    }

    /**
     * Load the url into the webview, initializing the webview first if needed.
     */
    public void loadUrl(String url) {
        // Lazy creation: the first loadUrl() builds and initializes the webview.
        if (appView == null) {
            init();
        }

        // KeepRunning is re-read on every load. onPause() and onResume() pass the latest value to
        // the webview.
        keepRunning = preferences.getBoolean("KeepRunning", true);
        this.appView.loadUrlIntoView(url, true);

    }

    @Override
    public void onPause() {
        super.onPause();
        LOG.d(TAG, "Paused the activity.");

        if (this.appView != null) {
            this.appView.handlePause(keepRunning);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        LOG.d(TAG, "Resumed the activity.");

        if (this.appView == null) {
            return;
        }
        this.appView.handleResume(this.keepRunning);
    }

    @Override
    public void onStop() {
        super.onStop();
        LOG.d(TAG, "Stopped the activity.");

        if (this.appView == null) {
            return;
        }
        this.appView.handleStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        LOG.d(TAG, "Started the activity.");

        if (this.appView == null) {
            return;
        }
        this.appView.handleStart();

    }

    @Override
    public void onDestroy() {
        // The webview is torn down after the fragment's own onDestroy().
        LOG.d(TAG, "CordovaActivity.onDestroy()");
        super.onDestroy();

        if (this.appView != null) {
            appView.handleDestroy();
        }
    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Capture requestCode here so that it is captured in the setActivityResultCallback() case.
        cordovaInterface.setActivityResultRequestCode(requestCode);
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Called when an activity you launched exits, giving you the requestCode you started it with,
     * the resultCode it returned, and any additional data from it.
     * <p>
     * The request code will be >= 0 if startActivityForResult() was called.
     * <p>
     * The resultCode will be RESULT_CANCELED if the activity explicitly returned that,
     * didn't return any result, or crashed during its operation.
     * <p>
     * An intent containing result data will be returned only if this activity was
     * completely successful. If activity is purposefully cancelled by the user,
     * the intent may contain data for historical purposes, however there are no guarantees
     * as to what will be contained there.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LOG.d(TAG, "Incoming Result. Request code = " + requestCode);
        super.onActivityResult(requestCode, resultCode, intent);
        // The interface hands the result to the plugin registered through
        // setActivityResultCallback().
        cordovaInterface.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Called when the webview reports a load error. Loads the configured errorUrl if there is one,
     * otherwise hides the webview unless the host lookup failed.
     */
    public void onReceivedError(final int errorCode, final String description, final String failingUrl) {
        final ZZCCordovaFragment that = this;


        final String errorUrl = preferences.getString("errorUrl", null);
        // If errorUrl itself failed, it is not reloaded, which avoids an endless error loop.
        // failingUrl must be non-null whenever errorUrl is configured.
        if (errorUrl != null && !failingUrl.equals(errorUrl) && appView != null) {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    // Load URL on UI thread
                    that.appView.showWebPage(errorUrl, false, true, null);

                }
            });
        }
        else {
            // A failed host lookup leaves the webview visible. Any other error code hides it.
            final boolean exit = errorCode != WebViewClient.ERROR_HOST_LOOKUP;

            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    // appView is checked again here because the runnable runs later on the UI
                    // thread.
                    if (exit && appView != null
                            && appView.getView() != null) {
                        appView.getView().setVisibility(View.GONE);
                    }
                }
            });
        }
    }


    protected void finish() {


    }

    // Display an error dialog and, if exit is set, finish when OK is pressed.
    public void displayError(final String title, final String message, final String button, final boolean exit) {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    AlertDialog.Builder dlg = new AlertDialog.Builder(mActivity);
                    dlg.setMessage(message);
                    dlg.setTitle(title);
                    // Not cancelable, so only the button closes the dialog, and finish() is
                    // reached only through it when exit is set.
                    dlg.setCancelable(false);
                    dlg.setPositiveButton(button,
                            new AlertDialog.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (exit) {
                                        finish();
                                    }
                                }
                            });
                    dlg.create();
                    dlg.show();
                } catch (Exception e) {
                    finish();
                }
            }
        });
    }

    /**
     * Called by the system when the device configuration changes while your activity is running.
     *
     * @param newConfig The new device configuration
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (this.appView == null) {
            return;
        }

        PluginManager pluginManager = appView.getPluginManager();
        if (pluginManager != null) {
            pluginManager.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        try {
            cordovaInterface.onRequestPermissionResult(requestCode, permissions, grantResults);
        } catch (JSONException e) {
            LOG.d(TAG, "JSONException: Parameters fed into the method are not valid");
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        if (this.appView != null) {
            this.appView.getPluginManager().postMessage("onPrepareOptionsMenu", menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (this.appView != null) {
            this.appView.getPluginManager().postMessage("onOptionsItemSelected", menuItem);
        }
        // Always reports the item as handled, even when there is no webview to post it to.
        return true;
    }

    /**
     * For onReceivedError, data must be a JSONObject with errorCode, description and url. Another
     * type fails the cast, and a missing key is logged and ignored. Always returns null.
     */
    public Object onMessage(String id, Object data) {
        if ("onReceivedError".equals(id)) {
            JSONObject d = (JSONObject) data;
            try {
                this.onReceivedError(d.getInt("errorCode"), d.getString("description"), d.getString("url"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("exit".equals(id)) {
            finish();
        }
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Cordova's pending state is written to outState before the superclass saves its own
        // state.
        cordovaInterface.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
}
