package com.dralabex.map.onlinemap.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineDetailSearch;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineDetailSearchResultBean;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineSearchDetailBeanCategory;
import com.dralabex.map.onlinemap.search.onlinesearch.poiclick.OnlineSearchPoiClickResultBean;
import com.lorbezo.maps.AppTestRunner;
import com.zentafen.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.StubServer;

/** The details of a POI, fetched from the online search server, reach the caller. */
@RunWith(AppTestRunner.class)
public class OnlineDetailSearchTest {

    @Before
    public void servers() {
        StubServer.start();
    }

    @Test
    public void detailOfAPoiReachesTheCaller() throws InterruptedException {
        OnlineDetailSearchResultBean[] got = new OnlineDetailSearchResultBean[1];
        boolean[] failed = new boolean[1];
        OnlineDetailSearch.getIntance().startFetchPoiDetail(1002, 1, bean -> got[0] = bean, () -> failed[0] = true);
        Await.until("the detail", () -> got[0] != null || failed[0]);

        assertEquals(1002, got[0].getMessage().getId());
        assertTrue(got[0].getMessage().getDetail() instanceof OnlineSearchDetailBeanCategory.AttractionDetailBean);
    }

    /** A POI that the server does not know ends in the caller's fallback, and no bean arrives. */
    @Test
    public void unknownPoiFallsBack() throws InterruptedException {
        OnlineDetailSearchResultBean[] got = new OnlineDetailSearchResultBean[1];
        boolean[] failed = new boolean[1];
        OnlineDetailSearch.getIntance().startFetchPoiDetail(424242, 1, bean -> got[0] = bean, () -> failed[0] = true);
        Await.until("the fallback", () -> got[0] != null || failed[0]);

        assertTrue(failed[0]);
        assertNull(got[0]);
    }

    /** A tapped POI's card data arrives for its caller; a request that its caller cancels never answers. */
    @Test
    public void tappedPoiArrivesUnlessCancelled() throws InterruptedException {
        OnlineSearchPoiClickResultBean[] got = new OnlineSearchPoiClickResultBean[2];
        OnlineDetailSearch search = OnlineDetailSearch.getIntance();
        search.startFetchPoiClickDetail(1002, 1, callback(got, 1), null, 2);
        search.cancelRequest(2);
        search.startFetchPoiClickDetail(1001, 1, callback(got, 0), null, 1);
        Await.until("the tapped POI", () -> got[0] != null);

        assertEquals("The Grand Palace", got[0].getMessage().getEn_name());
        assertEquals(13.75, got[0].getMessage().getLat(), 1e-9);
        Thread.sleep(300);
        Await.until("the looper", () -> true);
        assertNull(got[1]);
    }

    private static OnlineDetailSearch.OnlinePoiClickCallBack callback(OnlineSearchPoiClickResultBean[] got, int slot) {
        return new OnlineDetailSearch.OnlinePoiClickCallBack() {
            @Override
            public void onSearchFinished(OnlineSearchPoiClickResultBean bean) {
                got[slot] = bean;
            }

            @Override
            public void onSearchStarted() {
            }
        };
    }
}
