package com.calrovia.android.bluetooth.core.bean;

import lombok.Data;

/**
 * A product property as the server lists it: a key and a JSON value.
 */
@Data
public class ProductProperty {
    private int key;
    private String value;
}
