package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * Stand-in for the ad SDK's ad status, which also keeps a stand-in ad's load. There is no ad
 * network: a load answers on the main thread after the call has returned, fails for a blank
 * placement id and otherwise loads an ad of this status's format, from no network (id 0) and
 * with no revenue.
 */
public class ATAdStatusInfo {
    private final String format;
    private boolean loading;
    private ATAdInfo ad;

    public ATAdStatusInfo(String format) {
        this.format = format;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isReady() {
        return ad != null;
    }

    /** The loaded ad, or null. */
    public ATAdInfo ad() {
        return ad;
    }

    /** Returns the loaded ad, or null, and leaves none ready. */
    public ATAdInfo use() {
        ATAdInfo used = ad;
        ad = null;
        return used;
    }

    /**
     * The SDK's status object only reports status; this one also runs the fake load.
     */
    public void load(String placementId, Runnable loaded, Consumer<AdError> failed) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (placementId == null || placementId.trim().isEmpty()) {
                failed.accept(new AdError("4001", "placement id is blank"));
            } else {
                ad = new ATAdInfo(0, 0.0, format);
                loaded.run();
            }
        });
    }
}
