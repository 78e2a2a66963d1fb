package com.anythink.network.gdt;

import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

/** Stand-in for the TopOn (AnyThink) GDT (Tencent) reward-video adapter. */
public class GDTATRewardedVideoAdapter extends CustomRewardVideoAdapter {
}
