package com.tordania.testing;

import com.tordania.common.util.AppConfig;

import java.lang.reflect.Field;

/**
 * AppConfig keeps the first test's preferences in a static: drop it so each test reads the fresh
 * application's (empty) preferences, as a new install would.
 */
public final class AppState {
    private AppState() {
    }

    public static void fresh() {
        try {
            Field self = AppConfig.class.getDeclaredField("mySelf");
            self.setAccessible(true);
            self.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
