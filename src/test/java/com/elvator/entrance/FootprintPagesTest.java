package com.elvator.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dralabex.module.common.fragment.DialogWrapperFragment;
import com.dralabex.module.common.system.AppInfo;
import com.elvator.entrance.eventbus.DayDetailCommentEvent;
import com.elvator.entrance.eventbus.RecordSwitchChangeEvent;
import com.elvator.entrance.fragment.ZujiContentFragment;
import com.elvator.entrance.fragment.ZujiDayDetailCommentFragment;
import com.elvator.entrance.fragment.ZujiDayDetailFragment;
import com.elvator.entrance.fragment.ZujiDayListFragment;
import com.elvator.entrance.fragment.ZujiHometownFragment;
import com.elvator.entrance.fragment.ZujiMainFragment;
import com.elvator.entrance.fragment.ZujiTrackSwitchFragment;
import com.elvator.entrance.widget.HeaderBarView;
import com.elvator.library.R;
import com.elvator.library.ZujiManager;
import com.elvator.library.db.location.LocationDatabase;
import com.elvator.library.db.location.Record;
import com.elvator.library.location.ModeManager;
import com.elvator.library.permission.ThirdPermissionGuideActivity;
import com.elvator.library.react.bean.Image;
import com.elvator.library.react.reconsitution.AlgorithmReactManager;
import com.elvator.library.react.reconsitution.ZujiAlgorithmApiBridge;
import com.elvator.library.react.ui.AlbumAnalyseFragment;
import com.elvator.library.react.ui.ImagePickActivity;
import com.elvator.library.react.ui.PhotoPickingTest;
import com.elvator.library.react.ui.ReminderDialogFragment;
import com.elvator.library.utils.UiPreference;
import com.dralabex.account.login.activities.StartLoginActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.util.DralabexSchemeManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rn.Js;
import rn.ShadowCatalystInstanceImpl.JsCall;
import rn.ShadowCatalystInstanceImpl;

/**
 * The footprint pages as the map screen opens them (the "tracking" link of the map's pages), with
 * the test acting as the footprint script where a page asks it for data.
 */
@RunWith(AppTestRunner.class)
public class FootprintPagesTest {

    private ActivityController<MwmActivity> screen;
    private MwmActivity map;
    private final List<Boolean> switches = new ArrayList<>();
    private final List<String> comments = new ArrayList<>();
    private final Set<Integer> answered = new HashSet<>();

