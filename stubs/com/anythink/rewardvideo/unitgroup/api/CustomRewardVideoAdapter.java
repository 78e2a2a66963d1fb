package com.anythink.rewardvideo.unitgroup.api;

/** Stand-in for the TopOn (AnyThink) SDK's base class of reward-video network adapters. */
public abstract class CustomRewardVideoAdapter {
}
