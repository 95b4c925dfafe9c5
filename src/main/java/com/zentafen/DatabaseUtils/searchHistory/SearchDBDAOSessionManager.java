/*
 * Keeps one process-wide DAO session on the searchHistory.db database, opened lazily on the first
 * request and discarded by resetSearchDBSession so that the next request opens a fresh one.
 */
package com.zentafen.DatabaseUtils.searchHistory;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lorbezo.maps.MwmApplication;

public class SearchDBDAOSessionManager {

    private static SearchDBDAOSessionManager instance = null;
    private static DaoSession searchHistoryDaosession;

    /**
     * If opening throws, the error is only logged and the session stays null; the instance is
     * still set, so the getter keeps returning null until a reset.
     */
    private SearchDBDAOSessionManager() {
        try {
            SQLiteDatabase db;
            DaoMaster.DevOpenHelper helper;
            helper = new DaoMaster.DevOpenHelper(MwmApplication.get(), "searchHistory.db", null);
            db = helper.getWritableDatabase();
            searchHistoryDaosession = new DaoMaster(db).newSession();

        } catch (Exception e) {
            Log.e("Database", "exception::" + e.toString());
            e.printStackTrace();
        }

    }

    private static void instanceSingleton() {
        if (instance == null) {
            synchronized (SearchDBDAOSessionManager.class) {
                if (instance == null) {
                    instance = new SearchDBDAOSessionManager();
                }
            }

        }
    }

    /**
     * Creation uses double-checked locking on the class, so only the first call builds the manager
     * and opens the file.
     */
    public static DaoSession getSearchHistoryDaosession() {
        instanceSingleton();
        return searchHistoryDaosession;
    }

    /**
     * Closes the open database and clears both fields, so the next getSearchHistoryDaosession call
     * builds a new manager and reopens the file.
     */
    public static synchronized void resetSearchDBSession() {
        if (searchHistoryDaosession != null &&
                searchHistoryDaosession.getDatabase().isOpen()) {
            searchHistoryDaosession.getDatabase().close();
        }
        searchHistoryDaosession = null;
        instance = null;
    }
}
