/*
 * Watches two package broadcasts, filtered by a data scheme, and for each event that passes the
 * checks opens InstallGuideActivity with mode 1 for install, 2 for update or 3 for removal. The
 * checks run in order: null context or intent, empty action, missing data URI, empty package name,
 * the app's own package, then the cloud flag. Each exit after the URI check reports its own stats
 * code. The replacing extra decides whether an event counts as an update or as a plain add or
 * remove.
 */
package com.special.assistant.receiver;

import app.ad.dialog.InstallGuideActivity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import com.special.assistant.StringResolver;
import com.special.assistant.config.CloudConfigReader;
import com.special.base.receiver.CMBaseReceiver;
import com.special.common.stats.ActionStats;
import com.special.utils.DebugLog;
import com.special.utils.ExtraValidator;

/**
 * 程序的安装与卸载监听广播
 */
public class InstallAndUnInstallReceiver extends CMBaseReceiver {

    public InstallAndUnInstallReceiver() {
    }

    public void register(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringResolver.resolve(""));
        intentFilter.addAction(StringResolver.resolve(""));
        intentFilter.addDataScheme(StringResolver.resolve(""));

        context.registerReceiver(this, intentFilter);

    }

    @Override
    public void onReceiveBroadcast(Context context, Intent intent) {
        super.onReceiveBroadcast(context, intent);
        if (context == null || intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        Uri dataUri = intent.getData();
        if (dataUri == null) {
            return;
        }
        // These two reports happen for every event carrying a data URI, before any filtering.
        ActionStats.report((byte) 1, 9, 0, 0);
        ActionStats.report((byte) 2, 9, 5, 0);

        String packageName = dataUri.getSchemeSpecificPart();
        if (TextUtils.isEmpty(packageName)) {
            // Code 32 is shared with the own-package filter below, so stats cannot tell those two
            // exits apart.
            ActionStats.report((byte) 4, 9, 5, 32);
            return;
        }
        String currentPkg = context.getPackageName();
        DebugLog.log(StringResolver.resolve(""), StringResolver.resolve("") + packageName + StringResolver.resolve("") + currentPkg);
        if (!ExtraValidator.isEmpty(currentPkg) && currentPkg.equals(packageName)) {
            //过滤自身的包更新
            ActionStats.report((byte) 4, 9, 5, 32);
            return;
        }
        if (!CloudConfigReader.isEnabledFlag()) {
            // With the cloud flag off, the event is counted with code 9 and no guide opens.
            ActionStats.report((byte) 4, 9, 5, 9);
            return;
        }

        // The extra defaults to false, so an event without it is treated as a fresh install or
        // removal.
        boolean replacing = intent.getBooleanExtra(StringResolver.resolve(""), false);
        DebugLog.log(StringResolver.resolve(""), StringResolver.resolve("") + action + StringResolver.resolve("") + intent.toUri(1));
        // Both action branches send replacing events to reportUpdate, so a replace under either
        // action opens the guide in mode 2.
        if (StringResolver.resolve("").equals(action)) {
            if (replacing) {
                reportUpdate(context, packageName);
            } else {
                reportRemove(context, packageName);
            }
        } else if (StringResolver.resolve("").equals(action)) {
            if (replacing) {
                reportUpdate(context, packageName);
            } else {
                reportInstall(context, packageName);
            }
        }
    }

    private void reportInstall(Context context, String packageName) {
        // Each report method logs its own stats code (40 install, 39 update, 33 removal) before
        // starting the guide with the matching mode.
        ActionStats.report((byte) 3, 9, 5, 40);
        InstallGuideActivity.startInstallGuide(context, packageName, 1);
    }

    private void reportUpdate(Context context, String packageName) {
        ActionStats.report((byte) 3, 9, 5, 39);
        InstallGuideActivity.startInstallGuide(context, packageName, 2);
    }

    private void reportRemove(Context context, String packageName) {
        ActionStats.report((byte) 3, 9, 5, 33);
        InstallGuideActivity.startInstallGuide(context, packageName, 3);
    }
}
