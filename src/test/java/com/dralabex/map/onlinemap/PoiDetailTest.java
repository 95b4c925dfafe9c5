package com.dralabex.map.onlinemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineDetailSearchResultBean;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineSearchDetailBeanCategory;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineSearchDetailSerializer;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.PoiClickDetailDeSerial;
import com.dralabex.map.onlinemap.search.onlinesearch.poiclick.OnlineSearchPoiClickResultBean;
import com.dralabex.map.onlinemap.supermap.ComTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Map;

/**
 * POI details arrive in the form of their kind; a tapped POI's navigation point and fuel prices come as JSON
 * text. POI info handed to Dart keeps whole numbers whole.
 */
public class PoiDetailTest {
    // as RetrofitManager builds its Gson
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(OnlineDetailSearchResultBean.MessageBean.class, new OnlineSearchDetailSerializer())
            .registerTypeAdapter(OnlineSearchPoiClickResultBean.MessageBean.DetailBean.class, new PoiClickDetailDeSerial())
            .create();

    @Test
    public void detailTakesTheBeanOfItsKind() {
        OnlineDetailSearchResultBean rentCar = gson.fromJson("{\"extData\":{\"request_id\":3},\"message\":{\"source\":\"stub\",\"id\":1005,"
                + "\"poi_type\":5,\"detail\":{\"tel\":[\"+66 2 134 0000\"],\"is_comment\":1,\"pick_car_guide\":\"Level 1\"}}}",
                OnlineDetailSearchResultBean.class);
        OnlineSearchDetailBeanCategory.RentCarDetail car = (OnlineSearchDetailBeanCategory.RentCarDetail) rentCar.getMessage().getDetail();
        assertEquals("+66 2 134 0000", car.getTel().get(0));
        assertEquals(1, car.getIs_comment());
        assertEquals("Level 1", car.getPick_car_guide());

        OnlineDetailSearchResultBean restricted = gson.fromJson("{\"message\":{\"source\":\"stub\",\"id\":1006,\"poi_type\":10,"
                + "\"detail\":{\"id\":1006,\"pic_list\":[\"https://cdn.example/img/poi.png\"],\"html_url\":\"https://m.share-host.example/p\"}}}",
                OnlineDetailSearchResultBean.class);
        OnlineSearchDetailBeanCategory.ForbiddenceDetail place = (OnlineSearchDetailBeanCategory.ForbiddenceDetail) restricted.getMessage().getDetail();
        assertEquals(1006, place.getId());
        assertEquals("https://m.share-host.example/p", place.getHtml_url());

        OnlineDetailSearchResultBean other = gson.fromJson("{\"message\":{\"source\":\"stub\",\"id\":7,\"poi_type\":6,\"detail\":{\"memo\":\"m\"}}}",
                OnlineDetailSearchResultBean.class);
        assertTrue(other.getMessage().getDetail() instanceof JsonObject);
    }

    @Test
    public void tappedPoiReadsItsNavigationPointAndPrices() {
        OnlineSearchPoiClickResultBean bean = gson.fromJson("{\"message\":{\"id\":5000000001,\"poi_type\":7,\"lat\":13.74,\"lng\":100.53,"
                + "\"grade\":4.5,\"detail\":{\"tel\":\"+66 2 262 6000\",\"nav_location\":\"{\\\"lat\\\":13.7401,\\\"lng\\\":100.5302}\","
                + "\"price\":[\"{\\\"types\\\":\\\"91\\\",\\\"price\\\":\\\"35.05\\\",\\\"time\\\":\\\"2024-05-01\\\"}\"],"
                + "\"min_price\":{\"min_price\":35.05,\"types\":\"91\"}}}}", OnlineSearchPoiClickResultBean.class);
        OnlineSearchPoiClickResultBean.MessageBean message = bean.getMessage();
        assertEquals(5000000001L, message.getId());
        assertEquals(13.7401, message.getDetail().getNav_location().getLat(), 1e-9);
        assertEquals(100.5302, message.getDetail().getNav_location().getLng(), 1e-9);
        assertEquals(35.05, message.getDetail().getPrice().get(0).getPrice(), 1e-9);
        assertEquals("91", message.getDetail().getMin_price().getTypes());
    }

    @Test
    public void poiInfoForDartKeepsWholeNumbersWhole() {
        Map<String, Object> info = ComTypeAdapter.parseJson("{\"poiId\":5000000001,\"poiType\":1,\"properties\":{\"lat\":13.75,"
                + "\"detail\":{\"tel\":[\"+66\"],\"open\":true,\"note\":null}}}");
        assertEquals(5000000001L, info.get("poiId"));
        assertEquals(1, info.get("poiType"));
        Map<?, ?> properties = (Map<?, ?>) info.get("properties");
        assertEquals(13.75, properties.get("lat"));
        Map<?, ?> detail = (Map<?, ?>) properties.get("detail");
        assertEquals("+66", ((java.util.List<?>) detail.get("tel")).get(0));
        assertEquals(true, detail.get("open"));
        assertTrue(detail.containsKey("note"));
    }
}
