/*
 * Holds one process-wide aerobic GPS status, read through a static getter that returns GPS_OPEN
 * whenever nothing has been set or null was stored.
 */
package com.calrovia.android.bluetooth.pedometer.cache;

import com.calrovia.android.bluetooth.pedometer.constants.AerobicGPSStatus;

public class AerobicGpsStatusCache {

	private static AerobicGPSStatus mAerobicGPSStatus;

	public static synchronized AerobicGPSStatus getAerobicGPSStatus() {
		if (mAerobicGPSStatus == null) {
			mAerobicGPSStatus = AerobicGPSStatus.GPS_OPEN;
		}
		return mAerobicGPSStatus;
	}

	public synchronized void updateAerobicGPSStatus(AerobicGPSStatus mStatus) {
		// The method's own lock is on the instance, but the getter locks the class, so this class
		// lock is what makes reads and writes share one lock.
		synchronized (AerobicGpsStatusCache.class) {
			mAerobicGPSStatus = mStatus;
		}
	}
}
