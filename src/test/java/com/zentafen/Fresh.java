package com.zentafen;

import com.zentafen.DatabaseUtils.base.room.BaseDb;
import com.zentafen.DatabaseUtils.collect.PoiCollectDB;
import com.zentafen.DatabaseUtils.searchHistory.SearchDBDAOSessionManager;
import com.zentafen.DatabaseUtils.searchHistory.SearchHistoryHelper;
import com.zentafen.travel.journey.statistics.StatisticsUtils;

import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric gives each test a new application and data folder but keeps the app's own static
 * singletons: these are dropped, as a new process would start without them.
 */
public final class Fresh {

    private Fresh() {
    }

    public static void process() {
        SearchDBDAOSessionManager.resetSearchDBSession();
        ReflectionHelpers.setStaticField(SearchHistoryHelper.class, "mInstance", null);
        ReflectionHelpers.setStaticField(BaseDb.class, "instance", null);
        ReflectionHelpers.setStaticField(PoiCollectDB.class, "instance", null);
        ReflectionHelpers.setStaticField(StatisticsUtils.class, "sStatisticsUtils", null);
    }
}
