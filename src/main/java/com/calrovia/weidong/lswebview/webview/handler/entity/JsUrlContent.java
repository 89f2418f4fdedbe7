package com.calrovia.weidong.lswebview.webview.handler.entity;

import android.graphics.Bitmap;
import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * A link or image the page shares; bitmap is the loaded picture.
 */
@Data
public class JsUrlContent {
    private String title;
    private String desc;
    private String url;
    private String imgUrl;
    private String qrImgUrl;
    @JSONField(serialize = false, deserialize = false)
    private Bitmap bitmap;
}
