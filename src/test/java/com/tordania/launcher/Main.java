package com.tordania.launcher;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The program's start: Robolectric sets up its sandbox only inside a JUnit runner, so AppBoot runs through JUnitCore. */
public class Main {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(Request.method(AppBoot.class, "boot"));
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
