package com.tordania.testing;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

/** The activities the app starts, each checked to resolve to an activity that the manifest declares. */
public final class Intents {
    private Intents() {
    }

    /** The next activity intent the app started; fails when none was started or its activity is not declared. */
    public static Intent next(Application app) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertNotNull("not declared in the manifest: " + intent,
                app.getPackageManager().resolveActivity(intent, 0));
        return intent;
    }
}
