package com.zentafen.feature.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dralabex.map.onlinemap.search.onlinesearch.LimitCountryCityScopeQuery;
import com.dralabex.module.common.sharepreference.AppSp;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.lorbezo.maps.MapScreen;
import com.zentafen.feature.search.offlinesearch.OfflineSearchBridge;
import com.zentafen.feature.search.offlinesearch.OfflineSearchReactManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rn.Js;

/**
 * A search on the map screen asks the online API and the headless JS search for the
 * same request; online results win, and the JS rows are shown at once when only the offline
 * search runs.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchEngineTest {
    private final List<String> finished = new ArrayList<>();
    private final TTSearchEngine.ResultChangedListener listener = new TTSearchEngine.ResultChangedListener() {
        @Override
        public void onResultDataChanged(String tag) {
        }

        @Override
        public void onSearchingFinished(String tag, int resultType, int flag, int resultCount) {
            finished.add(tag + ":" + resultType);
        }
    };

    @Before
    public void setUp() throws Exception {
        MapScreen.open().get();
        TTSearchEngine.INST.addResultChangedListener(listener);
    }

    @After
    public void tearDown() {
        TTSearchEngine.INST.removeResultChangedListener(listener);
    }

    /** JS answers the latest search task it was given, with one offline row. */
    private static void jsAnswers() throws InterruptedException {
        jsAnswers(1);
    }

    /** JS answers the search task it was given that many tasks ago (1: the latest), with one offline row. */
    private static void jsAnswers(int ago) throws InterruptedException {
        ReactInstanceManager js = OfflineSearchReactManager.getAlgorithmReactManager().getReactInstanceManager();
        MapScreen.await(() -> js.getCurrentReactContext() != null && Js.events(js.getCurrentReactContext(), "SEARCH").size() >= ago);
        List<Object> tasks = Js.events(js.getCurrentReactContext(), "SEARCH");
        int requestId = ((Number) ((Map<?, ?>) tasks.get(tasks.size() - ago)).get("request_id")).intValue();
        JavaOnlyArray rows = JavaOnlyArray.of(JavaOnlyMap.of("poi_id", 1002, "source", "DB", "poi_type", 1,
                "en_name", "Wat Pho", "cn_name", "卧佛寺", "tags", "attraction", "lat", 13.7465, "lng", 100.4927,
                "mwm_id", 64, "region_id", 10138, "is_detail", 0));
        bridge().handleTaskResult(JavaOnlyMap.of("request_id", requestId, "search_type", 1, "resultType", 1,
                "returnTimeType", 1, "result", rows, "citys", new JavaOnlyArray(), "subCategory", new JavaOnlyArray()));
    }

    private static OfflineSearchBridge bridge() throws InterruptedException {
        ReactInstanceManager js = OfflineSearchReactManager.getAlgorithmReactManager().getReactInstanceManager();
        MapScreen.await(() -> js.getCurrentReactContext() != null);
        return (OfflineSearchBridge) js.getCurrentReactContext().getCatalystInstance().getNativeModule(OfflineSearchBridge.MODUDLE_NAME);
    }

    @Test
    public void onlineResultsWinOverALaterOfflineAnswer() throws Exception {
        TTSearchEngine.INST.search(false, 64, "Wat Pho", "TAG_TEST", false, 1, true, "",
                new LimitCountryCityScopeQuery(64, 10138, 31, 13.75, 100.49));
        MapScreen.await(() -> finished.contains("TAG_TEST:-2"));
        TTSearchEngine.ResultDataList results = TTSearchEngine.INST.getResults();
        assertTrue(results.isOnlineSearchResult());
        assertEquals("Wat Pho", results.get(0).getAsPoi().enName());

        jsAnswers();
        MapScreen.await(() -> true);
        assertFalse(finished.contains("TAG_TEST:1"));
        assertTrue(TTSearchEngine.INST.getResults().isOnlineSearchResult());
    }

    @Test
    public void offlineOnlySearchShowsTheJsRowsAtOnce() throws Exception {
        AppSp.putBoolean("ONLY_OFFLINE_SEARCH", true);
        try {
            TTSearchEngine.INST.search(false, 64, "Wat Pho", "TAG_OFFLINE", false, 1, true, "", null);
            jsAnswers();
            MapScreen.await(() -> finished.contains("TAG_OFFLINE:1"));
            TTSearchEngine.ResultDataList results = TTSearchEngine.INST.getResults();
            assertFalse(results.isOnlineSearchResult());
            assertEquals(1002, results.get(0).getAsPoi().id());
            assertEquals("Wat Pho", results.get(0).getAsPoi().enName());
        } finally {
            AppSp.putBoolean("ONLY_OFFLINE_SEARCH", false);
        }
    }

    /** JS answering an earlier search late leaves the newer search its answer when the offline map search times out. */
    @Test
    public void aLateAnswerToAnEarlierSearchLeavesTheNewerOneItsTimeout() throws Exception {
        AppSp.putBoolean("ONLY_OFFLINE_SEARCH", true);
        try {
            TTSearchEngine.INST.search(false, 64, "Wat", "TAG_FIRST", false, 1, true, "", null);
            TTSearchEngine.INST.search(false, 64, "Wat Pho", "TAG_OFFLINE", false, 1, true, "", null);
            // JS starts the newer task's offline map search and gives no answer of its own
            bridge().getMapsmeData(JavaOnlyMap.of("keyword", "Wat Pho"), args -> { });
            jsAnswers(2);
            MapScreen.await(() -> finished.contains("TAG_OFFLINE:1"));
            assertEquals(0, TTSearchEngine.INST.getResults().size());
        } finally {
            AppSp.putBoolean("ONLY_OFFLINE_SEARCH", false);
        }
    }
}
