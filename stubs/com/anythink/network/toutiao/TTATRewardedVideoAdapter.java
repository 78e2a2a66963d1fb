package com.anythink.network.toutiao;

import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

/** Stand-in for the TopOn (AnyThink) Toutiao (CSJ/Pangle) reward-video adapter. */
public class TTATRewardedVideoAdapter extends CustomRewardVideoAdapter {
}
