/*
 * Tests the local image pickers and the crop screen under Robolectric against a fake picture
 * store. Before each test an in-memory ContentProvider is registered under MediaStore's authority
 * and given five image rows: three green PNGs the pickers must offer, a 200 by 200 one and a row
 * whose file does not exist, neither of which may appear. Pickers are requested as the app does,
 * through PhotosManager from a host activity, and the captured intent is then started directly so
 * the result can be read from the shadows.
 */
package com.teldanex.xiaohua;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.teldanex.xiaohua.module.bean.Trans;
import com.teldanex.xiaohua.utils.PhotosManager;
import com.teldanex.xiaohua.view.activity.CompleteInfoActivity;
import com.teldanex.xiaohua.view.activity.CreateTopicActivity;
import com.teldanex.xiaohua.view.activity.ImageCutActivity;
import com.teldanex.xiaohua.view.activity.ImageViewerActivity;
import com.teldanex.xiaohua.view.activity.MultiplePhotosActivity;
import com.teldanex.xiaohua.view.activity.ThumbnailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 25: the older local pickers over the device's pictures (MediaStore), and the crop screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerJobsTest {
    /**
     * Paths of the three offered pictures, a, b and c, in the order the grids must list them.
     */
    private String[] pictures;

    /** The device's picture store as the host gives it: rows in MediaStore's images table. */
    public static class DeviceMedia extends ContentProvider {
        /**
         * An in-memory SQLite database, created in onCreate, holding only the images table with
         * the columns the inserts fill.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, date_modified INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query goes to the images table whatever the uri; the caller's projection,
            // selection, arguments and sort pass through unchanged.
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the insert uri; SQLiteDatabase.insert gives -1 on
            // failure, which would be appended as is.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes and updates change nothing and report 0 rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Three pictures the pickers offer, one too small and one whose file is gone (neither offered). */
    @Before
    public void pictures() throws Exception {
        AppDriver.awaitServer();
        // External storage is reported mounted before the provider is created and filled.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildContentProvider(DeviceMedia.class).create(MediaStore.AUTHORITY);
        // Sizes 400x400, 600x400 and 300x900 are kept in pictures; small is written at 200 by 200
        // but not kept.
        pictures = new String[]{png("a", 400, 400), png("b", 600, 400), png("c", 300, 900)};
        png("small", 200, 200);
        // Rows go in as a, b, small, c, each stamped with System.nanoTime so their dates rise in
        // that order; gone.png is added last with no file written.
        for (String name : new String[]{"a", "b", "small", "c"}) {
            addToMediaStore(new File(dir(), name + ".png").getPath());
        }
        addToMediaStore(new File(dir(), "gone.png").getPath());
    }

    /** ThumbnailActivity: pick one picture, preview it in ImageViewerActivity, complete → "path". */
    @Test
    public void thumbnailPicksOnePicture() throws Exception {
        Activity host = AppDriver.start(CreateTopicActivity.class);
        // The request is made from a CreateTopicActivity host through PhotosManager; the captured
        // request must use code 2, and its intent is then started by hand.
        new PhotosManager(host).openPhonePhotos();
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(2, pick.requestCode);
        ThumbnailActivity thumb = AppDriver.start(ThumbnailActivity.class, pick.intent);
        GridView grid = thumb.findViewById(R.id.gridview);
        // Only 3 of the 5 rows are offered.
        assertEquals(3, grid.getAdapter().getCount());
        // Tapping 0 then 1 leaves only 1 chosen, so the preview and the result carry pictures[1]
        // at index 1, while the trans list carries all three paths.
        clickItem(grid, 0);
        clickItem(grid, 1);

        thumb.findViewById(R.id.tv_preview).performClick();
        Intent preview = shadowOf(thumb).getNextStartedActivity();
        Bundle bundle = preview.getBundleExtra("bundle");
        assertEquals(pictures[1], bundle.getString("path"));
        assertEquals(1, bundle.getInt("index"));
        assertEquals(Arrays.asList(pictures), ((Trans) bundle.getSerializable("trans")).getPathList());
        ImageViewerActivity viewer = (ImageViewerActivity) AppDriver.open(preview);
        assertEquals("预览", ((TextView) viewer.findViewById(R.id.tv_title)).getText().toString());
        viewer.findViewById(R.id.tv_go).performClick();
        assertTrue(viewer.isFinishing());

        // Completing finishes with RESULT_OK and the chosen path in the path extra.
        thumb.findViewById(R.id.tv_complete).performClick();
        assertTrue(thumb.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(thumb).getResultCode());
        assertEquals(pictures[1], shadowOf(thumb).getResultIntent().getStringExtra("path"));
    }

    /** MultiplePhotosActivity: done waits for a pick; pick several (a second tap unpicks); done keeps them in PhotosManager. */
    @Test
    public void multiplePhotosPicksSeveral() throws Exception {
        Activity host = AppDriver.start(CreateTopicActivity.class);
        new PhotosManager(host).openMultiplePhonePhotos();
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(2, pick.requestCode);
        MultiplePhotosActivity multi = AppDriver.start(MultiplePhotosActivity.class, pick.intent);
        GridView grid = multi.findViewById(R.id.gridview);
        assertEquals(3, grid.getAdapter().getCount());
        assertFalse(multi.findViewById(R.id.tv_go).isClickable());   // nothing picked yet
        // Taps 2, 0, 1, 0: the second tap on 0 unpicks it, so the kept list is c then b, in tap
        // order.
        clickItem(grid, 2);
        clickItem(grid, 0);
        clickItem(grid, 1);
        clickItem(grid, 0);
        multi.findViewById(R.id.tv_go).performClick();
        assertTrue(multi.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(multi).getResultCode());
        // The chosen paths are read from PhotosManager's static list rather than from the result
        // intent.
        assertEquals(Arrays.asList(pictures[2], pictures[1]), PhotosManager.getImgsPathList());
    }

    /** ImageCutActivity: the crop frame's shape follows "from"; save writes the crop and returns there. */
    @Test
    public void imageCutSavesCropAndReturns() throws Exception {
        // The from name sets the crop frame: CompleteInfoActivity gives a 256 by 256 crop,
        // CreateTopicActivity 256 by 144, which is 16:9 since 256 × 9 / 16 = 144.
        Class<?>[] callers = {CompleteInfoActivity.class, CreateTopicActivity.class};
        int[] heights = {256, 144};
        for (int i = 0; i < callers.length; i++) {
            // Removing the previous crop first keeps the decode below from reading the output of
            // the earlier pass.
            new File(PhotosManager.getCropImgPath()).delete();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageCutActivity.class)
                    .putExtra("imgPath", pictures[1]).putExtra("from", callers[i].getSimpleName());
            ImageCutActivity cut = AppDriver.start(ImageCutActivity.class, intent);
            cut.findViewById(R.id.tv_save).performClick();
            // Saving must start the caller named in from and finish the crop screen.
            AppDriver.awaitStarted(callers[i].asSubclass(Activity.class));
            assertTrue(cut.isFinishing());
            Bitmap crop = BitmapFactory.decodeFile(PhotosManager.getCropImgPath());
            assertEquals(256, crop.getWidth());
            assertEquals(heights[i], crop.getHeight());
            // The centre pixel of the crop of the green picture must still be green.
            int center = crop.getPixel(128, heights[i] / 2);
            assertTrue(Color.green(center) > 200 && Color.red(center) < 50);
        }
    }

    private static File dir() {
        // Folder for the test pictures: the app's external Pictures directory.
        return RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    /** A real PNG, green, of the given size. */
    private static String png(String name, int width, int height) throws Exception {
        // Writes a solid green PNG of the given size into dir and returns its path.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        File file = new File(dir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static void addToMediaStore(String path) {
        ContentValues values = new ContentValues();
        // Adds a row with the file path, the image/png type and a nanoTime modification date,
        // which grows with each call.
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.DATE_MODIFIED, System.nanoTime());
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static void clickItem(GridView grid, int position) {
        // Waits until the grid has laid out the child at position, since the click passes that
        // child view.
        AppDriver.waitUntil(() -> grid.getChildCount() > position);
        grid.performItemClick(grid.getChildAt(position), position, position);
    }
}
