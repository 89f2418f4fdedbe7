package com.tordania.common.event;

import org.simple.eventbus.EventBus;

/**
 * @desc 网络连接变化 eventBus
 */
public class NetworkChangeEvent {

    private final boolean connect;

    public NetworkChangeEvent(boolean connect) {
        this.connect = connect;
    }

    public boolean isConnect() {
        return connect;
    }

    public static void post(boolean connect) {
        EventBus.getDefault().post(new NetworkChangeEvent(connect));
    }
}
