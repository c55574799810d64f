package com.special.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 出错提示：图片和文字，点击重试
 */
public class RefreshNotifyView extends LinearLayout {

    public interface OnRefreshClickListener {
        void onRefreshClick();
    }

    private final ImageView image;
    private final TextView text;
    private boolean retryEnabled;
    private OnRefreshClickListener listener;

    public RefreshNotifyView(Context context) {
        this(context, null);
    }

    public RefreshNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        image = new ImageView(context);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        addView(image);
        addView(text);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryEnabled && listener != null) {
                    listener.onRefreshClick();
                }
            }
        });
    }

    public void setRefreshImage(int resId) {
        image.setImageResource(resId);
    }

    public void setRefreshText(int resId) {
        text.setText(resId);
    }

    public void setRetryEnabled(boolean enabled) {
        this.retryEnabled = enabled;
    }

    public void setOnRefreshClick(OnRefreshClickListener listener) {
        this.listener = listener;
    }
}
