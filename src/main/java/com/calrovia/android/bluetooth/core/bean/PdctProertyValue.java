package com.calrovia.android.bluetooth.core.bean;

import lombok.Data;

/**
 * The value of a dial-face property: its style and picture.
 */
@Data
public class PdctProertyValue {
    private int style;
    private String url;
}
