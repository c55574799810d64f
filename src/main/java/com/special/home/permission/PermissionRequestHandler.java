/*
 * Works out which permissions are still denied and drives the request for them. When dispatched,
 * handleRequest collects the denied list again; because shouldSkipDialog returns false, it routes
 * through ARouter to a page, passing permissionType and requestCode + 103, and updates the launch
 * count and guide-shown flag in HomePrefs. The other branch shows the inherited guide dialog,
 * whose confirm button calls ActivityCompat.requestPermissions with code 19. The static
 * onRequestPermissionsResult takes the system's result arrays, clears the guide-shown flag, and
 * reports or starts services for each granted permission.
 */
package com.special.home.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.base.application.BaseApplication;
import com.special.base.service.PermanentService;
import com.special.common.asset.AssetReader;
import com.special.common.device.DeviceChecks;
import com.special.home.prefs.HomePrefs;
import com.special.home.R;
import com.special.home.StringDecryptor;
import com.special.home.stat.PageReport;
import com.special.kinfoc.KinfocReporter;
import com.special.utils.ExtraValidator;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequestHandler extends BasePermissionDialog {
    /**
     * Supplied by the caller and sent unchanged as an int extra to the routed page.
     */
    private int permissionType;

    public PermissionRequestHandler(int type) {
        this.permissionType = type;
    }

    @Override
    public boolean needsRequest() {
        // Reads the inherited activity field, so start or showGuide must have set it first.
        ArrayList<String> permissions = collectDeniedPermissions();
        return permissions.size() > 0;
    }

    @Override
    public void dispatchRequest(int requestCode) {
        handleRequest(requestCode);
    }

    private void handleRequest(final int requestCode) {
        final ArrayList<String> denied = collectDeniedPermissions();

        //权限需要申请
        if (denied.size() > 0) {
            //判断是否需要Dialog之前的 key leading
            boolean needGuide = !shouldSkipDialog();

            if (needGuide) {
                // The navigation request code is offset by 103, so a requestCode of 1 comes back
                // to the activity as 104.
                ARouter.getInstance().build(StringDecryptor.decrypt(""))
                        .withInt(StringDecryptor.decrypt(""), permissionType)
                        .navigation(activity, requestCode + 103);
                // Every route or dialog showing adds one to the stored count and reports the new
                // total, so the third showing reports 3.
                HomePrefs prefs = HomePrefs.getInstance();
                prefs.incrementLaunchCount();
                PageReport.reportWithResult(prefs.getLaunchCount());
                // Stays true until onRequestPermissionsResult clears it.
                HomePrefs.getInstance().setGuideShown(true);
                return;
            } else {
                String title = activity.getString(R.string.dialog_home_permission_guide_clean_title);
                String msg = buildContentMessage(denied);
                int bg = R.drawable.home_pop_first_top_bg;
                showGuideDialog(title, msg, bg, new GuideActionListener() {
                    @Override
                    public void onClose() {
                        PageReport.reportWithType((byte) 2);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }


                    @Override
                    public void onConfirm() {
                        PageReport.reportWithType((byte) 1);
                        // denied is the list captured when the dialog was built, so confirm asks
                        // for the permissions denied at that moment without checking again.
                        String[] deniedArray = new String[denied.size()];
                        // Uses the fixed code 19 whatever requestCode was dispatched, so result
                        // handling has to recognise 19.
                        ActivityCompat.requestPermissions(activity, denied.toArray(deniedArray), 19);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
                HomePrefs prefs = HomePrefs.getInstance();
                prefs.incrementLaunchCount();
                PageReport.reportWithResult(prefs.getLaunchCount());
            }

        }

    }


    //=====================内部方法=======================

    private ArrayList<String> collectDeniedPermissions() {
        ArrayList<String> deniedPermissionList = new ArrayList<>();

        // At most two entries, in a fixed order: the first check runs on every API level, the
        // second only from API 16 (Jelly Bean).
        if (ActivityCompat.checkSelfPermission(this.activity, StringDecryptor.decrypt(""))
                != PackageManager.PERMISSION_GRANTED) {
            deniedPermissionList.add(StringDecryptor.decrypt(""));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {//api16
            if (ActivityCompat.checkSelfPermission(this.activity, StringDecryptor.decrypt(""))
                    != PackageManager.PERMISSION_GRANTED) {
                deniedPermissionList.add(StringDecryptor.decrypt(""));
            }
        }

        return deniedPermissionList;
    }

    private String buildContentMessage(List<String> deniedPermissionList) {
        if (deniedPermissionList == null || deniedPermissionList.size() == 0) {
            return "";
        }

        List<String> toastNameList = new ArrayList<>();
        //区分是哪些权限
        for (int i = 0; i < deniedPermissionList.size(); i++) {
            String perm = deniedPermissionList.get(i);
            int index = -1;
            // Each case matches on hashCode and then confirms with equals, mapping the permission
            // to an index from 0 to 3; a name that matches no case keeps -1 and adds no label.
            switch (perm.hashCode()) {
                case -1888586689:
                    if (perm.equals(StringDecryptor.decrypt(""))) {
                        index = 3;
                    }
                    break;
                case -406040016:
                    if (perm.equals(StringDecryptor.decrypt(""))) {
                        index = 2;
                    }
                    break;
                case -5573545:
                    if (perm.equals(StringDecryptor.decrypt(""))) {
                        index = 0;
                    }
                    break;
                case 1365911975:
                    if (perm.equals(StringDecryptor.decrypt(""))) {
                        index = 1;
                    }
                    break;
                default:
                    break;
            }

            if (index == 0) {
                toastNameList.add(activity.getString((R.string.dialog_home_permission_guide_phone_state)));
            } else if (index == 1 || index == 2) {
                String storageStr = activity.getString(R.string.dialog_home_permission_guide_external_storage);
                //存储权限只添加一个Toast
                if (!toastNameList.contains(storageStr)) {
                    toastNameList.add(storageStr);
                }
            } else if (index == 3) {
                toastNameList.add(activity.getString(R.string.dialog_home_permission_guide_find_location));
            }
        }

        String format = activity.getString(R.string.dialog_home_permission_guide_content_tip_html);
        // One label is wrapped in the HTML tip format and inserted into the content string; two
        // labels are joined by the "and" resource.
        if (toastNameList.size() == 1) {
            String string = String.format(format, toastNameList.get(0));
            return formatResource(R.string.dialog_home_permission_guide_clean_permission_content, string);
        }

        if (toastNameList.size() == 2) {
            String string = String.format(format, toastNameList.get(0))
                    + activity.getString(R.string.dialog_home_permission_guide_and)
                    + String.format(format, toastNameList.get(1));
            return formatResource(R.string.dialog_home_permission_guide_clean_permission_content, string);
        }

        //三个文案
        String string = String.format(format, toastNameList.get(0))
                + activity.getString(R.string.dialog_home_permission_guide_and1)
                + String.format(format, toastNameList.get(1))
                + activity.getString(R.string.dialog_home_permission_guide_and)
                + String.format(format, toastNameList.get(2));
        return formatResource(R.string.dialog_home_permission_guide_clean_permission_content, string);
    }

    /**
     * Uses the string resource resId as a format pattern with obj as its single argument.
     */
    private String formatResource(int resId, String obj) {
        return String.format(activity.getString(resId), obj);
    }

    //=====================静态方法=======================

    public static void onRequestPermissionsResult(final Activity activity, String[] permissions, int[] grantResults) {
        // Cleared before the loop, whether or not any permission was granted.
        HomePrefs.getInstance().setGuideShown(false);

        // grantResults[i] is read as the result for permissions[i].
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                reserved();
                String p = permissions[i];
                int index = -1;
                switch (p.hashCode()) {
                    case -1888586689:
                        if (p.equals(StringDecryptor.decrypt(""))) {
                            index = 3;
                        }
                        break;
                    case -406040016:
                        if (p.equals(StringDecryptor.decrypt(""))) {
                            index = 2;
                        }
                        break;
                    case -5573545:
                        if (p.equals(StringDecryptor.decrypt(""))) {
                            index = 0;
                        }
                        break;
                    case 1365911975:
                        if (p.equals(StringDecryptor.decrypt(""))) {
                            index = 1;
                        }
                        break;
                    default:
                        break;
                }

                // Index 0 reads an open ID from the assets and passes it to the reporter when it
                // is non-empty, starts and updates PermanentService, then reports code 1; indices
                // 1, 2 and 3 report codes 3, 2 and 4.
                if (index == 0) {
                    String openId = AssetReader.readOpenId(BaseApplication.getContext());
                    if (!TextUtils.isEmpty(openId)) {
                        KinfocReporter.setOpenId(BaseApplication.getContext(), openId);
                    }
                    PermanentService.start();
                    PermanentService.update();
                    PageReport.reportWithCode(1);
                } else if (index == 1) {
                    PageReport.reportWithCode(3);
                } else if (index == 2) {
                    PageReport.reportWithCode(2);
                } else if (index == 3) {
                    PageReport.reportWithCode(4);
                }

            } else if ((DeviceChecks.isRestrictedRom() || DeviceChecks.isCustomRom())
                    && StringDecryptor.decrypt("").equals(permissions[i])) {
                String from = activity.getIntent().getStringExtra(StringDecryptor.decrypt(""));
                if (ExtraValidator.isValid(from)) {
                    ARouter.getInstance().build(StringDecryptor.decrypt(""))
                            .withInt(StringDecryptor.decrypt(""), 3)
                            .navigation(activity, 601);
                }
            }
        }
    }

    public static void reserved() {
    }

    /**
     * Always returns false, so handleRequest takes the routing branch.
     */
    private static boolean shouldSkipDialog() {
        return false;
    }
}
