package com.lorbezo.maps.navbar;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.lorbezo.maps.navbar.bean.RegionDataBean;
import com.lorbezo.maps.navbar.operation.NavConfig;
import com.lorbezo.maps.navbar.operation.RegionConfig;

import org.junit.Test;

/**
 * J14: the bar's configuration from the server is split per region and each region is saved as
 * it was parsed (its {@code <id>.txt}); the bar reads that file back with its tappable areas.
 */
public class NavConfigTest {
    private static final String SERVER_JSON = "{\"version\":2,"
            + "\"default\":{\"region_id\":\"x\",\"background_image\":\"https://cdn.example/img/navbar_default.png\","
            + "\"background_event_bubble\":0,\"click_area\":[{\"x1\":0,\"y1\":0,\"x2\":24,\"y2\":12,"
            + "\"event\":\"tantumap://navbar?goto=main_search\",\"badge_x\":0,\"badge_y\":0,\"badge_type\":\"\"}]},"
            + "\"region_list\":{\"10172\":{\"region_id\":\"10172\",\"background_image\":\"https://cdn.example/img/navbar_10172.png\","
            + "\"background_event_bubble\":0.4,\"click_area\":[{\"x1\":36,\"y1\":2,\"x2\":72,\"y2\":12,"
            + "\"event\":\"tantumap://navbar?goto=h5&url=x\",\"badge_x\":40,\"badge_y\":2,\"badge_type\":\"dot\"}]}}}";

    @Test
    public void savedRegionConfigIsReadBackWithItsTapAreas() {
        Gson gson = new Gson();
        NavConfig config = gson.fromJson(SERVER_JSON, NavConfig.class);
        NavConfig.parsingOtherRegionConfig(config);

        assertEquals("default", config.getDefaultConfig().getId());
        RegionConfig region = config.getRegionConfigList().get(0);
        RegionDataBean saved = gson.fromJson(gson.toJson(region), RegionDataBean.class);

        assertEquals("10172", saved.getRegion_id());
        assertEquals(0.4, saved.getBackground_event_bubble(), 1e-9);
        RegionDataBean.ClickAreaBean area = saved.getClick_area().get(0);
        assertEquals(36, area.getX1());
        assertEquals(72, area.getX2());
        assertEquals("tantumap://navbar?goto=h5&url=x", area.getEvent());
        assertEquals("dot", area.getBadge_type());
    }
}
