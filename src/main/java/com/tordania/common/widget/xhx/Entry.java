/*
 * An immutable chart point: x is a long time and y a double value, both fixed by the constructor.
 */
package com.tordania.common.widget.xhx;

/**
 * 折线上的一点：x为时间（毫秒），y为数值
 */
public class Entry {
    private final long x;
    private final double y;

    public Entry(long x, double y) {
        this.x = x;
        this.y = y;
    }

    public long getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
