/*
 * Carries one int type value, set in the constructor, for receivers to read.
 */
package com.tordania.common.event;

public class HealthDateRefreshEvent {
    public int type;

    public HealthDateRefreshEvent(int type) {
        this.type = type;
    }
}
