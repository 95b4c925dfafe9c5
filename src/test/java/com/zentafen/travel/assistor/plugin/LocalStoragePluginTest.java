package com.zentafen.travel.assistor.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.zentafen.Fresh;
import com.zentafen.DatabaseUtils.searchHistory.JourneyTbl;
import com.zentafen.DatabaseUtils.searchHistory.JourneyTblDao;
import com.zentafen.DatabaseUtils.searchHistory.JourneyTblHelper;
import com.zentafen.DatabaseUtils.searchHistory.SearchDBDAOSessionManager;
import com.zentafen.util.UserManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The trip pages read, list and remove the stored trips through the plugin; every answer is
 * {status, message, data}, status -1 when there is nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MwmApplication.class)
public class LocalStoragePluginTest {

    private LocalStoragePlugin plugin;

    private static final class Answer extends CallbackContext {
        JSONObject json;

        Answer() {
            super("1", null);
        }

        @Override
        public void sendPluginResult(PluginResult result) {
            try {
                json = new JSONObject(result.getStrMessage());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    private JSONObject call(String action, Object... args) throws Exception {
        Answer answer = new Answer();
        assertTrue(plugin.execute(action, new CordovaArgs(new JSONArray(args)), answer));
        return answer.json;
    }

    @Before
    public void setUp() {
        Fresh.process();
        UserManager.setUserID("10001");
        JourneyTblDao dao = SearchDBDAOSessionManager.getSearchHistoryDaosession().getJourneyTblDao();
        dao.insert(new JourneyTbl("10001", "T100", "{\"trip_id\":\"T100\"}", "trip_type_user", "10138", "1714521600"));
        dao.insert(new JourneyTbl("10001", "T101", "{\"trip_id\":\"T101\"}", "trip_type_user", "10071", "1714608000"));
        dao.insert(new JourneyTbl("demo", "T900", "{\"trip_id\":\"T900\"}", "trip_type_demo", "10138", "1714000000"));
        plugin = new LocalStoragePlugin();
        MwmActivity activity = Robolectric.buildActivity(MwmActivity.class).get();
        plugin.privateInitialize("LocalStoragePlugin", new CordovaInterfaceImpl(activity), null, null);
    }

    @Test
    public void tripsAreReadListedAndRemoved() throws Exception {
        JSONObject item = call("base_localStorageGetItem", "T101");
        assertEquals(0, item.getInt("status"));
        assertEquals("{\"trip_id\":\"T101\"}", item.getString("data"));
        assertEquals(-1, call("base_localStorageGetItem", "T404").getInt("status"));

        // the user's own trips, keyed by trip id; the demo trip is left out
        JSONObject all = new JSONObject(call("base_localStorageAllItems", JSONObject.NULL).getString("data"));
        assertEquals(2, all.length());
        assertEquals("{\"trip_id\":\"T100\"}", all.getString("T100"));
        assertFalse(all.has("T900"));

        assertEquals(0, call("base_localStorageRemoveItem", "trip-T100", JSONObject.NULL).getInt("status"));
        assertTrue(JourneyTblHelper.INSTANCE.queryTripIDResult("T100").isEmpty());

        // clean removes every user's trips but the demo ones
        assertEquals(0, call("base_localStorageClean").getInt("status"));
        assertEquals(-1, call("base_localStorageAllItems", JSONObject.NULL).getInt("status"));
        assertEquals(1, JourneyTblHelper.INSTANCE.queryDemoResult().size());
    }
}
