package com.sw.advertisement.cp;

import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

/** Stand-in for the app's own TopOn custom network adapter SwCpAdapter (a reward-video adapter). */
public class SwCpAdapter extends CustomRewardVideoAdapter {
}
