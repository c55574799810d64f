/*
 * Full-screen page that shows a layout by resource id, closes on tap and calls a callback when
 * destroyed. A callback cannot travel in an Intent, so startActivity parks it in a static field
 * and onCreate takes it over and clears it, which ties one pending callback to the next page
 * created.
 */
package com.special.commerce;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.special.base.application.BaseApplication;
import com.special.connector.commerce.CommerceCallback;

/**
 * 弹出式插屏页：展示给定布局，点一下关闭，关闭时回调
 */
public class PopInterstitialActivity extends Activity {
    private static final String EXTRA_LAYOUT = "layout_id";
    private static CommerceCallback pendingCallback;

    private CommerceCallback callback;

    public static void startActivity(int layoutId, boolean needResult, long callerKey, int tag, CommerceCallback callback) {
        // Kept only when needResult is true. A second call before the first page's onCreate
        // overwrites the earlier callback, which is then never called.
        pendingCallback = needResult ? callback : null;
        Context context = BaseApplication.getContext();
        Intent intent = new Intent(context, PopInterstitialActivity.class);
        // Required because the application Context has no task of its own to start an activity in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_LAYOUT, layoutId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callback = pendingCallback;
        pendingCallback = null;
        int layoutId = getIntent().getIntExtra(EXTRA_LAYOUT, 0);
        // Layout id 0, the default when the extra is missing, gives an empty View so the page
        // still shows and can be tapped away.
        View content = layoutId != 0 ? getLayoutInflater().inflate(layoutId, null) : new View(this);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs at most once per page, since the field is cleared right after the call.
        if (callback != null) {
            callback.onFinish();
            callback = null;
        }
    }
}
