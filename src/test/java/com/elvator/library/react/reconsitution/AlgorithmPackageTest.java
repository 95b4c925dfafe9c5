package com.elvator.library.react.reconsitution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import com.elvator.ZujiTestSupport;
import com.elvator.library.db.location.LocationDatabase;
import com.elvator.library.db.location.Record;
import com.elvator.library.db.location.RecordDate;
import com.elvator.library.react.modules.track.ZZCTrackDataQuery;
import com.elvator.library.react.modules.track.ZZCTrackDataQueryBridge;
import com.elvator.library.react.modules.track.ZZCTrackReactBridge;
import com.elvator.library.react.ui.BaseActivity;
import com.elvator.library.report.bean.ReportBlockBody;
import com.elvator.library.utils.UiPreference;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import rn.Js;

/**
 * The footprint bundle's scripts reach the track modules that AlgorithmPackage registers:
 * they read the recorded days and their span from the location store, and leave a computed block
 * in the upload cache.
 */
@RunWith(RobolectricTestRunner.class)
public class AlgorithmPackageTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        app = RuntimeEnvironment.getApplication();
        ZujiTestSupport.locationProcess(app);
        ZujiTestSupport.resetDatabase();
        UiPreference.init(app);
    }

    @After
    public void tearDown() throws Exception {
        ZujiTestSupport.resetDatabase();
    }

    @Test
    public void scriptsReadTheRecordedDaysAndCacheABlock() throws Exception {
        Record record = new Record(); // a fix as the recorder stores it
        record.setUid("7");
        record.setTime(1_700_000_000_000L); // 2023-11-15 06:13 in Shanghai
        record.setDay("2023-11-15");
        record.setTimeZone("8");
        record.setLatitude(35.68);
        record.setLongitude(139.76);
        LocationDatabase.getDatabase(app).getRecordDao().insert(record);
        LocationDatabase.getDatabase(app).getRecordDateDao().insert(new RecordDate(record.getTime()));

        CatalystInstance bridge = Js.host(new AlgorithmPackage()).getCatalystInstance();
        ZZCTrackReactBridge track = (ZZCTrackReactBridge) bridge.getNativeModule("ZZCTrackReactBridge");
        ZZCTrackDataQueryBridge query = (ZZCTrackDataQueryBridge) bridge.getNativeModule("ZZCTrackDataQueryBridge");

        List<Object> days = new ArrayList<>();
        track.getDayList(args -> days.addAll(((ReadableArray) args[0]).toArrayList()));
        assertEquals(Arrays.asList("2023-11-15"), days);

        Map<String, Object> span = new HashMap<>();
        query.getRecordTimeInfo(args -> span.putAll(((ReadableMap) args[0]).toHashMap()));
        assertEquals("2023-11-15", span.get("startDay"));
        assertEquals("2023-11-15", span.get("endDay"));
        assertEquals(8.0, span.get("startTZ"));

        WritableMap block = Arguments.createMap();
        block.putString("_id", "b1");
        block.putString("day", "2023-11-15");
        track.saveTrackDataToCacheDb(block);
        List<ReportBlockBody> cached = LocationDatabase.getDatabase(app).getReportBlockBodyDao().queryAsc(10);
        assertEquals(1, cached.size());
        assertTrue(cached.get(0).getId().startsWith("b1"));
        assertEquals("2023-11-15", new JSONObject(cached.get(0).getContent()).optString("day"));
    }

    /** The script asks for the photos of a range, and the user refuses photo access: the script gets an empty answer. */
    @Test
    public void refusedPhotoAccessStillAnswersTheScript() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ReactContext context = Js.host(new AlgorithmPackage());
        context.onHostResume(activity);
        ZZCTrackReactBridge track = (ZZCTrackReactBridge) context.getCatalystInstance().getNativeModule("ZZCTrackReactBridge");
        WritableMap range = Arguments.createMap();
        range.putDouble("start_time", 1_700_000_000);
        range.putDouble("end_time", 1_700_003_600);
        WritableArray ranges = Arguments.createArray();
        ranges.pushMap(range);
        List<Object[]> answers = new ArrayList<>();

        track.getPhotosFromNative(ranges, answers::add);
        // the storage explanation, then the system prompt, refused
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked,
                new int[] {PackageManager.PERMISSION_DENIED});

        assertEquals(1, answers.size());
        assertEquals(0, ((ReadableArray) answers.get(0)[0]).size());
    }

    /** Below API 19 JSONArray cannot drop an element, so a missing photo stays and the filter ends. */
    @Test
    public void photoFilterBelowApi19KeepsAMissingPhotoAndEnds() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.JELLY_BEAN_MR2);
        try {
            FutureTask<String> filter = new FutureTask<>(() -> ZZCTrackDataQuery.filterPicObjs("[{\"url\":\"file:///sdcard/DCIM/gone.jpg\"}]"));
            Thread thread = new Thread(filter);
            thread.setDaemon(true);
            thread.start();
            JSONArray kept = new JSONArray(filter.get(5, TimeUnit.SECONDS));
            assertEquals(1, kept.length());
            assertEquals("file:///sdcard/DCIM/gone.jpg", kept.getJSONObject(0).getString("url"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
