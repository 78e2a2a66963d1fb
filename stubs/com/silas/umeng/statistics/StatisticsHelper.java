package com.silas.umeng.statistics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Umeng analytics wrapper: records the event names it is given instead of sending them.
 */
public class StatisticsHelper {

    private static final List<String> events = new ArrayList<>();

    public static void onEvent(Context context, String event) {
        events.add(event);
    }

    public static void onEventObject(Context context, String event) {
        events.add(event);
    }

    public static List<String> getEvents() {
        return events;
    }
}
