/*
 * needsRequest scans the app's manifest permissions for a dangerous one that has not been granted
 * yet. request sends the user to the app's system details page, optionally for a result. No
 * runtime permission dialog is shown, so the user has to grant permissions on that page by hand.
 */
package com.special.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.provider.Settings;

import com.special.base.application.BaseApplication;

/**
 * 权限关卡：清单里的危险权限还有未授予的时，送用户去应用设置页授权
 */
public class PermissionGate {

    public static boolean needsRequest() {
        Context context = BaseApplication.getContext();
        PackageManager pm = context.getPackageManager();
        PackageInfo info;
        try {
            // GET_PERMISSIONS is needed for requestedPermissions to be filled in.
            info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (info.requestedPermissions == null) {
            return false;
        }
        for (String name : info.requestedPermissions) {
            // Stops at the first dangerous permission that is not granted; granted permissions and
            // non-dangerous ones are skipped.
            if (isDangerous(pm, name) && context.checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /** 系统不认识的权限不算危险权限 */
    private static boolean isDangerous(PackageManager pm, String name) {
        try {
            PermissionInfo permission = pm.getPermissionInfo(name, 0);
            // protectionLevel also carries flag bits, so only its base part is compared, and a
            // dangerous permission with extra flags still counts.
            return (permission.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void request(Activity activity) {
        activity.startActivity(settingsIntent(activity));
    }

    public static void request(Activity activity, int requestCode) {
        // The result comes back through onActivityResult with this request code.
        activity.startActivityForResult(settingsIntent(activity), requestCode);
    }

    private static Intent settingsIntent(Context context) {
        // A package-scheme URI with the app's own name selects its details page.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
    }
}
