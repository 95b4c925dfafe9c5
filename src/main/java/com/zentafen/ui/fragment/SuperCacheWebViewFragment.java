/*
 * Shows web pages in a dialog fragment and answers their resource requests from files cached on
 * local storage. The static openers put the page URL under the "url" argument and show the
 * fragment through MwmActivity.getInstance(). The feedback openers first prepare a log zip and add
 * its URL parameters, and the route-failure opener builds a JSON report of route points, travel
 * type and downloaded map names through ThreadManager. shouldInterceptRequest rewrites the URL,
 * hashes it with MD5 and returns the cached file of that name when it exists. onDestroy deletes
 * the latest log zip.
 */
package com.zentafen.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.lorbezo.maps.routing.RoutingController;
import com.lorbezo.maps.routing.bean.RouteError;
import com.lorbezo.util.Constants;
import com.dralabex.map.MapFramework;
import com.dralabex.module.common.file.SDCardUtils;
import com.dralabex.module.common.log.FileLogTree;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.security.EndecodeUtil;
import com.zentafen.bean.MwmMapInfo;
import com.zentafen.util.ThreadManager;
import com.zentafen.util.ZZCDebug;
import com.zentafen.widget.routing.RoutingMapObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SuperCacheWebViewFragment extends WebViewBaseFragment {

  public static void openWebView(Context context, String url) {
    Bundle bundle = new Bundle();
    bundle.putString("url", url);
    Fragment fragment = Fragment.instantiate(context,SuperCacheWebViewFragment.class.getName(),bundle);
    MwmActivity.getInstance().showDialogFragment(fragment);
  }

  public static void openFeedbackFragment() {
    LogUtils.prepareLogZip();
    // The suffix is appended as is; the route-failure opener turns its leading "?" into "&"
    // because it adds its own query first.
    String url = "https://m.carrental.example/app_apis/feedback/feedback.html" + FileLogTree.generateUrlSuffixParms();
    Bundle bundle = new Bundle();
    bundle.putString("url", url);
    MwmActivity.getInstance().showDialogFragment(SuperCacheWebViewFragment.class, bundle);
  }

  public static void openFeedbackRountFailFragment() {
    LogUtils.prepareLogZip();
    // Read on the calling thread, before the task starts.
    final String mUrlSuffixParms = FileLogTree.generateUrlSuffixParms();
    ThreadManager.execute("https://m.carrental.example/app_apis/feedback/feedback.html", new ThreadManager.ExecuteRunnable<String, String>() {
      @Override
      public String runExecute(String url) {
        ArrayList<RoutingMapObject> routingMapObjectList = RoutingController.get().getListMapobj();
        // With no route object list, the task returns the base URL unchanged, with neither the
        // report nor the log parameters.
        if (routingMapObjectList != null) {
          RouteError routeErrorEntity = new RouteError();
          List<RouteError.BuildPointsBean> buildPointsBeans = new ArrayList<>();
          List<String> downloadMaps = new ArrayList<>();
          routeErrorEntity.setBuildPoints(buildPointsBeans);
          routeErrorEntity.setDownloadMaps(downloadMaps);

          // 出行方式匹配，用于后台指示出行方式
          int travelType = RoutingController.get().getRouteType();
          // 0 becomes 1 and 1 becomes 2; any other route type is sent unchanged.
          if (travelType == 0) {
            travelType = 1;
          } else if (travelType == 1) {
            travelType = 2;
          }
          routeErrorEntity.setTravel_type(travelType);

          // 拼接路由点
          for (RoutingMapObject routingMapObject : routingMapObjectList) {
            // Null entries and entries without a map object are skipped, so the report can hold
            // fewer points than the list.
            if (routingMapObject != null && routingMapObject.getMapObject() != null) {
              RouteError.BuildPointsBean buildPointsBean = new RouteError.BuildPointsBean();
              buildPointsBean.setPoiName(routingMapObject.getMapObject().getTitle());
              buildPointsBean.setLat(String.valueOf(routingMapObject.getMapObject().getLat()));
              buildPointsBean.setLon(String.valueOf(routingMapObject.getMapObject().getLon()));
              buildPointsBean.setPoiCountry(MapFramework.GetCountryName(routingMapObject.getMapObject().getLat(), routingMapObject.getMapObject().getLon()));
              buildPointsBeans.add(buildPointsBean);
            }
          }

          // 地图下载列表
          List<CountryItem> countryItems = new ArrayList<>();
          MapManager.nativeGetDownloaderCountryList(countryItems);
          for (CountryItem countryItem : countryItems) {
            // Countries whose info comes back null are left out. For the others, a region "A" with
            // state "B" gives "A-B", and an empty state gives just "A".
            MwmMapInfo mwmMapInfo = countryItem.generateMwmMapInfo();
            if (mwmMapInfo != null) {
              String mapName = mwmMapInfo.getRegion_cn();
              if (!TextUtils.isEmpty(mwmMapInfo.getState_cn())) {
                mapName = mapName + "-" + mwmMapInfo.getState_cn();
              }
              downloadMaps.add(mapName);
            }
          }

          Gson gson = new Gson();
          try {
            String param = gson.toJson(routeErrorEntity);
            // Example: with suffix "?a=1&b=2", the result is the base URL, then "?parameter=" and
            // the URL-encoded JSON, then "&a=1&b=2". If encoding throws, url is still the base
            // URL.
            url += ("?parameter=" + URLEncoder.encode(param, "utf-8")) + mUrlSuffixParms.replaceFirst("^\\?", "&");
          } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
          }
        }
        return url;
      }
    }, new ThreadManager.ResultRunnable<String>() {
      @Override
      public void onResult(String result) {
        Bundle bundle = new Bundle();
        bundle.putString("url", result);
        MwmActivity.getInstance().showDialogFragment(SuperCacheWebViewFragment.class, bundle);
      }
    });
  }

  @Override
  protected WebResourceResponse shouldInterceptRequest(WebView view, String url) {
    Log.i(TAG, "shouldInterceptRequest url : " + url);
    // In test builds, m.carrental hosts move to m-dev, and https requests are switched to http at
    // the same time.
    if (Constants.IS_TEST_ENV) {
      if (url.startsWith("http://m.carrental")) {
        url = url.replaceFirst("http://m.", "http://m-dev.");

      } else if (url.startsWith("https://m.carrental")) {
        url = url.replaceFirst("https://m.", "http://m-dev.");
      }
    }

    // Dropping the part after "#" makes every render of this trip page hash to the same cache
    // name.
    if (url.contains("trip/v2/?m=render&page=trip#")) {
      url = url.split("#")[0];
    }
    if (url.equals("http://localhost:10088/plan/dist/plandataupgrade.html")) {
      url = "https://m.carrental.example/trip/v2/front-end-v2.1/public/old-trip.html";
    }


    // The cache name is the MD5 of the rewritten URL, so the rewrites above decide which file is
    // found.
    String assetName = EndecodeUtil.MD5(url.getBytes());
    File file = new File(SDCardUtils.getDralabexSDCardDir(MwmActivity.getInstance()) + Constants.SUPER_CACHE_PATH + assetName);
    if (file.exists()) {
      try {
        // The stream is handed to the response and is not closed here.
        FileInputStream in = new FileInputStream(file);
        String fileName = null;
        // The extension is the text after the last dot of the last path segment. For example,
        // "app.min.js" gives "js", a segment without a dot gives itself, and an empty path leaves
        // fileName null.
        List<String> pathSegments = (Uri.parse(url)).getPathSegments();
        int size = pathSegments.size();
        if (size > 0) {
          String lastSeg = pathSegments.get(size - 1);
          String[] split = lastSeg.split("\\.");
          fileName = split[split.length - 1];
        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName);
        ZZCDebug.e("WebResourceResponse.mimeType:>>", "" + mimeType);
        // Script files get a fixed JavaScript type whatever the lookup returned; other files with
        // no known type fall back to text/html.
        if (TextUtils.equals(fileName, "js")) {
          return new WebResourceResponse("application/x-javascript", "utf-8", in);
        }
        //判断资源类型为空时，给值为 "text/html"
        if (TextUtils.isEmpty(mimeType)) {
          return new WebResourceResponse("text/html", "utf-8", in);
        } else {
          return new WebResourceResponse(mimeType, "utf-8", in);
        }
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }
    }
    // Null when no cached file exists or it could not be opened.
    return null;
  }

  @Override
  public boolean reloadAfterLogout() {
    return false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Deletes the log zip prepared by the feedback openers; this runs for every instance,
    // including ones opened with openWebView.
    FileLogTree.deleteLatestLogZip();
  }
}
