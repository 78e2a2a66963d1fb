package com.anythink.core.common;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the TopOn (AnyThink) ad SDK's internal ad cache, which the app reads by reflection:
 * the singleton sits in the static field "a"; "c" maps a placement id to its cached ads
 * (ATAdInfo), "d" maps a placement id to the network adapter of its ad.
 */
public class a_2 {

    private static final a_2 a = new a_2();

    private final ConcurrentHashMap<String, List> c = new ConcurrentHashMap<>();

    private final ConcurrentHashMap<String, Object> d = new ConcurrentHashMap<>();

    public static a_2 a() {
        return a;
    }

    public ConcurrentHashMap<String, List> c() {
        return c;
    }

    public ConcurrentHashMap<String, Object> d() {
        return d;
    }
}
