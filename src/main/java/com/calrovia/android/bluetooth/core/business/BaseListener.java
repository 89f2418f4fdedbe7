/*
 * Empty marker interface that several listener interfaces here extend to share one common type.
 */
package com.calrovia.android.bluetooth.core.business;

public interface BaseListener {

}
