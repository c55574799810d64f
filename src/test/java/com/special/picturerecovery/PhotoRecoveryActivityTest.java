package com.special.picturerecovery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.special.common.config.AppSettings;
import com.special.picturerecovery.adapter.PhotoClassifyAdapter;
import com.special.picturerecovery.model.FileRecord;
import com.special.picturerecovery.model.FileType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
        camera = PhotoFiles.image("DCIM/Camera", "a.jpg", Color.RED, 60000);
        trashed = PhotoFiles.image("DCIM/.trash", "b.png", Color.BLUE, 120000);
        // the permission names and the first-run key are hidden strings: grant and reset what the code asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StringDecryptor.decrypt(""));
        AppSettings.getInstance().putBoolean(StringDecryptor.decrypt(""), true);
    }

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

    private static PicRecoveryPresenter presenter(Activity activity) throws Exception {
        java.lang.reflect.Field field = PhotoRecoveryActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        return (PicRecoveryPresenter) field.get(activity);
    }

    @Test
    public void scansStorageShowsPhotosAndFiltersByTab() throws Exception {
        PhotoRecoveryActivity activity = Robolectric.buildActivity(PhotoRecoveryActivity.class).setup().get();
        final PicRecoveryPresenter presenter = presenter(activity);
        PhotoFiles.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return photos(presenter).size() == 2;
            }
        });

        activity.findViewById(R.id.tv_classify).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        PhotoClassifyAdapter tabs = (PhotoClassifyAdapter) ((RecyclerView) popup.getContentView()).getAdapter();
        View tab = new View(activity);
        tab.setTag(1);
        tabs.onClick(tab);
        assertFalse(popup.isShowing());
        PhotoFiles.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return photos(presenter).size() == 1;
            }
        });
        assertEquals(trashed, photos(presenter).get(0));
    }

    @Test
    public void previewResultDeletesThePhotoAndBackWithoutResultKeepsIt() throws Exception {
        ActivityController<PhotoRecoveryActivity> controller = Robolectric.buildActivity(PhotoRecoveryActivity.class).setup();
        final PicRecoveryPresenter presenter = presenter(controller.get());
        PhotoFiles.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return photos(presenter).size() == 2;
            }
        });

        presenter.onActivityResult(4343, Activity.RESULT_CANCELED, null);
        assertTrue(camera.exists());

        presenter.onActivityResult(4343, Activity.RESULT_OK, new Intent().putExtra(StringDecryptor.decrypt(""), camera.getAbsolutePath()));
        assertFalse(camera.exists());
        PhotoFiles.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !photos(presenter).contains(camera);
            }
        });
        controller.pause().stop().destroy();
    }
}
