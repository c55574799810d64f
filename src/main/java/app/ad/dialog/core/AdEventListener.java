/*
 * Lists ad lifecycle events as empty default methods, so implementers such as the one in
 * ShowPolicy.execute override only the events they need.
 */
package app.ad.dialog.core;

/**
 * 插屏/视频广告的过程回调
 */
public interface AdEventListener {

    default void onReset() {}

    default void onStarted(int taskId) {}

    default void onViewed(int taskId, int extras) {}

    default void onFinished(int taskId) {}

    default void onFailed(int taskId, String message, int reason) {}

    default void onClosed(int taskId) {}

    default void onCompleted(int taskId, boolean success, int reason, String message) {}
}
