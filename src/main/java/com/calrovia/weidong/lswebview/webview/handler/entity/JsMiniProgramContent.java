package com.calrovia.weidong.lswebview.webview.handler.entity;

import android.graphics.Bitmap;
import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * A mini program card the page shares; bitmap is the loaded cover.
 */
@Data
public class JsMiniProgramContent {
    private String title;
    private String desc;
    private String webpageUrl;
    private String userName;
    private String path;
    private int miniprogramType;
    private String thumbUrl;
    private String hdImageUrl;
    @JSONField(serialize = false, deserialize = false)
    private Bitmap bitmap;
}
