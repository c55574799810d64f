/*
 * Singleton holding one splash ad view. loadAd gets an ad for a fixed placement and builds its
 * view, show posts the outcome to the load listener on the main thread, and showAd hooks the view
 * so it reports shown, skipped on click, or dismissed five seconds after attaching. loadAd must
 * run before show and showAd, because both read the adView it sets, and a later loadAd replaces
 * both the view and the listener.
 */
package app.ad.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.cmcm.ad.AdTypes;
import com.cmcm.ad.interfaces.IAd;
import com.cmcm.ad.ui.view.base.AdViewWrapper;

/**
 * 站外开屏广告：加载一条开屏广告，展示后倒计时结束或跳过
 */
public class AdManager {

    /**
     * How long an attached ad stays before onDismissed fires, in milliseconds.
     */
    private static final long SHOW_MILLIS = 5000L;
    private static final AdManager instance = new AdManager();

    /**
     * Runs posted work on the main thread; showAd's dismissal timers are queued here and a click
     * clears them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdLoadListener loadListener;
    private AdShowListener showListener;
    private View adView;

    public interface AdLoadListener {
        void onReady(View adView);

        void onError(int errorCode);

        void onTimeout();

        void onNoAd();

        void onLoadFailed();
    }

    public interface AdShowListener {
        void onShown();

        void onSkipped();

        void onClosed();

        void onDismissed();
    }

    public static AdManager getInstance() {
        return instance;
    }

    public View getAdView() {
        return adView;
    }

    public void loadAd(AdLoadListener listener) {
        loadListener = listener;
        // Cleared first so a failed load leaves null and show reports onNoAd instead of an older
        // view.
        adView = null;
        // The SDK call returns the ad directly; a null ad or a null wrapper leaves adView null.
        IAd ad = com.cmcm.ad.AdManager.getInstance().loadAd(AdTypes.PosIds.O000000o(), null, false, null);
        AdViewWrapper wrapper = ad == null ? null
                : com.cmcm.ad.AdManager.getInstance().createAdView(com.special.base.application.BaseApplication.getContext(), ad, null, null);
        if (wrapper != null) {
            adView = wrapper.getView();
        }
    }

    /** 把加载结果交给加载监听 */
    public void show() {
        // Captured now so the posted task uses these values even if loadAd runs again before it
        // executes.
        final AdLoadListener listener = loadListener;
        final View view = adView;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (view == null) {
                    listener.onNoAd();
                } else {
                    listener.onReady(view);
                }
            }
        });
    }

    public void showAd(final AdShowListener listener) {
        showListener = listener;
        final View view = adView;
        // Without a view nothing is hooked, and the listener gets no event.
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes every pending task on this handler, including the dismissal timer, so a
                // skipped ad is not also dismissed.
                handler.removeCallbacksAndMessages(null);
                listener.onSkipped();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Runs on each attach, so reattaching the view fires onShown again and arms
                // another timer.
                listener.onShown();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Fires only if this listener is still current. Example: showAd(a), then
                        // showAd(b) within five seconds; a's timer sees showListener == b and
                        // stays silent.
                        if (showListener == listener) {
                            listener.onDismissed();
                        }
                    }
                }, SHOW_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
