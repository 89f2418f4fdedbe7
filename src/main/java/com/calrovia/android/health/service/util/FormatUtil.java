package com.calrovia.android.health.service.util;

import java.util.Locale;

/**
 * Text formats of the device setting screens.
 */
public class FormatUtil {

    private FormatUtil() {
    }

    /**
     * Two digits each, e.g. (7, 5) gives "07:05".
     */
    public static String formatTime(int hour, int minute) {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }
}
