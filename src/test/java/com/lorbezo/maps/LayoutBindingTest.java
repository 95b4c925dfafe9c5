package com.lorbezo.maps;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import android.app.Activity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dralabex.sdk.DralabexMapBox;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every compiled view binding inflates its layout and finds each view it binds, with its type. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {
    // Declares the Cordova 10 interface CordovaWebView as a view type; the layout's user, TraceAlbumFragment, takes a SystemWebView.
    private static final String UNBINDABLE = "com.lorbezo.maps.databinding.LayoutTraceAlbumBinding";
    // RoutingSwitcherView builds its pager on MwmActivity.getInstance(): the layout inflates only inside the map screen.
    private static final String MAP_SCREEN_ONLY = "com.lorbezo.maps.databinding.FragmentNavigationBinding";

    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        TreeSet<String> bindings = new TreeSet<>();
        for (String pkg : new String[] {"com.lorbezo.maps.databinding", "com.dralabex.supermap.databinding"}) {
            for (URL dir : Collections.list(getClass().getClassLoader().getResources(pkg.replace('.', '/')))) {
                for (String f : new File(dir.toURI()).list((d, n) -> n.endsWith("Binding.class"))) {
                    bindings.add(pkg + "." + f.substring(0, f.length() - ".class".length()));
                }
            }
        }
        bindings.remove(UNBINDABLE);
        bindings.remove(MAP_SCREEN_ONLY);
        Application app = RuntimeEnvironment.getApplication();
        if (!bindings.isEmpty()) {
            // SimpleDraweeView needs a controller-builder supplier (no image is loaded here), MapView an initialised Mapbox.
            if (!Fresco.hasBeenInitialized()) SimpleDraweeView.initialize(() -> null);
            DralabexMapBox.initMapBox(app);
        }
        // Share views cast their context to the Activity that holds them.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failures = new ArrayList<>();
        for (String name : bindings) {
            Class<?> binding = Class.forName(name);
            try {
                try {
                    binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, new FrameLayout(app), false);
                } catch (NoSuchMethodException mergeRoot) {
                    binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, new FrameLayout(app));
                }
            } catch (ReflectiveOperationException e) {
                failures.add(name + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
