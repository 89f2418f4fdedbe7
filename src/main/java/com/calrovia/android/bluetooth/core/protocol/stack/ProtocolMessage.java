/*
 * Wraps one ProtocolWorkflow step so that a flow can be held as a queue that workers poll in
 * order.
 */
package com.calrovia.android.bluetooth.core.protocol.stack;

/**
 * One step of a worker's protocol flow.
 */
public class ProtocolMessage {
    private final ProtocolWorkflow operatingDirective;

    public ProtocolMessage(ProtocolWorkflow operatingDirective) {
        this.operatingDirective = operatingDirective;
    }

    public ProtocolWorkflow getOperatingDirective() {
        return operatingDirective;
    }

    @Override
    public String toString() {
        // A missing step prints as "null".
        return String.valueOf(operatingDirective);
    }
}
