/*
 * Holder for one sleep segment spanning minX to maxX, with an optional hint. The two-argument
 * constructor leaves hint null, so readers of getHint must allow for that.
 */
package com.tordania.common.widget.chart.model;

/**
 * 睡眠分布图的一段：从minX到maxX（毫秒），hint为该段的名称（深睡、浅睡、清醒）
 */
public class SleepDisEntry {
    private long minX;
    private long maxX;
    private String hint;

    public SleepDisEntry(long minX, long maxX) {
        this.minX = minX;
        this.maxX = maxX;
    }

    public SleepDisEntry(long minX, long maxX, String hint) {
        this(minX, maxX);
        this.hint = hint;
    }

    public long getMinX() {
        return minX;
    }

    public long getMaxX() {
        return maxX;
    }

    public String getHint() {
        return hint;
    }
}
