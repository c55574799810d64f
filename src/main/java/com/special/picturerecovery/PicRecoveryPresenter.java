/*
 * Drives the picture recovery screen: it owns the grid adapter, runs PhotoScanTask, and turns scan
 * batches into FileRecord objects passed to TaskManager. Scan and timer callbacks only change
 * scanState and the counters, and they post messages to a main-looper Handler. The Handler then
 * rebuilds the list, reloads the adapter or tells the host the new state. refreshAdapter takes
 * fixed lists from ResultStore for the error, done and empty states and otherwise loads items from
 * TaskManager asynchronously. The Context must implement ScanHost. Call start(), then startScan or
 * checkPermissionAndScan, and finally destroy(), after which callbacks are ignored through the
 * alive flag.
 */
package com.special.picturerecovery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.special.picturerecovery.model.FileRecord;
import com.special.picturerecovery.model.FileRecordFactory;
import com.special.picturerecovery.model.FileType;
import com.special.picturerecovery.model.ResultStore;
import com.special.picturerecovery.model.TaskManager;
import com.special.picturerecovery.adapter.PicRecoveryGridAdapter;
import com.special.utils.DebugLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片恢复页面逻辑层
 *
 */
public class PicRecoveryPresenter {

    private static final String keyEmpty = StringDecryptor.decrypt("");
    private static final String keyStatus = StringDecryptor.decrypt("");

    /**
     * Message codes for uiHandler; scheduleUpdate and scheduleRefresh check hasMessages on these
     * codes to merge repeated requests.
     */
    private static final int MSG_NOTIFY_CHANGED = 2004;

    private static final int MSG_NOTIFY_STATE_CHANGED = 2005;

    private static final int MSG_SCHEDULE_REFRESH = 2006;

    private static final String keyPending = StringDecryptor.decrypt("");

    private static final String keyStoragePerm = StringDecryptor.decrypt("");

    /**
     * Passed as a group to requestPermissions with request code 1234.
     */
    private static String[] permissions = new String[] {
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
    };

    /**
     * 上下文引用
     */
    private Context context;

    /**
     * 照片网格适配器
     */
    private PicRecoveryGridAdapter adapter;

    /**
     * UI视图接口
     */
    private ScanHost host;

    /**
     * 扫描记录管理器
     */
    private TaskManager taskManager;

    /**
     * 恢复扫描管理器
     */
    private PhotoScanTask scanTask;

    /**
     * 结果存储 - 缓存管理
     */
    private ResultStore resultStore;

    /**
     * 待处理文件计数 - 使用volatile保证可见性
     */
    private volatile int pendingCount;

    /**
     * 已删除文件计数
     */
    private volatile int foundCount;

    /**
     * 计时器
     */
    private TaskTimer taskTimer;

    /**
     * 扫描状态
     */
    private int scanState = SCAN_EMPTY;
    /**
     * Raw state values handed to the host through onStateChanged; scanState starts at SCAN_EMPTY
     * until a scan begins.
     */
    private static final int SCAN_NORMAL = 1;
    private static final int SCAN_PAUSE = 2;
    private static final int SCAN_ERROR = 3;
    private static final int SCAN_DONE = 4;
    private static final int SCAN_EMPTY = 5;

    /**
     * 是否有效（用于判断是否需要刷新UI）
     */
    private boolean alive = true;

    /**
     * 原子更新锁
     */
    private final Object countLock = new Object();

    /**
     * 选择项
     */
    private List<String> selectedItems = new ArrayList<String>();

    /**
     * Bound to the main looper, so adapter and host updates run on the UI thread whichever thread
     * posted the message.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_NOTIFY_CHANGED:
                    refreshAdapter();
                    break;
                case MSG_SCHEDULE_REFRESH:
                    refreshList();
                    break;
                case MSG_NOTIFY_STATE_CHANGED:
                    host.onStateChanged(scanState);
                    break;
            }
        }
    };

    /**
     * Copied from scanState when the timer finishes; onTick only asks for updates while this is
     * SCAN_NORMAL.
     */
    private int lastState = SCAN_NORMAL;

