/*
 * Keeps a process-wide static registry that maps each DeviceType to the worker class used for
 * pairing, syncing or OTA upgrade, plus one DeviceBusinessListener per type. Registration and
 * lookup share these ConcurrentHashMaps, so they may run on different threads. Registering again
 * for the same type replaces the earlier entry. The getters return a class, not an instance, so
 * the caller creates the worker, and they return null for a type that was never registered.
 */
package com.calrovia.android.bluetooth.core.protocol.worker;

import com.calrovia.android.bluetooth.core.bean.constant.DeviceType;
import com.calrovia.android.bluetooth.core.business.sync.DeviceBusinessListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WorkRegisterCenter {
	   private static Map<DeviceType, Class<? extends BaseDeviceWorker>> pairWorkerMap = new ConcurrentHashMap<DeviceType, Class<? extends BaseDeviceWorker>>();
	   private static Map<DeviceType, Class<? extends BaseDeviceWorker>> syncWorkerMap = new ConcurrentHashMap<DeviceType, Class<? extends BaseDeviceWorker>>();
	   private static Map<DeviceType, Class<? extends BaseDeviceWorker>> otaWorkerMap = new ConcurrentHashMap<DeviceType, Class<? extends BaseDeviceWorker>>();
	   private static Map<DeviceType, DeviceBusinessListener> listenerMap = new ConcurrentHashMap<DeviceType, DeviceBusinessListener>();
	/**
	 * ConcurrentHashMap rejects null keys and values, so a null deviceType or workerClass throws
	 * NullPointerException here.
	 */
	public static void registerPairWorker (DeviceType deviceType , Class<? extends BaseDeviceWorker> workerClass) {
		pairWorkerMap.put(deviceType, workerClass);
	}
	
	public static void registerOTAWorker (DeviceType deviceType , Class<? extends BaseDeviceWorker> workerClass) {
		otaWorkerMap.put(deviceType, workerClass);
	}
	
	public static void registerSyncWorker (DeviceType deviceType , Class<? extends BaseDeviceWorker> workerClass) {
		syncWorkerMap.put(deviceType, workerClass);
	}
	
	/**
	 * A null deviceType also throws NullPointerException here, while an unregistered type simply
	 * yields null.
	 */
	public static Class<? extends BaseDeviceWorker> getPairClass (DeviceType deviceType) {
		return pairWorkerMap.get(deviceType);
	}
	
	public static Class<? extends BaseDeviceWorker> getSyncClass (DeviceType deviceType) {
		return syncWorkerMap.get(deviceType);
	}
	
	public static Class<? extends BaseDeviceWorker> getOtaClass (DeviceType deviceType) {
		return otaWorkerMap.get(deviceType);
	}
	
	public static void registerListenerMap (DeviceType deviceType , DeviceBusinessListener listener) {
		listenerMap.put(deviceType, listener);
	}
	
	public static DeviceBusinessListener getListener (DeviceType deviceType) {
		return listenerMap.get(deviceType);
	}
}
