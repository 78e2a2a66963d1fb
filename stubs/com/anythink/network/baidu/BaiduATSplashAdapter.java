package com.anythink.network.baidu;

import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;

/** Stand-in for the TopOn (AnyThink) Baidu splash adapter. */
public class BaiduATSplashAdapter extends CustomSplashAdapter {
}
