/*
 * Carries what one share sends. Lombok's class-level @Getter and @Setter generate accessors for
 * every field, the public ones included; the two hand-written setters take the place of the
 * generated ones. buildTextParam builds a type 1 param with a title and summary.
 */
package com.calrovia.weidong.lswebview.share.param;

import android.graphics.Bitmap;
import android.view.View;

import lombok.Getter;
import lombok.Setter;

/**
 * What to share. type: 1 text, 2 image, 3 link, 4 mini program, 6 screen.
 */
@Getter
@Setter
public class ShareParam {
    private int type;
    private String title;
    private String summary;
    private String targetUrl;
    /**
     * WechatPlatform writes this to a file and then sets thumbImagePath.
     */
    private Bitmap thumBitmap;
    private String thumbImagePath;
    private String ercodeUrl;
    private String copyContent;
    private int wxMiniType;
    private String wxMiniOriginId;
    private String wxMiniPagePath;

    public Bitmap shareBitmap;
    public Bitmap ercodeBitmap;
    public boolean isDisplayErcode;
    public boolean isDeleLocaImg;
    public View view;

    public ShareParam(int type) {
        this.type = type;
    }

    public static ShareParam buildTextParam(String title, String summary) {
        ShareParam param = new ShareParam(1);
        param.setTitle(title);
        param.setSummary(summary);
        return param;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    public void setView(View view) {
        this.view = view;
    }

    @Override
    public String toString() {
        // Leaves out the bitmaps, the view and the remaining fields, so logging a param does not
        // dump image objects.
        return "ShareParam{type=" + type + ", title=" + title + ", summary=" + summary + ", targetUrl=" + targetUrl
                + ", thumbImagePath=" + thumbImagePath + ", wxMiniOriginId=" + wxMiniOriginId
                + ", wxMiniPagePath=" + wxMiniPagePath + "}";
    }
}
