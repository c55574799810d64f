/*
 * Runs a permission flow in two steps: start records the activity and asks the subclass whether
 * anything still needs requesting. showGuide then rejects a null or finishing activity or an
 * already-visible dialog, records the activity again and passes the request code to the subclass's
 * dispatchRequest. Subclasses that want an in-app explanation call showGuideDialog, which builds a
 * non-cancelable dialog, keeps it in the shared dialog field and reports its close and confirm
 * buttons to a GuideActionListener.
 */
package com.special.home.permission;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.connector.app.IAppCfgProvider;
import com.special.home.R;
import com.special.home.StringDecryptor;
import com.special.widgets.dialog.CommonDialog;

/**
 * 请求权限流程
 */
public abstract class BasePermissionDialog implements PermissionFlow {
    /**
     * Set by start or showGuide; showGuideDialog and loadTitle read it, so one of those must run
     * first.
     */
    Activity activity;
    protected CommonDialog dialog;


    @Override
    public boolean start(Activity activity) {
        if (activity == null) return false;
        this.activity = activity;
        return needsRequest();
    }


    @Override
    public void showGuide(Activity activity, int requestCode) {

        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        // Stops a second guide from being stacked on one already showing.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        this.activity = activity;
        dispatchRequest(requestCode);
    }


    /**
     * 判断是否有需要申请的权限
     */
    protected abstract boolean needsRequest();

    /**
     * 处理权限请求
     *
     * @param requestCode 自己定义的请求码
     */
    protected abstract void dispatchRequest(int requestCode);


    protected void showGuideDialog(String title, String msg, int bg, final GuideActionListener listener) {

        View view = activity.getLayoutInflater().inflate(R.layout.home_permission_guide_dialog, null);
        FrameLayout topBg = (FrameLayout) view.findViewById(R.id.top_bg);
        topBg.setBackgroundResource(bg);

        TextView titleTv = (TextView) view.findViewById(R.id.title);
        titleTv.setText(title);

        TextView messageTv = (TextView) view.findViewById(R.id.message);
        // msg is parsed as HTML: from API 24 with the legacy mode flag, and with the one-argument
        // form on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            messageTv.setText(Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY));
        } else {
            messageTv.setText(Html.fromHtml(msg));
        }

        ImageView closeTv = (ImageView) view.findViewById(R.id.close);
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        View buttonTv = view.findViewById(R.id.button);
        buttonTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(activity);
        builder.setView(view, 0, 0, 0, 0);
        // Back key and outside touches are both disabled, so the dialog closes only when the
        // listener dismisses it.
        builder.setCancelable(false);
        builder.setBackgroundTransparent(true);
        dialog = builder.create();

        dialog.setCanceledOnTouchOutside(false);

        // The activity may have finished while the view was built; show() is then skipped, but the
        // dialog field still holds the new dialog.
        if (!activity.isFinishing()) {
            dialog.show();
        }

        //应用名称
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_permission_guide_title);
        tvTitle.setText(loadTitle());
    }

    private String loadTitle() {
        IAppCfgProvider appConfig = (IAppCfgProvider) ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
        if (appConfig != null) {
            return appConfig.getAppName(activity);
        }
        return "";
    }

    public interface GuideActionListener {
        void onClose();

        void onConfirm();
    }
}
