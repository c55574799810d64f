/*
 * Implements the ICommerceProvider connector by forwarding each call, arguments unchanged, into
 * the commerce module. Activity launches go to AdActivityLauncher or PopInterstitialActivity, and
 * popups are built and shown through PopupBuilder. Listener registration, version, config lookups,
 * the commerce key and commerce requests go to static CommerceRouter methods. The class keeps no
 * state, so every result is whatever those targets return or do.
 */
package com.special.commerce.provider;

import app.ad.dialog.AdActivityLauncher;

import android.content.Context;

import com.special.commerce.CommerceRouter;
import com.special.commerce.PopInterstitialActivity;
import com.special.commerce.ad.PopupBuilder;
import com.special.connector.commerce.CommerceCallback;
import com.special.connector.commerce.CommerceListener;
import com.special.connector.commerce.ICommerceProvider;
import com.special.connector.result.ResultListener;

public class CommerceProviderImpl implements ICommerceProvider {

    /**
     * Empty: no setup is needed before the other methods can be called.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void startActivity(int layoutId, boolean needResult, long tag,
                              int flags, CommerceCallback callback) {
        AdActivityLauncher.startActivity(layoutId, needResult, tag,
                flags, callback);
    }

    @Override
    public void showPopup(int layoutId, int contentWidth, int contentHeight) {
        // Each call builds a fresh PopupBuilder with the given layout and content size and shows
        // it immediately; nothing is kept for later.
        new PopupBuilder()
                .withLayoutId(layoutId)
                .withWidth(contentWidth)
                .withHeight(contentHeight)
                .show();
    }

    /**
     * The two overloads are chosen by the listener's static type, ResultListener here versus
     * CommerceListener below, and both pass their int straight to the matching router overload.
     */
    @Override
    public void registerCommerceListener(int resultType,
                                         ResultListener resultListener) {
        CommerceRouter.registerCommerceListener(resultType, resultListener);
    }

    @Override
    public void registerCommerceListener(int tag,
                                         CommerceListener listener) {
        CommerceRouter.registerCommerceListener(tag, listener);
    }

    @Override
    public String getVersion() {
        return CommerceRouter.getVersion();
    }

    @Override
    public String getConfigValue(int resultType) {
        return CommerceRouter.getConfigValue(resultType);
    }

    @Override
    public int getConfigInt(String key) {
        return CommerceRouter.getConfigInt(key);
    }

    /**
     * Unlike startActivity, this takes a long callerKey and an int tag, forwarded in that order.
     */
    @Override
    public void startPopInterstitial(int layoutId, boolean needResult,
                                     long callerKey, int tag,
                                     CommerceCallback callback) {
        PopInterstitialActivity.startActivity(layoutId, needResult, callerKey,
                tag, callback);
    }

    @Override
    public String getCommerceKey() {
        return CommerceRouter.getCommerceKey();
    }

    @Override
    public void requestCommerce(int type, CommerceCallback callback) {
        CommerceRouter.requestCommerce(type, callback);
    }
}
