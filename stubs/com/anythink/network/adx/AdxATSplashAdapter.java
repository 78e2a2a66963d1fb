package com.anythink.network.adx;

import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;

/** Stand-in for the TopOn (AnyThink) Adx splash adapter. */
public class AdxATSplashAdapter extends CustomSplashAdapter {
}
