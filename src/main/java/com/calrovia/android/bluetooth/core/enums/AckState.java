/*
 * Acknowledgement results, each paired with a fixed int code: SUCCESS 0x01, FAIL 0x02.
 */
package com.calrovia.android.bluetooth.core.enums;

public enum AckState {
    /**
     * 成功接收
     */
    SUCCESS(0x01),
    /**
     * 接收失败
     */
    FAIL(0x02);

    private int command;

    /**
     * Stores the code; nothing else assigns this private field.
     */
    AckState(int command) {
        this.command = command;
    }


    public int getCommand() {
        return command;
    }


}
