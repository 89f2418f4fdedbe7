/*
 * Plain value holder for one line-chart point: a long x, a float y that callers may change later,
 * and an optional attached object o that is carried along untouched.
 */
package com.tordania.common.widget.chart.model;

/**
 * 折线图的一个点；y为NaN表示该位置没有数据
 */
public class LineEntry {
    private long x;
    private float y;
    private Object o;

    public LineEntry(long x, float y) {
        this.x = x;
        this.y = y;
    }

    public LineEntry(long x, float y, Object o) {
        this(x, y);
        this.o = o;
    }

    public long getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Object getO() {
        return o;
    }

    public void setO(Object o) {
        this.o = o;
    }
}
