/*
 * Serializable request saving a user's list of cards, each with int sequence, showed and type
 * values.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class RequestSaveCardBean implements Serializable {

    private long userId;
    /**
     * Null until set. Nothing here sorts the list by sequence or checks for duplicate sequences.
     */
    private List<CardBean> cardList;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public List<CardBean> getCardList() {
        return cardList;
    }

    public void setCardList(List<CardBean> cardList) {
        this.cardList = cardList;
    }

    /**
     * showed is an int, not a boolean, so any int is accepted; all three fields read 0 when unset.
     */
    public static class CardBean implements Serializable {

        private int sequence;
        private int showed;
        private int type;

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
}
