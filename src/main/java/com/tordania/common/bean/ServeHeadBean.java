/*
 * Immutable value whose name, int res and index are fixed once in the constructor and only read
 * back, so changing an entry means building a new instance.
 */
package com.tordania.common.bean;

/**
 * 服务页头部的一个入口
 */
public class ServeHeadBean {

    private final String name;
    private final int res;
    private final int index;

    public ServeHeadBean(String name, int res, int index) {
        this.name = name;
        this.res = res;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public int getRes() {
        return res;
    }

    public int getIndex() {
        return index;
    }
}
