/*
 * Fetches details for trips that are new or changed and saves them in the local journey table.
 * initJourneyShowData compares each incoming (region, trip ID, last time) with a snapshot of all
 * stored journeys. It starts a JourneyShowDetailRunable on ThreadManager for each entry with no
 * match. Each success callback runs a duplicate check under a lock on the manager: for user trips
 * it also deletes stored user trips missing from the list, and for demo trips it compares the full
 * trip info. When nothing identical exists, it replaces the rows for that trip ID on the IO thread
 * and then posts GetTripDataSuccess on the UI thread.
 */
package com.zentafen.travel.journey;

import android.text.TextUtils;

import com.lorbezo.util.Constants;
import com.dralabex.module.common.thread.IOThread;
import com.dralabex.module.common.thread.UiThread;
import com.zentafen.DatabaseUtils.searchHistory.JourneyTbl;
import com.zentafen.DatabaseUtils.searchHistory.JourneyTblHelper;
import com.zentafen.DatabaseUtils.searchHistory.SearchDBDAOSessionManager;
import com.zentafen.travel.journey.beanData.JourneyIDBean;
import com.zentafen.travel.journey.eventBus.GetTripDataSuccess;
import com.zentafen.util.ThreadManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Fetches trip details for new or changed trips and stores them locally.
 */

public class JourneyShowManager {
    /**
     * Snapshot of all stored journeys taken at the start of initJourneyShowData; callbacks also
     * read it to decide whether to delete before inserting.
     */
    private List<JourneyTbl> mTripAllTblResult;
    /**
     * Once set it stays true for this manager and is passed to each later runnable.
     */
    private boolean mLastTag;
    /**
     * Shared by the concurrent callbacks and reassigned only inside the synchronized block.
     */
    private List<JourneyTbl> mJourneyTblUserResult;

