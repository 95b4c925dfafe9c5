package com.zentafen.DatabaseUtils.base.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dralabex.module.common.LibCommonCtx;
import com.zentafen.util.FileUtils.FileUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The map metadata database as the app deploys it (the bundled base.db) answers the lookups of the
 * download lists and map search through Room and SQLCipher.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseDbTest {

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(BaseDb.class, "instance", null);
    }

    @Test
    public void deployedBaseDbAnswersMapLookups() {
        Application app = RuntimeEnvironment.getApplication();
        LibCommonCtx.initDralabexMapCtx(app, null);
        assertTrue(FileUtils.copyAssetFile("zh/base.db", app.getDatabasePath(BaseDb.Companion.getBASE_DB_NAME()).getPath()));

        BaseDb db = BaseDb.Companion.instance();
        MwmmapDao dao = db.getMwmmapDao();
        Mwmmap kanto = dao.conditionOnMapname("Japan_Kanto").blockingGet();
        assertEquals(65, kanto.getId());
        assertEquals(Integer.valueOf(10071), kanto.getRegion_id());
        assertNull(dao.conditionOnMapname("Atlantis").blockingGet());

        // the maps of a region leave out the row that only stands for the country
        List<Mwmmap> japan = dao.conditionOnRegionId(10071).blockingGet();
        assertEquals(3, japan.size());
        // the country row gives the centre of a map's country
        assertEquals("JP", dao.getDisplayCenterForCountry("Japan_Kinki").blockingGet().getCountry_code());
        // a city name leads to its state's map
        List<City> cities = db.getCityDao().fuzzyQuery("%oky%").blockingGet();
        assertEquals("Kanto", cities.get(0).getState_en());
        assertEquals(1, dao.conditionOnStateEnAndRegionId("Kanto", 10071).blockingGet().size());
    }
}
