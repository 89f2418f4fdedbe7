/*
 * A Robolectric test that the home page prompts to complete the profile only when the backend
 * reports it incomplete. For the seed account the profile check is called directly and must answer
 * false, and after the main looper runs no dialog shows the prompt. Then a new account registered
 * with only a phone number opens the home page, and the prompt dialog is expected to appear.
 */
package com.tordania.fz_main.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;

import com.tordania.common.api.RequestLoginApi;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.ui.main.MainActivity;
import com.tordania.common.util.AppConfig;
import com.tordania.testing.Accounts;
import com.tordania.testing.AppState;
import com.tordania.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home page asks to complete the profile only when a required field is missing. */
@RunWith(RobolectricTestRunner.class)
public class FzHomeFragmentTest {
    private static final String PROMPT = "请完善个人基本信息";
    private static final String PHONE = "13900000013";

    @Before
    public void freshInstall() {
        AppState.fresh();
    }

    @Test
    public void onlyAnIncompleteProfileIsPrompted() {
        Application app = RuntimeEnvironment.getApplication();
        // the seed account's profile is complete: the check answers false and no prompt shows
        Accounts.logIn(app);
        Robolectric.buildActivity(MainActivity.class).setup();
        // A one-slot array holds the answer because the anonymous observer can only write to an
        // effectively final variable.
        Boolean[] incomplete = new Boolean[1];
        RequestLoginApi.checkUserInfo(app, AppConfig.getInstance().getToken(), new BaseObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                incomplete[0] = data;
            }

            @Override
            public void onFailure(int code, String msg) {
                // Any failure of the check fails the test at once instead of leaving the wait
                // below unmet.
                throw new AssertionError(code + " " + msg);
            }
        });
        Ui.until(() -> incomplete[0] != null);
        assertFalse(incomplete[0]);
        // Idling the main looper for one second lets any delayed work from the home page run, so a
        // prompt would be showing by now.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // Passes when no dialog exists, when it is not showing, or when it shows some other
        // message.
        assertFalse(shown != null && shown.isShowing() && PROMPT.contentEquals(shadowOf(shown).getMessage()));

        // a new account has only its phone: the home page prompts
        Accounts.registerAndLogIn(app, PHONE);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The prompt is expected to show while the new account's home page opens.
        Ui.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(PROMPT, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
