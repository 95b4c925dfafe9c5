package com.lorbezo.maps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mapbox.mapboxsdk.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/**
 * The start command (README): runs the app as a phone would, from the manifest's Application and
 * the launcher's MAIN intent (or -Dstart.uri=... as a VIEW intent), follows the activities that the
 * screens start, and prints each settled screen with its fragments, dialogs and visible texts, with
 * a PNG under target/start/. -Dstart.accept=true agrees to the first-run privacy dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-port-xhdpi")
public class Start {
    private static final long STEP_MS = 20;

    @Test
    public void start() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // a phone has a device id
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e3b7c9d2f4e60");
        String uri = System.getProperty("start.uri");
        Intent intent = uri == null
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app.getPackageName());
        boolean accept = Boolean.getBoolean("start.accept");
        System.out.println("start: " + app.getClass().getName());
        ActivityController<?> screen = launch(intent, null);
        for (int n = 1; screen != null && n <= 10; n++) {
            Activity activity = screen.get();
            settle(activity);
            print(activity, n);
            if (accept && agree()) {
                continue;
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            screen = next == null ? null : launch(next, screen);
        }
    }

    /** Starts the activity that the intent resolves to in this app; the one before goes to the back or ends. */
    private static ActivityController<?> launch(Intent intent, ActivityController<?> before) throws Exception {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            System.out.println("opens outside the app: " + intent);
            return null;
        }
        if (before != null) {
            if (before.get().getWindow().getDecorView().isAttachedToWindow()) {
                before.pause().stop();
            }
            if (before.get().isFinishing()) {
                before.destroy();
            }
        }
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        System.out.println("opens " + type.getName() + " with " + intent.toUri(0));
        ActivityController<?> screen = Robolectric.buildActivity(type, intent).create();
        // as on a phone, an activity that finishes in onCreate goes no further
        return screen.get().isFinishing() ? screen : screen.start().postCreate(null).resume().visible();
    }

    /** Runs the main looper, its clock in step with real time, until nothing shown changes for 3 s or an activity is started. */
    private static void settle(Activity activity) throws InterruptedException {
        String last = null;
        long quiet = 0;
        long end = System.currentTimeMillis() + 60000;
        while (quiet < 3000 && System.currentTimeMillis() < end
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
            Thread.sleep(STEP_MS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            String now = String.valueOf(texts(activity.getWindow().getDecorView()));
            for (Dialog dialog : shownDialogs()) {
                now += texts(dialog.getWindow().getDecorView());
            }
            quiet = now.equals(last) ? quiet + STEP_MS : 0;
            last = now;
        }
    }

    /** Clicks "agree" in the privacy dialog if it is shown. */
    private static boolean agree() {
        for (Dialog dialog : shownDialogs()) {
            View yes = dialog.findViewById(R.id.yesTv);
            if (yes != null && yes.isShown()) {
                System.out.println("agrees to the privacy dialog");
                yes.performClick();
                return true;
            }
        }
        return false;
    }

    private static void print(Activity activity, int n) throws Exception {
        System.out.println("== screen " + n + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        if (activity instanceof FragmentActivity) {
            printFragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), "  ");
        }
        System.out.println("  texts: " + texts(activity.getWindow().getDecorView()));
        printMaps(activity.getWindow().getDecorView());
        for (Dialog dialog : shownDialogs()) {
            System.out.println("  dialog " + dialog.getClass().getName() + ": " + texts(dialog.getWindow().getDecorView()));
        }
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0 || activity.isFinishing()) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        for (Dialog dialog : shownDialogs()) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        File png = new File("target/start", n + "-" + activity.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  png: " + png.getPath());
    }

    private static void printFragments(List<Fragment> fragments, String indent) {
        for (Fragment fragment : fragments) {
            if (fragment.isVisible()) {
                System.out.println(indent + "fragment " + fragment.getClass().getName());
                printFragments(fragment.getChildFragmentManager().getFragments(), indent + "  ");
            }
        }
    }

    private static List<Dialog> shownDialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    /** Prints each map under view once it is ready (the renderer stand-in draws none). */
    private static void printMaps(View view) {
        if (view instanceof MapView) {
            ((MapView) view).getMapAsync(map -> System.out.println("  map ready: " + map.getCameraPosition() + ", "
                    + (map.getStyle() == null ? "no style" : map.getStyle().getLayers().size() + " style layers")));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printMaps(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The texts of the views shown under root. */
    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
