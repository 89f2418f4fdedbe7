package com.calrovia.weidong.lswebview.util;

import android.animation.ArgbEvaluator;

public class TrackColorUtils {

    /**
     * The colour between start and end at current / total of the way (clamped to 0..1).
     */
    public static int getColorByDistance(int startColor, int endColor, float totalDistance, float currentDistance) {
        float fraction = totalDistance <= 0 ? (currentDistance > 0 ? 1f : 0f) : currentDistance / totalDistance;
        fraction = Math.max(0f, Math.min(1f, fraction));
        return (Integer) new ArgbEvaluator().evaluate(fraction, startColor, endColor);
    }
}
