/*
 * Wraps a CountDownTimer that lasts scanDepth seconds, ticks every 500 ms, and forwards each tick
 * and the finish to a listener. isRunning reports whether a countdown is active.
 */
package com.special.picturerecovery;

import android.os.CountDownTimer;

import com.special.picturerecovery.model.ScanSettings;

/**
 * 扫描开始时的倒计时（scanDepth 秒），控制列表刷新节奏
 */
public class TaskTimer {

    private CountDownTimer timer;
    /**
     * Set by start and cleared by cancel or when the countdown finishes. It is volatile so other
     * threads read the latest value.
     */
    private volatile boolean running;

    public void start(ScanSettings settings, final TimerListener listener) {
        // Cancelling first keeps only one countdown running. For example, scanDepth 5 gives 5000
        // ms and roughly ten ticks.
        cancel();
        running = true;
        timer = new CountDownTimer(settings.scanDepth * 1000L, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                running = false;
                listener.onFinish();
            }
        }.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public interface TimerListener {
        void onFinish();

        void onTick(long millisUntilFinished);
    }
}
