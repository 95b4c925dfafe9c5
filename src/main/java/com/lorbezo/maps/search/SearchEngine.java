/*
 * Entry points for map search and for resolving the country under the map. search trims the query,
 * swaps a few fixed category keywords for other terms and passes it to native code with the
 * bounding box, timestamp and result listener. showDownloadDialog asks a MoveMapPresenter which
 * country the map is over, forwards the answer to every listener registered with
 * CountryChangedDispatch and stores its region as the latest country.
 */
package com.lorbezo.maps.search;

import android.text.TextUtils;

import com.lorbezo.maps.MwmApplication;
import com.dralabex.map.onlinemap.DralabexMapInterface;
import com.zentafen.Listeners.CallBackCountryChanged;
import com.zentafen.Listeners.CountryChangedDispatch;
import com.zentafen.bean.MwmMapInfo;
import com.zentafen.feature.search.MapsMeSearchResultListener;
import com.zentafen.presenter.MoveMapPresenter;
import com.zentafen.presenter.SearchSurPresenter;

import java.util.HashMap;

public class SearchEngine
{
  /**
   * Exact-match table from a trimmed query to the term actually searched; queries not in it pass
   * through trimmed.
   */
  private static HashMap<String, String> mapping;
  static{
      mapping = new HashMap<>();
      mapping.put("餐饮","食物");
      mapping.put("购物","商店");
      mapping.put("酒店","旅店");
      mapping.put("停车场","停车");
      mapping.put("夜生活","pub");
  }

  public static void showDownloadDialog(DralabexMapInterface map,boolean isNeedScale){
      // When scaling is requested, a map zoomed out below level 9 stops here and no country lookup
      // runs.
      if(map.getZoom()<9&&isNeedScale){
          return ;
      }
      MoveMapPresenter moveMapPresenter=new MoveMapPresenter();
      moveMapPresenter.setMoveMapListener(new MoveMapPresenter.MoveMapListener() {
          @Override
          public void onMoveCountry(boolean isNeedDown, MwmMapInfo mwmMapInfo) {
              for (CallBackCountryChanged callBackCountryChanged:CountryChangedDispatch.getInstance().getmListeners()){
                  callBackCountryChanged.onCountryChanged(isNeedDown,mwmMapInfo);
              }
              // A null map info still reaches the listeners above but is not stored as the latest
              // country.
              if(null!=mwmMapInfo)
              SearchSurPresenter.setLatestCountry(MwmApplication.get(), mwmMapInfo.getRegion_en());

          }

      });
      moveMapPresenter.moveMap2Country();
  }

  public static void search(final String query, double minLat, double minLon,
                            double maxLat, double maxLon, long timestamp,
                            final MapsMeSearchResultListener listener)
  {
    final String resultQuery = convert(query);
    // Empty or whitespace-only queries end here without a native call.
    if (TextUtils.isEmpty(resultQuery))
        return;

    nativeSearch(resultQuery, minLat, minLon, maxLat, maxLon, timestamp, listener);
  }

    private static native void nativeSearch(String query, double minLat, double minLon,
            double maxLat, double maxLon, long timestamp, MapsMeSearchResultListener listener);


    /**
     * Cancels current active tasks if any.
     */
    @Deprecated
    public static void cancel()
    {
      nativeCancel();
    }

    @Deprecated
  private static native void nativeFastSearch(String query, double lat, double lon,
                                              double zoom, long startingTimestamp,
                                              String lang,
                                              MapsMeSearchResultListener listener);
    @Deprecated
  private static native void nativeCancel();

  private static String convert(String query){
      // The lookup uses the trimmed query, so " 购物 " maps to "商店", while an unmapped " cafe "
      // becomes "cafe".
      String newQuery = mapping.get(query.trim());
      if(newQuery==null){
          newQuery = query.trim();
      }
      return newQuery;
  }


}
