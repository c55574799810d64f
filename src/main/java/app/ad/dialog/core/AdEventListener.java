package app.ad.dialog.core;

/**
 * 插屏/视频广告的过程回调
 */
public interface AdEventListener {

    void onReset();

    void onStarted(int taskId);

    void onViewed(int taskId, int extras);

    void onFinished(int taskId);

    void onFailed(int taskId, String message, int reason);

    void onClosed(int taskId);

    void onCompleted(int taskId, boolean success, int reason, String message);
}
