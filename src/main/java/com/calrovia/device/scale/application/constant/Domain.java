package com.calrovia.device.scale.application.constant;

/**
 * Server domains of the SDK's cloud calls. They are settings, not constants: a host app (or a test)
 * may point them at another server before the first request.
 */
public class Domain {
    /** account, user, device and sync services */
    public static String API_DOMAIN = "https://api.scale-service.example";
    /** IoT services (time zone report) */
    public static String IOT_DOMAIN = "https://iot.scale-service.example";

    private Domain() {
    }
}
