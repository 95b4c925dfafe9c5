/*
 * Reads and writes trip rows in the search-history database through the greenDAO JourneyTblDao
 * from SearchDBDAOSessionManager, and keeps a one-time file copy of that database for recovery.
 * The first access to INSTANCE copies searchHistory.db to searchHistory.db.back once, guarded by a
 * shared-preference flag. Every query method that catches SQLiteDatabaseCorruptException copies
 * the backup over the live file, takes a DAO from a reset session and runs the same query once
 * more. If the restore fails, the exception is rethrown. The insert and deleteExpectDemo run on
 * IOThread; the other methods run on the calling thread.
 */
package com.zentafen.DatabaseUtils.searchHistory;

import android.database.sqlite.SQLiteDatabaseCorruptException;

import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.thread.IOThread;
import com.zentafen.bean.MwmMapInfo;
import com.zentafen.util.FileUtils.FileUtils;
import com.zentafen.util.UserManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.dao.query.Query;

public enum JourneyTblHelper {

    /**
     * The single enum constant is the process-wide instance, and creating it triggers the backup
     * in the constructor.
     */
    INSTANCE;
    private static final String TAG = JourneyTblHelper.class.getSimpleName();

    /**
     * Runs once, when INSTANCE is first touched, so a backup attempt always precedes any query or
     * restore made through this helper.
     */
    JourneyTblHelper() {
        backupSearchHistoryDatabase();
    }


    /**
     * insert Or Replace item.
     */
    public boolean insertOrReplaceItem(final JourneyTbl entity) {
        // The write is posted to IOThread and the method returns true at once, so true only means
        // the work was queued. A null entity or a null DAO is skipped on the background thread
        // without any report to the caller.
        IOThread.post(new Runnable() {
            
            @Override
            public void run() {
                JourneyTblDao dao = SearchDBDAOSessionManager.getSearchHistoryDaosession()
                        .getJourneyTblDao();
                if (null != dao && null != entity) {
                    dao.insertOrReplace(entity);
                }
            }
        });
        return true;
    }

    public List<JourneyTbl> queryUniqueUserTBLResults(String uid) {
        JourneyTblDao journeyTblDao = SearchDBDAOSessionManager.getSearchHistoryDaosession()
                .getJourneyTblDao();
        // The empty list is only a starting value: the try block either replaces it or the catch
        // rethrows.
        List<JourneyTbl> result = Collections.emptyList();
        try {
            // Both conditions are combined with AND: UserID must equal uid and TripType must
            // differ from trip_type_demo. In SQL a NULL TripType fails the != test, so such rows
            // are excluded too.
            Query<JourneyTbl> query = journeyTblDao
                    .queryBuilder()
                    .where(JourneyTblDao.Properties.UserID.eq(uid),
                            JourneyTblDao.Properties.TripType.notEq("trip_type_demo"))
                    .build();
            result = query.list();
        } catch (SQLiteDatabaseCorruptException exception) {
            LogUtils.wtf(TAG, "searchHistory.db has corrupted!!!");
            boolean isRestore = restoreSearchHistoryDB();
            if (isRestore) {
                Query<JourneyTbl> query = regetJourneyDao().queryBuilder()
                        .where(JourneyTblDao.Properties.UserID.eq(uid),
                                JourneyTblDao.Properties.TripType.notEq("trip_type_demo"))
                        .build();
                result = query.list();
            } else {
                throw exception;
            }
        }
        return result;
    }

    /**
     * Same user filter as queryUniqueUserTBLResults but demo trips are kept. A null DAO yields the
     * empty list instead of a query.
     */
    public List<JourneyTbl> queryUniqueUserTblResult(String uid) {
        JourneyTblDao journeyTblDao = SearchDBDAOSessionManager.getSearchHistoryDaosession()
                .getJourneyTblDao();
        List<JourneyTbl> result = Collections.emptyList();
        Query<JourneyTbl> query;
        if (null != journeyTblDao) {
            try {
                query = journeyTblDao.queryBuilder().where(
                        JourneyTblDao.Properties.UserID.eq(uid)).build();
                result = query.list();
            } catch (SQLiteDatabaseCorruptException exception) {
                LogUtils.wtf(TAG, "searchHistory.db has corrupted!!!");
                boolean isRestore = restoreSearchHistoryDB();
                if (isRestore) {
                    query = regetJourneyDao().queryBuilder()
                            .where(JourneyTblDao.Properties.UserID.eq(uid))
                            .build();
                    result = query.list();
                } else {
                    throw exception;
                }
            }
        }
        return result;
    }

