package com.dralabex.supermap.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dralabex.account.login.AccountManageUtils;
import com.dralabex.map.location.service.LocationService;
import com.dralabex.map.location.service.db.LocationDB;
import com.dralabex.map.location.service.db.StartEndTime;
import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.supermap.utils.FlutterUtil;
import com.lorbezo.maps.AppTestRunner;
import com.mapbox.mapboxsdk.Mapbox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app process's start (the manifest's Application, whose start chain is SuperMapApp's).
 */
@RunWith(AppTestRunner.class)
public class SuperMapAppTest {

    @Test
    public void theStartReadiesFlutterMapboxTheAccountsAndTheLocationDb() throws Exception {
        SuperMapApp app = (SuperMapApp) RuntimeEnvironment.getApplication();
        assertNotNull(ReflectionHelpers.getStaticField(FlutterUtil.class, "sEngineGroup"));
        assertNotNull(Mapbox.getAccessToken());
        assertTrue(UrlConstants.Config.USER_AGENT,
                UrlConstants.Config.USER_AGENT.startsWith("ZZCAndroid/com.dralabex.map.supermap.default/3.2.25("));
        assertNotNull(AccountManageUtils.callback);

        LocationDB db = app.getLocationDB();
        StartEndTime[] span = new StartEndTime[1];
        Thread io = new Thread(() -> {
            LocationService.Companion.updateLocationJob(db, "ride", 100, 200);
            span[0] = db.locationJobDao().getStartEndTime();
        });
        io.start();
        io.join();
        assertEquals(100, span[0].getStartTime());
        assertEquals(200, span[0].getEndTime());
    }
}
