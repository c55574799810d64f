/*
 * Builds a dialog with no title from a content view, its padding, a cancelable flag and an
 * optional transparent window background.
 */
package com.special.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * 通用对话框：内容视图由 DialogBuilder 设置
 */
public class CommonDialog extends Dialog {

    private CommonDialog(Activity activity) {
        super(activity);
        // The no-title feature is requested here, before create sets any content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class DialogBuilder {
        private final Activity activity;
        private View view;
        private int left, top, right, bottom;
        /**
         * Dialogs are cancelable unless setCancelable(false) is called.
         */
        private boolean cancelable = true;
        private boolean transparent;

        public DialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public DialogBuilder setView(View view, int left, int top, int right, int bottom) {
            this.view = view;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogBuilder setBackgroundTransparent(boolean transparent) {
            this.transparent = transparent;
            return this;
        }

        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(activity);
            if (view != null) {
                // The padding replaces any padding the view already had.
                view.setPadding(left, top, right, bottom);
                dialog.setContentView(view);
            }
            dialog.setCancelable(cancelable);
            // The transparent background is applied only when the dialog has a window.
            if (transparent && dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }
    }
}
