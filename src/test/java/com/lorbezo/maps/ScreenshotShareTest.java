package com.lorbezo.maps;

import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.lorbezo.maps.screenshotShare.ScreenShotShareDalog;
import com.lorbezo.maps.screenshotShare.ShareContentDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** A screenshot taken on the map of the Chinese app offers itself for sharing. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ScreenshotShareTest {
    private static File shot;
    private ActivityController<MwmActivity> map;

    /** The device's media store: its newest image is the screenshot. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                if (MediaStore.Images.ImageColumns.DATA.equals(projection[i])) row[i] = shot.getPath();
                else if (MediaStore.Images.ImageColumns.DATE_TAKEN.equals(projection[i])) row[i] = System.currentTimeMillis();
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The media store of current devices, which takes no SQL clause in its sort order. */
    public static class CurrentMediaStoreProvider extends MediaStoreProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (order != null && order.toLowerCase().contains("limit")) throw new IllegalArgumentException("Invalid token limit");
            return super.query(uri, projection, selection, args, order);
        }
    }

    @After
    public void tearDown() {
        if (map != null) map.pause().stop().destroy();
    }

    /** Writes a screenshot to the screenshots folder, tells the media store, and returns the card that offers it. */
    private ScreenShotShareDalog takeScreenshot(String name) throws Exception {
        shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Pictures/Screenshots/" + name);
        shot.getParentFile().mkdirs();
        Bitmap screen = Bitmap.createBitmap(360, 760, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        map.get().getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        MapScreen.waitFor(() -> { MapScreen.idle(100); return ShadowDialog.getLatestDialog() instanceof ScreenShotShareDalog; });
        return (ScreenShotShareDalog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aScreenshotOffersItselfForSharing() throws Exception {
        map = MapScreen.open();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ScreenShotShareDalog card = takeScreenshot("Screenshot_1.png");
        assertTrue(card.isShowing());

        card.findViewById(R.id.weixin_friend_share).performClick();
        MapScreen.idle(500);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareContentDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aScreenshotOnACurrentDeviceOffersItselfForSharing() throws Exception {
        map = MapScreen.open();
        Robolectric.setupContentProvider(CurrentMediaStoreProvider.class, MediaStore.AUTHORITY);
        assertTrue(takeScreenshot("Screenshot_2.png").isShowing());
    }
}
