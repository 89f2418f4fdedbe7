/*
 * Unbind result codes; only 0 reads as success, and any other code gives failure(n).
 */
package com.calrovia.android.bluetooth.core.bean.constant;

public class UnbindResultsStatus {
    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;

    public static String getValue(int code) {
        return code == SUCCESS ? "success" : "failure(" + code + ")";
    }
}
