// Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata), not served here: init and
// page begin/end are recorded in memory (no reporting).
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TalkingDataSDK {

    private static String appId;
    private static String channel;
    private static boolean reportUncaughtExceptions;
    private static final Map<String, Long> openPages = new LinkedHashMap<>();
    private static final List<String> visitedPages = new ArrayList<>();

    public static synchronized void init(Context context, String appId, String channelId, String custom) {
        TalkingDataSDK.appId = appId;
        TalkingDataSDK.channel = channelId;
    }

    /**
     * Only stores the flag; the real SDK then catches uncaught exceptions and reports them.
     */
    public static synchronized void setReportUncaughtExceptions(boolean enable) {
        reportUncaughtExceptions = enable;
    }

    public static synchronized void onPageBegin(Context context, String pageName) {
        openPages.put(pageName, System.currentTimeMillis());
    }

    public static synchronized void onPageEnd(Context context, String pageName) {
        if (openPages.remove(pageName) != null) {
            visitedPages.add(pageName);
        }
    }
}
