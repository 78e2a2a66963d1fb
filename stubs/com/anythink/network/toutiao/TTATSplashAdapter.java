package com.anythink.network.toutiao;

import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;

/** Stand-in for the TopOn (AnyThink) Toutiao (CSJ/Pangle) splash adapter. */
public class TTATSplashAdapter extends CustomSplashAdapter {
}
