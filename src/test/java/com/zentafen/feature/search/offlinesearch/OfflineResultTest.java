package com.zentafen.feature.search.offlinesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralabex.module.common.LibCommonCtx;
import com.facebook.react.bridge.JavaOnlyMap;
import com.zentafen.feature.search.bean.OfflineAdmPoi;
import com.zentafen.feature.search.bean.ResultData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The offline search's JS result rows become search results under the data class's own
 * names; rows without a type take it from their tag; an area names its country once.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineResultTest {

    @Before
    public void setUp() {
        LibCommonCtx.initDralabexMapCtx(RuntimeEnvironment.getApplication(), () -> 1);
    }

    private static JavaOnlyMap row(int poiType, String tags, int isDetail) {
        JavaOnlyMap map = JavaOnlyMap.of(
                "poi_id", 1001, "source", "DB", "en_name", "Grand Palace", "cn_name", "大皇宫",
                "poi_type", poiType, "tags", tags, "mwm_id", 64, "region_id", 10138,
                "lat", 13.75, "lng", 100.49, "dis", 1200.5, "distance", 300.0,
                "comment_num", 12, "area_type", 0, "region_en", "Thailand", "region_cn", "泰国",
                "city_id", 5, "is_detail", isDetail);
        map.putMap("detail", JavaOnlyMap.of("id", 1001, "memo", "Open daily"));
        return map;
    }

    @Test
    public void jsRowBecomesAResultWithItsOwnFields() {
        NewOfflineSearchResult rs = SearchDataBeanKt.readableMapToSearchResult(row(1, "attraction", 1));
        assertEquals(1001L, rs.getPoi_id());
        assertEquals("DB", rs.getSource());
        assertEquals("Grand Palace", rs.getEn_name());
        assertEquals(64, rs.getMwm_id());
        assertEquals(10138, rs.getRegion_id());
        assertEquals(1200.5, rs.getDisFromMe(), 0);
        assertEquals(300.0, rs.getDistance(), 0);
        assertEquals(12, rs.getComment_num());
        assertEquals("Thailand", rs.getRegion_en());
        assertEquals(5, rs.getCity_id());
        assertEquals("Open daily", rs.getDetail().getMemo());
    }

    @Test
    public void typeComesFromTheTagWhenMissingAndDetailOnlyWhenFlagged() {
        NewOfflineSearchResult hotel = SearchDataBeanKt.readableMapToSearchResult(row(0, "Hotel", 0));
        assertEquals(3, hotel.getPoi_type());
        assertNull(hotel.getDetail());
        assertEquals(-1, SearchDataBeanKt.readableMapToSearchResult(row(0, "unknown", 0)).getPoi_type());
    }

    @Test
    public void areaNamesItsCountryOnceAndInEnglish() {
        JavaOnlyMap state = row(11, "", 0);
        state.putInt("area_type", 4);
        state.putString("state_en", "Bangkok");
        state.putString("state_cn", "曼谷");
        NewOfflineSearchResult rs = SearchDataBeanKt.readableMapToSearchResult(state);
        assertEquals("Bangkok，Thailand", new OfflineAdmPoi(rs).getCountryName());
        assertEquals("Bangkok", new OfflineAdmPoi(rs).getEnName());
        assertEquals("Thailand", new ResultData.AdmExtra(rs).getCountryName());
    }

    @Test
    public void equalResultsHashAlike() {
        NewOfflineSearchResult rs = SearchDataBeanKt.readableMapToSearchResult(row(1, "attraction", 0));
        NewOfflineSearchResult same = SearchDataBeanKt.readableMapToSearchResult(row(1, "attraction", 0));
        ResultData a = new ResultData(ResultData.DATA_POI, rs, new ResultData.PoiExtra(rs));
        ResultData b = new ResultData(ResultData.DATA_POI, same, new ResultData.PoiExtra(same));
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        NewOfflineSearchResult other = SearchDataBeanKt.readableMapToSearchResult(row(2, "food", 0));
        assertNotEquals(a, new ResultData(ResultData.DATA_POI, other, new ResultData.PoiExtra(other)));
        assertTrue(a.isPoi());
        assertFalse(a.isOnlineResult());
    }
}