    /**
     * Casting the context to ScanHost fails with ClassCastException if it does not implement that
     * interface.
     */
    public PicRecoveryPresenter(Context context, boolean refreshLast) {
        this.context = context;
        this.adapter = new PicRecoveryGridAdapter(this, context);
        this.host = (ScanHost) context;
        this.taskManager = new TaskManager(refreshLast);
        this.scanTask = new PhotoScanTask();
        this.resultStore = new ResultStore(context);
        this.taskTimer = new TaskTimer();
    }

    /**
     * Stats are saved before the adapter is reset from the store, so it reads the current counts
     * and scan state; exceptions are printed and not passed on.
     */
    private void refreshList() {
        try {
            saveScanStats();
            adapter.setItems(resultStore.getResults());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化列表并设置监听器
     */
    public void start() {
        adapter.setItems(host.getItems());
        // Without storage permission the state becomes SCAN_DONE, so the refreshAdapter call below
        // shows the done list instead of loading files.
        if(!hasStoragePermission()){
            scanState = SCAN_DONE;
            uiHandler.sendEmptyMessage(MSG_NOTIFY_STATE_CHANGED);
        }
        refreshAdapter();
        // Ticks ask for an update every 500 ms while at least 3000 ms remain and every 2000 ms
        // after that. scheduleUpdate drops non-zero delays while the timer runs.
        taskTimer.start(host.getItems(), new TaskTimer.TimerListener() {
            @Override
            public void onFinish() {
                DebugLog.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                // A pending delayed update is dropped when the timer ends, and the current state
                // freezes lastState.
                uiHandler.removeMessages(MSG_NOTIFY_CHANGED);
                lastState = scanState;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                DebugLog.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + millisUntilFinished);
                if(lastState == SCAN_NORMAL){
                    if(millisUntilFinished >= 3000){
                        scheduleUpdate(500);
                    } else {
                        scheduleUpdate(2000);
                    }
                }
            }
        });

        // 设置监听器
        adapter.setListener(new PicRecoveryGridAdapter.GridListener() {
            // Belongs to this listener instance and is used to debounce clicks on grid items.
            private long lastClickTime = 0L;
            @Override
            public void onItemCheck(FileRecord item) {

            }

            @Override
            public void onSelectionChanged(int count, int totalCount) {
                // A change in selection forces an immediate reload and a state notification so the
                // host can update its counts.
                scheduleUpdate(0);
                uiHandler.sendEmptyMessage(MSG_NOTIFY_STATE_CHANGED);
            }

            @Override
            public void onRefresh() {
                scheduleUpdate(0);
            }

            @Override
            public void onNeedPermission() {
                requestStoragePermission();
            }

            @Override
            public void onItemClick(FileRecord item) {

                // Clicks within one second of the last accepted click are ignored, e.g. clicks at
                // 0, 600 and 1200 ms open the preview at 0 and 1200 only.
                if (System.currentTimeMillis() - lastClickTime < 1000L){
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                DebugLog.log(StringDecryptor.decrypt(""), item.getDateLabel());
                // Request code 4343 is matched in onActivityResult, which removes the returned
                // file and deletes it from disk.
                PhotoPreviewActivity.startActivity((Activity) context,
                        item.getFile().getPath(), item.checked, 4343);
            }
        });
    }

    /**
     * 开始恢复
     */
    public void startScan()
    {
        // 正在扫描
        scanState = SCAN_NORMAL;

        // 开始扫描
        scanTask.scan(host.getContext(), new PhotoScanTask.ScanListener() {
            @Override
            public void onComplete() {
                // Each callback returns early after destroy() so nothing touches the released
                // adapter.
                if (!isAlive()) return;
                scanState = SCAN_NORMAL;
                // 安排一下刷新
                scheduleRefresh();
                // Completion bypasses the delayed path and reloads at once.
                scheduleUpdate(0);
                uiHandler.sendEmptyMessage(MSG_NOTIFY_STATE_CHANGED);
            }

            @Override
            public void onError(Exception scanException) {
                if (!isAlive()) return;
                scanState = SCAN_ERROR;
                uiHandler.sendEmptyMessage(MSG_NOTIFY_STATE_CHANGED);
                scheduleUpdate(0);
            }

            @Override
            public void onProgress(List<FileEntries.FileEntry> entries, float progress) {
                if (!isAlive()) return;

                scanState = SCAN_NORMAL;

                // 添加文件
                addScannedFiles(entries);

                // 安排一下刷新
                scheduleRefresh();

                // pendingCount only grows across batches here, so updates come every 200 ms for
                // the first 30 files and then no more often than every 3000 ms. For example,
                // batches of 10 and 15 still use 200 ms; the next batch of 10 brings the total to
                // 35 and switches to 3000 ms.
                if(pendingCount < 30){
                    scheduleUpdate(200);
                }else {
                    scheduleUpdate(3000);
                }
            }

            @Override
            public void onFound(List<FileEntries.FileEntry> deletedEntries) {
                if (!isAlive()) return;

                // 添加文件
                addFoundFiles(deletedEntries);

                // 安排一下刷新
                scheduleRefresh();

                // Each found file reloads the list at once until 30 have been found; after that
                // updates are delayed by 3000 ms.
                if(foundCount < 30){
                    scheduleUpdate(0);
                }else {
                    scheduleUpdate(3000);
                }

                DebugLog.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + deletedEntries.size());
            }

            @Override
            public void onCancelled() {
                if (!isAlive()) return;
                // SCAN_PAUSE makes refreshAdapter show the cancelled list when TaskManager returns
                // no items.
                scanState = SCAN_PAUSE;
                scheduleRefresh();
                uiHandler.sendEmptyMessage(MSG_NOTIFY_STATE_CHANGED);
                scheduleUpdate(0);
            }
        });

        // 开始一次更新
        refreshAdapter();
    }

    /**
     * 安排一次刷新
     */
    private synchronized void scheduleRefresh() {
        // At most one refresh message is queued; calls made while one is pending do nothing.
        if (!uiHandler.hasMessages(MSG_SCHEDULE_REFRESH)) {
            uiHandler.sendEmptyMessage(MSG_SCHEDULE_REFRESH);
        }
    }

    /**
     * 安排一次更新
     * @param delay 延迟时间，为0立即执行
     */
    private synchronized void scheduleUpdate(long delay) {

        // 立即刷新
        if (delay == 0) {
            // A zero delay cancels any delayed update and posts one now, so immediate requests
            // take priority over delayed ones.
            uiHandler.removeMessages(MSG_NOTIFY_CHANGED);
            uiHandler.sendEmptyMessage(MSG_NOTIFY_CHANGED);
        } else {

            // 如果计时器正在运行,直接返回
            if (taskTimer.isRunning()) {
                return;
            }

            // 否则安排刷新时间
            if (!uiHandler.hasMessages(MSG_NOTIFY_CHANGED)) {
                // An update already queued is kept, so a shorter delay does not bring it forward:
                // a 3000 ms update followed by a 200 ms request still fires at 3000 ms.
                uiHandler.sendEmptyMessageDelayed(MSG_NOTIFY_CHANGED, delay);
            }
        }
    }

    /**
     * 刷新适配器数据
     */
    private void refreshAdapter() {

        // The error, done and empty states are filled at once from ResultStore; every other state
        // goes through the asynchronous TaskManager load.
        if (scanState == SCAN_ERROR) {
            DebugLog.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            adapter.update(resultStore.getErrorItems());
        } else if(scanState == SCAN_DONE){
            DebugLog.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            adapter.update(resultStore.getDoneItems());
        } else if(scanState == SCAN_EMPTY){
            DebugLog.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            adapter.update(resultStore.getEmptyItems());
        }else{
            taskManager.loadItemsAsync(host.getContext(), getSelectedTab(), getDisplayMode(), new TaskManager.ResultCallback<List<FileType>>() {
                @Override
                public void onResult(final List<FileType> items) {

                    // The result is moved back to the UI thread and checked against alive again,
                    // since destroy() may have run while loading.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 已失效
                            if (!isAlive()) return;

                            List<FileType> models;
                            // A non-empty result wins; otherwise a paused scan shows the cancelled
                            // list and every other state shows the empty list.
                            if (items != null && !items.isEmpty()) {
                                DebugLog.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                                models = resultStore.toItems(items);
                            } else if (scanState == SCAN_PAUSE) {
                                models = resultStore.getCancelledItems();
                                DebugLog.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                            } else {
                                models = resultStore.getEmptyItems();
                                DebugLog.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                            }

                            adapter.update(models);
                        }
                    });
                }
            });
        }
    }

    /**
     * 添加一批文件实体
     * @param entries 文件实体
     */
    private synchronized void addScannedFiles(List<FileEntries.FileEntry> entries) {

        // An empty or null batch returns before touching pendingCount.
        if(entries == null || entries.isEmpty()){
            return;
        }

        // 添加到待处理计数
        synchronized (countLock){
            // The whole batch is counted up front, under countLock so the update cannot interleave
            // with the decrement in removeItem.
            pendingCount += entries.size();
        }

        // 检查并处理所有恢复条目
        for (FileEntries.FileEntry entry : entries) {
            // 获取或创建记录
            FileRecord record = FileRecordFactory.getRecord(entry.getFile().getAbsolutePath());

            String date = entry.getLabel();
            // An existing label is kept when the entry brings none.
            if (date != null) {
                record.label = date;
            }
            // 标记为已选中
            record.checked = entry.isChecked();
            // 标记为已删除
            record.deleted = entry.isDeleted();
            // 标记为已恢复
            record.recovered = entry.getType() == FileEntries.ScanResultType.RECOVERED;
            // 更新条目
            taskManager.dispatch(record);
        }
    }

    /**
     * 添加已找到文件列表到文件记录
     * @param entries 文件实体
     */
    private synchronized void addFoundFiles(List<FileEntries.FileEntry> entries) {

        if(entries == null || entries.isEmpty()){
            return;
        }

        // 检查并处理所有恢复的条目
        for (FileEntries.FileEntry entry : entries) {
            // 过滤非法条目
            if (entry == null || !entry.isDeleted()) {
                continue;
            }

            // 获取或创建记录
            FileRecord record = FileRecordFactory.getRecord(entry.getFile().getAbsolutePath());

            String date = entry.getLabel();
            if (date != null) {
                record.label = date;
            }
            // 标记为已删除
            record.deleted = entry.isDeleted();
            if (record.deleted) {
                // 增加已删除计数
                foundCount++;
            }
            // 标记为已恢复
            record.recovered = (entry.getType() == FileEntries.ScanResultType.RECOVERED);
            // 更新条目
            taskManager.dispatchSecondary(record);
        }

    }

    /**
     * 同步扫描统计到结果存储
     */
    private synchronized void saveScanStats() {
        // 同步统计信息
        resultStore.setPendingCount(pendingCount);
        // 1 while the photo bit is pending, 2 once only the video bit remains, and 0 in any
        // non-normal state. If the state is normal but neither bit is pending, the stored value is
        // left as it was.
        if (scanState == SCAN_NORMAL) {
            // 如果已经有任务
            if (scanTask.isPhotoTaskPending()) {
                resultStore.setScanState(1);
            } else if (scanTask.isVideoTaskPending()) {
                resultStore.setScanState(2);
            }
        } else {
            resultStore.setScanState(0);
        }
    }

    /**
     * 获取条目
     * @param position 选择位置
     * @return 条目
     */
    public FileType getItem(int position) {
        return adapter.getItem(position);
    }

    /**
     * 获取适配器
     * @return 适配器
     */
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * 是否有效
     * @return 有效返回true
     */
    private boolean isAlive() {
        return alive;
    }

    /**
     * 销毁
     */
    public void destroy() {

        // 已非有效
        alive = false;

        // 停止任务
        scanTask.cancel();
        taskTimer.cancel();

        // 删除消息队列
        uiHandler.removeMessages(MSG_NOTIFY_CHANGED);
        uiHandler.removeMessages(MSG_NOTIFY_STATE_CHANGED);
        uiHandler.removeMessages(MSG_SCHEDULE_REFRESH);

        // 清理资源
        if (taskManager != null) {
            taskManager.shutdown();
        }

        if (adapter != null) {
            adapter.release();
        }

        RecoveryStore.getInstance().clear();
    }

    public void onPause() {
    }

    public synchronized List<FileRecord> getSelectedFiles() {

        List<FileRecord> records = new ArrayList<>();
        // Loads synchronously for the current tab and display mode, returning null when
        // TaskManager does. Otherwise it returns only FileRecord entries whose selected flag is
        // set.
        List<FileType> list = taskManager.loadItems(host.getContext(), getSelectedTab(), getDisplayMode());
        if(list == null){
            return null;
        }
        for (FileType fileType : list) {
            if(!(fileType instanceof FileRecord)){
                continue;
            }
            FileRecord fileRecord = (FileRecord) fileType;
            if(fileRecord.selected){
                records.add(fileRecord);
            }
        }
        return records;
    }

    public boolean isEmpty() {
        // Only the currently selected tab is counted.
        int count = taskManager.countItems(host.getContext(), getSelectedTab());
        return count == 0;
    }

    public int getDisplayMode() {
        return resultStore.getDisplayMode();
    }

    public int getSelectedTab() {
        return resultStore.getSelectedTab();
    }

    public void checkPermissionAndScan() {
        if(hasStoragePermission()) {
            startScan();
        } else {
            requestStoragePermission();
        }
    }

    public boolean hasStoragePermission() {
        // Before API 23 there are no runtime permissions, so the check counts as granted.
        return Build.VERSION.SDK_INT < 23 || ActivityCompat.checkSelfPermission(host.getContext(), StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestStoragePermission() {
        ActivityCompat.requestPermissions((Activity) host.getContext(), permissions, 1234);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is not read; the permission is checked again and the scan starts only if it
        // is now held.
        if (requestCode == 1234 && hasStoragePermission()){
            startScan();
        }
    }

    private void removeItem(FileRecord record) {
        // When TaskManager reports the removal, the count drops by one and the list, adapter and
        // host state are refreshed immediately.
        taskManager.broadcast(record, new TaskManager.ResultCallback<FileRecord>(){

            @Override
            public void onResult(FileRecord fileRecord) {
                if (!isAlive()) return;
                synchronized (countLock) {
                    pendingCount--;
                }
                saveScanStats();
                uiHandler.sendEmptyMessage(MSG_SCHEDULE_REFRESH);
                scheduleUpdate(0);
                uiHandler.sendEmptyMessage(MSG_NOTIFY_STATE_CHANGED);
            }
        });
    }

    /**
     * Added to on each result for request code 4342, using the returned count or 0 when the extra
     * is absent.
     */
    int totalRecovered = 0;
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4342) {
            // The adapter reloads at once even when no data comes back.
            scheduleUpdate(0);
            if(data == null){
                return;
            }
            int count = data.getIntExtra(StringDecryptor.decrypt(""), 0);
            totalRecovered += count;
        }else if (requestCode == 4343) {
            // Only a successful preview result with data removes the file.
            if (resultCode != Activity.RESULT_OK || data == null) return;
            String path = data.getStringExtra(StringDecryptor.decrypt(""));
            FileRecord record = FileRecordFactory.getRecord(path);
            removeItem(record);
            // The file is deleted right away, while the list removal finishes later in the
            // removeItem callback.
            File file = record.getFile();
            if(file != null && file.exists()){
                file.delete();
            }
        }
    }
}
