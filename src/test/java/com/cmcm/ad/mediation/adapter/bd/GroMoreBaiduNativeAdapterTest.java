/*
 * Robolectric tests that act as the mediation host around GroMoreBaiduNativeAdapter: setUp builds
 * an activity and an adapter whose load listener collects loaded ads and error codes into two
 * lists. load runs the adapter and idles the main looper so its callbacks land before the asserts,
 * and bidReports reads back the bid reports logged under the BaiduSdk tag. Tests cover init, load,
 * rendering events, load failures and how bid wins and losses are reported.
 */
package com.cmcm.ad.mediation.adapter.bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAdapter;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** Plays the mediation SDK's part (the host) around the custom Baidu adapter. */
@RunWith(RobolectricTestRunner.class)
public class GroMoreBaiduNativeAdapterTest {

    private Activity activity;
    private GroMoreBaiduNativeAdapter adapter;
    private final List<GMCustomNativeAd> loaded = new ArrayList<>();
    private final List<Integer> errors = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = new GroMoreBaiduNativeAdapter();
        adapter.setLoadListener(new GMCustomNativeAdapter.LoadListener() {
            @Override
            public void onLoadSuccess(List<GMCustomNativeAd> ads) {
                loaded.addAll(ads);
            }

            @Override
            public void onLoadFail(GMCustomAdError error) {
                errors.add(error.getCode());
            }
        });
    }

    private void load(GMCustomServiceConfig serviceConfig) {
        // The slot is 640x320 with a Baidu option naming the app sid; the test without that option
        // calls adapter.load itself.
        adapter.load(activity, new GMAdSlotNative(640, 320, new GMAdSlotBaiduOption("app-sid", null)), serviceConfig);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> bidReports() {
        List<String> reports = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BaiduSdk")) {
            // Only bidding messages are kept, so other logs under the tag do not disturb the order
            // checks.
            if (item.msg.startsWith("bidding")) {
                reports.add(item.msg);
            }
        }
        return reports;
    }

    @Test
    public void hostInitsLoadsRendersAndReportsBids() {
        GroMoreBaiduConfig config = new GroMoreBaiduConfig();
        config.initializeADN(activity, new GMCustomInitConfig("app-sid"), new HashMap<String, Object>());
        assertTrue(config.isInitSuccess());

        // The extra JSON carries bid_floor 80, which becomes the ad's bidding price.
        load(new GMCustomServiceConfig("slot-1", "{\"bid_floor\":\"80\"}"));
        assertEquals(1, loaded.size());
        BaiduNativeAd ad = (BaiduNativeAd) loaded.get(0);
        assertEquals("slot-1", ad.getTitle());
        // Delta 0: the price must be exactly 80.
        assertEquals(80.0, ad.getBiddingPrice(), 0);
        assertEquals(GMAdConstant.AdIsReadyStatus.AD_IS_READY, ad.isReadyStatus());

        final List<String> events = new ArrayList<>();
        ad.setEventListener(new GMCustomNativeAd.EventListener() {
            @Override
            public void onAdClick() {
                events.add("click");
            }

            @Override
            public void onAdShow() {
                events.add("show");
            }
        });
        FrameLayout container = new FrameLayout(activity);
        TextView title = new TextView(activity);
        title.setText(ad.getTitle());
        container.addView(title);
        activity.setContentView(container);
        ad.registerViewForInteraction(container, Collections.<View>singletonList(title), new ArrayList<View>(), new GMViewBinder());
        // Idles so the show event from registration fires before the click.
        shadowOf(Looper.getMainLooper()).idle();
        container.performClick();
        assertEquals(Arrays.asList("show", "click"), events);

        // The win reports the ad's own price 80, not the 90 passed in; the reason-2 loss at 120
        // with floor 80 reports 100.
        adapter.receiveBidResult(true, 90, 0, null);
        adapter.receiveBidResult(false, 120, 2, null);
        assertEquals(Arrays.asList("biddingSuccess 80", "biddingFail 100"), bidReports());
    }

    @Test
    public void loadFailsWithoutServiceConfigOrSlotId() {
        load(null);
        load(new GMCustomServiceConfig("", "{\"bid_floor\":\"80\"}"));
        // A null service config fails with 40004 and an empty slot id with the SDK's no-placement
        // code, in call order.
        assertEquals(Arrays.asList(40004, BaiduNativeManager.ERROR_NO_PLACEMENT), errors);
        assertTrue(loaded.isEmpty());
    }

    @Test
    public void loadsWithoutBaiduOption() {
        // No Baidu option and an empty extra JSON still load one ad with no error.
        adapter.load(activity, new GMAdSlotNative(640, 320, null), new GMCustomServiceConfig("slot-1", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loaded.size());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void bidLossSendsOneReasonByPriceFloorAndLossReason() {
        adapter.receiveBidResult(false, 100, 2, null); // nothing loaded yet: no report
        load(new GMCustomServiceConfig("slot-1", ""));
        adapter.receiveBidResult(false, 100, 2, null);
        // With the floor-80 ad loaded, reason 1 reports 203 and reason 5 is passed through as 5.
        load(new GMCustomServiceConfig("slot-1", "{\"bid_floor\":\"80\"}"));
        adapter.receiveBidResult(false, 100, 1, null);
        adapter.receiveBidResult(false, 100, 5, null);
        // a failed load with a higher floor keeps the 80 ad, which is now below the floor
        load(new GMCustomServiceConfig("", "{\"bid_floor\":\"100\"}"));
        // Loss reason 2 reports 201 with no floor and 202 when the kept ad is under the floor.
        adapter.receiveBidResult(false, 100, 2, null);
        assertEquals(Arrays.asList("biddingFail 201", "biddingFail 203", "biddingFail 5", "biddingFail 202"),
                bidReports());
    }
}
