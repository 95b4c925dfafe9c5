/*
 * Static holder for a PageControlHelper, plus helpers that post login and logout JavaScript as
 * ExecuteJSEvent on EventBus and test URLs against fixed host rules.
 */
package com.dralabex.map.webview;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dralabex.account.login.account.Account;
import com.dralabex.account.login.utils.CordovaUtil;
import com.dralabex.map.webview.event.ExecuteJSEvent;
import com.dralabex.module.common.utils.PageControlHelper;

import org.greenrobot.eventbus.EventBus;

public class WebViewUtils {
  private static PageControlHelper helper;

  public static PageControlHelper getHelper() {
    return helper;
  }

  public static void setHelper(PageControlHelper helper) {
    WebViewUtils.helper = helper;
  }

  /**
   * description:登出后需要执行的脚本
   */
  public static void afterLogout() {
    String js = CordovaUtil.callJsFuc("after-logout","{}",false);
    EventBus.getDefault().post(new ExecuteJSEvent(js));
  }

  /**
   * description:登录后需要执行的脚本
   */
  public static void afterLogin(Account account) {
    // The login flags are set before Gson serializes the account, so the data field carries them.
    // The after-login call is posted before the account's own script.
    account.setLogined(true);
    account.setIsLogin("1");
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("state","0");
    jsonObject.addProperty("message", account.getMessage());
    jsonObject.add("data",new Gson().toJsonTree(account));
    String js = CordovaUtil.callJsFuc("after-login",jsonObject.toString(),false);
    EventBus.getDefault().post(new ExecuteJSEvent(js));
    EventBus.getDefault().post(new ExecuteJSEvent(account.getJs()));
  }

  public static boolean isTrustHost(String url) {
      // An empty or null URL returns true. A URL that parses without a host, such as a relative
      // path, returns false.
      if (TextUtils.isEmpty(url)) {
          return true;
      }
      Uri uri = Uri.parse(url);
      String host = uri.getHost();
      if (host == null) {
          return false;
      }
      if (isHostOf(host, "rental.example") || isHostOf(host, "rental-net.example") || isHostOf(host, "maps-net.example") || isHostOf(host, "maps.example")) {
          return true;
      }
      return false;
  }

  // 判断host是否为指定域名本身或其子域名
  private static boolean isHostOf(String host, String domain) {
      // The leading dot rejects lookalike names: a.maps.example matches maps.example, but
      // xmaps.example does not.
      return host.equals(domain) || host.endsWith("." + domain);
  }

  public static boolean isFlutterUniversalLink(String url) {
      // A plain prefix test on the whole URL string.
      return url.startsWith("https://link.maps.example/c/p");
  }
}
