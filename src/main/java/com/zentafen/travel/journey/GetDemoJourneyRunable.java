/*
 * Runs one background pass that downloads the home journey JSON and parses it with Gson into
 * RecomonData. It publishes the recommend-line map and default region order on the application
 * object, then saves demo card entries that are not yet in the demo table. It then collects the
 * (region ID, trip ID) pairs from the demo list that have no stored demo journey yet. Those pairs
 * go to JourneyShowManager with user ID "demo" and trip type "trip_type_demo", which fetches and
 * stores the trip details. Any exception ends the pass after printing its stack trace.
 */
package com.zentafen.travel.journey;

import com.google.gson.Gson;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.downloader.OkHttpUtil;
import com.lorbezo.util.Constants;
import com.zentafen.DatabaseUtils.searchHistory.JourneyDemoTbl;
import com.zentafen.DatabaseUtils.searchHistory.JourneyDemoTblHelper;
import com.zentafen.DatabaseUtils.searchHistory.JourneyTbl;
import com.zentafen.DatabaseUtils.searchHistory.JourneyTblHelper;
import com.zentafen.travel.journey.beanData.DemoMapData;
import com.zentafen.travel.journey.beanData.JourneyIDBean;
import com.zentafen.travel.journey.beanData.RecomonData;
import com.zentafen.travel.journey.beanData.RecomonLineListData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GetDemoJourneyRunable implements Runnable {

    /**
     * Keyed by region ID; element 0 of each array is read as the trip ID for that region.
     */
    private HashMap<String, String[]> demoList;
    /**
     * Card data for demo trips (title, description, background image, trip ID and URL), copied
     * into JourneyDemoTbl rows.
     */
    private HashMap<String, DemoMapData> demoMap;
    /**
     * Demo (trip ID, region ID) pairs still to be fetched; built by the second loop and handed to
     * JourneyShowManager.
     */
    private List<JourneyIDBean.DataBean.ListBean> journeyListIDBean;
    private HashMap<String, RecomonLineListData> recomonDataHashMap;
    private List<String> recomonRegion;

    @Override
    public void run() {
        // Recreated on each run so pairs from an earlier pass are not sent again.
        journeyListIDBean = new ArrayList<JourneyIDBean.DataBean.ListBean>();
        try {
            String content = OkHttpUtil.getStringFromServer(Constants.URL_HOME_JOURNEY);

            Gson gson = new Gson();
            RecomonData bean = gson.fromJson(content, RecomonData.class);

            // Each level is checked before it is dereferenced; a non-200 status or a missing level
            // skips all further work.
            if (bean.getStatus() == 200 && bean.getData() != null && bean.getData().getInfo_map() != null
                    &&bean.getData().getInfo_map().getRecommend_line() != null) {


                recomonDataHashMap = bean.getData().getInfo_map().getRecommend_line().getList();
                recomonRegion = bean.getData().getInfo_map().getRecommend_line().getDefault_region_sort();
                // The recommend data is published before the demo check below, so it is updated
                // even when the response has no demo entries.
                MwmApplication.get().setRecomonRegion(recomonRegion);
                MwmApplication.get().setRecomonDataHashMap(recomonDataHashMap);

                demoList = bean.getData().getInfo_map().getDemo_list();
                demoMap = bean.getData().getInfo_map().getDemo_map();
                // Without both demo structures the pass stops here: no demo rows are written and
                // no details are fetched.
                if (demoList == null || demoList.size() <= 0 || demoMap == null || demoMap.size() <= 0) {
                    return;
                }

                // Read once before the loop, so rows inserted during this loop are not compared
                // against later entries.
                List<JourneyDemoTbl> journeyDemoTblList = JourneyDemoTblHelper.INSTANCE.queryAllDemoResult();
                Set<Map.Entry<String, DemoMapData>> entrySet = demoMap.entrySet();
                for (Map.Entry<String, DemoMapData> entryItem : entrySet) {
                    if (entryItem == null) continue;
                    JourneyDemoTbl journeyDemoTbl = new JourneyDemoTbl();

                    DemoMapData demoMapData = entryItem.getValue();

                    boolean isExist = false;
                    if (journeyDemoTblList != null && journeyDemoTblList.size() > 0) {
                        for (JourneyDemoTbl itemTbl : journeyDemoTblList) {
                            String tripId = itemTbl.getTripId();
                            String title = itemTbl.getTitle();
                            String desc = itemTbl.getDesc();

                            String trip_id = demoMapData.getTrip_id();
                            String demoTitle = demoMapData.getTitle();
                            String demoDesc = demoMapData.getDesc();
                            // A card counts as already stored only when trip ID, description and
                            // title all match, with null matching only null. A changed title or
                            // description on the same trip leads to another insertOrReplaceItem
                            // call.
                            if (tripId.equals(trip_id) && (desc == null ? demoDesc == null : desc.equals(demoDesc))
                                    && (title == null ? demoTitle == null : title.equals(demoTitle))) {
                                isExist = true;
                                break;
                            }
                        }
                    }
                    if (isExist) continue;

                    journeyDemoTbl.setBgImg(demoMapData.getBg_img());
                    journeyDemoTbl.setDesc(demoMapData.getDesc());
                    journeyDemoTbl.setTitle(demoMapData.getTitle());
                    journeyDemoTbl.setTripId(demoMapData.getTrip_id());
                    journeyDemoTbl.setTripUrl(demoMapData.getTrip_url());
                    JourneyDemoTblHelper.INSTANCE.insertOrReplaceItem(journeyDemoTbl);
                }

                // Stored demo journeys, used to skip demo-list pairs whose details are already
                // saved.
                List<JourneyTbl> journeyTbls = JourneyTblHelper.INSTANCE.queryDemoResult();

                Set<Map.Entry<String, String[]>> entrySet1 = demoList.entrySet();
                for (Map.Entry<String, String[]> entry:entrySet1){
                    if (entry == null) continue;
                    boolean isExistTripID = false;
                    if (journeyTbls != null && journeyTbls.size() > 0){
                        for (JourneyTbl itemResult :journeyTbls){
                            String tripID = itemResult.getTripID();
                            String regionID = itemResult.getRegionID();
                            String keyTripId = entry.getValue()[0];
                            // Only region and trip ID are compared here; JourneyShowManager later
                            // also compares the last time before it fetches.
                            if (regionID.equals(entry.getKey()) && tripID.equals(keyTripId)){
                                isExistTripID = true;
                                break;
                            }
                        }
                    }
                    if (isExistTripID) {
                        continue;
                    }
                    JourneyIDBean.DataBean.ListBean listBean = new JourneyIDBean.DataBean.ListBean();
                    listBean.setTrip_id(entry.getValue()[0]);
                    listBean.setRegionID(entry.getKey());
                    journeyListIDBean.add(listBean);
                }
                // The "demo" user ID and "trip_type_demo" type select the demo branch of the
                // manager's duplicate check.
                new JourneyShowManager().initJourneyShowData(journeyListIDBean,"demo","trip_type_demo");
            }
        } catch (Exception e) {
            // Network, parse and null-access failures all end here without retry.
            e.printStackTrace();
        }
    }
}
