/*
 * Tests the background scan pieces: the scheduler monitor run against seeded files,
 * RecentFileCache choosing the newest bucket from FileRecordStore, RecoveryDao's query,
 * FileTypeDetector recognising formats from names or headers, and BackgroundThread running posted
 * work. FileRecordStore and RecentFileCache keep static state, so tests clear the store and reset
 * the cache's refresh time before using them.
 */
package com.special.picturerecovery.scan;

import android.graphics.Color;
import android.os.Looper;
import android.util.Pair;

import com.special.picturerecovery.PhotoFiles;
import com.special.picturerecovery.database.FileRecord;
import com.special.picturerecovery.database.RecoveryDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanJobsTest {

    private static final long HOUR = 3600000L;
    private static final long DAY = 24 * HOUR;

    @Test
    public void monitorRecordsRecentPhotosAndStopsOnceABucketIsFull() throws Exception {
        FileRecordStore.getInstance().clear();
        // An interval of 1 lets the monitor run in this test.
        ScanScheduler.setInterval(1);
        // Eight one-minute-old photos, one about 400 days old and one in a thumbnails folder; the
        // test expects the monitor to stop on its own and leave no paths recorded.
        for (int i = 0; i < 8; i++) {
            PhotoFiles.image("DCIM/Camera", i + ".jpg", Color.RED, 60000);
        }
        PhotoFiles.image("DCIM/Camera", "old.jpg", Color.RED, 400 * DAY);
        PhotoFiles.image("DCIM/.thumbnails", "t.jpg", Color.RED, 60000);

        final ScanScheduler scheduler = ScanScheduler.getInstance();
        // start() must report the monitor running at once; the test then waits for it to stop by
        // itself.
        scheduler.start(RuntimeEnvironment.getApplication());
        assertTrue(scheduler.isRunning());
        PhotoFiles.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !scheduler.isRunning();
            }
        });
        assertTrue(FileRecordStore.getInstance().getPaths().isEmpty());
        // the interval and the feature switch share one hidden key: setInterval(0) switches the monitor off
        assertFalse(ScanScheduler.isFeatureEnabled());
    }

    @Test
    public void quickRecoveryPrefersTheNewestBucketSortedByPriority() throws Exception {
        // lastRefresh is a private static field of RecentFileCache, reset to 0 so a value left by
        // another test does not carry over.
        Field lastRefresh = RecentFileCache.class.getDeclaredField("lastRefresh");
        lastRefresh.setAccessible(true);
        lastRefresh.setLong(null, 0L);
        FileRecordStore.getInstance().clear();
        // Two files under an hour old with priorities 2 and 1, one three days old with priority 0,
        // and a record whose path has no file behind it.
        add(PhotoFiles.image("DCIM", "hour2.jpg", Color.RED, 60000), 2);
        add(PhotoFiles.image("DCIM", "hour1.jpg", Color.RED, 120000), 1);
        add(PhotoFiles.image("DCIM", "week.jpg", Color.RED, 3 * DAY), 0);
        FileRecord gone = new FileRecord();
        gone.path = "/nowhere/x.jpg";
        FileRecordStore.getInstance().add(gone);

        Pair<Integer, List<FileRecord>> bucket = RecentFileCache.getPreferredBucket();
        assertEquals(4007, (int) bucket.first);
        // The bucket holds only the two recent files; the three-day-old file and the missing path
        // are left out.
        assertEquals(2, bucket.second.size());
        // Priority 1 sorts ahead of priority 2, so hour1.jpg comes first although hour2.jpg is
        // newer.
        assertTrue(bucket.second.get(0).path.endsWith("hour1.jpg"));
        FileRecordStore.getInstance().clear();
    }

    private static void add(File file, int priority) {
        FileRecord record = new FileRecord();
        record.path = file.getPath();
        record.priority = priority;
        FileRecordStore.getInstance().add(record);
    }

    @Test
    public void recoveryDaoEndsAtTheHiddenDatabaseName() {
        assertNull(RecoveryDao.getInstance().queryByType(FileRecordStore.TYPE_PHOTO));
    }

    @Test
    public void detectorSniffsHeadersWhenTheNameTellsNothing() throws IOException {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // A .png name is enough to pick PNG.
        assertEquals(FileFormat.PNG, FileTypeDetector.detect(PhotoFiles.image("x", "a.png", Color.RED, 0).getPath(), FileFormat.values()));
        File jpeg = PhotoFiles.image("x", "b.jpg", Color.RED, 0);
        // Renaming to a name with no extension forces detection from the file's header bytes.
        File noName = new File(dir, "cache_0001");
        assertTrue(jpeg.renameTo(noName));
        assertEquals(FileFormat.JPG, FileTypeDetector.detect(noName.getPath(), FileFormat.values()));
        // A RIFF container counts as WEBP only when its type field says WEBP; a RIFF file with
        // another type gives null.
        assertEquals(FileFormat.WEBP, FileTypeDetector.detect(write(dir, "w", "RIFF\0\0\0\0WEBP").getPath(), FileFormat.values()));
        assertNull(FileTypeDetector.detect(write(dir, "r", "RIFF\0\0\0\0WAVE").getPath(), FileFormat.values()));
        assertNull(FileTypeDetector.detect(write(dir, "t", "plain text here").getPath(), FileFormat.values()));
        // toHex writes two lowercase hex digits per byte and treats a negative byte as unsigned,
        // so {0, -1, 16} becomes "00" "ff" "10".
        assertEquals("00ff10", FileTypeDetector.toHex(new byte[]{0, -1, 16}));
    }

    private static File write(File dir, String name, String content) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // ISO-8859-1 maps each character to exactly one byte, so the embedded "\0" characters
            // become zero bytes at fixed offsets.
            out.write(content.getBytes("ISO-8859-1"));
        }
        return file;
    }

    @Test
    public void backgroundThreadRunsPostedWorkOffTheMainThread() throws InterruptedException {
        final Thread[] ran = new Thread[1];
        final CountDownLatch latch = new CountDownLatch(1);
        BackgroundThread.post(new Runnable() {
            @Override
            public void run() {
                ran[0] = Thread.currentThread();
                latch.countDown();
            }
        });
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        // The work must run on a BackgroundThread, not on the main looper's thread.
        assertNotSame(Looper.getMainLooper().getThread(), ran[0]);
        assertTrue(ran[0] instanceof BackgroundThread);
    }
}
