package com.anythink.network.ks;

import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;

/** Stand-in for the TopOn (AnyThink) Kuaishou splash adapter. */
public class KSATSplashAdapter extends CustomSplashAdapter {
}
