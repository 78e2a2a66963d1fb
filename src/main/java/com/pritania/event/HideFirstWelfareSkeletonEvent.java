package com.pritania.event;

/**
 * The first welfare page has its data; its skeleton is gone.
 */
public class HideFirstWelfareSkeletonEvent {
}
