/*
 * Names each event together with the integer type value it carries, e.g. RetainedNextDay is 6;
 * eventType() returns that value.
 */
package com.sw.basiclib.analysis.tt_event;

/**
 * 头条上报事件及其类型值
 */
public enum TtEventEnum {
    Active(0),
    Register(1),
    RetainedNextDay(6),
    KeyAction(25);

    private final int eventType;

    TtEventEnum(int eventType) {
        this.eventType = eventType;
    }

    public int eventType() {
        return eventType;
    }
}