    @Before
    public void setUp() {
        screen = MapScreen.open();
        map = screen.get();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSwitch(RecordSwitchChangeEvent event) {
        switches.add(event.recordTurnon);
    }

    @Subscribe
    public void onComment(DayDetailCommentEvent event) {
        comments.add(event.getDayStr());
    }

    /** Runs the main looper, its clock going on with real time (the pages lay out on its frames), until the condition holds. */
    private static void until(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            MapScreen.idle(20);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private void openFootprints() {
        DralabexSchemeManager.linkToPage(map, "dralabex://page?goto=tracking");
    }

    private <T extends Fragment> T shown(Class<T> page) {
        until(() -> {
            T f = MapScreen.page(map, page);
            return f != null && f.getView() != null;
        });
        return MapScreen.page(map, page);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void tapMenuItem(PopupWindow menu, String text) {
        ListView list = menu.getContentView().findViewById(R.id.lv_toptitle_menu);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text.equals(((TextView) row.findViewById(R.id.tv_menu_item)).getText().toString())) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    private static List<String> menuItems(PopupWindow menu) {
        ListView list = menu.getContentView().findViewById(R.id.lv_toptitle_menu);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            items.add(((TextView) row.findViewById(R.id.tv_menu_item)).getText().toString());
        }
        return items;
    }

    private Intent startedActivity(Class<?> type) {
        Intent intent;
        while ((intent = shadowOf(map).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** The footprint script's next unanswered task of that name. */
    private JsCall task(String name) {
        JsCall[] found = new JsCall[1];
        until(() -> {
            CatalystInstance bridge = ShadowCatalystInstanceImpl.loaded("assets://" + AlgorithmReactManager.ZUJI_JSBUNDLE_NAME);
            if (bridge == null) {
                return false;
            }
            Js.settle(bridge);
            for (JsCall call : ShadowCatalystInstanceImpl.calls(bridge, "AppRegistry", "startHeadlessTask")) {
                ReadableMap params = call.args.getMap(2);
                if (name.equals(params.getString("taskNameDefine")) && !answered.contains(params.getInt("taskId"))) {
                    found[0] = call;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The script's answer to the task, as it hands it to the app's bridge. */
    private void answer(JsCall call, WritableMap result) {
        int id = call.args.getMap(2).getInt("taskId");
        answered.add(id);
        result.putInt("taskId", id);
        ((ZujiAlgorithmApiBridge) call.bridge.getNativeModule("ZujiAlgorithmApiBridge")).handleTaskResult(result);
        MapScreen.idle(100);
    }

    private void answer(JsCall call, String result) {
        WritableMap map = Arguments.createMap();
        map.putString("result", result);
        answer(call, map);
    }

    /** With nothing recorded yet, the footprints open on their main page. */
    @Test
    public void withoutRecordsTheFootprintsOpenOnTheMainPage() {
        openFootprints();

        ZujiMainFragment main = shown(ZujiMainFragment.class);
        assertNotNull(main);
        assertEquals(null, MapScreen.page(map, ZujiContentFragment.class));
    }

    /** A sign-in on the main page loads the history; history that comes while the app is away shows the trips on return. */
    @Test
    public void historyThatComesWhileTheAppIsAwayShowsTheTripsOnReturn() {
        openFootprints();
        shown(ZujiMainFragment.class);
        ZujiManager.getInstance().onLogin("42");
        JsCall history = task("getUserHistoryData");
        screen.pause().stop();
        answer(history, String.format(TRIP, AppInfo.MUID()));
        screen.start().resume();
        shown(ZujiContentFragment.class);
    }

    /**
     * The main page asks a signed-out user to sign in and to allow recording (the permission guide),
     * and its "more" menu leads on.
     */
    @Test
    public void mainPageAsksForThePermissionsAndOffersItsMenu() {
        openFootprints();
        View page = shown(ZujiMainFragment.class).getView();

        // not signed in, recording not yet allowed
        assertEquals(View.VISIBLE, page.findViewById(R.id.login_bar).getVisibility());
        View goPermission = page.findViewById(R.id.img_go_permission);
        assertEquals(View.VISIBLE, goPermission.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_auto_record_tip).getVisibility());
        goPermission.performClick();
        assertNotNull(startedActivity(ThirdPermissionGuideActivity.class));
        page.findViewById(R.id.ll_login_tip).performClick();
        MapScreen.idle(100);
        assertNotNull(startedActivity(StartLoginActivity.class));

        HeaderBarView header = page.findViewById(R.id.title_bar);
        header.getImgRight().performClick();
        PopupWindow menu = popup();
        assertTrue(menu.isShowing());
        assertEquals(View.VISIBLE, page.findViewById(R.id.gray_layout).getVisibility());
        assertEquals(List.of(map.getString(R.string.tracker_switch), map.getString(R.string.tracker_permissions)),
                menuItems(menu));
        tapMenuItem(menu, map.getString(R.string.tracker_permissions));
        assertNotNull(startedActivity(ThirdPermissionGuideActivity.class));
        assertTrue(!menu.isShowing());
        assertEquals(View.GONE, page.findViewById(R.id.gray_layout).getVisibility());
    }

    /** The recording switch turns recording off after a confirmation, and on again at once. */
    @Test
    public void theRecordingSwitchTurnsRecordingOffAfterAskingAndOnAgain() {
        openFootprints();
        View page = shown(ZujiMainFragment.class).getView();
        ((HeaderBarView) page.findViewById(R.id.title_bar)).getImgRight().performClick();
        tapMenuItem(popup(), map.getString(R.string.tracker_switch));

        View switchPage = shown(ZujiTrackSwitchFragment.class).getView();
        ImageView toggle = switchPage.findViewById(R.id.img_switch);
        assertEquals(R.drawable.zuji_track_switch_on, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        assertTrue(ModeManager.isModeOn());

        toggle.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(map.getString(R.string.Are_you_sure_to_turn_off),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MapScreen.idle(100);

        assertTrue(ModeManager.isModeOff());
        assertEquals(List.of(false), switches);
        assertEquals(R.drawable.zuji_track_switch_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());

        toggle.performClick();
        MapScreen.idle(100);
        assertTrue(ModeManager.isModeOn());
        assertEquals(List.of(false, true), switches);
        assertEquals(R.drawable.zuji_track_switch_on, shadowOf(toggle.getDrawable()).getCreatedFromResId());
    }

    private static final String TRIP = "[{\"data\":[{\"muid\":\"%s\",\"start_date\":\"2025-03-10\",\"end_date\":\"2025-03-11\","
            + "\"regions\":[\"Japan\"],\"days\":2,\"cities\":2,\"stay_points\":5,"
            + "\"day_list\":[{\"date\":\"2025-03-10\",\"cities\":[\"Tokyo\"],\"distance\":800,\"stay_points\":3,\"pics\":[]},"
            + "{\"date\":\"2025-03-11\",\"cities\":[\"Tokyo\",\"Yokohama\",\"Kyoto\"],\"distance\":1550,\"stay_points\":2,\"pics\":[]}]}]}]";

    private void recordSomething() {
        Record record = new Record();
        record.setTime(System.currentTimeMillis());
        record.setLatitude(35.68);
        record.setLongitude(139.76);
        LocationDatabase.getDatabase(map).getRecordDao().insert(record);
    }

    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView date = list.getChildAt(i).findViewById(R.id.tv_date_city);
            if (date != null) {
                texts.add(date.getText() + " | " + ((TextView) list.getChildAt(i).findViewById(R.id.tv_moving_stay)).getText());
            }
        }
        return texts;
    }

    /** The trip list of a device that has recorded: the script answers with a trip of two days. */
    private RecyclerView tripList() {
        recordSomething();
        openFootprints();
        ZujiContentFragment content = shown(ZujiContentFragment.class);
        JsCall blocks = task("getBlockData");
        answer(blocks, String.format(TRIP, AppInfo.MUID()));
        RecyclerView trips = content.getView().findViewById(R.id.rcv_content);
        until(() -> trips.getAdapter() != null && trips.getChildCount() == 1);
        RecyclerView days = trips.getChildAt(0).findViewById(R.id.crv_content_item);
        until(() -> rows(days).size() == 2);
        return days;
    }

    private static View rowOf(RecyclerView list, String start) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView date = list.getChildAt(i).findViewById(R.id.tv_date_city);
            if (date != null && date.getText().toString().startsWith(start)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + start);
    }

    /**
     * The trip list shows the days that the script computed; a past day of
     * this device is deleted after a confirmation.
     */
    @Test
    public void theTripListShowsTheDaysAndADayCanBeDeleted() {
        RecyclerView days = tripList();
        ZujiContentFragment content = MapScreen.page(map, ZujiContentFragment.class);
        assertEquals(List.of("03-10 Tokyo | Drove 800 m 3 stops", "03-11 Tokyo→Kyoto | Drove 1.6 km 2 stops"),
                rows(days));

        // manage: each day gets a delete button; this device's past day goes after a confirmation
        HeaderBarView header = content.getView().findViewById(R.id.title_bar);
        header.getImgRight().performClick();
        tapMenuItem(popup(), map.getString(R.string.manager));
        until(() -> days.getChildCount() > 1
                && days.getChildAt(days.getChildCount() - 1).findViewById(R.id.img_del).getVisibility() == View.VISIBLE);
        rowOf(days, "03-10").findViewById(R.id.img_del).performClick();
        MapScreen.idle(100);
        Fragment ask = MapScreen.page(map, com.elvator.entrance.dialog.ZujiContentSubItemDeleteDialog.class);
        assertNotNull(ask);
        clickPositive(ask);

        JsCall ignore = task("ignoreOneDateBlockData");
        assertEquals("2025-03-10", ignore.args.getMap(2).getString("currentDay"));
        WritableMap done = Arguments.createMap();
        done.putBoolean("result", true);
        answer(ignore, done);
        until(() -> rows(days).size() == 1);
        assertTrue(rows(days).get(0).startsWith("03-11"));
    }

    /** "Manage" and its "done" work while the trip list is still loading. */
    @Test
    public void manageAndDoneWorkBeforeTheTripsHaveLoaded() {
        recordSomething();
        openFootprints();
        HeaderBarView header = shown(ZujiContentFragment.class).getView().findViewById(R.id.title_bar);
        header.getImgRight().performClick();
        tapMenuItem(popup(), map.getString(R.string.manager));
        withText(header, map.getString(R.string.done)).performClick();
        assertEquals(View.VISIBLE, header.getImgRight().getVisibility());
    }

    private static final String DAY = "[{\"_id\":\"b1\",\"status\":\"stay\",\"date\":\"2025-03-11\",\"start_time\":1741653000,"
            + "\"end_time\":1741660200,\"tz\":9,\"muid\":\"%s\",\"lat\":35.7148,\"lng\":139.7967,\"zoom\":15,"
            + "\"points\":[{\"lat\":35.7148,\"lng\":139.7967}],"
            + "\"poi\":{\"name\":\"Senso-ji\",\"address\":\"2-3-1 Asakusa\",\"type\":\"attraction\",\"lat\":35.7148,\"lng\":139.7967},"
            + "\"score\":0,\"blog\":\"\",\"pic\":{\"urls\":[],\"matchType\":\"\"}}]";

    /** Opens the day of 11 March from the trip list; the script answers with its one block. */
    private RecyclerView dayPage() {
        return dayPage(DAY);
    }

    private RecyclerView dayPage(String dayBlocks) {
        RecyclerView days = tripList();
        rowOf(days, "03-11").performClick();
        ZujiDayListFragment dayList = shown(ZujiDayListFragment.class);
        TabLayout tabs = dayList.getView().findViewById(R.id.tablayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("03-11", tabs.getTabAt(0).getText().toString());
        assertEquals("03-10", tabs.getTabAt(1).getText().toString());

        JsCall day = task("getOneDateBlockData");
        assertEquals("2025-03-11", day.args.getMap(2).getString("dayStr"));
        answer(day, String.format(dayBlocks, AppInfo.MUID()));
        ZujiDayDetailFragment page = shown(ZujiDayDetailFragment.class);
        RecyclerView timeline = page.getView().findViewById(R.id.crv_day_detail);
        until(() -> timeline.getChildCount() == 1);
        return timeline;
    }

    /**
     * A day opens on its tab with the timeline of its blocks; photos picked for a block are shown and
     * saved, and the trip list reloads.
     */
    @Test
    public void aDayShowsItsTimelineAndTakesPhotos() {
        RecyclerView timeline = dayPage();
        View block = timeline.getChildAt(0);
        assertEquals("Senso-ji", ((TextView) block.findViewById(R.id.tv_title)).getText().toString());
        // the title names the day's cities
        assertTrue(texts(MapScreen.page(map, ZujiDayListFragment.class).getView().findViewById(R.id.title_bar)).contains("Tokyo→Kyoto"));
        JsCall time = task("getTimeStr");
        answer(time, "{\"dayStr\":\"\",\"currentdate\":\"09:30\"}");
        until(() -> "09:30".equals(((TextView) block.findViewById(R.id.tv_date_time)).getText().toString()));

        View addPhotos = block.findViewById(R.id.photopick_reminder);
        assertEquals(View.VISIBLE, addPhotos.getVisibility());
        addPhotos.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(ImagePickActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("b1", pick.intent.getStringExtra(ImagePickActivity.EXTRA_BLOCK_ID));

        Image photo = new Image();
        photo.setPath("file:///sdcard/DCIM/lanterns.jpg");
        photo.setLat(35.7148);
        photo.setLng(139.7967);
        photo.setDate(1_741_655_000_000L);
        ArrayList<Image> picked = new ArrayList<>(List.of(photo));
        shadowOf(map).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("position", 0).putParcelableArrayListExtra(ImagePickActivity.EXTRA_IMAGES, picked));

        JsCall save = task("saveBlockPIC");
        ReadableMap params = save.args.getMap(2);
        assertEquals("b1", params.getString("block_id"));
        assertEquals("2025-03-11", params.getString("dayStr"));
        assertTrue(params.getString("param"), params.getString("param").contains("lanterns.jpg"));
        assertTrue(params.getString("param").contains("\"matchType\":\"manual\""));
        until(() -> timeline.getChildAt(0).findViewById(R.id.img_photo_1).getVisibility() == View.VISIBLE);

        // once the script has stored them, the trip list reloads
        answer(save, Arguments.createMap());
        assertNotNull(task("getBlockData"));
    }

    /** A block with photos matched for it shows its first five, however many there are. */
    @Test
    public void aBlockWithSixPhotosShowsTheFirstFive() {
        String url = "{\"url\":\"file:///sdcard/DCIM/lantern.jpg\",\"lat\":35.7148,\"lng\":139.7967,\"date\":1741655000}";
        String six = String.join(",", java.util.Collections.nCopies(6, url));
        RecyclerView timeline = dayPage(DAY.replace("\"urls\":[]", "\"urls\":[" + six + "]"));
        View block = timeline.getChildAt(0);
        assertEquals(View.VISIBLE, block.findViewById(R.id.img_photo_5).getVisibility());
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    /** A block's rating, text and place are saved, the page closes and its day reloads. */
    @Test
    public void aBlocksRatingTextAndPlaceAreSaved() {
        RecyclerView timeline = dayPage();
        timeline.getChildAt(0).findViewById(R.id.ctl_title).performClick();
        ZujiDayDetailCommentFragment edit = shown(ZujiDayDetailCommentFragment.class);
        View page = edit.getView();
        assertEquals("Senso-ji", ((TextView) page.findViewById(R.id.tv_poi_name)).getText().toString());

        page.findViewById(R.id.img_star4).performClick();
        ((EditText) page.findViewById(R.id.edit_blog)).setText("Lanterns at dusk");
        page.findViewById(R.id.tv_submit).performClick();

        JsCall save = task("saveBlockPOI");
        ReadableMap params = save.args.getMap(2);
        assertEquals("b1", params.getString("block_id"));
        assertEquals("2025-03-11", params.getString("currentDay"));
        JsonObject poi = JsonParser.parseString(params.getString("poiInfo")).getAsJsonObject();
        assertEquals("Senso-ji", poi.get("name").getAsString());
        assertEquals("2-3-1 Asakusa", poi.get("address").getAsString());
        assertEquals("4", poi.get("score").getAsString());
        assertEquals("Lanterns at dusk", poi.get("blog").getAsString());

        answer(save, "success");
        assertEquals(List.of("2025-03-11"), comments);
        until(() -> MapScreen.page(map, ZujiDayDetailCommentFragment.class) == null);
        // the day's page asks for its blocks again
        assertEquals("2025-03-11", task("getOneDateBlockData").args.getMap(2).getString("dayStr"));
    }

    /** A block's edit page, rebuilt by the system from its saved state (as when the screen turns), shows the block again. */
    @Test
    public void aBlocksEditPageIsRebuiltFromItsSavedState() {
        RecyclerView timeline = dayPage();
        timeline.getChildAt(0).findViewById(R.id.ctl_title).performClick();
        DialogFragment dialog = (DialogFragment) shown(ZujiDayDetailCommentFragment.class).getParentFragment();
        Fragment.SavedState state = map.getSupportFragmentManager().saveFragmentInstanceState(dialog);
        dialog.dismissAllowingStateLoss();
        until(() -> MapScreen.page(map, ZujiDayDetailCommentFragment.class) == null);

        DialogWrapperFragment rebuilt = new DialogWrapperFragment();
        rebuilt.setInitialSavedState(state);
        rebuilt.show(map.getSupportFragmentManager(), dialog.getTag());
        View page = shown(ZujiDayDetailCommentFragment.class).getView();
        assertEquals("Senso-ji", ((TextView) page.findViewById(R.id.tv_poi_name)).getText().toString());
    }

    /**
     * A signed-in user without history, who has been through the permission guide, follows the
     * photo tip of the main page through the reminder to the album analysis.
     */
    private AlbumAnalyseFragment analyseTheAlbum() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        UiPreference.putLong("KEY_LAST_LEAVE_THIRD_PERMISSION_GUIDE_ACTIVITY_TIME", System.currentTimeMillis());
        ZujiManager.getInstance().onLogin("42");
        openFootprints();
        answer(task("getUserHistoryData"), "[]");
        WritableMap none = Arguments.createMap();
        none.putBoolean("result", false);
        answer(task("checkExistData"), none);

        View main = shown(ZujiMainFragment.class).getView();
        TextView tryIt = main.findViewById(R.id.yellow_tip_bar).findViewById(R.id.tv_tip_action);
        until(() -> main.findViewById(R.id.yellow_tip_bar).getVisibility() == View.VISIBLE
                && map.getString(R.string.experience_immediately).equals(tryIt.getText().toString()));
        tryIt.performClick();
        shown(ReminderDialogFragment.class).getView().findViewById(R.id.confirm_btn).performClick();
        return shown(AlbumAnalyseFragment.class);
    }

    /**
     * The photo tip leads through the reminder to the album analysis, which hands the photos' places
     * to the script and saves the footprints it found.
     */
    @Test
    public void albumAnalysisFindsPastFootprintsInThePhotosPlaces() {
        // two photos taken in Japan
        Robolectric.setupContentProvider(PhotoPickingTest.Gallery.class, MediaStore.AUTHORITY);
        AlbumAnalyseFragment analysis = analyseTheAlbum();

        JsCall found = task("startPhotoAnalysis");
        JsonObject days = JsonParser.parseString(found.args.getMap(2).getString("imageRecords")).getAsJsonObject();
        assertEquals(2, days.size());
        WritableMap two = Arguments.createMap();
        two.putInt("result", 2);
        answer(found, two);
        TextView progress = analysis.getView().findViewById(R.id.tv_progress);
        until(() -> map.getString(R.string.zuji_lib_find_some_foot_record, 2).equals(progress.getText().toString()));
        View next = analysis.getView().findViewById(R.id.next_btn);
        assertEquals(View.VISIBLE, next.getVisibility());

        next.performClick();
        WritableMap saved = Arguments.createMap();
        saved.putBoolean("result", true);
        answer(task("savePhotoAnalysis"), saved);
        // the footprints now have a trip list
        until(() -> MapScreen.page(map, AlbumAnalyseFragment.class) == null);
        shown(ZujiContentFragment.class);
        assertNotNull(task("getBlockData"));
    }

    /** When saving the found footprints fails, "next" can be tapped again to retry the save. */
    @Test
    public void aFailedSaveOfTheAlbumAnalysisCanBeRetried() {
        Robolectric.setupContentProvider(PhotoPickingTest.Gallery.class, MediaStore.AUTHORITY);
        AlbumAnalyseFragment analysis = analyseTheAlbum();
        WritableMap two = Arguments.createMap();
        two.putInt("result", 2);
        answer(task("startPhotoAnalysis"), two);
        View next = analysis.getView().findViewById(R.id.next_btn);
        until(() -> next.getVisibility() == View.VISIBLE);

        next.performClick();
        WritableMap failed = Arguments.createMap();
        failed.putBoolean("result", false);
        answer(task("savePhotoAnalysis"), failed);
        until(() -> "操作失败！".equals(ShadowToast.getTextOfLatestToast()));
        next.performClick();
        WritableMap saved = Arguments.createMap();
        saved.putBoolean("result", true);
        answer(task("savePhotoAnalysis"), saved);
        until(() -> MapScreen.page(map, AlbumAnalyseFragment.class) == null);
    }

    /**
     * From its screen, the home region is chosen from the server's list and saved with the
     * title bar's "Save" button; the page closes and both processes know the new region.
     */
    @Test
    public void theHomeRegionIsChosenAndSaved() {
        tripList();
        View contentPage = MapScreen.page(map, ZujiContentFragment.class).getView();
        ((HeaderBarView) contentPage.findViewById(R.id.title_bar)).getImgRight().performClick();
        tapMenuItem(popup(), map.getString(R.string.hometown));

        View page = shown(ZujiHometownFragment.class).getView();
        View header = page.findViewById(R.id.title_bar);
        assertTrue(texts(header).contains(map.getString(R.string.hometown)));
        RecyclerView regions = page.findViewById(R.id.crv_hometown);
        until(() -> regions.getChildCount() == 3);
        // the list settles (its rows move into place) before a row is tapped where it stands
        MapScreen.idle(1000);
        View japan = null;
        for (int i = 0; i < regions.getChildCount(); i++) {
            if (texts(regions.getChildAt(i)).contains("Japan")) {
                japan = regions.getChildAt(i);
            }
        }
        tap(regions, japan);
        assertEquals("Japan", ((TextView) page.findViewById(R.id.tv_regoin_selected_name)).getText().toString());

        withText(header, map.getString(R.string.zuji_save)).performClick();
        until(() -> MapScreen.page(map, ZujiHometownFragment.class) == null);
        assertEquals(10071, ZujiManager.getInstance().getOwnRegionId());
        assertEquals("Japan", ZujiManager.getInstance().getOwnRegionEN());
        assertEquals("Japan", UiPreference.getString("KEY_OWN_REGION_NAME_EN", ""));
    }

    private static void tap(View parent, View child) {
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        MapScreen.idle(100);
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The latest trip comes first; today's day and the days of another device can't be deleted. */
    @Test
    public void theLatestTripComesFirstAndOnlyThisDevicesPastDaysCanBeDeleted() {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        recordSomething();
        openFootprints();
        ZujiContentFragment content = shown(ZujiContentFragment.class);
        answer(task("getBlockData"), "[{\"data\":[{\"muid\":\"other-phone\",\"start_date\":\"2025-03-10\",\"end_date\":\"2025-03-10\","
                + "\"regions\":[\"Japan\"],\"days\":1,\"cities\":1,\"stay_points\":1,\"day_list\":[{\"date\":\"2025-03-10\","
                + "\"cities\":[\"Osaka\"],\"distance\":0,\"stay_points\":1,\"pics\":[]}]}]},"
                + "{\"data\":[{\"muid\":\"" + AppInfo.MUID() + "\",\"start_date\":\"" + today + "\",\"end_date\":\"" + today + "\","
                + "\"regions\":[\"Japan\"],\"days\":1,\"cities\":1,\"stay_points\":1,\"day_list\":[{\"date\":\"" + today + "\","
                + "\"cities\":[\"Nara\"],\"distance\":0,\"stay_points\":1,\"pics\":[]}]}]}]");
        RecyclerView trips = content.getView().findViewById(R.id.rcv_content);
        RecyclerView latest = trip(trips, 0);
        assertTrue(rows(latest).get(0), rows(latest).get(0).startsWith(map.getString(R.string.today) + " Nara"));

        ((HeaderBarView) content.getView().findViewById(R.id.title_bar)).getImgRight().performClick();
        tapMenuItem(popup(), map.getString(R.string.manager));
        until(() -> rowOf(trip(trips, 0), map.getString(R.string.today)).findViewById(R.id.img_del).getVisibility() == View.VISIBLE);
        rowOf(trip(trips, 0), map.getString(R.string.today)).findViewById(R.id.img_del).performClick();
        assertNotice(R.string.in_the_record_do_not_delete);

        // a trip fills the screen: the older one is further down
        trips.scrollToPosition(1);
        RecyclerView older = trip(trips, 1);
        assertTrue(rows(older).get(0), rows(older).get(0).startsWith("03-10 Osaka"));
        until(() -> rowOf(trip(trips, 1), "03-10").findViewById(R.id.img_del).getVisibility() == View.VISIBLE);
        rowOf(trip(trips, 1), "03-10").findViewById(R.id.img_del).performClick();
        assertNotice(R.string.not_support_delete_other_devices_temporarily);

        CatalystInstance bridge = ShadowCatalystInstanceImpl.loaded("assets://" + AlgorithmReactManager.ZUJI_JSBUNDLE_NAME);
        for (JsCall call : ShadowCatalystInstanceImpl.calls(bridge, "AppRegistry", "startHeadlessTask")) {
            assertTrue(!"ignoreOneDateBlockData".equals(call.args.getMap(2).getString("taskNameDefine")));
        }
    }

    /** The day list of the trip at that position, once it shows its day. */
    private static RecyclerView trip(RecyclerView trips, int position) {
        until(() -> trips.findViewHolderForAdapterPosition(position) != null
                && rows(trips.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.crv_content_item)).size() == 1);
        return trips.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.crv_content_item);
    }

    /** The delete dialog shows only that notice, with one button that closes it. */
    private void assertNotice(int message) {
        MapScreen.idle(100);
        androidx.fragment.app.DialogFragment notice = MapScreen.page(map, com.elvator.entrance.dialog.ZujiContentSubItemDeleteDialog.class);
        AlertDialog alert = (AlertDialog) notice.getDialog();
        assertTrue(texts(alert.getWindow().getDecorView()).contains(map.getString(message)));
        assertEquals(View.GONE, alert.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> MapScreen.page(map, com.elvator.entrance.dialog.ZujiContentSubItemDeleteDialog.class) == null);
    }

    /** With a trip on record, turning off first sums it up; cancelling keeps recording on. */
    @Test
    public void turningRecordingOffSumsUpTheTripAndCanBeCancelled() {
        tripList();
        View contentPage = MapScreen.page(map, ZujiContentFragment.class).getView();
        ((HeaderBarView) contentPage.findViewById(R.id.title_bar)).getImgRight().performClick();
        tapMenuItem(popup(), map.getString(R.string.tracker_switch));
        ImageView toggle = shown(ZujiTrackSwitchFragment.class).getView().findViewById(R.id.img_switch);

        toggle.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(map.getString(R.string.track_permissions_tips, 2, "Japan", 2, 5),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        MapScreen.idle(100);
        assertTrue(ModeManager.isModeOn());
        assertEquals(List.of(), switches);
        assertEquals(R.drawable.zuji_track_switch_on, shadowOf(toggle.getDrawable()).getCreatedFromResId());
    }

    /**
     * While recording is off, the tip bar offers to turn it on; once on, it asks for the
     * location to be always allowed, which leads to the permission guide.
     */
    @Test
    public void theTipBarTurnsRecordingOnThenAsksForTheLocationPermission() {
        ModeManager.setMode(ModeManager.MODE_OFF);
        openFootprints();
        View tips = shown(ZujiMainFragment.class).getView().findViewById(R.id.yellow_tip_bar);
        TextView tip = tips.findViewById(R.id.tv_tip_content);
        TextView action = tips.findViewById(R.id.tv_tip_action);
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals(map.getString(R.string.footprint_not_open_tips), tip.getText().toString());

        action.performClick();
        assertTrue(ModeManager.isModeOn());
        assertEquals(List.of(true), switches);
        assertEquals(map.getString(R.string.zuji_lib_has_open), ShadowToast.getTextOfLatestToast());
        assertEquals(map.getString(R.string.always_allow_location_auth_missing), tip.getText().toString());
        action.performClick();
        assertNotNull(startedActivity(ThirdPermissionGuideActivity.class));
    }

    /** An album without photos of places finds nothing; "next" closes the analysis without saving. */
    @Test
    public void anAlbumWithoutPhotosFindsNothingAndSavesNothing() {
        AlbumAnalyseFragment analysis = analyseTheAlbum();
        TextView progress = analysis.getView().findViewById(R.id.tv_progress);
        until(() -> map.getString(R.string.zuji_lib_foot_record_not_found).equals(progress.getText().toString()));
        analysis.getView().findViewById(R.id.next_btn).performClick();
        until(() -> MapScreen.page(map, AlbumAnalyseFragment.class) == null);

        View tips = MapScreen.page(map, ZujiMainFragment.class).getView().findViewById(R.id.yellow_tip_bar);
        until(() -> tips.getVisibility() == View.GONE);
        CatalystInstance bridge = ShadowCatalystInstanceImpl.loaded("assets://" + AlgorithmReactManager.ZUJI_JSBUNDLE_NAME);
        for (JsCall call : ShadowCatalystInstanceImpl.calls(bridge, "AppRegistry", "startHeadlessTask")) {
            String name = call.args.getMap(2).getString("taskNameDefine");
            assertTrue(name, !"startPhotoAnalysis".equals(name) && !"savePhotoAnalysis".equals(name));
        }
    }

    private static void clickPositive(Fragment dialog) {
        AlertDialog alert = (AlertDialog) ((androidx.fragment.app.DialogFragment) dialog).getDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MapScreen.idle(100);
    }
}