    /**
     * Returns every row whose TripID equals the argument, as a list, with the same
     * restore-and-retry handling as the other queries.
     */
    public List<JourneyTbl> queryTripIDResult(String TripID) {
        JourneyTblDao journeyTblDao = SearchDBDAOSessionManager.getSearchHistoryDaosession()
                .getJourneyTblDao();
        List<JourneyTbl> result = Collections.emptyList();
        try {

            Query<JourneyTbl> query = journeyTblDao.queryBuilder()
                    .where(JourneyTblDao.Properties.TripID.eq(TripID))
                    .build();
            result = query.list();
        } catch (SQLiteDatabaseCorruptException exception) {
            LogUtils.wtf(TAG, "searchHistory.db has corrupted!!!");
            boolean isRestore = restoreSearchHistoryDB();
            if (isRestore) {
                Query<JourneyTbl> query = regetJourneyDao().queryBuilder()
                        .where(JourneyTblDao.Properties.TripID.eq(TripID))
                        .build();
                result = query.list();
            } else {
                throw exception;
            }
        }
        return result;
    }

    public List<JourneyTbl> queryAllResult() {
        JourneyTblDao journeyTblDao = SearchDBDAOSessionManager.getSearchHistoryDaosession()
                .getJourneyTblDao();

        // Starts as null but is always assigned by one of the two query paths, or an exception
        // leaves the method.
        List<JourneyTbl> result = null;
        try {
            // No conditions: all users' trips and demo trips alike.
            Query<JourneyTbl> query = journeyTblDao.queryBuilder().build();
            result = query.list();
        } catch (SQLiteDatabaseCorruptException exception) {
            LogUtils.wtf(TAG, "searchHistory.db has corrupted!!!");
            boolean isRestore = restoreSearchHistoryDB();
            if (isRestore) {
                Query<JourneyTbl> query = regetJourneyDao().queryBuilder()
                        .build();
                result = query.list();
            } else {
                throw exception;
            }
        }
        return result;
    }

    public List<JourneyTbl> queryDemoResult() {
        JourneyTblDao journeyTblDao = SearchDBDAOSessionManager.getSearchHistoryDaosession()
                .getJourneyTblDao();

        List<JourneyTbl> result = Collections.emptyList();
        try {
            // Selects demo trips only, for every user.
            Query<JourneyTbl> query = journeyTblDao.queryBuilder().where(JourneyTblDao.Properties.TripType.eq("trip_type_demo")).build();
            result = query.list();
        } catch (SQLiteDatabaseCorruptException exception) {
            LogUtils.wtf(TAG, "searchHistory.db has corrupted!!!");
            boolean isRestore = restoreSearchHistoryDB();
            if (isRestore) {
                Query<JourneyTbl> query = regetJourneyDao().queryBuilder().where(JourneyTblDao.Properties.TripType.eq("trip_type_demo")).build();
                result = query.list();
            } else {
                throw exception;
            }
        }
        return result;
    }

    /**
     * Deletes synchronously on the calling thread. The uid is bound as a statement argument rather
     * than concatenated into the SQL. A null DAO makes the call a no-op.
     */
    public void delete(String uid) {
        JourneyTblDao dao = SearchDBDAOSessionManager.getSearchHistoryDaosession()
                .getJourneyTblDao();
        if (null != dao) {
            String sql = "DELETE FROM JOURNEY_TBL WHERE "
                    + JourneyTblDao.Properties.UserID.columnName + " = ?";
            dao.getDatabase().execSQL(sql, new Object[]{uid});
        }
    }

    public boolean deleteAllUserTrip() {
        JourneyTblDao dao = SearchDBDAOSessionManager.getSearchHistoryDaosession()
                .getJourneyTblDao();
        if (null != dao) {
            // Rows whose UserID is NULL also survive, because NULL != 'demo' does not evaluate to
            // true in SQL.
            String sql = "DELETE FROM JOURNEY_TBL WHERE " + JourneyTblDao.Properties.UserID.columnName + " != 'demo'";
            dao.getDatabase().execSQL(sql);
            return true;
        }
        return false;
    }

    public void deleteExpectDemo() {
        IOThread.post(new Runnable() {
            @Override
            public void run() {
                JourneyTblDao dao = SearchDBDAOSessionManager.getSearchHistoryDaosession()
                        .getJourneyTblDao();
                if (null != dao) {
                    // Keeps demo trips, and also rows with a NULL TripType for the same SQL reason
                    // as above. Nothing is reported back, because the delete runs later on
                    // IOThread.
                    String sql = "DELETE FROM JOURNEY_TBL WHERE " + JourneyTblDao.Properties.TripType.columnName + " != 'trip_type_demo'";
                    dao.getDatabase().execSQL(sql);
                }
            }
        });
    }


