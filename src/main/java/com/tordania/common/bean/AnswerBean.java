/*
 * Holds one text string and one value string as a mutable Serializable pair. Both start null and
 * change only through their setters.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class AnswerBean implements Serializable {

    private String text;
    private String value;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
