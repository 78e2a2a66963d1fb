package com.anythink.core.common;

import com.anythink.core.api.ATAdInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in internals of the TopOn (AnyThink) SDK: loads and shows go through the a_2 cache.
 * A load of a non-empty placement caches one ad (network 15, ecpm 1.0) unless one is cached
 * already; a show takes the top ad.
 */
public class AdCache {

    public static boolean load(String placementId) {
        if (placementId == null || placementId.isEmpty()) return false;
        List list = a_2.a().c().computeIfAbsent(placementId, k -> new ArrayList<>());
        synchronized (list) {
            if (list.isEmpty()) list.add(new ATAdInfo(placementId, 15, 1.0, 0, 0, UUID.randomUUID().toString()));
        }
        return true;
    }

    /** A copy of the placement's cached ads, null when it was never loaded. */
    public static List<ATAdInfo> list(String placementId) {
        List list = placementId == null ? null : a_2.a().c().get(placementId);
        if (list == null) return null;
        synchronized (list) {
            return new ArrayList<ATAdInfo>(list);
        }
    }

    /** The cached ad with the highest ecpm, or null. */
    public static ATAdInfo top(String placementId) {
        List<ATAdInfo> list = list(placementId);
        ATAdInfo top = null;
        if (list != null) {
            for (ATAdInfo info : list) {
                if (top == null || info.getEcpm() > top.getEcpm()) top = info;
            }
        }
        return top;
    }

    /** Removes and returns the top ad, as a show uses it up. */
    public static ATAdInfo take(String placementId) {
        ATAdInfo top = top(placementId);
        if (top != null) a_2.a().c().get(placementId).remove(top);
        return top;
    }
}
