/*
 * Covers the copy screen, which reads its work list from RecoveryStore: with two saved records it
 * copies both into the recovery folder, shows progress and finishes with RESULT_OK and the count;
 * with an empty store it finishes straight away with no result.
 */
package com.special.picturerecovery;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ProgressBar;

import com.special.picturerecovery.model.FileRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureRecoveryingActivityTest {

    @Test
    public void copiesSelectedPhotosToTheRecoveryFolderAndReturnsTheCount() throws Exception {
        File a = PhotoFiles.image("DCIM/.trash", "a.jpg", Color.RED, 0);
        File b = PhotoFiles.image("DCIM/.trash", "b.jpg", Color.GREEN, 0);
        // The activity reads its list from RecoveryStore, so the records must be saved before it
        // is created.
        RecoveryStore.getInstance().save(Arrays.asList(new FileRecord(a), new FileRecord(b)));

        final PictureRecoveryingActivity activity = Robolectric.buildActivity(PictureRecoveryingActivity.class).setup().get();
        // Copying runs off the main thread, so the test waits until the activity calls finish.
        PhotoFiles.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The count extra is 2, one per copied file.
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra(StringDecryptor.decrypt(""), 0));
        assertEquals(2, ((ProgressBar) activity.findViewById(R.id.progress_view)).getProgress());
        // Equal length shows the whole file was copied under its own name, not just an empty
        // placeholder.
        assertTrue(new File(PictureSelection.getRecoveryDir(), "a.jpg").length() == a.length());
        assertTrue(new File(PictureSelection.getRecoveryDir(), "b.jpg").exists());
        // After a successful copy the saved selection is expected to be cleared, so load() returns
        // null.
        assertNull(RecoveryStore.getInstance().load());
    }

    @Test
    public void finishesWithoutResultWhenNothingIsSelected() {
        // Clearing the store first keeps a selection saved by an earlier test from leaking into
        // this one.
        RecoveryStore.getInstance().clear();
        PictureRecoveryingActivity activity = Robolectric.buildActivity(PictureRecoveryingActivity.class).setup().get();
        // With nothing selected the activity finishes during setup, so no waiting is needed.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
