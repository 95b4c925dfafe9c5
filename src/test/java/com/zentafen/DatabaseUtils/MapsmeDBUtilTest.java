package com.zentafen.DatabaseUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorbezo.maps.MwmApplication;
import com.lorbezo.util.InnStore;
import com.zentafen.Fresh;
import com.zentafen.bean.MwmMapInfo;
import com.zentafen.util.FileUtils.FileUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The deployed map metadata answers the country, region and map lookups of the app for
 * points the engine places in its maps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MwmApplication.class)
public class MapsmeDBUtilTest {

    @Before
    public void setUp() {
        Fresh.process();
    }

    @Test
    public void deployedDatabasesAnswerCountryAndMapLookups() {
        // where the first start deploys it (InnStore's database folder)
        MwmApplication app = MwmApplication.get();
        FileUtils.copyAssetFile(InnStore.PoiDB.assetPath("base.db"), app.getDatabasePath("base.db").getPath());

        // Tokyo lies in the engine's map Japan_Kanto
        assertEquals(10071, MapsmeDBUtil.getRegionIDByLatLon(35.68, 139.69));
        assertEquals("日本", MapsmeDBUtil.getRegionCn(35.68, 139.69));
        assertEquals("关东", MapsmeDBUtil.getStateChineseNameIfHave(35.68, 139.69));
        assertEquals(65, MapsmeDBUtil.getMwmIDByLatLng(35.68, 139.69));
        assertEquals("Japan_Kinki", MapsmeDBUtil.getCountryIDByMwmID(66));
        // China is answered without its row
        assertTrue(MapsmeDBUtil.isInChina(39.9, 116.4));
        assertFalse(MapsmeDBUtil.isInChina(35.68, 139.69));
        assertEquals(57, MapsmeDBUtil.getMwmIDByLatLng(39.9, 116.4));
        assertEquals(Arrays.asList("中国大陆", "China"), MapsmeDBUtil.getCountryNames(MapsmeDBUtil.CHINA_REGION_ID));
        assertEquals(Arrays.asList("日本", "Japan"), MapsmeDBUtil.getCountryNames(10071));
        // the states of a country and a map search by city
        assertEquals(Arrays.asList("近畿", "关东", "北海道"), MapsmeDBUtil.queryStateByRegionName("Japan"));
        List<String> found = new ArrayList<>();
        for (MwmMapInfo info : MapsmeDBUtil.queryListSearchMapNew("Osaka")) {
            found.add(info.getMap_name());
        }
        assertEquals(Arrays.asList("Japan_Kinki"), found);
    }
}
