/*
 * Runs one scripted session. It builds AppActivity, gives both wrappers the same callback table,
 * then loads and shows the banner, closes it as the ad SDK would and shows the interstitial.
 * step() prints the JS calls logged since the previous step and then names the next action, so
 * each block of output sits under the action that caused it. The final empty step prints the
 * interstitial's calls without naming another action.
 */
package com.game.framework;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.anythink.core.api.ATAdInfo;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The README's example: starts the game in Robolectric and does what the game's scripts do
 * through the bridge, printing each JS call that reaches the engine. Run it with
 * mvn -B test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    /**
     * The number of logged calls already printed. step() prints only the calls at this index and
     * after.
     */
    private int printed;

    @Test
    public void play() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        String table = "{\"Loaded\":\"onLoad\",\"LoadFailed\":\"onFail\",\"Show\":\"onShow\",\"Close\":\"onClose\","
                + "\"Clicked\":\"onClick\",\"PlayVideoStart\":\"onStart\",\"PlayVideoEnd\":\"onEnd\"}";
        activity.bannerAD.setAdListener(table);
        activity.interstitialAD.setAdListener(table);
        step("banner.loadAd()");
        activity.bannerAD.loadAd();
        step("banner.showAd()");
        activity.bannerAD.showAd();
        step("the player closes the banner (the ad SDK's close)");
        activity.bannerAD.onBannerClose(new ATAdInfo(0, 0.0, "Banner"));
        step("interstitial.showAd()");
        activity.interstitialAD.showAd();
        step("");
    }

    /** Lets the main thread run, prints the JS calls that came since the last step, then names the next. */
    private void step(String next) {
        // Runs the posted load answers and bridge calls, so the calls caused by the previous
        // action are in the log before they are printed.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> calls = ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG);
        for (ShadowLog.LogItem call : calls.subList(printed, calls.size())) {
            System.out.println("  JS: " + call.msg);
        }
        printed = calls.size();
        if (!next.isEmpty()) {
            System.out.println("game: " + next);
        }
    }
}
