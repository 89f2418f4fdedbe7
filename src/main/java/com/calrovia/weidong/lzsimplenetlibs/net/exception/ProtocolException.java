package com.calrovia.weidong.lzsimplenetlibs.net.exception;

/**
 * Thrown when a response body does not have the form its response class expects.
 */
public class ProtocolException extends Exception {

    public ProtocolException(String message) {
        super(message);
    }

    public ProtocolException(String message, Throwable cause) {
        super(message, cause);
    }
}
