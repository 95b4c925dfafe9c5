package com.elvator.library.react.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvator.library.R;
import com.elvator.library.react.bean.Image;
import com.elvator.library.utils.ImageManager;
import com.elvator.library.utils.UiPreference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/**
 * Picking photos for a footprint block: the gallery's photos fill the grid, a tap selects one, and
 * "next" returns the picked photos, with where and when they were taken, to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickingTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The device's media store with two photos.
     */
    public static class Gallery extends ContentProvider {
        static File dir;
        static CountDownLatch held = new CountDownLatch(0);

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            try {
                held.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] photo : new Object[][]{
                    {new File(dir, "tokyo.jpg").getPath(), 1_700_000_000_000L, 35.68, 139.76, 2_000_000L, 4000, 3000},
                    {new File(dir, "kyoto.jpg").getPath(), 1_699_000_000_000L, 35.01, 135.77, 1_500_000L, 4000, 3000}}) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                for (String column : projection) {
                    row.add(column, value(column, photo));
                }
            }
            return cursor;
        }

        private static Object value(String column, Object[] photo) {
            switch (column) {
                case MediaStore.Images.Media.DATA: return photo[0];
                case MediaStore.Images.Media.DATE_TAKEN: return photo[1];
                case MediaStore.Images.Media.LATITUDE: return photo[2];
                case MediaStore.Images.Media.LONGITUDE: return photo[3];
                case MediaStore.Images.Media.SIZE: return photo[4];
                case MediaStore.Images.Media.WIDTH: return photo[5];
                default: return photo[6];
            }
        }

        @Override
        public String getType(Uri uri) {
            return null;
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

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        Gallery.dir = folder.newFolder("DCIM");
        new File(Gallery.dir, "tokyo.jpg").createNewFile();
        new File(Gallery.dir, "kyoto.jpg").createNewFile();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        UiPreference.init(app);
    }

    @Test
    public void thePickedPhotoIsReturnedWithItsPlaceAndTime() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePickActivity.class)
                .putStringArrayListExtra(ImagePickActivity.EXTRA_IMAGES, new ArrayList<>())
                .putExtra(ImagePickActivity.EXTRA_BLOCK_ID, "block-1")
                .putExtra("position", 3);
        ActivityController<ImagePickActivity> controller = Robolectric.buildActivity(ImagePickActivity.class, intent).setup();
        ImagePickActivity activity = controller.get();
        RecyclerView grid = activity.findViewById(R.id.pick_image_list);
        await(() -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2);

        grid.getChildAt(1).findViewById(R.id.select).performClick();
        assertEquals("1", ((TextView) activity.findViewById(R.id.picked_count)).getText().toString());
        assertTrue(UiPreference.getBoolean("block-1", false));
        activity.findViewById(R.id.next_layout).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(3, result.getIntExtra("position", 0));
        assertEquals("block-1", result.getStringExtra(ImagePickActivity.EXTRA_BLOCK_ID));
        ArrayList<Image> images = result.getParcelableArrayListExtra(ImagePickActivity.EXTRA_IMAGES);
        assertEquals(1, images.size());
        assertEquals("file://" + new File(Gallery.dir, "kyoto.jpg").getPath(), images.get(0).getPath());
        assertEquals(35.01, images.get(0).getLat(), 1e-9);
        assertEquals(1_699_000_000_000L, images.get(0).getDate());
    }

    /** "next" tapped while the gallery is still loading is ignored; once loaded it returns the photo picked before. */
    @Test
    public void nextBeforeTheGalleryHasLoadedWaitsForIt() throws Exception {
        String kyoto = "file://" + new File(Gallery.dir, "kyoto.jpg").getPath();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(kyoto);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePickActivity.class)
                .putStringArrayListExtra(ImagePickActivity.EXTRA_IMAGES, picked)
                .putExtra(ImagePickActivity.EXTRA_BLOCK_ID, "block-1");
        ImageManager.getInstance().unInit();
        Gallery.held = new CountDownLatch(1);
        try {
            ImagePickActivity activity = Robolectric.buildActivity(ImagePickActivity.class, intent).setup().get();
            activity.findViewById(R.id.next_layout).performClick();
            assertFalse(activity.isFinishing());

            Gallery.held.countDown();
            RecyclerView grid = activity.findViewById(R.id.pick_image_list);
            await(() -> grid.getAdapter().getItemCount() == 2);
            activity.findViewById(R.id.next_layout).performClick();
            assertTrue(activity.isFinishing());
            ArrayList<Image> images = shadowOf(activity).getResultIntent().getParcelableArrayListExtra(ImagePickActivity.EXTRA_IMAGES);
            assertEquals(kyoto, images.get(0).getPath());
        } finally {
            Gallery.held.countDown();
            ImageManager.getInstance().unInit();
        }
    }
}
