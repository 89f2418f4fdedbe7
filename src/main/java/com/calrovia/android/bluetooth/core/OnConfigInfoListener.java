/*
 * Adds no members; its inherited callbacks stay empty unless overridden.
 */
package com.calrovia.android.bluetooth.core;

public abstract class OnConfigInfoListener extends BasePushListener {
}