    /**
     * Returns true as soon as the statement has run, even if no row matched. False means only that
     * no DAO was available.
     */
    public boolean deleteByTripID(final String val) {
        JourneyTblDao dao = SearchDBDAOSessionManager.getSearchHistoryDaosession()
                .getJourneyTblDao();
        if (null != dao) {
            String sql = "DELETE FROM JOURNEY_TBL WHERE "
                    + JourneyTblDao.Properties.TripID.columnName + " = ?";
            dao.getDatabase().execSQL(sql, new Object[]{val});
            return true;
        }
        return false;
    }

    public List<JourneyTbl> queryDemoTripTBLResults() {
        JourneyTblDao journeyTblDao = SearchDBDAOSessionManager.getSearchHistoryDaosession().getJourneyTblDao();
        // Stays null only when the DAO is null. Otherwise it is replaced by a list before the
        // query runs.
        List<JourneyTbl> retList = null;
        if (journeyTblDao != null) {
            List<JourneyTbl> demoTrips = null;
            try {
                // The list is created before the query, so the recovery path in the catch block
                // also returns a non-null list.
                retList = new ArrayList<>();
                Query<JourneyTbl> query = journeyTblDao
                        .queryBuilder()
                        .where(JourneyTblDao.Properties.TripType.eq("trip_type_demo"))
                        .build();
                demoTrips = query.list();
            } catch (SQLiteDatabaseCorruptException exception) {
                LogUtils.wtf(TAG, "searchHistory.db has corrupted!!!");
                boolean isRestore = restoreSearchHistoryDB();
                if (isRestore) {
                    Query<JourneyTbl> query = regetJourneyDao().queryBuilder().where(JourneyTblDao.Properties.TripType.eq("trip_type_demo")).build();
                    demoTrips = query.list();
                } else {
                    throw exception;
                }
            }

            List<CountryItem> downloadsList = new ArrayList<>();
            // The native call fills downloadsList in place with the downloaded country items.
            MapManager.nativeGetDownloadTimeOrderCountryList(downloadsList);

            if (demoTrips != null && demoTrips.size() > 0) {
                int downloadListSize = downloadsList.size();

                if (downloadListSize > 0) {

                    // Walks the download list from its last entry to its first and stops once one
                    // trip has been added, so this loop contributes at most one trip. Example:
                    // downloads [region 5, region 7] with demo trips for regions "5" and "7".
                    // Region 7 is checked first, the "7" trip is added, and the next pass breaks.
                    for (int i = downloadListSize - 1; i > -1; i--) {
                        if (retList.size() <= 0) {
                            CountryItem countryItem = downloadsList.get(i);
                            MwmMapInfo mapInfo = countryItem.generateMwmMapInfo();
                            if (mapInfo != null) {
                                //通过maps中map.data与查询出来的trip_demo数据进行匹配

                                for (int j = 0; j < demoTrips.size(); j++) {
                                    String journeyRegion_id = demoTrips.get(j).getRegionID();
                                    // Region IDs are compared as text: the trip's value is a
                                    // String and the map's numeric region ID goes through
                                    // String.valueOf.
                                    if (journeyRegion_id != null && journeyRegion_id.equals(String.valueOf(mapInfo.getRegion_id()))) {
                                        retList.add(demoTrips.get(j));
                                        break;
                                    }
                                }
                            }
                        } else {
                            break;
                        }
                    }
                }

                // Fallback when nothing is downloaded or no downloaded region matched. Every demo
                // trip whose region is "default" is added, so the result may hold several trips or
                // stay empty.
                if (retList.size() < 1) {
                    for (int i = 0; i < demoTrips.size(); i++) {
                        String mRegionId = demoTrips.get(i).getRegionID();
                        if ("default".equals(mRegionId)) {
                            retList.add(demoTrips.get(i));
                        }
                    }

                }
            }
        }
        return retList;
    }

    //查询游客模式的行程信息
    public List<JourneyTbl> queryVisitorTripData() {
        JourneyTblDao journeyTblDao = SearchDBDAOSessionManager.getSearchHistoryDaosession()
                .getJourneyTblDao();

        //同一个用户的tripdata数据
        List<JourneyTbl> tripList = null;
        // The uid comes from UserManager instead of a parameter. Apart from that, the query and
        // the recovery path match queryUniqueUserTBLResults.
        String uid = UserManager.getUserID();

        try {
            Query<JourneyTbl> query = journeyTblDao
                    .queryBuilder()
                    .where(JourneyTblDao.Properties.UserID.eq(uid),
                            JourneyTblDao.Properties.TripType.notEq("trip_type_demo"))
                    .build();
            tripList = query.list();
        } catch (SQLiteDatabaseCorruptException exception) {
            LogUtils.wtf(TAG, "searchHistory.db has corrupted!!!");
            boolean isRestore = restoreSearchHistoryDB();
            if (isRestore) {
                Query<JourneyTbl> query = regetJourneyDao().queryBuilder()
                        .where(JourneyTblDao.Properties.UserID.eq(uid),
                                JourneyTblDao.Properties.TripType.notEq("trip_type_demo"))
                        .build();
                tripList = query.list();
            } else {
                throw exception;
            }
        }
        return tripList;
    }

