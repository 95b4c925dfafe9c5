/*
 * Provides a key/value store on LOCAL_STORAGE_TBL through the DAO from the shared search-history
 * session. Writes replace all rows for a key by deleting and then inserting, reads return every
 * row stored under a key, and deletes report whether anything matched. When no DAO is available,
 * the methods return false or null.
 */
package com.zentafen.DatabaseUtils.searchHistory;

import java.util.List;

public enum LocalStorageTblHelper {
    INSTANCE;

    /**
     * insert Or Replace item.
     */
    public boolean insertOrReplaceItem(LocalStorageTbl localStorageTbl) {
        LocalStorageTblDao dao = SearchDBDAOSessionManager.getSearchHistoryDaosession()
                .getLocalStorageTblDao();
        if (null != dao && null != localStorageTbl) {
            // There is no unique constraint on key, so rows already stored for the key are
            // removed first.
            dao.queryBuilder().where(LocalStorageTblDao.Properties.Key.eq(localStorageTbl.getKey()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            // With no table constraint to conflict on, this acts as a plain insert, leaving
            // exactly one row for the key.
            dao.insertOrReplace(localStorageTbl);
            return true;
        }
        return false;
    }

    public boolean cleanAllData() {
        LocalStorageTblDao dao = SearchDBDAOSessionManager.getSearchHistoryDaosession()
                .getLocalStorageTblDao();
        if (null != dao) {
            // Removes every row of the table regardless of key.
            dao.deleteAll();
            return true;
        }
        return false;
    }

    /**
     * Returns null when no DAO is available and an empty list when the key is absent. More than
     * one row can come back if rows were stored without going through insertOrReplaceItem.
     */
    public List<LocalStorageTbl> getValueByKey(String key) {
        LocalStorageTblDao localStorageTblDao = SearchDBDAOSessionManager.getSearchHistoryDaosession()
                .getLocalStorageTblDao();
        if (null != localStorageTblDao) {
            List<LocalStorageTbl> list = localStorageTblDao.queryBuilder()
                    .where(LocalStorageTblDao.Properties.Key.eq(key)).build().list();
            return list;
        }
        return null;
    }

    public boolean deleteByKey(String key) {
        LocalStorageTblDao localStorageTblDao = SearchDBDAOSessionManager.getSearchHistoryDaosession()
                .getLocalStorageTblDao();
        if (null != localStorageTblDao) {
            // The lookup exists only to decide the return value: true means at least one matching
            // row was found just before the delete.
            List<LocalStorageTbl> list = localStorageTblDao.queryBuilder()
                    .where(LocalStorageTblDao.Properties.Key.eq(key)).build().list();
            if (null != list && list.size() > 0) {
                localStorageTblDao.queryBuilder().where(LocalStorageTblDao.Properties.Key.eq(key))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                return true;
            }
        }
        return false;
    }
}
