package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;

/**
 * Stand-in for the ad SDK's interstitial; loads are as ATAdStatusInfo says. A show of a ready ad
 * uses it up and, since nobody watches it here, reports show, video start, video end and close
 * on the main thread. A show with no ready ad does nothing.
 */
public class ATInterstitial {
    private final ATAdStatusInfo status = new ATAdStatusInfo("Interstitial");
    private final String placementId;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        status.load(placementId, () -> listener.onInterstitialAdLoaded(), error -> listener.onInterstitialAdLoadFail(error));
    }

    public ATAdStatusInfo checkAdStatus() {
        return status;
    }

    public boolean isAdReady() {
        return status.isReady();
    }

    public void show(Activity activity) {
        show(activity, "");
    }

    /**
     * Shows nothing, unlike the SDK, which opens the ad full screen. The scenario is ignored and
     * the callbacks are posted right away.
     */
    public void show(Activity activity, String scenario) {
        ATAdInfo ad = status.use();
        if (ad == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onInterstitialAdShow(ad);
            listener.onInterstitialAdVideoStart(ad);
            listener.onInterstitialAdVideoEnd(ad);
            listener.onInterstitialAdClose(ad);
        });
    }
}
