package com.sw.basiclib.event.anim;

/**
 * Carries no data; the type itself is the signal.
 */
public class TopOnWaterfallFlowGroupEvent {
}
