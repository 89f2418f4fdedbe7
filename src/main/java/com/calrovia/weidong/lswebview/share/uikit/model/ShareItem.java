package com.calrovia.weidong.lswebview.share.uikit.model;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * One entry of the share sheet.
 */
@Getter
@AllArgsConstructor
public class ShareItem {
    private String name;
    private int iconRes;
    private int target;
}
