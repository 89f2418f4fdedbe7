package com.calrovia.device.scale.utils.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class Task {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private Task() {
    }

    /**
     * Always posts, even from the main thread, so the runnable runs after the current call returns.
     */
    public static void runOnMainThreadAsync(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }
}
