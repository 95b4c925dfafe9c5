package com.zentafen.ui.fragment;

import static com.lorbezo.maps.MapScreen.idle;
import static com.lorbezo.maps.MapScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.zentafen.ui.fragment.navigation.UserNavFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The hidden developer pages: the config page (J128), track replay (J129) and the debug overlay (J130). */
@RunWith(AppTestRunner.class)
public class DeveloperPagesTest {

    /** Map, "more", settings, about, then five quick taps on the version open the config page. */
    private static ConfigFragment openConfig(MwmActivity map) {
        map.findViewById(R.id.map_more).performClick();
        PopupWindow menu = shadowOf(map.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.setting).performClick();
        idle(500);
        MapScreen.page(map, SettingFragment.class).getView().findViewById(R.id.tvAboutUs).performClick();
        idle(500);
        View version = MapScreen.page(map, AboutFragment.class).getView().findViewById(R.id.version_layout);
        for (int i = 0; i < 5; i++) {
            version.performClick();
            idle(50);
        }
        idle(500);
        ConfigFragment config = MapScreen.page(map, ConfigFragment.class);
        assertNotNull(config);
        return config;
    }

    @Test
    public void fiveTapsOnTheVersionOpenTheConfigWithItsAppInfo() {
        MwmActivity map = MapScreen.open().get();
        ConfigFragment config = openConfig(map);
        config.getView().findViewById(R.id.tv_app_info).performClick();
        idle(500);
        assertNotNull(MapScreen.page(map, com.zentafen.feature.config.AppInfoFragment.class));
    }

    @Test
    public void theUserTrackButtonListsTracksToReplay() {
        MwmActivity map = MapScreen.open().get();
        View button = map.findViewById(R.id.fl_user_nav);
        assertEquals(View.GONE, button.getVisibility());
        ((CompoundButton) openConfig(map).getView().findViewById(R.id.sw_user_nav)).setChecked(true);
        assertEquals(View.VISIBLE, button.getVisibility());
        map.findViewById(R.id.btn_user_nav).performClick();
        idle(500);
        UserNavFragment tracks = MapScreen.page(map, UserNavFragment.class);
        assertNotNull(tracks);
        Spinner users = tracks.getView().findViewById(R.id.frag_sp_nav_id);
        RecyclerView list = tracks.getView().findViewById(R.id.frag_rv_nav);
        waitFor(() -> users.getCount() > 0 && list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void theNavigationDebugSwitchShowsTheOverlay() {
        MwmActivity map = MapScreen.open().get();
        View overlay = map.findViewById(R.id.layout_navigation_debug_view);
        assertEquals(View.GONE, overlay.getVisibility());
        ((CompoundButton) openConfig(map).getView().findViewById(R.id.sw_navigation_debug)).setChecked(true);
        assertEquals(View.VISIBLE, overlay.getVisibility());
    }
}
