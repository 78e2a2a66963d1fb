package com.anythink.network.gdt;

import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;

/** Stand-in for the TopOn (AnyThink) GDT (Tencent) splash adapter. */
public class GDTATSplashAdapter extends CustomSplashAdapter {
}
