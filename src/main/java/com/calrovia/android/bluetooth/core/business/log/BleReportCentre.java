/*
 * A lazily created singleton keeps a bounded queue of one-line text records behind synchronized
 * methods; writers append at the tail and readers take a snapshot copy.
 */
package com.calrovia.android.bluetooth.core.business.log;

import com.calrovia.android.bluetooth.core.business.log.report.ActionEvent;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Keeps the latest action events (connections, scan results, data, warnings) for diagnosis.
 */
public class BleReportCentre {
    private static final int MAX_EVENTS = 500;
    private static BleReportCentre instance;
    private final Deque<String> events = new ArrayDeque<>();

    public static synchronized BleReportCentre getInstance() {
        if (instance == null) {
            instance = new BleReportCentre();
        }
        return instance;
    }

    public synchronized void addActionEventLog(String mac, ActionEvent event, boolean success, String msg, String extra) {
        // Dropping the oldest record before appending keeps the deque at no more than MAX_EVENTS
        // entries, so the 501st record evicts the first.
        if (events.size() >= MAX_EVENTS) {
            events.removeFirst();
        }
        events.addLast(System.currentTimeMillis() + " " + mac + " " + event + " " + (success ? "ok" : "fail") + " " + msg
                + (extra == null ? "" : " " + extra));
    }

    /**
     * Returns a copy so callers can iterate while other threads keep logging.
     */
    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
