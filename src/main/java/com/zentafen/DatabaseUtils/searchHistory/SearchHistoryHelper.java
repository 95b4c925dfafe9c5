/*
 * Stores and reads recent search history in POI_SEARCH_HISTORY_TBL through the shared DAO session.
 * The static save methods turn search results, picked route points or typed keywords into rows,
 * tag each row with a DATA_FROM source code and pass it to insertOrReplaceAsync. query hands the
 * ten rows with the highest Dbid to a Callback. Rows from online POIs (DATA_FROM_POI_ONLINE,
 * stored as data_from 3) are only marked deleted, while other rows are removed outright, and query
 * skips marked rows. Reads and writes are handed to ThreadManager as tasks, so callers get results
 * only through Callback.
 */
package com.zentafen.DatabaseUtils.searchHistory;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.lorbezo.maps.MwmActivity;
import com.dralabex.map.onlinemap.navigation.StartEndPoint;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.thread.UiThread;
import com.zentafen.feature.search.LocalDBEngine;
import com.zentafen.feature.search.bean.ResultData;
import com.zentafen.util.OnceManager;
import com.zentafen.util.ThreadManager;

import java.util.List;

public class SearchHistoryHelper {
    public static final String TAG = "SearchHistoryHelper";

    /**
     * These source codes go into the data_from column; the keyword codes are passed in by callers
     * of saveSearchHistoryKeyword, and the value 3 also appears literally in deleteAll's SQL.
     */
    public static final int DATA_FROM_KEYWORD_AUTO = 0;
    public static final int DATA_FROM_KEYWORD_ALL = 1;
    public static final int DATA_FROM_POI = 2;
    public static final int DATA_FROM_POI_ONLINE = 3;
    public static final int DATA_FROM_WHOLE_POI = 4;
    public static final String TABLE_NAME = "POI_SEARCH_HISTORY_TBL";

    /**
     * Lazily created singleton; its constructor may reset the table, so the first getInstance call
     * can erase stored history.
     */
    private static SearchHistoryHelper mInstance;
    private final int LIMIT_QUERY = 10;
    /**
     * Carries the rows from query's background runnable to its UI runnable and is shared by every
     * query call; if a query throws, the callback gets whatever the field held before, null on the
     * first call.
     */
    private List<PoiSearchHistoryTbl> mResultList;

    private SearchHistoryHelper() {
        initTable();
    }

    /**
     * Runs only when OnceManager asks for it. The table is dropped and recreated at once, which
     * erases all existing history. The unique index is then added again.
     */
    private void initTable() {
        if (OnceManager.shouleDropHistoryTable(MwmActivity.getInstance())) {
            new Runnable() {
                @Override
                public void run() {
                    //修改搜索历史表结构
                    PoiSearchHistoryTblDao.dropTable(SearchDBDAOSessionManager.getSearchHistoryDaosession().getPoiSearchHistoryTblDao().getDatabase(), true);
                    PoiSearchHistoryTblDao.createTable(SearchDBDAOSessionManager.getSearchHistoryDaosession().getPoiSearchHistoryTblDao().getDatabase(), true);
                    createIndex();
                }
            }.run(); // before any query: one on the pool could run between the drop and the create
        }
    }

    /**
     * With this unique index on cn_name, lat and lng, insertOrReplace overwrites an earlier row
     * with the same name and position instead of adding a second one. The index is built only
     * here, after a table reset.
     */
    private void createIndex() {
        SearchDBDAOSessionManager.getSearchHistoryDaosession().getPoiSearchHistoryTblDao().getDatabase().execSQL(
                "CREATE UNIQUE INDEX IF NOT EXISTS 'IDX_SEARCH_POI_HISTORY_TBL_cn_name' ON POI_SEARCH_HISTORY_TBL ('cn_name' ASC, 'lat', 'lng')");
    }

