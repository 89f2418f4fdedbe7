package com.calrovia.weidong.lswebview.webview.handler.entity;

import lombok.Data;

/**
 * Title the page sets: text, subtitle and the image URLs beside the title.
 */
@Data
public class JsTitle {
    private String title;
    private String subTitle;
    private String titleLeftImage;
    private String titleRightImage;
}
