/*
 * Runs a photo scan and a video scan together and reports both through one ScanListener. Each
 * progress batch from the photo scanner is passed on to the listener in full. Only its entries
 * that are neither hidden nor checked go to the video executor, so video work follows photo
 * progress. pendingTasks holds one bit per scan; each scanner clears its bit when it finishes, and
 * whichever finishes second triggers onCancelled. cancel() stops both scanners and only does
 * something after scan() has created them.
 */
package com.special.picturerecovery;

import android.content.Context;

import com.special.picturerecovery.scan.TaskExecutor;
import com.special.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class PhotoScanTask {

    /**
     * Distinct single bits so they can be combined in pendingTasks, e.g. 4 | 8 = 12 means both
     * scans are outstanding.
     */
    private static final int TASK_PHOTO = 4;
    private static final int TASK_VIDEO = 8;

    /**
     * 视频扫描器
     */
    private TaskExecutor videoScanner;

    /**
     * 照片扫描器
     */
    private FileEntries photoScanner;

    /**
     * 未完成任务标志位
     */
    private int pendingTasks;

    private long startTime = 0;
    private long photoFinishTime = 0;
    private long videoFinishTime = 0;

    public void scan(Context context, final ScanListener listener){
        startTime = System.currentTimeMillis();
        // Both bits are set just before the checks below, so every call creates both scanners.
        pendingTasks = TASK_PHOTO | TASK_VIDEO;

        // 视频扫描
        if (hasTask(TASK_VIDEO)) {
            this.videoScanner = new TaskExecutor(context);
            this.videoScanner.setListener(new TaskExecutor.ScanListener() {
                @Override
                public void onPartial(List<FileEntries.FileEntry> entries) {
                }
                @Override
                public void onResult(List<FileEntries.FileEntry> entries) {
                    if(listener != null){
                        listener.onFound(entries);
                    }
                }
                @Override
                public void onError(Exception exception) {
                    if(listener != null){
                        listener.onError(exception);
                    }
                }
                @Override
                public void onComplete() {
                    // The video scan clears its bit here; the listener hears onCancelled only if
                    // the photo bit was already cleared.
                    videoFinishTime = System.currentTimeMillis();
                    // 完成任务后
                    consumeTask(TASK_VIDEO);
                    if (isIdle()) {
                        if (listener != null) {
                            listener.onCancelled();
                        }
                    }
                    videoFinishTime = System.currentTimeMillis();
                    DebugLog.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }
            });
        }

        // 照片扫描
        if (hasTask(TASK_PHOTO)) {
            this.photoScanner = new FileEntries(context);
            this.photoScanner.setCallback(new FileEntries.ScanCallback() {
                @Override
                public void onComplete() {
                    if(listener != null){
                        listener.onComplete();
                    }
                }

                @Override
                public void onStopped() {
                    // 完成任务后
                    consumeTask(TASK_PHOTO);
                    if (isIdle()) {
                        if (listener != null) {
                            listener.onCancelled();
                        }
                    }
                    // When the photo scan stops, the video executor is shut down too, so it gets
                    // no more input.
                    if(videoScanner != null){
                        videoScanner.shutdownAsync();
                    }
                    photoFinishTime = System.currentTimeMillis();
                    DebugLog.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }
                @Override
                public void onProgress(List<FileEntries.FileEntry> filteredEntries, float progress) {
                    // Builds the subset for the video executor: hidden and checked entries are
                    // skipped, while the listener below still gets the unfiltered list.
                    List<FileEntries.FileEntry> validEntries = new ArrayList<>();
                    for (FileEntries.FileEntry entry : filteredEntries) {
                        if(entry.isHidden()){
                            continue;
                        }
                        if (entry.isChecked()) {
                            continue;
                        }
                        validEntries.add(entry);
                    }
                    if (videoScanner != null) {
                        videoScanner.submitScan(validEntries);
                    }
                    if(listener != null){
                        listener.onProgress(filteredEntries, progress);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if(listener != null){
                        // The numeric code and the message are joined into one exception text,
                        // e.g. code 3 with "busy" becomes "3: busy".
                        listener.onError(new Exception(code + ": " + message));
                    }
                }
            });
        }
    }

    public boolean isPhotoTaskPending() {
        return hasTask(TASK_PHOTO);
    }

    public boolean isVideoTaskPending() {
        return hasTask(TASK_VIDEO);
    }

    /**
     * Either field is null until scan() has run, hence the checks.
     */
    public void cancel() {
        if (photoScanner != null) {
            photoScanner.shutdown();
        }

        if (videoScanner != null) {
            videoScanner.cancelAll();
        }
    }

    /**
     * Clears the bit only if it is set and always returns the argument unchanged, e.g. 12 & ~8
     * leaves 4. It is synchronized on the same lock as isIdle, so clearing a bit and checking for
     * idle do not interleave.
     */
    private synchronized int consumeTask(int task){
        if(hasTask(task)){
            pendingTasks = pendingTasks & ~task;
        }
        return task;
    }

    /**
     * Non-zero AND means the bit is still set; this check itself takes no lock.
     */
    private boolean hasTask(int task){
        return (task & pendingTasks) != 0;
    }

    private synchronized boolean isIdle() {
        return pendingTasks == 0;
    }

    /**
     * 扫描监听器
     */
    public interface ScanListener {
        void onComplete();
        void onError(Exception e);
        void onFound(List<FileEntries.FileEntry> entries);
        void onProgress(List<FileEntries.FileEntry> entries, float progress);
        void onCancelled();
    }

}
