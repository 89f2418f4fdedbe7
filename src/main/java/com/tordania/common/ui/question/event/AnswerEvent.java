/*
 * Carries one question's answer over the event bus: the question id, the composed value, the
 * display text and the score. The two-argument form leaves showText null and score 0.
 */
package com.tordania.common.ui.question.event;

/**
 * 问诊答案event
 */
public class AnswerEvent {

    public long id;
    public String value;

    public String showText;
    public double score;

    /**
     * Parameter order differs from field order: showText and score come before value.
     */
    public AnswerEvent(long id, String showText, double score, String value) {
        this.id = id;
        this.value = value;
        this.showText = showText;
        this.score = score;
    }

    public AnswerEvent(long id, String value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public String toString() {
        return "AnswerEvent{" +
                "id=" + id +
                ", value='" + value + '\'' +
                ", showText='" + showText + '\'' +
                ", score=" + score +
                '}';
    }
}
