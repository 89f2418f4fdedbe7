/*
 * A two-state flag for whether a connection is judged stable.
 */
package com.calrovia.android.bluetooth.core.bean.constant;

public enum ConnectionStableStatus {
    STABLE, UNSTABLE
}
