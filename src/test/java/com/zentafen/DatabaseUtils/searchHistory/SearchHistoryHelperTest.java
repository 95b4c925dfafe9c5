package com.zentafen.DatabaseUtils.searchHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.lorbezo.maps.MwmApplication;
import com.zentafen.Fresh;
import com.zentafen.Await;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Searched keywords and places are kept in searchHistory.db, listed newest first without
 * repeats, and deleted one by one or all at once; an online place stays in the table, marked
 * deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MwmApplication.class)
public class SearchHistoryHelperTest {

    private List<PoiSearchHistoryTbl> listed;

    private List<String> names() throws InterruptedException {
        listed = null;
        SearchHistoryHelper.getInstance().query(list -> listed = list);
        Await.until("the history list", () -> listed != null);
        List<String> names = new ArrayList<>();
        for (PoiSearchHistoryTbl tbl : listed) {
            names.add(tbl.getCnName());
        }
        return names;
    }

    private static String newest(PoiSearchHistoryTblDao dao) {
        Cursor cursor = dao.getDatabase().rawQuery(
                "SELECT cn_name FROM POI_SEARCH_HISTORY_TBL ORDER BY db_id DESC LIMIT 1", null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    @Before
    public void setUp() {
        Fresh.process();
    }

    @Test
    public void historyIsListedNewestFirstWithoutRepeatsAndDeleted() throws Exception {
        PoiSearchHistoryTblDao dao = SearchDBDAOSessionManager.getSearchHistoryDaosession().getPoiSearchHistoryTblDao();
        SearchHistoryHelper.getInstance();
        // the first start rebuilds the table with its unique (name, position) index
        Await.until("the history table", () -> dao.getDatabase().rawQuery(
                "SELECT 1 FROM sqlite_master WHERE name = 'IDX_SEARCH_POI_HISTORY_TBL_cn_name'", null).getCount() == 1);

        SearchHistoryHelper.saveSearchHistoryKeyword("Tokyo", SearchHistoryHelper.DATA_FROM_KEYWORD_ALL);
        Await.until("Tokyo saved", () -> dao.count() == 1);
        SearchHistoryHelper.saveSearchHistoryKeyword("Osaka", SearchHistoryHelper.DATA_FROM_KEYWORD_ALL);
        Await.until("Osaka saved", () -> dao.count() == 2);
        // searched again, Tokyo replaces its row and comes first
        SearchHistoryHelper.saveSearchHistoryKeyword("Tokyo", SearchHistoryHelper.DATA_FROM_KEYWORD_ALL);
        Await.until("Tokyo saved again", () -> "Tokyo".equals(newest(dao)));
        assertEquals(List.of("Tokyo", "Osaka"), names());

        PoiSearchHistoryTbl online = new PoiSearchHistoryTbl();
        online.setCnName("Sensoji");
        online.setLat(35.7148);
        online.setLng(139.7967);
        online.setPoiId(1001L);
        online.setDataFrom(SearchHistoryHelper.DATA_FROM_POI_ONLINE);
        SearchHistoryHelper.getInstance().insertOrReplaceAsync(online);
        Await.until("the online place", () -> dao.count() == 3);

        SearchHistoryHelper.getInstance().delete(listed.get(1));
        Await.until("Osaka deleted", () -> dao.count() == 2);
        assertEquals(List.of("Sensoji", "Tokyo"), names());

        SearchHistoryHelper.getInstance().deleteAll();
        Await.until("the history emptied", () -> {
            try {
                return names().isEmpty();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        Cursor kept = dao.getDatabase().rawQuery("SELECT cn_name, isDeleted FROM POI_SEARCH_HISTORY_TBL", null);
        assertTrue(kept.moveToFirst());
        assertEquals("Sensoji", kept.getString(0));
        assertEquals(1, kept.getInt(1));
        assertEquals(1, kept.getCount());
    }
}
