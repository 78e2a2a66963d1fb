package com.anythink.network.sigmob;

import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;

/** Stand-in for the TopOn (AnyThink) Sigmob splash adapter. */
public class SigmobATSplashAdapter extends CustomSplashAdapter {
}
