package com.tordania.common.widget.wheel;

/**
 * Wheel debug for test data display
 */
public interface IDebug {

    /**
     * Display border if debug enabled
     * @param debug true if debug else false
     */
    public void setDebug(boolean debug);
}
