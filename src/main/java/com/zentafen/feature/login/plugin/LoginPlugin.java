/*
 * Cordova plugin that handles the page_linkTo action. For a path starting with /login/, it
 * extracts and URL-decodes the sourceUrl value, starts the login flow and answers the page with a
 * JSON success envelope. Other or missing paths get an error, and every other action goes to the
 * base plugin.
 */
package com.zentafen.feature.login.plugin;

import android.text.TextUtils;

import com.dralabex.account.login.AccountManageUtils;
import com.dralabex.map.webview.plugin.BaseCordovaPlugin;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPlugin extends BaseCordovaPlugin {
    /**
     * Shared across calls; its state is set to 1 before each success reply, and the whole object
     * is embedded as data.
     */
    private JSONObject mDataObject;
    private static final String TAG = "LoginPlugin";

    public LoginPlugin() {
        mDataObject = new JSONObject();
    }
    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext cback)
            throws JSONException {

        if(action.equals("page_linkTo")){
            if(!args.isNull(0)){
                final String url = args.getString(0);
                // Only login paths are handled; anything else falls through to the error callback.
                if(url.startsWith("/login/")){
                    String sourceUrl = getSourceUrlParam(url);
                    AccountManageUtils.login(cordova.getActivity(),sourceUrl);
                    JSONObject obj = new JSONObject();
                    mDataObject.put("state",1);
                    try {
                        obj.put("state", 0);
                        obj.put("message", "成功");
                        obj.put("data", mDataObject);
                        cback.success(obj.toString());
                        return true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
            // Also reached when building the success JSON throws, because the catch block does not
            // return.
            cback.error("unsupported link path");
            return true;
        }

        return super.execute(action, args, cback);
    }


    private String getSourceUrlParam(String url) {

        if(TextUtils.isEmpty(url)){
            return "";
        }

        // Takes the text after the first "sourceUrl=", so "/login/?sourceUrl=a%2Fb" yields "a/b".
        // With two occurrences, only the part between them is kept, and a decoding failure leaves
        // the raw value.
        String s[] = url.split("sourceUrl=");
        if(s != null && s.length > 1){

            String result = s[1];
            if(!TextUtils.isEmpty(result)){
                try {
                    result = URLDecoder.decode(result, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            return result;
        }

        return "";
    }

}
