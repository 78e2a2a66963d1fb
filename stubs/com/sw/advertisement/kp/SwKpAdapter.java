package com.sw.advertisement.kp;

import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

/** Stand-in for the app's own TopOn custom network adapter SwKpAdapter (a reward-video adapter). */
public class SwKpAdapter extends CustomRewardVideoAdapter {
}
