/*
 * Holds only six values; the real SDK's ATAdInfo also exposes others, such as the ad source id and
 * currency.
 */
package com.anythink.core.api;

/**
 * Stand-in for the TopOn (AnyThink) ad SDK's description of one loaded ad.
 */
public class ATAdInfo {

    private final String placementId;
    private final int networkFirmId;
    private final double ecpm;
    private final int segmentId;
    private final int headerBidding;
    private final String showId;

    public ATAdInfo(String placementId, int networkFirmId, double ecpm, int segmentId, int headerBidding, String showId) {
        this.placementId = placementId;
        this.networkFirmId = networkFirmId;
        this.ecpm = ecpm;
        this.segmentId = segmentId;
        this.headerBidding = headerBidding;
        this.showId = showId;
    }

    public String getTopOnPlacementId() {
        return placementId;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public int getSegmentId() {
        return segmentId;
    }

    public int isHeaderBiddingAdsource() {
        return headerBidding;
    }

    public String getShowId() {
        return showId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", networkFirmId=" + networkFirmId + ", ecpm=" + ecpm
                + ", segmentId=" + segmentId + ", showId=" + showId + "}";
    }
}
