/*
 * Shared test helpers: image() writes a solid-colour picture file under external storage with a
 * chosen age, and await() polls a condition while advancing the Robolectric main looper so that
 * background work and posted callbacks can finish.
 */
package com.special.picturerecovery;

import android.graphics.Bitmap;
import android.os.Environment;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/**
 * Test helper: makes image files on the test's external storage and waits for background work.
 */
public class PhotoFiles {

    public static File image(String dir, String name, int color, long ageMs) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        folder.mkdirs();
        File file = new File(folder, name);
        // Every file is 40 x 20; tests that expect an image width of 40 depend on this size.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only names ending in ".png" get PNG; everything else, including names with no
            // extension such as "thumb", is written as JPEG at quality 90.
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        // ageMs backdates the modification time, e.g. 60000 makes the file look one minute old,
        // which scans and sorting read.
        file.setLastModified(System.currentTimeMillis() - ageMs);
        return file;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is real wall-clock time, 10 s from now, checked before each new round.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round advances the main looper's clock by 100 ms, which runs delayed messages
            // that would otherwise never fire under the paused looper.
            ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofMillis(100));
            // The short real sleep gives worker threads time to make progress between looper
            // rounds.
            Thread.sleep(20);
        }
        // A final idle runs whatever the main looper still has queued once the condition holds, so
        // the assertions that follow see settled state.
        ShadowLooper.shadowMainLooper().idle();
    }
}
