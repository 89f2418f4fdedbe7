/*
 * Builds a POST to the IoT domain that reports the given model and mac with this machine's default
 * time-zone ID and the current time in milliseconds, naming TimeZoneReportResponse as the reply
 * parser.
 */
package com.calrovia.device.scale.infrastructure.protocol;

import java.util.TimeZone;

/**
 * 时区上报请求
 */
public class TimeZoneReportRequest extends IotRequest{

    private static final String PARAM_MODEL = "model";
    private static final String PARAM_MAC = "mac";
    private static final String PARAM_ZONE = "zone";
    private static final String PARAM_TS = "ts";

    public TimeZoneReportRequest(String model,String mac) {

        setRequestMethod("POST");

        addStringValue(PARAM_MODEL, model);
        addStringValue(PARAM_MAC, mac);
        // Zone and timestamp are captured when the object is built, not when it is sent, so a
        // request held back reports values from its construction.
        addStringValue(PARAM_ZONE, TimeZone.getDefault().getID());
        addLongValue(PARAM_TS,System.currentTimeMillis());
    }

    @Override
    public String getResponseClassName() {
        return TimeZoneReportResponse.class.getName();
    }

    @Override
    public String getUrlWithoutProtocol() {
        return "/sdk/timezone";
    }
}
