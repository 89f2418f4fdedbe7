/*
 * Posts a marker event on the default EventBus so record lists reload.
 */
package com.tordania.fz_main.assess.event;

import org.simple.eventbus.EventBus;

public class ChronicDiseaseAssessRecordRefreshEvent{

    public static void post(){
        EventBus.getDefault().post(new ChronicDiseaseAssessRecordRefreshEvent());
    }
}
