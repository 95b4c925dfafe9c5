/*
 * Extends the shared web view fragment so that links in its pages can open native screens.
 * interceptorUrl consumes map links, two app URL schemes and one payment host, and passes
 * everything else to the parent. loadingFinish stores the trip id of trip pages and can swap the
 * page for a TravelFragment. go2NewWebView picks a fragment class for a new page from substrings
 * of its URL and shows it as a dialog. Most of this navigation goes through
 * MwmActivity.getInstance().
 */
package com.zentafen.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.dralabex.map.MapFramework;
import com.dralabex.map.webview.WebViewNormalFragment;
import com.dralabex.map.webview.chat.WebViewChatFragment;
import com.dralabex.map.webview.plugin.JourneySharePreferenceUtils;
import com.dralabex.module.common.fragment.DialogWrapperFragment;
import com.zentafen.bean.TravelPlanPoiInfo;
import com.zentafen.travel.TravelFragment;
import com.zentafen.travel.assistor.browser.TravelCreateBrowser;
import com.zentafen.travel.assistor.browser.TravelDetailBrowser;
import com.zentafen.travel.assistor.browser.TravelEditBrowser;
import com.zentafen.util.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * c扩展tantu，使用intercept 方法拦截h5 页面跳转起app内页
 */
public class WebViewBaseFragment extends WebViewNormalFragment {

	/**
	 * Only the first entry of params is used, as the title, and context is never read.
	 */
	public static WebViewBaseFragment getWebView(final Context context, String host, String... params){
		Bundle bundle = new Bundle();
		bundle.putString("url", host);
		if (params != null && params.length > 0) {
			bundle.putString("title", params[0]);
		}
		WebViewBaseFragment webViewFragment = new WebViewBaseFragment();
		webViewFragment.setArguments(bundle);
		return webViewFragment;
	}

	/**
	 * Also stores the extra headers and the share parameters. The user-agent flag is written only
	 * when it is non-null, so a null value leaves that key out of the bundle.
	 */
	public static WebViewBaseFragment getWebView(String host, HashMap<String, String> additionalHeaders, ArrayList<Map<String, String>> shareParam, Boolean useDefaultUserAgent,
												 String... params){
		Bundle bundle = new Bundle();
		bundle.putString("url", host);
		bundle.putSerializable("additional_header", additionalHeaders);
		bundle.putSerializable("flutter_custom_share_param", shareParam);
		if (useDefaultUserAgent != null) {
			bundle.putBoolean("flutter_use_default_user_agent", useDefaultUserAgent);
		}
		if (params != null && params.length > 0) {
			bundle.putString("title", params[0]);
		}
		WebViewBaseFragment webViewFragment = new WebViewBaseFragment();
		webViewFragment.setArguments(bundle);
		return webViewFragment;
	}

	/**
	 * 拦截并判断是否能处理h5的url
	 * @param view    WebView 实例
	 * @param url   待加载的 url
	 * @return  true 拦截
	 */
	@Override
	public boolean interceptorUrl(WebView view, String url) {

		// Map links are checked first, so they never reach the scheme checks or the parent.
		if (checkDownloadMap(url)) {
			return true;
		}
		// These URLs are always consumed, even with no context or no app that resolves the intent,
		// so the web view never tries to load them.
		if (url.startsWith("weixin://") || url.startsWith("alipays://")){
			if (getContext() != null){
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				if (intent.resolveActivity(getContext().getPackageManager()) != null) {
					startActivity(intent);
				}
			}
			return true;
		}else if(url.contains("https://wx.tenpay.com")){
			//拦截处理微信支付请求
			Uri uri = Uri.parse(url);
			// The same page is loaded again with a Referer header set to its redirect_url query
			// value. If that parameter is missing, the header value is null.
			String redirectUrl = uri.getQueryParameter("redirect_url"); //h5网页URL
			Map<String, String> extraHeaders = new HashMap<>();
			extraHeaders.put("Referer", redirectUrl);
			view.loadUrl(url, extraHeaders);
			return true;
		}
		return super.interceptorUrl(view, url);
	}

