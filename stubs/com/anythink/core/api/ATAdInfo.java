package com.anythink.core.api;

/**
 * Stand-in for the ad SDK's description of a loaded ad; there is no ad network here.
 */
public class ATAdInfo {
    private final int networkFirmId;
    private final double publisherRevenue;
    private final String topOnAdFormat;

    public ATAdInfo(int networkFirmId, double publisherRevenue, String topOnAdFormat) {
        this.networkFirmId = networkFirmId;
        this.publisherRevenue = publisherRevenue;
        this.topOnAdFormat = topOnAdFormat;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public double getPublisherRevenue() {
        return publisherRevenue;
    }

    public String getTopOnAdFormat() {
        return topOnAdFormat;
    }
}
