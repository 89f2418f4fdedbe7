/*
 * Wraps the Baidu location client as one shared instance. init builds a single client with address
 * lookup turned on and one internal listener. startLocation starts that client, creating it first
 * if needed. Every result the client reports is marked as success or failure and passed, with the
 * raw location, to each listener registered through addOnLocationListener. Listeners stay
 * registered until removed, so a listener that wants only one fix must remove itself.
 */
package com.tordania.common.util;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 百度定位：init 后 addOnLocationListener(..).startLocation() 发起一次定位，结果回调给所有监听
 */
public class BDLocationManager {

    public interface OnLocationListener {
        void onLocation(boolean success, BDLocation location);
    }

    private static final BDLocationManager INSTANCE = new BDLocationManager();
    /**
     * Copy-on-write, so a listener can remove itself inside onLocation without breaking the loop
     * that is calling it.
     */
    private final List<OnLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClient client;

    public static BDLocationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Safe to call repeatedly: once a client exists it is kept, so only one internal listener is
     * ever registered on it.
     */
    public void init() {
        if (client != null) {
            return;
        }
        client = new LocationClient(ApplicationUtils.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null location is given the exception type, so it falls through to failure
                // instead of throwing.
                int type = location == null ? BDLocation.TypeCriteriaException : location.getLocType();
                // Only GPS, network and offline fixes count as success; any other type, such as a
                // criteria or server error code, is reported with success false.
                boolean success = type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation
                        || type == BDLocation.TypeOffLineLocation;
                for (OnLocationListener l : listeners) {
                    l.onLocation(success, location);
                }
            }
        });
    }

    /**
     * Adding the same listener again is ignored, so it is not notified twice; returning this
     * allows add(...).startLocation() chaining.
     */
    public BDLocationManager addOnLocationListener(OnLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        return this;
    }

    public void removeLocationListener(OnLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Lazy init here lets callers skip init; client.start() then reports through the listener set
     * up in init.
     */
    public void startLocation() {
        if (client == null) {
            init();
        }
        client.start();
    }

    public void stopLocation() {
        if (client != null) {
            client.stop();
        }
    }
}
