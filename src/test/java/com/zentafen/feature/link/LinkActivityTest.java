package com.zentafen.feature.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.sharepreference.AppSp;
import com.zentafen.ui.activity.LoadingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.lorbezo.maps.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A legacy deep link opens the app's start screen, with the map link it carries or with the
 * web page it names kept for the map screen.
 */
@RunWith(AppTestRunner.class)
public class LinkActivityTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        LibCommonCtx.initDralabexMapCtx(app, () -> 1);
        com.dralabex.account.login.utils.Constants.setApplication(app);
        AppSp.init();
    }

    private Intent open(String link) {
        LinkActivity activity = Robolectric.buildActivity(LinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).create().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void geoLinkOpensTheMapAtThePlace() {
        Intent next = open("geo:13.75,100.5?z=12&cn_name=Bangkok&poi_id=7");
        assertEquals("tantumap://map?type=inapp&goto=map&lat=13.75&lng=100.5&zoom=12.0&cn_name=Bangkok&poi_id=7",
                next.getDataString());
    }

    @Test
    public void geoLinkWithThePlaceInItsQueryOrAnUncertaintyOrANameWithAnAmpersandKeepsThem() {
        assertEquals("tantumap://map?type=inapp&goto=map&lat=13.75&lng=100.5&zoom=0.0",
                open("geo:0,0?q=13.75,100.5").getDataString());
        assertEquals("tantumap://map?type=inapp&goto=map&lat=13.75&lng=100.5&zoom=0.0",
                open("geo:13.75,100.5;u=35").getDataString());
        assertEquals("tantumap://map?type=inapp&goto=map&lat=13.75&lng=100.5&zoom=0.0&cn_name=Tom%20%26%20Jerry",
                open("geo:13.75,100.5?cn_name=" + Uri.encode("Tom & Jerry")).getDataString());
    }

    @Test
    public void webLinkIsKeptForTheMapScreenOnTheServerOfThisBuild() {
        Intent next = open("tantumap://url?link=" + Uri.encode("https://m-dev.rentals.example/w/welcome.php"));
        assertNull(next.getData());
        assertEquals("https://m.rentals.example/w/welcome.php", LinkActivity.getLink(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void sharedLinkHostCarriesItsMapLink() {
        Intent next = open("https://oia.mapapp.example/?ref=" + Uri.encode("tantumap://map?goto=map&lat=1.3&lng=103.8"));
        assertEquals("tantumap://map?goto=map&lat=1.3&lng=103.8", next.getDataString());
    }
}
