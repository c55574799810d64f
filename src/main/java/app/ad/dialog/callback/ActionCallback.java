package app.ad.dialog.callback;

/**
 * 同 {@link app.ad.dialog.core.ActionCallback}
 */
public interface ActionCallback extends app.ad.dialog.core.ActionCallback {
}