    /**
     * userID is written to every saved row. tripTypeUser selects the duplicate check:
     * "trip_type_user" prunes and compares last times, "trip_type_demo" compares trip info, and
     * any other value skips both checks.
     */
    public void initJourneyShowData(final List<JourneyIDBean.DataBean.ListBean> journeyListIDBean, final String userID, final String tripTypeUser) {
        if (journeyListIDBean != null && journeyListIDBean.size() > 0) {
            String json = Constants.JOURNEY_COMPLETE;
            mTripAllTblResult = JourneyTblHelper.INSTANCE.queryAllResult();
            for (int i = 0;i < journeyListIDBean.size();i++) {
                final JourneyIDBean.DataBean.ListBean itemListBean = journeyListIDBean.get(i);
                boolean isExistTripID = false;
                if (mTripAllTblResult != null && mTripAllTblResult.size() > 0) {
                    for (JourneyTbl itemResult : mTripAllTblResult) {
                        String tripID = itemResult.getTripID();
                        String lastTime = itemResult.getLastTime();

                        String regionID = itemResult.getRegionID();
                        String trip_id = itemListBean.getTrip_id();
                        String time = String.valueOf(itemListBean.getLast_time());
                        String regionID1 = itemListBean.getRegionID();
                        // A pair with any empty field never matches, so such an entry is treated
                        // as new and fetched.
                        if (TextUtils.isEmpty(tripID) || TextUtils.isEmpty(trip_id) || TextUtils.isEmpty(lastTime) || TextUtils.isEmpty(time) || TextUtils.isEmpty(regionID) || TextUtils.isEmpty(regionID1)) {
                            continue;
                        }
                        // For example, stored region "5", trip "a", time "100" against incoming
                        // "5", "a", "200" does not match, so the changed trip is fetched again.
                        if (regionID.equals(regionID1) && tripID.equals(trip_id) && lastTime.equals(time)) {
                            isExistTripID = true;
                            break;
                        }
                    }
                }

                if (isExistTripID) continue;

                // Set only when the last entry is not skipped as unchanged.
                if (i == journeyListIDBean.size() - 1) {
                    mLastTag = true;
                }
                JourneyShowDetailRunable journeyShowDetailRunable = new JourneyShowDetailRunable(json, itemListBean, true, mLastTag);
                journeyShowDetailRunable.setOnGetDetailListListener(new JourneyShowDetailRunable.OnGetJourneyDetailListListener() {
                    @Override
                    public void onGetDetailListSuccess(String tripInfoContent, String lastTime, String regionID, String tripId) {
                        if (TextUtils.isEmpty(tripInfoContent)) return;
                        boolean isExistSync = false;
                        // Detail callbacks arrive on several OkHttp threads at once; the lock
                        // keeps their pruning and re-queries of user rows from interleaving.
                        synchronized (JourneyShowManager.this) {
                        mJourneyTblUserResult = JourneyTblHelper.INSTANCE.queryUniqueUserTblResult(userID);

                        if (tripTypeUser.equals("trip_type_user")) {
                            // Remove locally stored user trips that are no longer in the server list
                            if (mJourneyTblUserResult != null) {
                                // For each stored user trip, scan the whole incoming list (not
                                // only the fetched entries) and delete the trip when the scan
                                // reaches the last index without a match. For example, stored "x"
                                // against list ["a","b"] finds no match at i=1, so "x" is deleted.
                                for (int j = 0; j < mJourneyTblUserResult.size(); j++) {
                                    String tripID = mJourneyTblUserResult.get(j).getTripID();
                                    if (tripID == null) continue;
                                    for (int i = 0; i < journeyListIDBean.size(); i++) {
                                        String trip_id = journeyListIDBean.get(i).getTrip_id();
                                        if (tripID.equals(trip_id)) {
                                            break;
                                        }
                                        if (!tripID.equals(trip_id) && i == journeyListIDBean.size() - 1) {
                                            JourneyTblHelper.INSTANCE.deleteByTripID(tripID);
                                        }
                                    }
                                }
                            }
                            // Re-read after pruning so the duplicate check sees the remaining
                            // rows.
                            mJourneyTblUserResult = JourneyTblHelper.INSTANCE.queryUniqueUserTblResult(userID);
                            if (mJourneyTblUserResult != null && mJourneyTblUserResult.size() > 0) {
                                for (JourneyTbl itemResult : mJourneyTblUserResult) {
                                    String tripID = itemResult.getTripID();
                                    String dataLastTime = itemResult.getLastTime();
                                    if (TextUtils.isEmpty(tripID) || TextUtils.isEmpty(tripId) || TextUtils.isEmpty(dataLastTime) || TextUtils.isEmpty(lastTime)) {
                                        continue;
                                    }
                                    // The same trip ID with the same last time is already saved,
                                    // so the insert is skipped.
                                    if (tripID.equals(tripId) && dataLastTime.equals(lastTime)) {
                                        isExistSync = true;
                                        break;
                                    }
                                }
                            }
                        }
                        }
                        List<JourneyTbl> journeyTbls = JourneyTblHelper.INSTANCE.queryDemoResult();

                        // Demo duplicates must match the full trip info text, trip ID and region,
                        // so a demo whose content changed is saved again.
                        if (tripTypeUser.equals("trip_type_demo") && journeyTbls != null && journeyTbls.size() > 0) {
                            for (int i = 0; i < journeyTbls.size(); i++) {
                                String tripID = journeyTbls.get(i).getTripID();
                                String regionID1 = journeyTbls.get(i).getRegionID();
                                if (tripInfoContent.equals(journeyTbls.get(i).getTripInfo()) && tripID.equals(tripId) && regionID1.equals(regionID)) {
                                    isExistSync = true;
                                    break;
                                }
                            }

                        }
                        if (isExistSync) {
                            return;
                        }
                        // Removes older rows with this trip ID so the insert below replaces them.
                        // This is skipped when the starting snapshot was empty.
                        if (mTripAllTblResult != null && mTripAllTblResult.size() > 0) {
                            JourneyTblHelper.INSTANCE.deleteByTripID(tripId);
                        }

                        final JourneyTbl tbl = new JourneyTbl();
                        tbl.setUserID(userID);
                        tbl.setTripID(tripId);
                        tbl.setTripInfo(tripInfoContent);
                        tbl.setTripType(tripTypeUser);
                        tbl.setRegionID(regionID);
                        tbl.setLastTime(lastTime);
                        // The database write runs on the IO thread; the success event follows on
                        // the UI thread 100 ms after the write.
                        IOThread.post(new Runnable() {
                            @Override
                            public void run() {
                                SearchDBDAOSessionManager.getSearchHistoryDaosession().getJourneyTblDao().insertOrReplace(tbl);
                                UiThread.runLater(new Runnable() {
                                    @Override
                                    public void run() {
                                        EventBus.getDefault().post(new GetTripDataSuccess(true));
                                    }
                                }, 100L);
                            }
                        });
                    }

                    @Override
                    public void onGetResponseCount() {
                    }

                    @Override
                    public void onGetFail(Exception e) {
                    }
                });
                // Each detail fetch is submitted separately; the HTTP call inside it is itself
                // asynchronous, so callbacks can finish in any order.
                ThreadManager.execute(journeyShowDetailRunable, 19);
            }
        }
    }

}
