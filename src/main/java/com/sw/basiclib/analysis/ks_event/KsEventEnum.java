/*
 * Event kinds for KsEventReportHelper; the constant's name is sent as the type field.
 */
package com.sw.basiclib.analysis.ks_event;

/**
 * 快手上报事件
 */
public enum KsEventEnum {
    WATCH_AD
}
