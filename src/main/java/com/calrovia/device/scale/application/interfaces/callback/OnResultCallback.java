/*
 * Reports that an operation finished, or failed with an error code and message.
 */
package com.calrovia.device.scale.application.interfaces.callback;

public interface OnResultCallback {
    void onSuccess();

    void onFailed(int error, String msg);

}
