/*
 * Carries the app's answer to a pairing confirmation: the state passed in, and a user number that
 * stays 0 until it is set.
 */
package com.calrovia.android.bluetooth.core.bean;

import com.calrovia.android.bluetooth.core.bean.constant.PairedConfirmState;

import lombok.Data;

@Data
public class PairedConfirmInfo {
    private PairedConfirmState state;
    private int userNumber;

    public PairedConfirmInfo(PairedConfirmState state) {
        this.state = state;
    }
}
