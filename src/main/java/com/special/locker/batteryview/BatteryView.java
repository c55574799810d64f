/*
 * Draws a battery icon and reports battery changes, with a receiver for ACTION_BATTERY_CHANGED
 * tied to a lifecycle: it registers on ON_START and unregisters on ON_STOP. setLifecycleOwner
 * releases any previous owner before attaching. Each broadcast goes to onBatteryChanged, which
 * converts the reading to a percent, redraws and calls the listener only when the percent changes,
 * and reports connect or disconnect only on a transition after the first reading. onDraw draws an
 * outline, a terminal cap and a fill proportional to the level.
 */
package com.special.locker.batteryview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 电池图标：随页面生命周期监听电量与充电状态，画出电量并回调
 */
public class BatteryView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnBatteryPowerListener listener;
    private LifecycleOwner owner;
    /**
     * This flag keeps register and unregister from running twice; unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    private boolean registered;
    /**
     * -1 means there is no reading yet, so the first reading always counts as a change and the
     * listener gets an initial level.
     */
    private int level = -1;
    /**
     * -1 means the plug state is unknown, which suppresses connect and disconnect callbacks for
     * the first reading.
     */
    private int plugged = -1;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBatteryChanged(intent);
        }
    };

    private final LifecycleEventObserver observer = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_START) {
                register();
            } else if (event == Lifecycle.Event.ON_STOP) {
                unregister();
            }
        }
    };

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Releasing first detaches the previous owner and unregisters the receiver. lifecycleOwner
        // must be non-null, since getLifecycle is called on it.
        release();
        owner = lifecycleOwner;
        // addObserver replays events up to the lifecycle's current state, so attaching to an
        // already started owner delivers ON_START and registers at once.
        owner.getLifecycle().addObserver(observer);
    }

    public void setOnBatteryPowerListener(OnBatteryPowerListener batteryListener) {
        listener = batteryListener;
    }

    public void release() {
        unregister();
        if (owner != null) {
            owner.getLifecycle().removeObserver(observer);
            owner = null;
        }
    }

    private void register() {
        if (!registered) {
            registered = true;
            // registerReceiver returns the current sticky battery intent, so the view gets a
            // reading immediately instead of waiting for the next broadcast.
            Intent sticky = getContext().registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (sticky != null) {
                onBatteryChanged(sticky);
            }
        }
    }

    private void unregister() {
        if (registered) {
            registered = false;
            getContext().unregisterReceiver(receiver);
        }
    }

    void onBatteryChanged(Intent intent) {
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Integer percent: level 37 on scale 50 gives 74. A scale of 0 or less gives 0 instead of
        // dividing.
        int newLevel = scale > 0 ? intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale : 0;
        int newPlugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        if (newLevel != level) {
            level = newLevel;
            invalidate();
            if (listener != null) {
                listener.onPowerChanged(level);
            }
        }
        // Plug states are compared only as plugged or not, so switching between two non-zero
        // sources raises nothing; a change from 0 to 2 calls onPowerConnected.
        if (plugged != -1 && (plugged != 0) != (newPlugged != 0) && listener != null) {
            if (newPlugged != 0) {
                listener.onPowerConnected();
            } else {
                listener.onPowerDisconnected();
            }
        }
        // plugged is updated only after the comparison, so the next broadcast compares against
        // this reading.
        plugged = newPlugged;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // The stroke is at least 2 px, otherwise a twelfth of the height; for example, h 48 gives
        // a stroke of 4, and w 100 gives a cap of 10.
        float stroke = Math.max(2f, h / 12f);
        float cap = w / 10f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.DKGRAY);
        // The outline is inset by one stroke and leaves the cap width free on the right.
        canvas.drawRect(stroke, stroke, w - cap - stroke, h - stroke, paint);
        paint.setStyle(Paint.Style.FILL);
        // The cap fills the middle third of the height at the right edge, in the same grey.
        canvas.drawRect(w - cap, h / 3f, w, h * 2f / 3f, paint);
        // At 20 or below the fill is red, which also covers the -1 "no reading" value.
        paint.setColor(level <= 20 ? Color.RED : Color.GREEN);
        // With w 100 and h 48 the fill can reach 100 − 10 − 16 = 74 px, so 50% fills 37 px
        // starting at x = 8. A level of -1 is clamped to an empty fill.
        float inner = (w - cap - 4 * stroke) * Math.max(level, 0) / 100f;
        canvas.drawRect(2 * stroke, 2 * stroke, 2 * stroke + inner, h - 2 * stroke, paint);
    }
}
