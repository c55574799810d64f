/*
 * Tests the model layer that sorts FileRecords into tabs: TaskManager receives records through
 * dispatch, tracks the newly found section through dispatchSecondary, and removes one through
 * broadcast, with counts and item lists read per tab. The other tests check that BaseTask lists
 * tiles newest first, that ScanResultHolder keeps the first five items, and that ScanSettings
 * scans deeper on the first run only.
 */
package com.special.picturerecovery.model;

import android.content.Context;

import com.special.common.config.AppSettings;
import com.special.picturerecovery.PhotoFiles;
import com.special.picturerecovery.StringDecryptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {

    /**
     * Builds a record through the factory, then overwrites its deleted and recovered flags, which
     * decide the tabs it lands in.
     */
    private static FileRecord record(String path, boolean deleted, boolean recovered) {
        FileRecord record = FileRecordFactory.createRecord(path);
        record.deleted = deleted;
        record.recovered = recovered;
        return record;
    }

    private static List<String> paths(List<FileType> items) {
        List<String> paths = new ArrayList<>();
        for (FileType item : items) {
            // Section headers show as "header" plus their view type, e.g. "header3", so a list and
            // its headers compare as one string.
            paths.add(item instanceof FileRecord ? ((FileRecord) item).getFile().getName() : "header" + item.viewType);
        }
        return paths;
    }

    @Test
    public void sortsRecordsIntoTabsByDeletedAndRecovered() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        final TaskManager manager = new TaskManager(false);
        FileRecord deleted = record("/s/deleted.jpg", true, false);
        manager.dispatch(deleted);
        manager.dispatch(record("/s/recovered.jpg", false, true));
        manager.dispatch(record("/s/normal.jpg", false, false));
        // dispatchSecondary puts the deleted record into the newly found section as well.
        manager.dispatchSecondary(deleted);
        // Dispatching is asynchronous; the newly found list becoming non-empty shows that
        // processing has started.
        PhotoFiles.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return manager.loadItems(context, 2, 5).size() > 0;
            }
        });
        // Gives the remaining dispatched records time to be processed before the counts are read.
        Thread.sleep(100);

        // Tab 1 counts all three records and tab 2 only the deleted one; tab 3 lists the recovered
        // record and tab 4 the normal one.
        assertEquals(3, manager.countItems(context, 1));
        assertEquals(1, manager.countItems(context, 2));
        assertEquals("[recovered.jpg]", paths(manager.loadItems(context, 3, 2)).toString());
        assertEquals("[normal.jpg]", paths(manager.loadItems(context, 4, 2)).toString());
        // mode 5: the newly found section, each record once
        assertEquals("[header3, deleted.jpg]", paths(manager.loadItems(context, 2, 5)).toString());

        final boolean[] removed = new boolean[1];
        // broadcast removes the record in the background and reports through the callback, which
        // sets the flag the test waits on.
        manager.broadcast(deleted, new TaskManager.ResultCallback<FileRecord>() {
            @Override
            public void onResult(FileRecord item) {
                removed[0] = true;
            }
        });
        PhotoFiles.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return removed[0];
            }
        });
        assertEquals(0, manager.countItems(context, 2));
        assertEquals("[]", paths(manager.loadItems(context, 2, 5)).toString());
        assertEquals("[]", paths(manager.loadItems(context, 2, 2)).toString());
        // An unknown tab number, here 9, gives null rather than an empty list.
        assertNull(manager.loadItems(context, 9, 2));
        manager.shutdown();
    }

    @Test
    public void tilesSortNewestFirstAndHeaderTakesTheFirstFive() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        List<FileType> items = new ArrayList<>();
        BaseTask task = new BaseTask(null);
        // Seven empty files whose modification times rise with i, 1000000 ms apart, so 0.jpg is
        // the oldest and 6.jpg the newest.
        for (int i = 0; i < 7; i++) {
            File file = new File(dir, i + ".jpg");
            file.createNewFile();
            file.setLastModified(1000000L * (i + 1));
            task.submit(new FileRecord(file));
        }
        // The order expected here comes only from modification time, since all the files are
        // empty.
        items.addAll(task.loadItems(RuntimeEnvironment.getApplication(), 2, true));
        assertEquals("[6.jpg, 5.jpg, 4.jpg, 3.jpg, 2.jpg, 1.jpg, 0.jpg]", paths(items).toString());

        ScanResultHolder header = new ScanResultHolder();
        // loadTop keeps the first five items of the list it is given, so with newest-first input
        // it holds 6.jpg through 2.jpg.
        header.loadTop(items);
        assertEquals(5, header.items.size());
        assertEquals("6.jpg", header.items.get(0).getName());
    }

    @Test
    public void firstRunScansDeeperOnce() {
        // Setting the first-run flag makes the next ScanSettings scan at depth 5; creating it uses
        // the flag up, so the next one falls back to depth 2.
        AppSettings.getInstance().putBoolean(StringDecryptor.decrypt(""), true);
        assertEquals(5, new ScanSettings().scanDepth);
        assertEquals(2, new ScanSettings().scanDepth);
        assertTrue(new ScanSettings().spanSize == 4);
    }
}
