/*
 * Contract for values whose display name is resolved through an Android Context.
 */
package com.calrovia.android.health.service.devicedetails.model;

import android.content.Context;

public interface Unit {
    String getUnitName(Context context);
}
