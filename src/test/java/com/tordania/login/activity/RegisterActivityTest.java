/*
 * Takes one new phone number through the whole life of an account: register, reset the password,
 * log in with the new password, then cancel the account. The register and reset screens are opened
 * by clicking on a single LoginActivity. Each recorded intent is checked for its target class and
 * then built, and each SMS code is read straight from the test backend. A screen finishing counts
 * as that step having succeeded. The steps depend on each other: the reset needs the registered
 * account, and the cancel step logs in with the password the reset set, so their order cannot
 * change.
 */
package com.tordania.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tordania.common.application.TestDDApplication;
import com.tordania.common.util.AppConfig;
import com.tordania.login.R;
import com.tordania.testing.Accounts;
import com.tordania.testing.AppState;
import com.tordania.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The account's life: register from the log-in screen, reset the password, cancel the account. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * A number other than the seed account's, so registering it does not meet an account that
     * already exists.
     */
    private static final String PHONE = "13900000007";

    @Before
    public void freshInstall() {
        AppState.fresh();
    }

    /**
     * Clicks the button and takes the intent it started. It asserts the target class and builds
     * that screen, because Robolectric does not start activities by itself.
     */
    private static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
        from.findViewById(button).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Asks for a code and waits for the backend to send it. */
    private static String code(Activity screen, int sendButton) {
        // Remembers the code already stored for the phone (null if none), so the wait needs a new
        // code and not the one left from an earlier step.
        String before = TestDDApplication.backend().smsCode(PHONE);
        screen.findViewById(sendButton).performClick();
        Ui.until(() -> {
            String now = TestDDApplication.backend().smsCode(PHONE);
            return now != null && !now.equals(before);
        });
        // Read again after the wait, because the lambda's local value cannot be passed out.
        return TestDDApplication.backend().smsCode(PHONE);
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /**
     * Searches depth-first for the first TextView whose text matches exactly. contentEquals
     * compares contents, so styled text also matches. It returns null if no view matches.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void registerResetThePasswordAndCancelTheAccount() {
        Application app = RuntimeEnvironment.getApplication();
        // This one log-in screen stays open through every step, and both the register and reset
        // screens are opened from its links.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        RegisterActivity register = open(login, R.id.login_register_tv, RegisterActivity.class);
        type(register, R.id.register_phone_edit, PHONE);
        String code = code(register, R.id.register_send_code_tv);
        type(register, R.id.register_code_edit, code);
        type(register, R.id.register_password_edit, "abc123");
        ((CheckBox) register.findViewById(R.id.register_box)).setChecked(true);
        // Submits the phone, code, password and ticked box. The screen only finishes if the
        // backend accepts the registration.
        register.findViewById(R.id.register_btn).performClick();
        Ui.until(register::isFinishing);

        ForgetActivity forget = open(login, R.id.login_forget_tv, ForgetActivity.class);
        type(forget, R.id.forget_phone_edit, PHONE);
        // A new code is asked for on the reset screen, and the code() helper makes sure it is not
        // the one registration used.
        type(forget, R.id.forget_code_edit, code(forget, R.id.forget_send_code_tv));
        type(forget, R.id.forget_password_edit, "xyz789");
        forget.findViewById(R.id.forget_btn).performClick();
        Ui.until(forget::isFinishing);

        // Logging in with the new password shows the reset took effect. This call also stores the
        // log-in that the cancel screen needs.
        Accounts.logIn(app, PHONE, "xyz789");
        // Built directly rather than from the log-in screen. It relies on the log-in that
        // Accounts.logIn just stored in AppConfig.
        CancelAccountActivity cancel = Robolectric.buildActivity(CancelAccountActivity.class).setup().get();
        type(cancel, R.id.forget_phone_edit, PHONE);
        type(cancel, R.id.forget_password_edit, "xyz789");
        cancel.findViewById(R.id.unregister_btn).performClick();
        // The cancel button first shows a confirmation dialog, and the account is only cancelled
        // after its confirm button is clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        withText(confirm.getWindow().getDecorView(), "注销").performClick();
        Ui.until(cancel::isFinishing);
        // Cancelling also clears the app's logged-in flag, not just the account on the backend.
        assertTrue(!AppConfig.getInstance().getIsLogin());
    }
}
