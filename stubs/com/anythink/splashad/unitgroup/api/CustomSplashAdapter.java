package com.anythink.splashad.unitgroup.api;

/** Stand-in for the TopOn (AnyThink) SDK's base class of splash network adapters. */
public abstract class CustomSplashAdapter {
}
