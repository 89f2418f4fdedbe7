/*
 * Holds a card's name together with three int fields, sequence, showed and type, each 0 until set.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class CardBean implements Serializable {

    private String name;
    /**
     * Only stored here; nothing in this class sorts or checks cards by it.
     */
    private int sequence;
    private int showed;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getShowed() {
        return showed;
    }

    public void setShowed(int showed) {
        this.showed = showed;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
