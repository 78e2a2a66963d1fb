package com.anythink.network.sigmob;

import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

/** Stand-in for the TopOn (AnyThink) Sigmob reward-video adapter. */
public class SigmobATRewardedVideoAdapter extends CustomRewardVideoAdapter {
}
