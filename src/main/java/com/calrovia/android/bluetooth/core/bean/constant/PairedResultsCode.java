/*
 * Integer pairing results and their labels; PAIR_FAILED and any unlisted code both give failed(n),
 * so 1 gives failed(1).
 */
package com.calrovia.android.bluetooth.core.bean.constant;

public class PairedResultsCode {
    public static final int PAIR_SUCCESSFULLY = 0;
    public static final int PAIR_FAILED = 1;
    public static final int PAIR_TIMEOUT = 2;
    public static final int PAIR_CANCEL = 3;

    public static String getValue(int code) {
        switch (code) {
            case PAIR_SUCCESSFULLY: return "success";
            case PAIR_TIMEOUT: return "timeout";
            case PAIR_CANCEL: return "cancel";
            default: return "failed(" + code + ")";
        }
    }
}
