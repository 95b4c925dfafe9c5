package com.lorbezo.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.supermap.utils.FlutterUtil;
import com.lorbezo.util.InnStore;
import com.zentafen.ui.activity.LoadingActivity;
import com.zentafen.ui.activity.WebActivity;
import com.zentafen.widget.routing.RouteManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The start's first and last screens: the terms' links open their pages; once the launcher has
 * deployed the start-up data, the map screen opens with its map ready, its bottom bar and the
 * common configuration stored for Flutter.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theTermsLinkToTheirPages() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Dialog terms = ShadowDialog.getLatestDialog();
        TextView text = terms.findViewById(R.id.contentTv);
        Spanned content = (Spanned) text.getText();
        ClickableSpan[] links = content.getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        String[] pages = {LibCommonCtx.getAgreement(), LibCommonCtx.getPrivacy()};
        for (int i = 0; i < links.length; i++) {
            links[i].onClick(text);
            Intent page = shadowOf(loading).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[i], page.getStringExtra("url"));
        }
        assertTrue(terms.isShowing());
    }

    @Test
    public void theMapScreenOpensWithItsMapAndBottomBar() throws Exception {
        MwmActivity map = MapScreen.open().get();

        for (String db : InnStore.PoiDB.dbs_map.keySet()) {
            assertTrue(db, new File(InnStore.PoiDB.innerPath(db)).isFile());
        }
        assertEquals(3022503, AppSp.getInt("KEY_BASE_DB_VERSION", 0));
        assertTrue(new File(RouteManager.RR_DIR, "tips.json").isFile());

        ViewGroup bar = map.bottomNavBar.findViewById(R.id.bar_container);
        MapScreen.await(() -> bar.getChildCount() > 1
                && FlutterUtil.getFlutterSharedPreferences(map).contains("flutter.flutter_common_configs"));
        assertNotNull(map.getMapInterface());
        // over the bar's image, one touch area for each area of the region's configuration
        assertEquals(1 + map.bottomBarDataMap.get(map.regionID).getClick_area().size(), bar.getChildCount());
    }
}
