/*
 * Public fields hold one guide page's int images, title and des.
 */
package com.tordania.common.bean;

/**
 * 引导页的一页
 */
public class GuideBean {

    public int images;
    public String title;
    public String des;
}
