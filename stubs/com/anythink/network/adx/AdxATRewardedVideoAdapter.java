package com.anythink.network.adx;

import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

/** Stand-in for the TopOn (AnyThink) Adx reward-video adapter. */
public class AdxATRewardedVideoAdapter extends CustomRewardVideoAdapter {
}
