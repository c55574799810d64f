/*
 * Copies chosen photo files, one at a time, into a Recovered folder under the public Pictures
 * directory on a background thread. setItems records the whole batch as remaining. Each record is
 * removed and reported to the listener after its copy attempt, so getSelectedItems shows what has
 * not been processed yet. release stops the loop before the next file.
 */
package com.special.picturerecovery;

import android.app.Activity;
import android.os.Environment;

import com.special.picturerecovery.model.FileRecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 在后台把选中的照片逐张复制到恢复目录，每完成一张回调一次
 */
public class PictureSelection {

    /**
     * Records not yet processed. This list is shared with the worker thread, so every access locks
     * on the list itself.
     */
    private final List<FileRecord> remaining = new ArrayList<>();
    /**
     * Volatile so the worker sees release() without locking.
     */
    private volatile boolean released;

    public PictureSelection(Activity activity) {
    }

    public static File getRecoveryDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Recovered");
    }

    public void setItems(List<FileRecord> items, final SelectionListener listener) {
        synchronized (remaining) {
            remaining.clear();
            remaining.addAll(items);
        }
        // The worker iterates its own copy, so later changes to items or remaining do not disturb
        // the loop.
        final List<FileRecord> work = new ArrayList<>(items);
        new Thread("PictureSelection") {
            @Override
            public void run() {
                for (FileRecord record : work) {
                    if (released) {
                        return;
                    }
                    try {
                        // A failed copy is only logged. The record is still removed and reported,
                        // so it counts as processed.
                        recover(record.getFile());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    synchronized (remaining) {
                        remaining.remove(record);
                    }
                    // This runs on the worker thread, not the main thread, so any UI update in the
                    // listener has to be posted.
                    listener.onSelected(record);
                }
            }
        }.start();
    }

    private void recover(File source) throws IOException {
        File dir = getRecoveryDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Name clashes are avoided with a counter prefix: if a.jpg exists it tries 1_a.jpg, then
        // 2_a.jpg, and so on until a name is free.
        File target = new File(dir, source.getName());
        for (int i = 1; target.exists(); i++) {
            target = new File(dir, i + "_" + source.getName());
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop. Both streams close through
            // try-with-resources, even when the copy fails.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    /**
     * 尚未处理的照片
     */
    public List<FileRecord> getSelectedItems() {
        synchronized (remaining) {
            return new ArrayList<>(remaining);
        }
    }

    public void release() {
        released = true;
    }

    public interface SelectionListener {
        void onSelected(FileRecord record);
    }
}
