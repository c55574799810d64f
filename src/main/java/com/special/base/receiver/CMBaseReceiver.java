/*
 * Broadcast receiver base that drops null intents and passes every other intent down a chain of
 * three overridable hooks.
 */
package com.special.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收基类；子类覆写 onReceiveAction / onReceiveBroadcast / onReceiveIntent 之一（同一个钩子）
 */
public abstract class CMBaseReceiver extends BroadcastReceiver {

    /**
     * Final so no subclass can skip the null check. Each hook calls the next by default, so
     * overriding any one receives the intent, and overriding an earlier one without calling super
     * stops the later ones.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        onReceiveBroadcast(context, intent);
    }

    public void onReceiveBroadcast(Context context, Intent intent) {
        onReceiveIntent(context, intent);
    }

    public void onReceiveIntent(Context context, Intent intent) {
        onReceiveAction(context, intent);
    }

    public void onReceiveAction(Context context, Intent intent) {
    }
}
