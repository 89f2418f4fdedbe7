/*
 * Posts a marker event on the default EventBus so report lists reload.
 */
package com.tordania.fz_main.assess.event;

import org.simple.eventbus.EventBus;

public class HealthReportListRefreshEvent {

    public static void post(){
        EventBus.getDefault().post(new HealthReportListRefreshEvent());
    }
}
