package com.anythink.network.mobrain;

import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

/** Test double: Dispatcher knows the Mobrain (GroMore) adapter only by this class name. */
public class MobrainATRewardedVideoAdapter extends CustomRewardVideoAdapter {
    public Object f;
}
