package com.zentafen.DatabaseUtils.searchHistory;

import java.util.Collections;
import java.util.List;

/**
 * Singleton over the JOURNEY_DEMO_TBL DAO. Every call runs on the caller's thread.
 */
public enum JourneyDemoTblHelper {
    INSTANCE;

    /**
     * Stores the demo card, in place of the one with the same trip id.
     */
    public boolean insertOrReplaceItem(JourneyDemoTbl journeyDemoTbl) {
        JourneyDemoTblDao dao = SearchDBDAOSessionManager.getSearchHistoryDaosession()
                .getJourneyDemoTblDao();
        if (null != dao && null != journeyDemoTbl) {
            dao.insertOrReplace(journeyDemoTbl);
            return true;
        }
        return false;
    }

    public List<JourneyDemoTbl> queryAllDemoResult() {
        JourneyDemoTblDao dao = SearchDBDAOSessionManager.getSearchHistoryDaosession()
                .getJourneyDemoTblDao();
        if (null != dao) {
            return dao.queryBuilder().build().list();
        }
        return Collections.emptyList();
    }
}
