/*
 * Adds no members; inherited callbacks remain empty until a subclass overrides them.
 */
package com.calrovia.android.bluetooth.core;

public abstract class OnSettingCallBack extends BasePushListener {
}
