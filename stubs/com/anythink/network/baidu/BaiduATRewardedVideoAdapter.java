package com.anythink.network.baidu;

import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

/** Stand-in for the TopOn (AnyThink) Baidu reward-video adapter. */
public class BaiduATRewardedVideoAdapter extends CustomRewardVideoAdapter {
}
