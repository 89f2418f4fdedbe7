/*
 * Holds a static self-reference, a Context, and polling fields: a delay of 5, a stop limit of 120,
 * an elapsed counter and a stop flag.
 */
package com.tordania.common.util;

import android.content.Context;

public class XhxDeviceManager {

    private static XhxDeviceManager xhxDeviceManager;
    private static final String TAG = "XhxDeviceManager";
    private Context context;
    //延迟轮询时间
    private static final int DELAY_TIME = 5;
    //轮询停止时间
    private static final int POLLING_TIME = 120;
    private int currentTime = 0;
    private boolean isStopPolling = false;
}
