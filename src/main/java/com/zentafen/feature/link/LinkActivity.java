/*
 * Trampoline activity that turns an incoming link into an in-app destination and then closes.
 * onCreate extracts a LinkInfo from the intent, taken from an explicit extra, a query parameter of
 * one particular host, a converted geo: URI, or the raw URI. goPage then routes it: empty URLs
 * open the loading screen, map-host URLs pass through the loading screen with the URL, and the
 * rest get their prefix rewritten. Those are either opened in the live map activity's web view or
 * stored through setLink for later reading via getLink. Any exception falls back to the plain
 * loading screen.
 */
package com.zentafen.feature.link;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.util.Constants;
import com.dralabex.module.common.sharepreference.AppSp;
import com.zentafen.ui.activity.LoadingActivity;

public class LinkActivity extends AppCompatActivity {

    private static final String PARAM_LINK_URL = "param_link_url";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A parse failure, such as a NumberFormatException from parseGeoLink, lands in the catch;
        // finally closes the trampoline on every path unless it is already destroyed.
        try {
            goPage(getLinkUrl(this));
        } catch (Exception e) {
            LoadingActivity.start(this);
        } finally {
            if (!this.isDestroyed()) {
                finish();
            }
        }
    }

    /**
     * 从intent中解析link链接及点击回调地址
     */
    private LinkInfo getLinkUrl(Activity activity) throws Exception {
        Intent intent = activity.getIntent();

        String url = null;
        String clickCallbackUrl = null;

        if (intent != null) {
            // The explicit extra takes precedence, and when it is present the data URI is never
            // examined.
            if (intent.hasExtra(PARAM_LINK_URL)) {
                url = intent.getStringExtra(PARAM_LINK_URL);
                // After removal, a later read of this same intent no longer finds the extra and
                // falls through to the data URI.
                intent.removeExtra(PARAM_LINK_URL); // 很重要
            } else {
                Uri uri = intent.getData();

                if (uri != null) {
                    String host = uri.getHost();
                    String scheme = uri.getScheme();

                    // On this host the real target is nested inside the ref query parameter.
                    if (host != null && host.equalsIgnoreCase("oia.mapapp.example")) {
                        url = uri.getQueryParameter("ref");
                    } else if ("geo".equalsIgnoreCase(scheme)) {
                        url = parseGeoLink(uri);
                    }

                    // Fallback when neither branch produced a URL: a host of exactly "url" carries
                    // the target in link, plus an optional click callback, and any other URI is
                    // passed on whole as a string.
                    if (TextUtils.isEmpty(url)) {
                        if (TextUtils.equals("url", host)) {
                            url = uri.getQueryParameter("link");
                            // 点击回调地址
                            clickCallbackUrl = uri.getQueryParameter("click_callback_url");
                        } else {
                            url = uri.toString();
                        }
                    }
                }
            }
        }
        return new LinkInfo(url, clickCallbackUrl);
    }

    /**
     * Converts a geo: URI into an in-app map URL; for example, "geo:12.5,34.25?z=10" yields
     * "...lat=12.5&lng=34.25&zoom=10.0". A q value such as "1,2(Name)" overrides the coordinates
     * with the part before the parenthesis.
     */
    private String parseGeoLink(Uri uri) {
        String uriString = uri.toString();

        int questionIndex = uriString.indexOf("?");
        // Takes the text between the first colon and the query or the string end, for example
        // "12.5,34.25".
        String params = uriString.substring(uriString.indexOf(":") + 1, questionIndex < 0 ? uriString.length() : questionIndex);
        // "0,0" is treated as no explicit point, so lat and lng stay 0 unless q supplies them.
        if ("0,0".equalsIgnoreCase(params)) {
            params = "";
        }

        double zoom = 0;
        if (questionIndex > 0) {
            // The query is reattached to a dummy hierarchical URI because geo: URIs are opaque,
            // and Uri's query accessors throw on opaque URIs.
            Uri u = Uri.parse("test://test.com" + uriString.substring(questionIndex));

            String z = u.getQueryParameter("z");
            // isDigitsOnly rejects values such as "10.5", which leaves zoom at 0.
            if (!TextUtils.isEmpty(z) && TextUtils.isDigitsOnly(z)) {
                zoom = Double.parseDouble(z);
            }

            String q = u.getQueryParameter("q");
            if (!TextUtils.isEmpty(q)) {
                int leftIdx = q.indexOf("(");
                if (leftIdx >= 0) {
                    params = q.substring(0, leftIdx);
                } else if (q.matches("\\s*-?\\d+(\\.\\d+)?\\s*,\\s*-?\\d+(\\.\\d+)?\\s*")) {
                    params = q;
                }
            }
        }

        double lat = 0;
        double lng = 0;
        if (!TextUtils.isEmpty(params)
                && params.indexOf(",") > 0) {
            String[] latLng = params.split(",");
            lat = Double.parseDouble(latLng[0]);
            // A trailing ";..." on the longitude, as in "34.25;u=10", is dropped; non-numeric
            // parts throw a NumberFormatException that onCreate catches.
            lng = Double.parseDouble(latLng[1].split(";")[0]);
        }

        StringBuilder builder = new StringBuilder();
        builder.append("tantumap://map?type=inapp&goto=map&");
        builder.append("lat=");
        builder.append(lat);
        builder.append("&");
        builder.append("lng=");
        builder.append(lng);
        builder.append("&");
        builder.append("zoom=");
        builder.append(zoom);

        if (questionIndex > 0) {
            // Only these three parameters are carried over, each URL-encoded and only when
            // non-empty.
            String[] names = new String[]{"cn_name", "poi_id", "data_type"};

            Uri u = Uri.parse("test://test.com" + uriString.substring(questionIndex));
            for (String name : names) {
                String value = u.getQueryParameter(name);
                if (!TextUtils.isEmpty(value)) {
                    builder.append("&");
                    builder.append(name);
                    builder.append("=");
                    builder.append(Uri.encode(value));
                }
            }
        }

        return builder.toString();
    }

    /**
     * Consumes the LinkInfo from getLinkUrl; each branch that navigates also calls finish.
     */
    private void goPage(LinkInfo linkInfo) {
        String url = linkInfo.getUrl();
        if (TextUtils.isEmpty(url)) {
            LoadingActivity.start(this);
            return;
        }

        linkInfo.getClickCallback();

        String host = Uri.parse(url).getHost();
        // 地图链接先进开屏再进行路由跳转
        if ("map".equalsIgnoreCase(host)) {
            LoadingActivity.start(this, url);
            finish();
            return;
        }

        // When parsePrefix finds a prefix differing from Constants.getPrefix(), its first
        // occurrence is replaced; replaceFirst treats adapterPrefix as a regular expression.
        String adapterPrefix = Constants.parsePrefix(url);
        String prefix = Constants.getPrefix();
        if (!TextUtils.isEmpty(adapterPrefix)
                && !TextUtils.equals(prefix, adapterPrefix)) {
            url = url.replaceFirst(adapterPrefix, prefix);
        }

        // With a live map activity the page opens immediately; otherwise the link is persisted so
        // it can be read back through getLink.
        if (MwmActivity.getInstance() != null) {
            LoadingActivity.start(this);
            MwmActivity.getInstance().openWebViewFragment(url);
        } else {
            setLink(getBaseContext(), url);
            LoadingActivity.start(this);
        }
        finish();
    }


    /**
     * Writes under the same fixed key that getLink reads, and each call overwrites the previous
     * link.
     */
    public static void setLink(final Context context, final String link) {
        AppSp.putString("mwm.extra.intent.show_webview", link);
    }

    /**
     * Returns the stored link, or an empty string if none was saved.
     */
    public static String getLink(final Context context) {
        return AppSp.getString("mwm.extra.intent.show_webview", "");
    }

}
