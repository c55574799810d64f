/*
 * Builds a vertical, centred column of an image above a text, both set from resources, and
 * forwards clicks on the whole view to a registered listener. The view starts unclickable;
 * setRefreshEnabled or setRetryEnabled switches clickability, so retry clicks reach the listener
 * only after one of them passes true.
 */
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
    private final ImageView imageView;
    private final TextView textView;
    private OnRefreshClickListener listener;

    public interface OnRefreshClickListener {
        void onRefreshClick();
    }

    public RefreshNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(imageView);
        addView(textView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click with no listener set does nothing.
                if (listener != null) {
                    listener.onRefreshClick();
                }
            }
        });
        // Must come after setOnClickListener, because that call makes the view clickable; this
        // turns it back off.
        setClickable(false);
    }

    public void setRefreshImage(int drawableRes) {
        imageView.setImageResource(drawableRes);
    }

    public void setRefreshText(int stringRes) {
        textView.setText(stringRes);
    }

    public void setRefreshEnabled(boolean enabled) {
        setClickable(enabled);
    }

    public void setOnRefreshClick(OnRefreshClickListener listener) {
        this.listener = listener;
    }

    /**
     * Same effect as setRefreshEnabled, to which it delegates.
     */
    public void setRetryEnabled(boolean enabled) {
        setRefreshEnabled(enabled);
    }
}