	private boolean checkDownloadMap(String url) {
		// Either map link form counts, matched as a substring anywhere in the URL.
		if (url.contains("tantumap://map") || url.contains("tantumap://?type=inapp&goto=map")) {
			downloadMap(url);
			return true;
		}
		return false;
	}

	/**
	 * Example: for "...page=trip#trip_id=42&day=1" the id starts after "trip_id" plus one
	 * character for '=' and ends at "&day=", giving "42". With none of the three terminators, the
	 * id runs to the end of the URL. Storing the id is a side effect of the check.
	 */
	private static boolean checkIfTripUrl(String url) {
		if (url != null) {
			if (url.contains("page=trip#trip_id=")) {
				int tripIdBegin = url.indexOf("trip_id");
				int tripIdEnd = url.length();
				if (url.indexOf("&day=", tripIdBegin) >= 0) {
					tripIdEnd = url.indexOf("&day=", tripIdBegin);
				} else if (url.indexOf("&_online=", tripIdBegin) >= 0) {
					tripIdEnd = url.indexOf("&_online=", tripIdBegin);
				} else if (url.indexOf("&ZZCAppArg=SelfOpenPage", tripIdBegin) >= 0){
					tripIdEnd = url.indexOf("&ZZCAppArg=SelfOpenPage", tripIdBegin);
				}
				String tripID = url.substring(tripIdBegin + "trip_id".length() + 1, tripIdEnd);
				Log.i(TAG, "tripID: " + tripID);
				JourneySharePreferenceUtils.getInstance().commitValue(MwmApplication.get(), "key_last_trip_id", tripID);
				return true;
			}
		}
		return false;
	}

	@Override
	public void loadingFinish(String url) {
		super.loadingFinish(url);
		// Runs after the parent finishes its own load handling.
		backToTripWebPage(url);
	}

	private void backToTripWebPage(String url) {
		// The check runs before the other conditions, so the trip id is saved for every finished
		// trip URL, not only for the ones that cause the switch.
		boolean isTripUrl = checkIfTripUrl(url);
		if (url != null && url.contains("SelfOpenPage") && isTripUrl) {
			// Every TravelFragment in the activity is closed, then this page, before a new
			// TravelFragment starts.
			List<Fragment> fragments = MwmActivity.getInstance().getSupportFragmentManager().getFragments();
			if (fragments != null && fragments.size() > 0) {
				for (int index = 0; index < fragments.size(); index++) {
					Fragment fragment = fragments.get(index);
					if (fragment instanceof TravelFragment) {
						MwmActivity.getInstance().closeFragment(fragment);
					}
				}
			}
			MwmActivity.getInstance().closeFragment(this);
			TravelFragment.startFragment();
		}

	}


