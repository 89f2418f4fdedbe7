package com.tordania.common.util;

import android.content.Context;

import com.neurosky.AlgoSdk.NskAlgoSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the ECG algorithm SDK the ECG screens create, and cuts the drawn window out of the buffered
 * ECG samples for HeartView.
 */
public class EcgSDKUtils {

    /** Samples in one drawn window: 256 * 6 = 1536, HeartView's width of 3 s at 512 per second. */
    public static final int WINDOW = 256 * 6;

    private static EcgSDKUtils instance;

    private Context context;
    private NskAlgoSdk nskAlgoSdk;

    public static synchronized EcgSDKUtils getInstance() {
        if (instance == null) {
            instance = new EcgSDKUtils();
        }
        return instance;
    }

    /** Keeps the SDK instance a screen has just created (and the application context). */
    public void init(Context context, NskAlgoSdk nskAlgoSdk) {
        this.context = context.getApplicationContext();
        this.nskAlgoSdk = nskAlgoSdk;
    }

    /**
     * The window of at most WINDOW samples of queue starting at index (a copy, so the queue may keep
     * growing while the view draws it). The callers all pass 4 as the second argument; no caller or
     * comment tells what it selects, so the window does not depend on it.
     */
    public static List<Float> getEcgData(List<Float> queue, int type, int index) {
        int from = Math.max(0, Math.min(index, queue.size()));
        int to = Math.min(queue.size(), from + WINDOW);
        return new ArrayList<>(queue.subList(from, to));
    }
}
