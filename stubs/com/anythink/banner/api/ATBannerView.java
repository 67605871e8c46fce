package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdStatusInfo;

/**
 * Stand-in for the ad SDK's banner view; loads are as ATAdStatusInfo says. A loaded banner
 * reports its show when it is made visible, and a click on it reports a click.
 */
public class ATBannerView extends FrameLayout {
    private final ATAdStatusInfo status = new ATAdStatusInfo("Banner");
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (status.isReady()) {
                listener.onBannerClicked(status.ad());
            }
        });
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Fakes the load through ATAdStatusInfo with no network request and answers on the main
     * thread, while the SDK fetches a real ad.
     */
    public void loadAd() {
        status.load(placementId, () -> listener.onBannerLoaded(), error -> listener.onBannerFailed(error));
    }

    public ATAdStatusInfo checkAdStatus() {
        return status;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE && status.isReady()) {
            listener.onBannerShow(status.ad());
        }
    }
}
