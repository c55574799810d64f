/*
 * Result page that shows a title and, if one loads, a native ad, then reports 0 to the flow
 * callback when destroyed. startResultPage stores the callback in a static field that onCreate
 * takes over and clears, so two starts before the first onCreate leave only the second callback.
 */
package app.ad.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cmcm.ad.AdTypes;
import com.cmcm.ad.AdManager;
import com.cmcm.ad.interfaces.IAd;
import com.cmcm.ad.ui.view.base.AdViewWrapper;
import com.special.assistant.FlowCallback;
import com.special.assistant.R;

/**
 * 视频广告流程之后的结果页：结果文字加一条原生广告，关闭时回调流程
 */
public class CleanResultActivity extends Activity {

    public static final String AD_POSITION_ID = AdTypes.PosIds.O0000Ooo;

    private static FlowCallback pendingCallback;
    private FlowCallback callback;

    public static void startResultPage(Activity activity, int moduleCode, byte func, int placement,
                                       int slotType, FlowCallback callback) {
        pendingCallback = callback;
        Intent intent = new Intent(activity, CleanResultActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the static keeps a later instance from reusing it; a page created with nothing
        // pending gets null and reports nothing.
        callback = pendingCallback;
        pendingCallback = null;
        View adContent = null;
        // Loaded with this activity; when no ad or no view comes back, adContent stays null and
        // closablePage skips it, leaving the title and the close button.
        IAd ad = AdManager.getInstance().loadAd(AD_POSITION_ID, null, false, this);
        AdViewWrapper adView = ad == null ? null : AdManager.getInstance().createAdView(this, ad, null, null);
        if (adView != null) {
            adContent = adView.getView();
            adView.prepare();
        }
        setContentView(AdActivityWrapper.closablePage(this,
                AdActivityWrapper.label(this, getString(R.string.clean_result_title)), adContent));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulled after reporting, so the callback fires at most once per page.
        if (callback != null) {
            callback.onFlowDone(0);
            callback = null;
        }
    }
}
