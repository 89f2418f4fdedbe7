/*
 * Posts a fresh, data-less instance on the default EventBus; the event's type alone is the signal.
 */
package com.tordania.fz_main.consult.event;

import org.simple.eventbus.EventBus;

public class VideoApplyRefreshEvent {
    public static void post() {
        EventBus.getDefault().post(new VideoApplyRefreshEvent());
    }
}
