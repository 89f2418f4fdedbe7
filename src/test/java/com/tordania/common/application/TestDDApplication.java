package com.tordania.common.application;

/**
 * Robolectric uses "Test" + the manifest's Application class name when such a class exists: hands
 * ARouter the generated routes (no dex to scan on the JVM) before DDApplication starts it.
 */
public class TestDDApplication extends DDApplication {
    private static boolean routesRegistered;

    @Override
    public void onCreate() {
        // ARouter keeps its tables in statics, which outlive one test in the same sandbox
        if (!routesRegistered) {
            try {
                JvmRoutes.register();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            routesRegistered = true;
        }
        super.onCreate();
    }
}
