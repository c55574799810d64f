/*
 * Full-screen page that hosts one ad and drives an AdEventListener through its life. open stores
 * the ad, listener and task id in static fields and starts the activity, and onCreate takes them
 * over and clears them. onResume reports the first view and records it with ShowPolicy, and
 * onDestroy reports finished, completed and closed if the page was viewed. Because the hand-off
 * goes through statics, a second open before the first page's onCreate overwrites the first ad and
 * listener. closablePage and label are reused by other pages to build simple vertical layouts.
 */
package app.ad.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ad.dialog.core.AdEventListener;

import com.cmcm.ad.interfaces.IAd;
import com.special.assistant.R;

/**
 * 全屏展示一条插屏/视频广告，关闭时回调
 */
public class AdActivityWrapper extends Activity {

    /**
     * Hand-off slots between open and onCreate; only the ad and listener are cleared after use,
     * the task id keeps its last value.
     */
    private static IAd pendingAd;
    private static AdEventListener pendingListener;
    private static int pendingTaskId;

    private IAd ad;
    private AdEventListener listener;
    private int taskId;
    /**
     * Set on the first onResume, so view events fire once per page even when it resumes again.
     */
    private boolean viewed;

    /**
     * Returns false without opening anything when ad is null; otherwise opens the page and returns
     * true, before anything is known about whether it shows.
     */
    public static boolean show(Context context, IAd ad, AdEventListener listener, int taskId) {
        if (ad == null) {
            return false;
        }
        open(context, ad, listener, taskId);
        return true;
    }

    /** 打开广告页；ad 为空时页面只有关闭按钮 */
    static void open(Context context, IAd ad, AdEventListener listener, int taskId) {
        pendingAd = ad;
        pendingListener = listener;
        pendingTaskId = taskId;
        Intent intent = new Intent(context, AdActivityWrapper.class);
        // Starting an activity from a non-activity context, such as the application, needs a new
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = pendingAd;
        listener = pendingListener;
        taskId = pendingTaskId;
        pendingAd = null;
        pendingListener = null;
        // Happens when the page is recreated or started with nothing pending, since the first
        // onCreate cleared the statics; it closes at once with no callbacks.
        if (ad == null && listener == null) {
            finish();
            return;
        }
        setContentView(closablePage(this, ad == null ? null : label(this, ad.getTitle())));
        if (listener != null) {
            listener.onStarted(taskId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!viewed && listener != null) {
            viewed = true;
            ShowPolicy.onShown();
            listener.onViewed(taskId, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nothing is reported if the page never reached onResume; when it did, the three events
        // fire in this order.
        if (listener != null && viewed) {
            listener.onFinished(taskId);
            listener.onCompleted(taskId, true, 0, null);
            listener.onClosed(taskId);
        }
        listener = null;
    }

    /** 一列页面：给定的内容，最后一个关闭按钮 */
    static View closablePage(final Activity activity, View... content) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Null entries are skipped, so callers can pass an absent view such as a missing ad.
        for (View view : content) {
            if (view != null) {
                root.addView(view);
            }
        }
        TextView close = label(activity, activity.getString(R.string.ad_wrapper_close));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        root.addView(close);
        return root;
    }

    static TextView label(Context context, CharSequence text) {
        TextView view = new TextView(context);
        view.setText(text);
        return view;
    }
}
