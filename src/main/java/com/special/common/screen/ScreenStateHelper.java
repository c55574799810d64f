/*
 * Keeps a static list of screen-state listeners. start marks the helper started and pushes the
 * current interactive state to each listener registered at that moment. Listeners added later
 * receive nothing until start runs again. isScreenEventsSuppressed reports whether start has run
 * at least once.
 */
package com.special.common.screen;

import android.content.Context;
import android.os.PowerManager;

import com.special.base.application.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 亮灭屏状态源：把当前状态交给登记的监听者
 */
public class ScreenStateHelper {

    public interface ScreenStateListener {
        void notifyScreen(boolean isOn);

        void notifyUnlock();
    }

    private static final List<ScreenStateListener> listeners = new ArrayList<>();
    private static boolean started;

    /** 由本类接管亮灭屏时，不再另注册厂商的亮灭屏广播 */
    public static boolean isScreenEventsSuppressed() {
        return started;
    }

    public static synchronized void addReceiver(ScreenStateListener listener) {
        // Null and duplicate listeners are ignored, so each listener is notified once per start.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static synchronized void start() {
        started = true;
        PowerManager pm = (PowerManager) BaseApplication.getContext().getSystemService(Context.POWER_SERVICE);
        // Without a PowerManager the screen is treated as on.
        boolean on = pm == null || pm.isInteractive();
        // Iterates over a copy so a listener that registers another one during its callback does
        // not cause a ConcurrentModificationException.
        for (ScreenStateListener listener : new ArrayList<>(listeners)) {
            listener.notifyScreen(on);
        }
    }
}