    public static SearchHistoryHelper getInstance() {
        if (mInstance == null) {
            synchronized (SearchHistoryHelper.class) {
                if (mInstance == null) {
                    mInstance = new SearchHistoryHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Changes the caller's entity before writing it; write failures are logged and swallowed, so
     * callers are never told about them.
     */
    public void insertOrReplaceAsync(final PoiSearchHistoryTbl entity) {
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                PoiSearchHistoryTblDao mDao = SearchDBDAOSessionManager.getSearchHistoryDaosession().getPoiSearchHistoryTblDao();
                if (!TextUtils.isEmpty(entity.getAddress())) {
                    entity.setAddress(entity.getAddress().replace("'", "'"));
                }
                if (!TextUtils.isEmpty(entity.getCnName())) {
                    entity.setCnName(entity.getCnName().replace("'", "'"));
                }
                if (!TextUtils.isEmpty(entity.getEnName())) {
                    entity.setEnName(entity.getEnName().replace("'", "'"));
                }
                // Clearing the flag means that saving a soft-deleted online POI again makes it
                // visible to query once more.
                entity.setIsDeleted(false);
                try {
                    mDao.insertOrReplace(entity);
                } catch (Exception e) {
                    LogUtils.e(TAG, e.getMessage());
                }

            }
        });
    }

    /**
     * Returns the row id from insertOrReplace, -1 if the DAO gave null, and 0 if SQLite threw;
     * other exception types propagate to the caller.
     */
    public long insertSync(PoiSearchHistoryTbl entity) {
        PoiSearchHistoryTblDao mDao = SearchDBDAOSessionManager.getSearchHistoryDaosession().getPoiSearchHistoryTblDao();
        try {
            Long row_id = mDao.insertOrReplace(entity);
            if (row_id == null) {
                return -1;
            }
            return row_id;
        } catch (SQLiteException e) {
            LogUtils.e(TAG, e.getMessage());
            return 0;
        }
    }


    public void query(final Callback callback) {
        ThreadManager.execute(new Runnable() {
                                  @Override
                                  public void run() {
                                      PoiSearchHistoryTblDao mDao = SearchDBDAOSessionManager.getSearchHistoryDaosession().getPoiSearchHistoryTblDao();
                                      try {
                                          // Marked rows are skipped, and ordering by Dbid
                                          // descending with LIMIT_QUERY keeps the ten highest ids;
                                          // updateDBID relies on this to lift an entry to the top.
                                          mResultList = mDao.queryBuilder()
                                                  .where(PoiSearchHistoryTblDao.Properties.IsDeleted.notEq(true))
                                                  .orderDesc(PoiSearchHistoryTblDao.Properties.Dbid)
                                                  .limit(LIMIT_QUERY)
                                                  .build()
                                                  .list();
                                      } catch (SQLException e) {
                                          LogUtils.e(TAG, e.getMessage());
                                      }

                                  }
                              },
                new UiThread.UiRunnable() {

                    @Override
                    protected void runUi() {
                        callback.queryList(mResultList);
                    }
                });

    }

    public void deleteAll() {
        ThreadManager.execute(new UiThread.UiRunnable() {
            @Override
            protected void runUi() {
                PoiSearchHistoryTblDao mDao = SearchDBDAOSessionManager.getSearchHistoryDaosession().getPoiSearchHistoryTblDao();
                try {
                    // Clears history in the same two ways as delete: rows from other sources are
                    // removed, while online POI rows (data_from 3) are only flagged, so query
                    // hides them but they stay in the table.
                    mDao.getDatabase().execSQL("DELETE FROM POI_SEARCH_HISTORY_TBL WHERE data_from != 3");
                    mDao.getDatabase().execSQL("UPDATE  POI_SEARCH_HISTORY_TBL  SET isDeleted = 1 WHERE data_from = 3");
                } catch (SQLException e) {
                    LogUtils.e(TAG, e.getMessage());
                }
            }
        });
    }

    public void delete(final PoiSearchHistoryTbl poiSearchHistoryTbl) {
        ThreadManager.execute(new UiThread.UiRunnable() {
            @Override
            protected void runUi() {
                PoiSearchHistoryTblDao mDao = SearchDBDAOSessionManager.getSearchHistoryDaosession().getPoiSearchHistoryTblDao();
                try {
                    // An online POI row is flagged and updated in place; any other row is removed.
                    if (poiSearchHistoryTbl.getDataFrom() == DATA_FROM_POI_ONLINE) {
                        poiSearchHistoryTbl.setIsDeleted(true);
                        mDao.update(poiSearchHistoryTbl);
                    } else {
                        mDao.delete(poiSearchHistoryTbl);
                    }
                } catch (SQLException e) {
                    LogUtils.e(TAG, e.getMessage());
                }

            }
        });
    }

    public void updateDBID(final PoiSearchHistoryTbl tbl) {
        ThreadManager.execute(new UiThread.UiRunnable() {
            @Override
            protected void runUi() {
                PoiSearchHistoryTblDao mDao = SearchDBDAOSessionManager.getSearchHistoryDaosession().getPoiSearchHistoryTblDao();
                try {
                    // Moves the given row to the top of query's order by giving it MAX(db_id)+1;
                    // for example, a current maximum of 7 gives the row 8.
                    Cursor cursor = mDao.getDatabase().rawQuery("select MAX(db_id) from  POI_SEARCH_HISTORY_TBL ", null);
                    int id = -1;
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            id = cursor.getInt(0) + 1;
                        }

                        // id stays -1 when the cursor has no first row, and then nothing is
                        // updated.
                        if (id > 0) {
                            mDao.getDatabase().execSQL("UPDATE  POI_SEARCH_HISTORY_TBL  SET db_id = " + id + " WHERE db_id = " + tbl.getDbid());
                        }
                        cursor.close();
                    }
                } catch (SQLException e) {
                    LogUtils.e(TAG, e.getMessage());
                }

            }
        });
    }


    /**
     * Does nothing for null. An online result becomes DATA_FROM_POI_ONLINE and its full details
     * also go to LocalDBEngine.saveSearchHistory. A result that got a nonzero poiId from
     * translateResultData becomes DATA_FROM_POI, and anything else becomes DATA_FROM_WHOLE_POI.
     */
    public static void saveSearchHistoryPoi(ResultData resultData) {
        if (resultData != null) {
            PoiSearchHistoryTbl tbl = PoiSearchHistoryTblMapper.translateResultData(resultData);
            if (resultData.isPoiOnline()) {
                tbl.setDataFrom(SearchHistoryHelper.DATA_FROM_POI_ONLINE);
                LocalDBEngine.Companion.saveSearchHistory(
                        resultData.enName(),
                        resultData.cnName(),
                        resultData.lat(),
                        resultData.lng(),
                        resultData.address(),
                        resultData.regionId(),
                        resultData.mwmId(),
                        resultData.getAsPoi().cityId(),
                        resultData.uiTag(),
                        resultData.getAsPoi().recommends(),
                        resultData.getAsPoi().grade(),
                        resultData.getAsPoi().sort(),
                        resultData.getAsPoi().cityCn(),
                        resultData.getAsPoi().cityEn(),
                        resultData.getAsPoi().thumbPic(),
                        resultData.getAsPoi().commentNum()
                );
            } else if (tbl.getPoiId() != 0) {
                tbl.setDataFrom(SearchHistoryHelper.DATA_FROM_POI);
            } else {
                tbl.setDataFrom(SearchHistoryHelper.DATA_FROM_WHOLE_POI);
            }

            // A "UNKNOWN" quote is not copied, so the row gets no table name from the result;
            // toResultData treats an empty name and "UNKNOWN" alike and rebuilds such rows as
            // non-POI data.
            if (resultData.isPoi() && !TextUtils.equals(resultData.getAsPoi().dbQuote(), "UNKNOWN")) {
                tbl.setTableName(resultData.getAsPoi().dbQuote());
            }
            SearchHistoryHelper.getInstance().insertOrReplaceAsync(tbl);
        }
    }

    /**
     * Picked route points are always saved as DATA_FROM_WHOLE_POI, whatever poiId they carry.
     */
    public static void saveSearchHistoryPoiFromPickLocation(StartEndPoint startEndPoint) {
        if (startEndPoint != null){
            PoiSearchHistoryTbl tbl = PoiSearchHistoryTblMapper.translateMapObject(startEndPoint);
            tbl.setDataFrom(SearchHistoryHelper.DATA_FROM_WHOLE_POI);
            SearchHistoryHelper.getInstance().insertOrReplaceAsync(tbl);
        }

    }

    /**
     * Empty or null keywords are ignored. The keyword fills both name columns, and the fixed 0,0
     * position lets the unique index merge a repeated keyword into its earlier row; dataFrom comes
     * from the caller, such as DATA_FROM_KEYWORD_AUTO or DATA_FROM_KEYWORD_ALL.
     */
    public static void saveSearchHistoryKeyword(String keyword, int dataFrom) {
        if (!TextUtils.isEmpty(keyword)) {
            PoiSearchHistoryTbl tbl = new PoiSearchHistoryTbl();
            tbl.setCnName(keyword);
            tbl.setEnName(keyword);
            tbl.setDataFrom(dataFrom);
            tbl.setLat(0D);
            tbl.setLng(0D);
            getInstance().insertOrReplaceAsync(tbl);
        }
    }


    /**
     * Receives the list that query stored in mResultList, which may be null if the read failed.
     */
    public interface Callback{
        void queryList(List<PoiSearchHistoryTbl> mResultList);
    }
}
