/*
 * Drives the photo recovery screen end to end: each test starts the activity, waits for its scan
 * to list both seeded photos, then exercises the tab popup, the tile that opens the preview, or
 * the check boxes and the recover button. The presenter is pulled out by reflection so the
 * adapter's items can be read as files, and results from started activities are fed back by hand
 * through the shadow activity.
 */
package com.special.picturerecovery;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.special.common.config.AppSettings;
import com.special.picturerecovery.adapter.PhotoClassifyAdapter;
import com.special.picturerecovery.model.FileRecord;
import com.special.picturerecovery.model.FileType;
import com.special.picturerecovery.preview.IntensifyImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoRecoveryActivityTest {

    private File camera;
    private File trashed;

    @Before
    public void setUp() throws Exception {
        // Two seeded photos: a red JPEG in the camera folder, one minute old, and a blue PNG in a
        // dot-folder, two minutes old.
        camera = PhotoFiles.image("DCIM/Camera", "a.jpg", Color.RED, 60000);
        trashed = PhotoFiles.image("DCIM/.trash", "b.png", Color.BLUE, 120000);
        // the permission names and the first-run key are hidden strings: grant and reset what the code asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StringDecryptor.decrypt(""));
        AppSettings.getInstance().putBoolean(StringDecryptor.decrypt(""), true);
    }

    /**
     * Collects the distinct files among the adapter items; items that are not FileRecord are
     * skipped, and a file already collected is not added again.
     */
    private static List<File> photos(PicRecoveryPresenter presenter) {
        List<File> files = new ArrayList<>();
        RecyclerView.Adapter adapter = presenter.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            FileType item = presenter.getItem(i);
            if (item instanceof FileRecord && !files.contains(((FileRecord) item).getFile())) {
                files.add(((FileRecord) item).getFile());
            }
        }
        return files;
    }

    /**
     * The presenter is a private field of the activity, so it is read by reflection under the name
     * "presenter".
     */
    private static PicRecoveryPresenter presenter(Activity activity) throws Exception {
        java.lang.reflect.Field field = PhotoRecoveryActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        return (PicRecoveryPresenter) field.get(activity);
    }

    @Test
    public void scansStorageShowsPhotosAndFiltersByTab() throws Exception {
        // setup() runs the activity through create, start and resume, which starts the scan the
        // test then waits on.
        PhotoRecoveryActivity activity = Robolectric.buildActivity(PhotoRecoveryActivity.class).setup().get();
        final PicRecoveryPresenter presenter = presenter(activity);
        PhotoFiles.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return photos(presenter).size() == 2;
            }
        });

        // Clicking the classify label opens a popup whose content is a RecyclerView of tabs; the
        // latest popup is fetched from the application shadow.
        activity.findViewById(R.id.tv_classify).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        PhotoClassifyAdapter tabs = (PhotoClassifyAdapter) ((RecyclerView) popup.getContentView()).getAdapter();
        View tab = new View(activity);
        // The tab adapter reads the chosen tab from the clicked view's tag, so a bare view tagged
        // 1 stands in for a real tab row.
        tab.setTag(1);
        tabs.onClick(tab);
        // Choosing a tab is expected to dismiss the popup and narrow the list to the photo in the
        // dot-folder only.
        assertFalse(popup.isShowing());
        PhotoFiles.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return photos(presenter).size() == 1;
            }
        });
        assertEquals(trashed, photos(presenter).get(0));
    }

    /**
     * Finds the on-screen row for a file by mapping each laid-out child back to its adapter
     * position; only rows currently attached are searched.
     */
    private static View tile(PhotoRecoveryActivity activity, PicRecoveryPresenter presenter, File file) {
        RecyclerView grid = activity.findViewById(R.id.rv_photos);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            FileType item = presenter.getItem(grid.getChildAdapterPosition(child));
            if (item instanceof FileRecord && ((FileRecord) item).getFile().equals(file)) {
                return child;
            }
        }
        // Failing here means the file has no visible tile, not merely that it was never scanned.
        throw new AssertionError("no tile for " + file);
    }

    @Test
    public void tileOpensThePreviewWhoseDeleteRemovesThePhoto() throws Exception {
        final PhotoRecoveryActivity activity = Robolectric.buildActivity(PhotoRecoveryActivity.class).setup().get();
        final PicRecoveryPresenter presenter = presenter(activity);
        PhotoFiles.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return photos(presenter).size() == 2;
            }
        });

        tile(activity, presenter, camera).performClick();
        ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        // The preview is started for a result with request code 4343, and the recover screen later
        // with 4342; the activity's result handling tells them apart by these codes.
        assertEquals(4343, preview.requestCode);
        // The preview is built from the very intent the tile sent, so it opens the clicked photo,
        // whose width is 40.
        PhotoPreviewActivity previewActivity = Robolectric.buildActivity(PhotoPreviewActivity.class, preview.intent).setup().get();
        assertEquals(40, ((IntensifyImageView) previewActivity.findViewById(R.id.iv_preview)).getImageWidth());

        // A cancelled result must leave the photo in place.
        shadowOf(activity).receiveResult(preview.intent, Activity.RESULT_CANCELED, null);
        assertTrue(camera.exists());

        // Delete in the preview sets its result; passing that result and intent back to the list
        // activity is expected to leave the file removed from disk.
        previewActivity.findViewById(R.id.tv_delete).performClick();
        shadowOf(activity).receiveResult(preview.intent, shadowOf(previewActivity).getResultCode(), shadowOf(previewActivity).getResultIntent());
        assertFalse(camera.exists());
        // The list updates asynchronously, so the test waits until the deleted file drops out of
        // the adapter.
        PhotoFiles.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !photos(presenter).contains(camera);
            }
        });
    }

    @Test
    public void checkedPhotosGoToTheRecoveryScreen() throws Exception {
        final PhotoRecoveryActivity activity = Robolectric.buildActivity(PhotoRecoveryActivity.class).setup().get();
        final PicRecoveryPresenter presenter = presenter(activity);
        PhotoFiles.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return photos(presenter).size() == 2;
            }
        });
        View recover = activity.findViewById(R.id.tv_recover);
        // With nothing checked the recover button starts disabled.
        assertFalse(recover.isEnabled());

        tile(activity, presenter, trashed).findViewById(R.id.iv_check).performClick();
        // Idling the main looper applies the check change before the button state is read.
        ShadowLooper.idleMainLooper();
        assertTrue(recover.isEnabled());
        recover.performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureRecoveryingActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(4342, started.requestCode);
        // The checked record is handed to the recover screen through RecoveryStore, which is
        // expected to hold exactly that one photo.
        assertEquals(1, RecoveryStore.getInstance().load().size());
        assertEquals(trashed, RecoveryStore.getInstance().load().get(0).getFile());
    }
}
