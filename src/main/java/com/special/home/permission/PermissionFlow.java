/*
 * One permission request: ProcessRouter runs start first and calls showGuide only when start
 * returns true.
 */
package com.special.home.permission;

import android.app.Activity;

/**
 * 一个权限申请流程
 */
public interface PermissionFlow {
    /** 记下页面，返回是否有需要申请的权限 */
    boolean start(Activity activity);

    void showGuide(Activity activity, int requestCode);
}