    //根据用户ID和区域ID查询行程信息
    public List<JourneyTbl> queryTripResultByUserRegion(String uid, int region) {
        // Matches rows on both the user ID and the region ID, passing the int region directly as
        // the RegionID condition value.
        JourneyTblDao journeyTblDao = SearchDBDAOSessionManager.getSearchHistoryDaosession()
                .getJourneyTblDao();
        List<JourneyTbl> result = null;
        try {
            Query<JourneyTbl> query = journeyTblDao
                    .queryBuilder()
                    .where(JourneyTblDao.Properties.UserID.eq(uid),
                            JourneyTblDao.Properties.RegionID.eq(region))
                    .build();
            result = query.list();
        } catch (SQLiteDatabaseCorruptException exception) {
            LogUtils.wtf(TAG, "searchHistory.db has corrupted!!!");
            boolean isRestore = restoreSearchHistoryDB();
            if (isRestore) {
                Query<JourneyTbl> query = regetJourneyDao().queryBuilder()
                        .where(JourneyTblDao.Properties.UserID.eq(uid),
                                JourneyTblDao.Properties.RegionID.eq(region))
                        .build();
                result = query.list();
            } else {
                throw exception;
            }
        }
        return result;
    }

    /**
     * Synchronized on the same instance lock as restoreSearchHistoryDB, so a backup copy and a
     * restore copy cannot run at once. The flag is set only after a successful copy, so a missing
     * source or an IOException leaves it false and the next call tries again. Once it is true, no
     * newer backup is ever taken.
     */
    public synchronized void backupSearchHistoryDatabase() {
        boolean isBackUp = AppSp.getBoolean("KEY_SEARCHISTORY_BACKUP", false);
        if (!isBackUp) {
            // Only the parent directory of this path is used, and the source file is rebuilt from
            // it by name.
            File mSrcDbFile = MwmApplication.get().getDatabasePath("searchHistory.db");
            String src_path = mSrcDbFile.getParent();
            File mSrcDb = new File(src_path, "searchHistory.db");
            if (!mSrcDb.exists()) {
                LogUtils.wtf(TAG, "searchHistory.db is not exist!!!");
                return;
            }
            File mDstDb = new File(src_path, "searchHistory.db.back");
            try {
                FileUtils.copy(mSrcDb, mDstDb);
                AppSp.putBoolean("KEY_SEARCHISTORY_BACKUP", true);
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.wtf(TAG, "backup searchHistory.db failed!!");
            }
        }
    }

    /**
     * Returns true only when the backup flag is set, the .back file exists and the copy over
     * searchHistory.db succeeds. Every other case returns false, which makes callers rethrow the
     * corruption error.
     */
    public synchronized boolean restoreSearchHistoryDB() {
        boolean isBackUp = false;
        isBackUp = AppSp.getBoolean("KEY_SEARCHISTORY_BACKUP", false);
        if (isBackUp) {
            // The name passed here only serves to locate the app's databases directory through
            // getParent, the same directory the backup was written to.
            File mSrcDbFile = MwmApplication.get().getDatabasePath("food.db");
            String src_path = mSrcDbFile.getParent();
            File mSrcDb = new File(src_path, "searchHistory.db.back");
            if (!mSrcDb.exists()) {
                LogUtils.wtf(TAG, "can't find the searchHistory.db,backup failed!!");
                return false;
            }
            File mDstDb = new File(src_path, "searchHistory.db");
            try {
                FileUtils.copy(mSrcDb, mDstDb);
                LogUtils.wtf(TAG, " backup searchHistory.db  successfully!!");
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.wtf(TAG, " backup searchHistory.db  failed!!");
            }
        }
        return false;
    }

    /**
     * Resets the shared session before asking for a DAO, so the retried query gets its DAO from a
     * new session after the file has been replaced.
     */
    private synchronized JourneyTblDao regetJourneyDao() {
        SearchDBDAOSessionManager.resetSearchDBSession();
        return SearchDBDAOSessionManager.getSearchHistoryDaosession().getJourneyTblDao();
    }
}
