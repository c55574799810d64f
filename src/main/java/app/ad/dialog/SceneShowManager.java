/*
 * Picks which outside scene to show by trying an ordered list of scene tasks until one agrees to
 * show. The order comes from a cloud string that is split into numeric tokens, and each token is
 * turned into a task by OutSceneTaskFactory. The parsed list is cached and rebuilt only when that
 * string changes. showScene is skipped when the last show was more recent than the cloud interval.
 * As the tasks' callback, this class records the show time when a scene is shown, and through
 * tryShowScene it passes the turn to the tasks after the caller.
 */
package app.ad.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.special.assistant.StringResolver;
import com.special.assistant.config.AssistantPrefs;
import com.special.assistant.config.CloudConfig;
import com.special.assistant.device.AssistantLog;
import com.special.common.stats.ActionStats;
import com.special.connector.assistant.IOutSceneShowTask;
import com.special.connector.assistant.LaunchCallback;
import com.special.utils.DebugLog;
import com.special.utils.LazySingleton;

import java.util.ArrayList;
import java.util.List;

public class SceneShowManager implements LaunchCallback {

    public static final String TAG = StringResolver.resolve("");

    private static final LazySingleton<SceneShowManager> instanceHolder = new LazySingleton<SceneShowManager>() {
        @Override
        protected SceneShowManager createInstance() {
            return new SceneShowManager();
        }
    };

    /**
     * Shared list of parsed tasks; it is created in the constructor, so it is never null, and it
     * is rebuilt and sliced while holding its own lock.
     */
    private List<IOutSceneShowTask> sceneTasks;

    private SceneShowManager() {
        sceneTasks = new ArrayList<>(5);
    }

    public static SceneShowManager getInstance() {
        return instanceHolder.get();
    }

    @Override
    public void onSceneShown(IOutSceneShowTask current) {
        AssistantLog.logInfo(StringResolver.resolve(""));
        // The stored time is what isRecentlyShown compares against, so each shown scene restarts
        // the throttle.
        saveLastShowTime(System.currentTimeMillis());
    }

    @Override
    public void tryShowScene(Context context, int reason, int index) {
        DebugLog.logInfo(TAG, StringResolver.resolve("") + reason + StringResolver.resolve("") + index);
        // Starts at the task after the caller, so a task that cannot show hands the turn to the
        // later ones.
        showSceneFrom(context, reason, index + 1);
    }

    public void showScene(Context context, int reason) {
        // 距上次展示时间太近则跳过
        if (isRecentlyShown()) {
            // Reports code 6 when the throttle skips the request.
            ActionStats.report((byte) 4, reason, 0, 6);
            DebugLog.logInfo(TAG, StringResolver.resolve(""));
            return;
        }

        dispatchToTasks(loadTasks(), context, reason);
    }

    private void dispatchToTasks(List<IOutSceneShowTask> sceneTasks, Context context, int reason) {
        // A null list, from an empty config or an index past the end, and an empty list both
        // report code 27.
        if (sceneTasks == null || sceneTasks.size() == 0) {
            ActionStats.report((byte) 4, reason, 0, 27);
            return;
        }
        for (IOutSceneShowTask task : sceneTasks) {
            // Stops at the first task whose show returns true; later tasks are not asked.
            if (task.show(context, reason)) {
                return;
            }
        }
        // Code 7 means every task was asked and none showed.
        ActionStats.report((byte) 4, reason, 0, 7);
        DebugLog.logInfo(TAG, StringResolver.resolve(""));
    }

    private void showSceneFrom(Context context, int reason, int index) {
        dispatchToTasks(getTasksFrom(index), context, reason);
    }

    private List<IOutSceneShowTask> getTasksFrom(int index) {
        List<IOutSceneShowTask> sceneTasks = null;
        synchronized (this.sceneTasks) {
            // With three tasks, a start of 2 gives a view of the last task only, while a start of
            // 3 fails the check and returns null.
            if (this.sceneTasks != null && this.sceneTasks.size() - 1 >= index) {
                sceneTasks = this.sceneTasks.subList(index, this.sceneTasks.size());
            }
        }
        return sceneTasks;
    }

    private boolean isRecentlyShown() {
        long lastShowTime = AssistantPrefs.getInstance().getLastUpdateTime();
        long diff = System.currentTimeMillis() - lastShowTime;
        // For example, with a 60000 ms interval, a scene shown 30 s ago returns true and the
        // request is skipped.
        if (diff < CloudConfig.getShowIntervalMs()) {
            return true;
        }
        return false;
    }

    private String lastSceneKey = "";

    private void saveLastShowTime(long time) {
        AssistantPrefs.getInstance().setLastUpdateTime(time);
    }

    private List<IOutSceneShowTask> loadTasks() {
        List<IOutSceneShowTask> sceneTasks = null;
        // The cached list is reused while the config string equals the one last parsed.
        if (CloudConfig.getSceneTaskOrder().equals(lastSceneKey) && this.sceneTasks != null) {
            sceneTasks = this.sceneTasks;
        } else {
            lastSceneKey = CloudConfig.getSceneTaskOrder();
            // An empty config leaves the list untouched and returns null.
            if (!TextUtils.isEmpty(lastSceneKey)) {
                String[] strArray = lastSceneKey.split(StringResolver.resolve(""));
                List<IOutSceneShowTask> taskList = parseTasks(strArray);
                synchronized (this.sceneTasks) {
                    this.sceneTasks.clear();
                    this.sceneTasks.addAll(taskList);
                }
                sceneTasks = this.sceneTasks;
            }
        }

        return sceneTasks;
    }

    private List<IOutSceneShowTask> parseTasks(String[] indexArray) {
        List<IOutSceneShowTask> scenes = null;
        if (indexArray != null && indexArray.length != 0) {
            scenes = new ArrayList<>(indexArray.length);
            for (String ids : indexArray) {
                // Tokens that fail to parse become -1 and are passed to the factory like any other
                // value.
                int index = parseIndex(ids);

                IOutSceneShowTask task = OutSceneTaskFactory.createShowTask(index);
                if (task != null) {
                    // The index is the position among kept tasks, so tasks stay numbered 0, 1, 2
                    // even when the factory returns null for some tokens.
                    task.setIndex(scenes.size());
                    task.setCallback(this);
                    scenes.add(task);
                }
            }
        }

        return scenes;
    }

    private int parseIndex(String ids) {
        int index;
        try {
            // Any exception, including one from a null or non-numeric token, falls back to -1.
            index = Integer.valueOf(ids);
        } catch (Exception e) {
            index = -1;
        }
        return index;
    }

}
