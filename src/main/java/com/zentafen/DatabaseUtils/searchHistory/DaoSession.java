package com.zentafen.DatabaseUtils.searchHistory;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig poiSearchHistoryTblDaoConfig;
    private final DaoConfig localStorageTblDaoConfig;
    private final DaoConfig journeyTblDaoConfig;
    private final DaoConfig journeyDemoTblDaoConfig;

    private final PoiSearchHistoryTblDao poiSearchHistoryTblDao;
    private final LocalStorageTblDao localStorageTblDao;
    private final JourneyTblDao journeyTblDao;
    private final JourneyDemoTblDao journeyDemoTblDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        poiSearchHistoryTblDaoConfig = daoConfigMap.get(PoiSearchHistoryTblDao.class).clone();
        poiSearchHistoryTblDaoConfig.initIdentityScope(type);

        localStorageTblDaoConfig = daoConfigMap.get(LocalStorageTblDao.class).clone();
        localStorageTblDaoConfig.initIdentityScope(type);

        journeyTblDaoConfig = daoConfigMap.get(JourneyTblDao.class).clone();
        journeyTblDaoConfig.initIdentityScope(type);

        journeyDemoTblDaoConfig = daoConfigMap.get(JourneyDemoTblDao.class).clone();
        journeyDemoTblDaoConfig.initIdentityScope(type);

        poiSearchHistoryTblDao = new PoiSearchHistoryTblDao(poiSearchHistoryTblDaoConfig, this);
        localStorageTblDao = new LocalStorageTblDao(localStorageTblDaoConfig, this);
        journeyTblDao = new JourneyTblDao(journeyTblDaoConfig, this);
        journeyDemoTblDao = new JourneyDemoTblDao(journeyDemoTblDaoConfig, this);

        registerDao(PoiSearchHistoryTbl.class, poiSearchHistoryTblDao);
        registerDao(LocalStorageTbl.class, localStorageTblDao);
        registerDao(JourneyTbl.class, journeyTblDao);
        registerDao(JourneyDemoTbl.class, journeyDemoTblDao);
    }
    
    public void clear() {
        poiSearchHistoryTblDaoConfig.getIdentityScope().clear();
        localStorageTblDaoConfig.getIdentityScope().clear();
        journeyTblDaoConfig.getIdentityScope().clear();
        journeyDemoTblDaoConfig.getIdentityScope().clear();
    }

    public PoiSearchHistoryTblDao getPoiSearchHistoryTblDao() {
        return poiSearchHistoryTblDao;
    }

    public LocalStorageTblDao getLocalStorageTblDao() {
        return localStorageTblDao;
    }

    public JourneyTblDao getJourneyTblDao() {
        return journeyTblDao;
    }

    public JourneyDemoTblDao getJourneyDemoTblDao() {
        return journeyDemoTblDao;
    }

}
