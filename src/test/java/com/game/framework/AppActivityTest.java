/*
 * Robolectric tests that drive the ad wrappers the way the game's scripts do. Each test builds
 * AppActivity, calls the banner or interstitial wrapper, then checks the JS calls that the bridge
 * stub logged and the banner view's size and visibility. The stubs answer loads and shows by
 * posting to the main looper, so js() idles that looper before it reads the log. A call that was
 * made without idling has not happened yet. TABLE maps event names to function names, so each
 * logged function name shows which event fired.
 */
package com.game.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.game.framework.AD.banner.BannerAD;
import com.game.framework.AD.interstitial.InterstitialAD;
import com.game.framework.Core.BaseApplication;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * A 360 by 640 dp screen at xxhdpi, a factor of 3, is 1080 by 1920 pixels, and the banner size
 * checks depend on this.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppActivityTest {
    /**
     * PlayVideoFailed has no entry. callbackTableRules shows that an event with no entry produces
     * no JS call.
     */
    private static final String TABLE = "{\"Loaded\":\"onLoad\",\"LoadFailed\":\"onFail\",\"Show\":\"onShow\","
            + "\"Close\":\"onClose\",\"Clicked\":\"onClick\",\"PlayVideoStart\":\"onStart\",\"PlayVideoEnd\":\"onEnd\"}";
    private AppActivity activity;

    @Before
    public void start() {
        // setup() runs onCreate through resume, so BaseApplication holds this activity and the
        // default ads have started loading.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** The JS calls evaluated so far, after the main thread has run what was posted to it. */
    private static List<String> js() {
        // Runs the posted bridge calls and the stub's load and show answers. Without this step the
        // log would lack them.
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps only the function name by cutting at the first "(", so "onShow({...});" becomes
        // "onShow".
        return ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).stream()
                .map(log -> log.msg.replaceAll("\\(.*", "")).collect(Collectors.toList());
    }

    private View bannerView() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner view is assumed to be the last child added to the content view.
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void startHandsTheActivityToTheFrameworkAndLoadsTheDefaultAds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertSame(activity, BaseApplication.cocos2dxActivity);
        // isAdReady passing shows that the posted loads already ran while setup() idled the
        // looper.
        assertTrue(activity.bannerAD.isAdReady());
        assertTrue(activity.interstitialAD.isAdReady());
    }

    @Test
    public void bannerSitsHiddenAtTheBottomCentreAsWideAsTheShortSide() {
        checkBannerPlacement();
    }

    @Test
    @Config(qualifiers = "+land")
    public void bannerInLandscapeIsAsWideAsTheShortSide() {
        checkBannerPlacement();
    }

    private void checkBannerPlacement() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The banner is as wide as the screen's short side: 360 dp times 3 gives 1080 px in either
        // orientation.
        int width = Math.min(metrics.widthPixels, metrics.heightPixels);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerView().getLayoutParams();
        assertEquals(1080, width);
        assertEquals(width, params.width);
        // 168 px equals 56 dp at this configuration's density factor of 3.
        assertEquals(168, params.height);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        // Loading alone never makes the banner visible.
        assertEquals(View.GONE, bannerView().getVisibility());
    }

    @Test
    public void bannerShowsWhenReadyAndHidesOnClose() {
        activity.bannerAD.setAdListener(TABLE);
        // The default banner is already ready, so it shows at once. The stub reports onShow when
        // the view turns visible.
        activity.bannerAD.showAd();
        assertEquals(List.of("onShow"), js());
        assertEquals(View.VISIBLE, bannerView().getVisibility());
        // The first logged call is checked in full, so its payload has to match the stub's ad
        // info: network 0, revenue 0, format Banner.
        String show = ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).get(0).msg;
        assertEquals("onShow({\"unit_id\":\"" + AppConfig.Banner_ID
                + "\",\"network_name\":0,\"revenue\":0,\"ad_format\":\"Banner\",\"isEnd\":true});", show);

        // The stub's click listener reports a click only while the banner is ready.
        bannerView().performClick();
        // Called directly, as the ad SDK would call it when the player closes the banner. The GONE
        // check below shows that the wrapper hides the view.
        activity.bannerAD.onBannerClose(new ATAdInfo(0, 0.0, "Banner"));
        assertEquals(List.of("onShow", "onClick", "onClose"), js());
        assertEquals(View.GONE, bannerView().getVisibility());
    }

    @Test
    public void bannerShowBeforeLoadWaitsAndHappensOnce() {
        // A new wrapper on another placement that has never loaded, so showAd has to wait.
        BannerAD banner = new BannerAD("banner_2");
        banner.setAdListener(TABLE);
        banner.showAd();
        assertEquals(View.GONE, bannerView().getVisibility());
        // Both loads are requested before either one answers. onShow comes before the first
        // onLoad, so the wrapper makes the waiting banner visible before it reports the load. The
        // second load adds no second show.
        banner.loadAd();
        banner.loadAd();
        assertEquals(List.of("onShow", "onLoad", "onLoad"), js());
        assertEquals(View.VISIBLE, bannerView().getVisibility());
    }

    @Test
    public void bannerHideCancelsAWaitingShowAndLoads() {
        BannerAD banner = new BannerAD("banner_2");
        banner.setAdListener(TABLE);
        banner.showAd();
        // hideAd cancels the waiting show, and the log shows a load still happens: onLoad arrives
        // with no onShow and the view stays hidden.
        banner.hideAd();
        assertEquals(List.of("onLoad"), js());
        assertTrue(banner.isAdReady());
        assertEquals(View.GONE, bannerView().getVisibility());
    }

    @Test
    public void bannerLoadsThePlacementItIsGiven() {
        activity.bannerAD.setAdListener(TABLE);
        // The placement passed to loadAd replaces the wrapper's own, as the unit_id in the payload
        // shows.
        activity.bannerAD.loadAd("banner_3");
        js();
        assertEquals("onLoad({\"unit_id\":\"banner_3\"});",
                ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).get(0).msg);
    }

    @Test
    public void interstitialShowsWhenReadyAndReloadsOnClose() {
        InterstitialAD ad = activity.interstitialAD;
        ad.setAdListener(TABLE);
        ad.showAd();
        // show uses up the ready ad, so isAdReady is false at once. The fifth call, onLoad, is the
        // reload after close.
        assertFalse(ad.isAdReady());
        assertEquals(List.of("onShow", "onStart", "onEnd", "onClose", "onLoad"), js());
        ad.showAd("level_end");
        // The second show, with a scenario, adds the same five calls, 5 + 5 = 10, and its reload
        // leaves the ad ready again.
        assertEquals(10, js().size());
        assertTrue(ad.isAdReady());
    }

    @Test
    public void interstitialShowBeforeLoadComesAfterLoadedAndLoadsOnce() {
        InterstitialAD ad = new InterstitialAD("interstitial_2");
        ad.setAdListener(TABLE);
        ad.showAd();
        // The second loadAd comes while the first is still loading and adds no load. The waiting
        // show runs after the first onLoad, and the last onLoad is the reload after close.
        ad.loadAd();
        ad.loadAd();
        assertEquals(List.of("onLoad", "onShow", "onStart", "onEnd", "onClose", "onLoad"), js());
    }

    @Test
    public void blankPlacementReportsLoadFailedWithItsError() {
        // A blank id reaches the stub, which fails with code 4001. The wrapper passes the code and
        // message on as errCode and errMsg.
        InterstitialAD ad = new InterstitialAD(" ");
        ad.setAdListener(TABLE);
        ad.loadAd();
        assertEquals(List.of("onFail"), js());
        assertEquals("onFail({\"unit_id\":\" \",\"errCode\":\"4001\",\"errMsg\":\"placement id is blank\"});",
                ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).get(0).msg);
    }

    @Test
    public void callbackTableRules() {
        InterstitialAD ad = activity.interstitialAD;
        ad.setAdListener("{\"Loaded\":\"onLoad\"}");
        // The empty table and the malformed table are both ignored, so the first table stays in
        // force.
        ad.setAdListener("");
        ad.setAdListener("{not json");
        ad.onInterstitialAdLoaded();
        // Nothing has been logged yet, because emit only posts the bridge call.
        assertEquals(List.of(), ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG));
        // Clicked has no entry in the table, so only the earlier onLoad appears.
        ad.onInterstitialAdClicked(new ATAdInfo(0, 0.0, "Interstitial"));
        assertEquals(List.of("onLoad"), js());

        // With no activity EventManager drops the event, so the count stays at 1. The next test's
        // setup sets the field again.
        BaseApplication.cocos2dxActivity = null;
        ad.onInterstitialAdLoaded();
        assertEquals(1, js().size());
    }
}
