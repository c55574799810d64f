/*
 * Shows a full-width banner near the bottom of the screen by adding a view directly to
 * WindowManager, with a button that opens PhotoRecoveryActivity, and removes it after two seconds.
 * show calls hide first, so at most one banner from this instance is attached at a time.
 * dismissTask is the single removal path, run either by the delayed post or at once by hide.
 */
package com.special.picturerecovery.scan;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.special.base.application.BaseApplication;
import com.special.picturerecovery.PhotoRecoveryActivity;
import com.special.picturerecovery.R;
import com.special.picturerecovery.StringDecryptor;
import com.special.utils.DisplayUtils;

public class RecoveryToast {

    private Context context;
    private WindowManager windowManager;
    View view;

    public RecoveryToast(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(StringDecryptor.decrypt(""));
    }

    /**
     * 显示Toast
     */
    public void show() {
        hide();

        view = View.inflate(context, R.layout.toast_pic_recovery, null);
        TextView tvBtn = view.findViewById(R.id.tv_btn);
        tvBtn.setClickable(true);
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the activity from the application context instead of the context held by
                // this banner.
                PhotoRecoveryActivity.start(BaseApplication.getContext());
            }
        });
        // A spec of 0 is UNSPECIFIED, so the measured height is the layout's natural height, which
        // becomes the window height below.
        view.measure(0, 0);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSPARENT;
        params.height = view.getMeasuredHeight();
        params.gravity = Gravity.BOTTOM;
        // With BOTTOM gravity, y lifts the banner 46 dp above the bottom edge.
        params.y = DisplayUtils.dpToPx(context, 46.0F);

        windowManager.addView(view, params);
        // The same dismissTask object is posted, so hide can cancel it with removeCallbacks before
        // removing the view itself.
        view.postDelayed(dismissTask, 2000L);
    }

    /**
     * Remove the view.
     */
    public void hide() {
        if (view != null) {
            view.removeCallbacks(dismissTask);
        }
        // Removes the view at once; removeView on a view that is not attached throws, which
        // dismissTask catches, so hide can run before show or twice in a row.
        dismissTask.run();
    }

    private Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            if (windowManager != null && view != null) {
                try {
                    windowManager.removeView(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
