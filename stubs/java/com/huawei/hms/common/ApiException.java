// Stand-in for the Huawei HMS Core SDK, not served here.
package com.huawei.hms.common;

/** Failure of an HMS call, with its status code. */
public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }
}
