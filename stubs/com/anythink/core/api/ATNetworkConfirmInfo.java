package com.anythink.core.api;

/**
 * Stand-in for the TopOn (AnyThink) SDK's download-confirm info (type only).
 */
public class ATNetworkConfirmInfo {
}
