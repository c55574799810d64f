/*
 * Runs one real PhotoScanTask over seeded storage and records its callbacks: every image-like file
 * scanned goes to onProgress, files that decode as images go to onFound, and onComplete followed
 * by onCancelled marks the end. The latch is released in onCancelled, so the assertions run only
 * after the final callback.
 */
package com.special.picturerecovery;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoScanTaskTest {

    @Test
    public void reportsScannedImagesThenValidDeletedOnesThenTheEnd() throws Exception {
        File normal = PhotoFiles.image("DCIM/Camera", "a.jpg", Color.RED, 0);
        // A file named without an extension in a cache folder; its content is still JPEG, since
        // PhotoFiles.image chooses JPEG for any non-png name.
        File deleted = PhotoFiles.image("Android/data/app/cache", "thumb", Color.BLUE, 0);
        File broken = new File(deleted.getParentFile(), "broken.jpg");
        // A short run of bytes that is not a complete image, under a .jpg name.
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0, 1, 2});
        }
        File text = new File(broken.getParentFile(), "notes.txt");
        // A text file, which the scan is expected not to report at all.
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not an image".getBytes());
        }

        final List<File> scanned = new ArrayList<>();
        final List<File> found = new ArrayList<>();
        final List<String> events = new ArrayList<>();
        // Released once, in onCancelled, which the test treats as the final callback.
        final CountDownLatch done = new CountDownLatch(1);
        new PhotoScanTask().scan(RuntimeEnvironment.getApplication(), new PhotoScanTask.ScanListener() {
            @Override
            public void onComplete() {
                events.add("complete");
            }

            @Override
            public void onError(Exception e) {
                events.add("error");
            }

            @Override
            public synchronized void onFound(List<FileEntries.FileEntry> entries) {
                for (FileEntries.FileEntry entry : entries) {
                    found.add(entry.getFile());
                }
            }

            @Override
            public synchronized void onProgress(List<FileEntries.FileEntry> entries, float progress) {
                for (FileEntries.FileEntry entry : entries) {
                    scanned.add(entry.getFile());
                }
            }

            @Override
            public void onCancelled() {
                events.add("end");
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));

        // Three scanned: the camera photo, the extensionless file and the broken .jpg; the text
        // file is left out.
        assertEquals(3, scanned.size());
        assertTrue(scanned.contains(normal) && scanned.contains(deleted) && scanned.contains(broken));
        // The broken .jpg is scanned but not found, so only files that hold real images reach
        // onFound.
        assertEquals(2, found.size());
        assertTrue(found.contains(normal) && found.contains(deleted));
        // onComplete must come before onCancelled, and onError must not be called.
        assertEquals("[complete, end]", events.toString());
    }
}
