// Stand-in for the TalkingData analytics SDK, not served here.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

/** Records the session and the page visits in memory and the log; sends nothing. */
public class TalkingDataSDK {
    private static final String TAG = "TalkingData";
    private static String appId;
    private static String channel;
    private static boolean reportUncaughtExceptions;
    private static String currentPage;

    public static void init(Context context, String id, String channelId, String custom) {
        appId = id;
        channel = channelId;
        Log.d(TAG, "init " + appId + " channel " + channel);
    }

    public static void setReportUncaughtExceptions(boolean report) {
        reportUncaughtExceptions = report;
    }

    public static void onPageBegin(Context context, String page) {
        currentPage = page;
        Log.d(TAG, "page begin " + page);
    }

    public static void onPageEnd(Context context, String page) {
        if (page != null && page.equals(currentPage)) {
            currentPage = null;
        }
        Log.d(TAG, "page end " + page);
    }
}
