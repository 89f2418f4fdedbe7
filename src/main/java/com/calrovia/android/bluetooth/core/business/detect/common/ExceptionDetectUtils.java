/*
 * Maps a raw exception code value onto a broader ExceptionCategoryCode by comparing it with the
 * values of known ExceptionCode constants in a fixed order.
 */
package com.calrovia.android.bluetooth.core.business.detect.common;

public class ExceptionDetectUtils {
    /**
     * The three connect-failure codes all collapse to CONNECT_EXCEPTION; a value matching none of
     * the checks, including one not defined at all, falls through to BLUETOOTH_EXCEPTION, so the
     * result is never null.
     */
    public static ExceptionCategoryCode getExceptionCategoryCode(int exceptionCodeValue) {
        ExceptionCategoryCode categoryCode;
        if (ExceptionCode.GATT_RESOURCE_BLOCKING.getCodeValue() == exceptionCodeValue) {
            categoryCode = ExceptionCategoryCode.BLUETOOTH_UNAVAILIABLE;
        } else if (ExceptionCode.FREQUENTLY_DISCONNECTED.getCodeValue() == exceptionCodeValue) {
            categoryCode = ExceptionCategoryCode.FREQUENTLY_DISCONNECT_EXCEPTION;
        } else if (ExceptionCode.CONNECT_FAILURE_WITH_SCAN_RESULT.getCodeValue() == exceptionCodeValue ||
                ExceptionCode.CONNECT_FAILURE_WITHOUT_SCAN_RESULT.getCodeValue() == exceptionCodeValue ||
                ExceptionCode.CONNECT_FAILURE.getCodeValue() == exceptionCodeValue) {
            categoryCode = ExceptionCategoryCode.CONNECT_EXCEPTION;
        } else if (ExceptionCode.ABNORMAL_DISCONNECTED.getCodeValue() == exceptionCodeValue) {
            categoryCode = ExceptionCategoryCode.ABNORMAL_DISCONNECT_EXCEPTION;
        } else {
            categoryCode = ExceptionCategoryCode.BLUETOOTH_EXCEPTION;
        }

        return categoryCode;
    }
}
