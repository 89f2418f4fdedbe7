package com.tordania.common.event;

import java.util.Map;

/**
 * @desc 手环回传数据 eventBus：address 为设备 mac，map 为解析后的数据
 */
public class BleDataEvent {

    private final String address;
    private final Map<String, Object> map;

    public BleDataEvent(String address, Map<String, Object> map) {
        this.address = address;
        this.map = map;
    }

    public String getAddress() {
        return address;
    }

    public Map<String, Object> getMap() {
        return map;
    }
}
