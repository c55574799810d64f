/*
 * Tracks home-card red dots for ids 1 to 21 in two layers: per-process session arrays, and one
 * SharedPreferences flag per id that survives restarts. markShown sets both layers. A dot whose
 * flag was stored in an earlier session counts as dismissed. A dot first stored in this session
 * does not count until reset starts a new session. The paired method names are plain aliases.
 */
package com.special.common.reddot;

import android.content.Context;
import android.content.SharedPreferences;

import com.special.base.application.BaseApplication;

/**
 * 首页卡片红点状态，按卡片 id（2…21）记录。两套命名指同一状态：
 * isNeedShow/isRedDotEnabled、isDataReady/useRealData、isDismissed/isClicked、getState/getRedDotValue。
 * 红点第一次显示之后的会话里算作已看过，卡片改用真实数据。
 */
public class RedDotState {
    private static final String PREFS_NAME = "red_dot_state";
    private static final int MAX_ID = 21;
    /**
     * Indexed directly by id, so slot 0 is never used and the size is MAX_ID + 1.
     */
    private static final int[] sessionState = new int[MAX_ID + 1];
    /**
     * Marks ids whose stored flag was first written in this session, which keeps isDismissed false
     * for them until reset.
     */
    private static final boolean[] firstShownThisSession = new boolean[MAX_ID + 1];

    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static boolean isValid(int id) {
        return id > 0 && id <= MAX_ID;
    }

    public static boolean isNeedShow(int id) {
        return isValid(id);
    }

    /** 红点在之前的会话里已显示过 */
    public static boolean isDismissed(int id) {
        // Example: dot 5 shown for the first time now has its stored flag true but
        // firstShownThisSession[5] true, so the result is false; after reset it becomes true.
        return isValid(id) && !firstShownThisSession[id] && prefs().getBoolean(String.valueOf(id), false);
    }

    public static boolean isDataReady(int id) {
        return isDismissed(id);
    }

    /** 本次会话显示过的红点返回其 id，否则 0 */
    public static int getState(int id) {
        return isValid(id) ? sessionState[id] : 0;
    }

    public static void markShown(int id) {
        if (!isValid(id)) {
            return;
        }
        sessionState[id] = id;
        // Only the first-ever showing sets firstShownThisSession; in later sessions the flag is
        // already stored.
        if (!prefs().getBoolean(String.valueOf(id), false)) {
            firstShownThisSession[id] = true;
            // apply writes to disk asynchronously, but the in-memory preferences see the new value
            // at once.
            prefs().edit().putBoolean(String.valueOf(id), true).apply();
        }
    }

    /** 开始新的会话 */
    public static void reset() {
        // Clears only the session arrays; stored flags stay, so previously shown dots now read as
        // dismissed.
        for (int i = 0; i < sessionState.length; i++) {
            sessionState[i] = 0;
            firstShownThisSession[i] = false;
        }
    }

    public static boolean isRedDotEnabled(int id) {
        return isNeedShow(id);
    }

    public static boolean useRealData(int id) {
        return isDataReady(id);
    }

    public static boolean isClicked(int id) {
        return isDismissed(id);
    }

    public static int getRedDotValue(int id) {
        return getState(id);
    }
}
