package com.zentafen.feature.download.spread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dralabex.module.common.sharepreference.AppSp;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.R;
import com.zentafen.feature.download.AllCountryGridFragment;
import com.zentafen.feature.download.MapDownloadGridFragment;
import com.zentafen.feature.download.MoreMapFragment;
import com.zentafen.ui.fragment.WebViewBaseFragment;
import com.zentafen.util.LanguageChecker;

import java.io.File;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * The download pages' promotions are fetched once per version and cached; in Chinese the
 * download page's banner opens the promo dialog (the default entry while no map downloads), and a
 * pick closes it and opens the promotion's page.
 */
@RunWith(AppTestRunner.class)
public class SpreadDialogTest {

    @Before
    public void setUp() {
        StubServer.start();
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        LanguageChecker.init();
    }

    @After
    public void tearDown() {
        Locale.setDefault(Locale.US);
        LanguageChecker.init();
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void aTapOnAPromotionOnTheDownloadPageOpensItsPage() throws Exception {
        // the map screen fetches the promotions as it starts
        MwmActivity map = MapScreen.open().get();
        MapScreen.await(new File(MwmApplication.get().getFilesDir(), "spreadConfig/config.json")::exists);
        AppSp.putBoolean(SpreadDialog.IS_HAD_SHOW, true);
        // the map list's last cell opens the list of all maps, with the promotions' banner
        MapDownloadGridFragment.showMapDownloadGridFragment();
        MapScreen.await(() -> MapScreen.page(map, AllCountryGridFragment.class) != null);
        MapScreen.page(map, AllCountryGridFragment.class).onLastItemClick();
        MapScreen.await(() -> MapScreen.page(map, MoreMapFragment.class) != null);
        ViewGroup pages = (ViewGroup) ((ViewGroup) MapScreen.page(map, MoreMapFragment.class).requireView()
                .findViewById(R.id.banner)).getChildAt(0);
        MapScreen.await(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("精美旅行装备，限时0元领取", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        TextView first = dialog.findViewById(R.id.tvFirst);
        assertEquals("Rent a car", first.getText().toString());
        first.performClick();
        MapScreen.idle(500);
        assertFalse(dialog.isShowing());
        assertEquals("https://m.rentals.example/w/welcome.php", MapScreen.page(map, WebViewBaseFragment.class).getArguments().getString("url"));
    }

    @Test
    public void noDialogOutsideChinese() {
        Locale.setDefault(Locale.US);
        LanguageChecker.init();
        ShadowDialog.reset();
        SpreadDialog.showDialog(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), 0, true);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
