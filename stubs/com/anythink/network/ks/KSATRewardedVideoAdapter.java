package com.anythink.network.ks;

import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

/** Stand-in for the TopOn (AnyThink) Kuaishou reward-video adapter. */
public class KSATRewardedVideoAdapter extends CustomRewardVideoAdapter {
}
