/*
 * A single shared instance that routes permission requests through PermissionRequestHandler. Both
 * methods build a fresh handler for the given type, so no state passes from shouldHandle to
 * handle, and calling both runs start twice.
 */
package com.special.home.permission;

import android.app.Activity;
import android.content.Intent;

/**
 * 决定是否走权限申请流程，并启动它
 */
public class ProcessRouter {
    private static final ProcessRouter instance = new ProcessRouter();

    public static ProcessRouter getInstance() {
        return instance;
    }

    public boolean shouldHandle(Activity activity, int permissionType) {
        return new PermissionRequestHandler(permissionType).start(activity);
    }

    public void handle(Activity activity, Intent intent, int permissionType, int requestCode) {
        PermissionFlow flow = new PermissionRequestHandler(permissionType);
        // The guide is shown only when start reports that there is something to request.
        if (flow.start(activity)) {
            flow.showGuide(activity, requestCode);
        }
    }
}