	/**
	 * Nothing is shown unless both lat and lng are non-empty. A non-numeric value makes
	 * Double.valueOf throw, and this method does not catch it.
	 */
	private void downloadMap(String dataUrl) {
		Uri uri = Uri.parse(dataUrl);
		String lat = uri.getQueryParameter("lat");
		String lng = uri.getQueryParameter("lng");
		String cn_name = uri.getQueryParameter("cn_name");
		String data_type = uri.getQueryParameter("data_type");
		String poi_id = uri.getQueryParameter("poi_id");
		// Falls back to the "id" parameter when poi_id is missing or empty.
		if (TextUtils.isEmpty(poi_id))
			poi_id = uri.getQueryParameter("id");
		if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
			double lat_d = Double.valueOf(lat);
			double lng_d = Double.valueOf(lng);
			TravelPlanPoiInfo travelPlanPoiInfo = new TravelPlanPoiInfo();
			TravelPlanPoiInfo.location location = new TravelPlanPoiInfo.location();
			location.setLat(lat_d);
			location.setLng(lng_d);
			travelPlanPoiInfo.setLocation(location);
			travelPlanPoiInfo.setCn_name(cn_name);
			travelPlanPoiInfo.setId(poi_id);
			if (!TextUtils.isEmpty(data_type)) {
				travelPlanPoiInfo.setData_type(data_type);
				// The value "store" is stored as "store_tbl"; any other value is kept as given.
				if (data_type.equals("store"))
					travelPlanPoiInfo.setData_type("store_tbl");
			}
			// The address comes from a native lookup of the coordinates and is set only when that
			// lookup returns a non-empty string.
			String locationDesc = MapFramework.nativeGetNameAndAddress4Point(lat_d, lng_d);
			if (!TextUtils.isEmpty(locationDesc)) {
				travelPlanPoiInfo.setAddress(locationDesc);
			}
			MwmActivity.getInstance().showPoi(travelPlanPoiInfo);
		}

	}

	/**
	 * 跳转到一个新的页面或者关闭当前页面显示一个新的页面
	 */
	@Override
	public void go2NewWebView(Bundle bundle) {

		// The branches are tested in order and the first match wins. Example: a "page=trip-create"
		// URL fails the detail branch because it contains "trip-create", so it opens
		// TravelCreateBrowser.
		String url = bundle.getString("url");
		WebViewNormalFragment newFragment;
		if (url.equals("http://m-dev.app.example/_zjy/main.html?_online=1")) {
			newFragment = new TraceAlbumFragment();
		}else if (url.contains("_page=chat") && (url.contains("unid=") || url.contains("channel_id="))) {
			Uri uri = Uri.parse(url);
			if (uri != null) {
				// A missing or non-numeric region_id leaves regionId at 0, because the parse error
				// is swallowed.
				String regionIdStr = uri.getQueryParameter("region_id");
				int regionId = 0;
				try {
					regionId = Integer.parseInt(regionIdStr);
				}catch (Exception e){

				}
				newFragment = new WebViewChatFragment();
				// The chat URL is rewritten for the region, and this page is closed before the
				// chat dialog opens.
				url = WebViewChatFragment.Companion.getChannelUrl(url, regionId);
				MwmActivity.getInstance().closeFragment(this);
			}else
				newFragment = new WebViewBaseFragment();
		}
		else if (url.contains("account/login.php")) {
			// A login URL only triggers the login prompt: no fragment is created, nothing is shown
			// and no callback is set.
			UserManager.judgePopLoginWindow(getActivity());
			return;
		}
		else if (url.contains("page=chat") && url.contains("chat_id") && url.contains("online")) {
			newFragment = new WebViewChatFragment();
		} else if (url.contains("page=trip") && !url.contains("trip-edit") && !url.contains("trip-create")) {
			// Any TravelCreateBrowser that is open on its own or inside a DialogWrapperFragment is
			// closed before the trip detail page opens.
			List<Fragment> fragments = ((MwmActivity) mActivity).getSupportFragmentManager().getFragments();
			for (Fragment fragment : fragments) {
				if (fragment instanceof TravelCreateBrowser
						|| (fragment instanceof DialogWrapperFragment && ((DialogWrapperFragment)fragment).getFragment() instanceof TravelCreateBrowser)
				) {
					((MwmActivity) mActivity).closeFragment(fragment);
				}
			}
			newFragment = new TravelDetailBrowser();
		} else if (url.contains("page=trip-create")) {
			newFragment = new TravelCreateBrowser();
		} else if (url.contains("page=trip-edit")) {
			newFragment = new TravelEditBrowser();
		} else {
			newFragment = new WebViewBaseFragment();
		}
		// Writes the URL back, since the chat branch may have rewritten it.
		bundle.putString("url", url);
		newFragment.setArguments(bundle);
		// When the new page calls back, this page runs the window.zzcwebviewbackjs hook (if the
		// page defines it) and then loadNativejs. Both run only while it still has an activity and
		// a web view.
		newFragment.setWebViewFragmentCallback(() -> {
			if(mActivity != null && getCordovaWebview() != null){
				getCordovaWebview().loadUrl("javascript:window.zzcwebviewbackjs && window.zzcwebviewbackjs()");
				loadNativejs();
			}
		});
		MwmActivity.getInstance().showDialogFragment(newFragment);
	}

	@Override
	public boolean onBackPressed() {
		// Back navigation goes to the web view's history first; the return value says whether the
		// press was consumed.
		return goBackInWebView();
	}
}
