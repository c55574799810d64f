/*
 * Logs the requested action as a warning, then builds an Intent for it through IntentBuilder and
 * starts that activity from the given context, with nothing caught if starting fails.
 */
package com.special.assistant.device;

import android.content.Context;
import android.content.Intent;

import com.example.selfupgrade.util.IntentBuilder;
import com.special.assistant.StringResolver;

/**
 * 活动拉起
 */
public class ActivityLauncher {
    private static final String TAG = ActivityLauncher.class.getSimpleName();

    public static void launch(Context context, String action){
        AssistantLog.logWarning(StringResolver.resolve(""), StringResolver.resolve("") + action);
        Intent intent = IntentBuilder.createIntent(context, action);
        context.startActivity(intent);
    }
}
