/*
 * onAction calls onSuccess and onCancel calls onFailure; all four do nothing unless overridden.
 */
package app.ad.dialog.core;

/**
 * 弹窗执行结果回调
 */
public interface ActionCallback {

    default void onAction() {
        onSuccess();
    }

    default void onCancel() {
        onFailure();
    }

    default void onSuccess() {}

    default void onFailure() {}
}
