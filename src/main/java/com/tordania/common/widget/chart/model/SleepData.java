/*
 * Holder for one sleep-distribution group: a color, a bar height scale and its list of segments.
 * The list reference is kept as passed, so later changes by the caller show through.
 */
package com.tordania.common.widget.chart.model;

import java.util.List;

/**
 * 睡眠分布图的一组：颜色、柱高比例（1为满高）和该组的各段
 */
public class SleepData {
    private int color;
    private float scale;
    private List<SleepDisEntry> list;

    public SleepData(int color, float scale, List<SleepDisEntry> list) {
        this.color = color;
        this.scale = scale;
        this.list = list;
    }

    public int getColor() {
        return color;
    }

    public float getScale() {
        return scale;
    }

    public List<SleepDisEntry> getList() {
        return list;
    }
}
