/*
 * Singleton that sends search analytics through UploadTask: one event for the current result list
 * and one for each clicked result. Both kinds run on the UI thread after REPORT_DELAY, and result
 * reports are debounced so only the latest list goes out after a quiet period. Each event is a
 * JSON object built from the TTSearchEngine request, the network state and result entries, with
 * each entry's origin labelled by getResultFrom. The result event also carries up to RESULT_LIMIT
 * entries and the ids of the locally known map files.
 */
package com.zentafen.feature.search;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.location.LocationHelper;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.network.NetworkMonitor;
import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.statistics.SampleHttpPostHooker;
import com.dralabex.module.common.thread.UiThread;
import com.zentafen.feature.download.MapInfoController;
import com.zentafen.feature.download.bean.MapVersionInfo;
import com.zentafen.feature.search.bean.ResultData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TTSearchEventReporter extends SampleHttpPostHooker {

  private static String TAG = "TTSearchEventReporter";
  /**
   * Milliseconds passed to UiThread.runLater for both report kinds.
   */
  private static int REPORT_DELAY = 3000;
  /**
   * Caps the searchResults array, e.g. 120 results send only the first 50.
   */
  private static int RESULT_LIMIT = 50; //结果个数限制
  /**
   * Created eagerly at class load; the private constructor leaves getInstance as the only way in.
   */
  private static TTSearchEventReporter instance = new TTSearchEventReporter();

  private TTSearchEventReporter() {

  }

  public static TTSearchEventReporter getInstance() {
    return instance;
  }

  /**
   * Statistics endpoint appended to the map API base.
   */
  public static String getServerUrl() {
    return UrlConstants.appendToMapApi("/statistics/send");
  }

  ////////////////////////////////////////////////////////////////////////////////

  // 搜索结果
  public void reportResult() {
    // Cancelling first debounces: calls at 0 ms and 1000 ms produce a single report at 4000 ms.
    UiThread.cancelDelayedTasks(reportResultRunnable);
    UiThread.runLater(reportResultRunnable, REPORT_DELAY);
  }


  // 点击结果
  public void reportClickEvent(final int clickPos, final ResultData result,
      final TTSearchEngine.SearchReq req, final boolean isOnlineRes) {

    // Without a request there is no keyword or search type to send, so the click is dropped.
    if (req == null) return;

    // This task is never cancelled, so unlike result reports every click yields its own event 3000
    // ms later.
    UiThread.runLater(new Runnable() {
      @Override
      public void run() {
        try {
          JSONObject jsonObject = new JSONObject();

          jsonObject.put("keyword", req.query);
          jsonObject.put("searchType",
              req.isSearchAll ? "searchAll"
                  : "normalKeyword");
          jsonObject.put("netState",
              NetworkMonitor.getInstance().getDetailNetState());
          // Sent as 1 or 0 rather than as a JSON boolean.
          jsonObject.put("isOnlineRes", isOnlineRes?1:0);

          JSONObject clickContent = new JSONObject();
          clickContent.put("enName", result.enName());
          clickContent.put("cnName", result.cnName());
          clickContent.put("latStr", result.lat() + "");
          clickContent.put("lngStr", result.lng() + "");
          // Non-POI results send empty strings for id and type.
          clickContent.put("poiId",
              result.isPoi() ? (result.getAsPoi().id() + "") : "");
          clickContent.put("poiType",
              result.isPoi() ? result.getPoiExtra().poiTypeName() : "");
          clickContent.put("resFromStr", getResultFrom(result));
          clickContent.put("resIndex", clickPos + "");

          jsonObject.put("clickContent", clickContent);

          track("search.result.click", jsonObject);
        } catch (JSONException e) {
          LogUtils.d(TAG, e.toString());
        }
      }
    }, REPORT_DELAY);
  }

  // 上报搜索的任务
  private Runnable reportResultRunnable = new Runnable() {
    @Override
    public void run() {
      // The results are read when the delay expires, not when reportResult was called, so the
      // newest list is the one reported.
      TTSearchEngine.ResultDataList rl = TTSearchEngine.INST.getResults();
      TTSearchEngine.SearchReq req = rl.getSearchReq();
      if (req == null) return;

      JSONObject jsonObject = new JSONObject();
      try {
        // The screen center comes from the request, while zoom and mwm id are read at report time.
        jsonObject.put("centerLat", req.scrPos.screenCenterLat + "");
        jsonObject.put("centerLng", req.scrPos.screenCenterLng + "");
        jsonObject.put("zoom", MwmActivity.getInstance().getMapInterface().getZoom()+"");
        jsonObject.put("mwmId", LocationHelper.get().getCurrentMwmId()+"");
        jsonObject.put("keyword", req.query);
        jsonObject.put("searchType",
            req.isSearchAll ? "searchAll"
                : "normalKeyword");
        jsonObject.put("netState",
            NetworkMonitor.getInstance().getDetailNetState());
        jsonObject.put("isOnlineRes", rl.isOnlineSearchResult()?1:0);

        JSONArray resultList = new JSONArray();
        // The bound is the smaller of the cap and the list size, e.g. 20 results give 20 entries
        // and 80 give 50.
        for (int i = 0; i < Math.min(RESULT_LIMIT, rl.size()); ++i) {
          ResultData data = rl.get(i);
          JSONObject rs = new JSONObject();
          rs.put("enName", data.enName());
          rs.put("cnName", data.cnName());
          rs.put("latStr", data.lat() + "");
          rs.put("lngStr", data.lng() + "");
          rs.put("poiId", data.isPoi() ? (data.getAsPoi().id()+"") : "");
          rs.put("poiType",
              data.isPoi() ? data.getPoiExtra().poiTypeName() : "");
          rs.put("resFromStr", getResultFrom(data));

          resultList.put(rs);
        }
        jsonObject.put("searchResults", resultList);
        // 获取mwmids
        try {
          List<MapVersionInfo> versionListInfo = MapInfoController.getMapVersionList();
          ArrayList<String> mwmIds = new ArrayList<>();
          for (int i = 0; i < versionListInfo.size(); i++){
            MapVersionInfo info = versionListInfo.get(i);
            MwmInfoRes mwmInfoRes = LocalDBEngine.Companion.getMwmInfoFromLocalDB(-1, info.getMapfileName());
            if (null != mwmInfoRes){
              // Each id is quoted, and Arrays.toString joins them into one string, e.g. ids 3 and
              // 7 give ["3", "7"], stored as text rather than as a JSONArray.
              mwmIds.add("\""+mwmInfoRes.getMwmId()+"\"");
            }
          }
          jsonObject.put("mwmIds", Arrays.toString(mwmIds.toArray(new String[]{})));
        }catch (Exception e){
          LogUtils.e(TAG,e.toString());
        }
        track("search.result", jsonObject);

      } catch (JSONException e) {
        LogUtils.e(TAG, e.toString());
      }

    }
  };

  /**
   * Order matters: online POIs are POIs too, so they are told apart first. Anything unflagged is
   * fullText.
   */
  private String getResultFrom(ResultData result) {
    if (result.isOnlineResult()) return "onlineSearch";
    if (result.isPoi()) return "builtInDb";
    if (result.isMapsMeResult()) return "mapsme";
    return "fullText";
  }

  /**
   * Logs the event name, then hands the name and payload to UploadTask.
   */
  private void track(String activityName, JSONObject extra) {
    LogUtils.v(TAG, "track event:" + activityName);
    UploadTask.uploadUserAction(activityName, extra);
  }
}
