/*
 * Carries an apply id over the default EventBus: callers build the event, post sends it, and
 * subscribers read the id with getApplyId.
 */
package com.tordania.fz_main.consult.event;

import org.simple.eventbus.EventBus;

public class VideoCancelEvent {
    private String mApplyId;

    public String getApplyId() {
        return mApplyId;
    }

    public VideoCancelEvent(String applyId) {
        this.mApplyId = applyId;
    }

    public static void post(VideoCancelEvent videoCancelEvent) {
        EventBus.getDefault().post(videoCancelEvent);
    }
}
