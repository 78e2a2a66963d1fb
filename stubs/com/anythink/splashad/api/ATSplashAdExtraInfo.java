package com.anythink.splashad.api;

/**
 * Stand-in for the TopOn (AnyThink) splash dismiss info (type only).
 */
public class ATSplashAdExtraInfo {
}
