/*
 * Drives LoginActivity under Robolectric through log-in by password, log-in by SMS code and the
 * two agreement links. Each test first clears AppConfig's saved state and then builds a new
 * activity, so it starts with nothing stored. The tests check the toasts, the loading dialog's
 * text, the state AppConfig keeps after a log-in, and the BindDeviceRefreshEvent that arrives on
 * the default EventBus. Work that finishes off the main thread is awaited with Ui.until, which
 * runs the main looper until a condition holds or 10 seconds pass.
 */
package com.tordania.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tordania.common.application.TestDDApplication;
import com.tordania.common.event.BindDeviceRefreshEvent;
import com.tordania.common.ui.web.CommonWebActivity;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.CommonUtils;
import androidx.fragment.app.Fragment;

import com.tordania.login.R;
import com.tordania.login.fragment.LoginPasswordFragment;
import com.tordania.login.fragment.LoginVerificationCodeFragment;
import com.tordania.testing.AppState;
import com.tordania.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/** Log-in by password and by SMS code against the backend stand-in, and its refusals. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The same number as Accounts.PHONE. The password test expects "123456" to log it in, so the
     * test backend must already hold this account.
     */
    private static final String PHONE = "13800000000";

    private LoginActivity activity;
    /**
     * JUnit 4 makes a new test instance for each test method, so this flag starts false in every
     * test.
     */
    private boolean deviceSdkLoggedIn;
    /** Told when the device SDK's log-in that the screen starts after a log-in has ended. */
    private final Object deviceSdk = new Object() {
        // The register call in openLogin finds this annotated method. The event's content is
        // ignored, because only its arrival matters.
        @Subscriber
        void onLoggedIn(BindDeviceRefreshEvent event) {
            deviceSdkLoggedIn = true;
        }
    };

    @Before
    public void openLogin() {
        // This must run before the activity is built, so the activity reads empty preferences and
        // not a log-in left by an earlier test.
        AppState.fresh();
        // The subscriber is registered before the activity exists, so no event the screen posts
        // can arrive before anyone is listening.
        EventBus.getDefault().register(deviceSdk);
        // setup() takes the activity through create, start and resume, so its fragments and click
        // listeners are in place before the test clicks anything.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void stopListening() {
        // The default bus is process-wide, so without this it would keep every earlier test's
        // subscriber and set flags on dead instances.
        EventBus.getDefault().unregister(deviceSdk);
    }

    private void login() {
        // Each call is a fresh click on the same log-in button, so the tests can click it
        // repeatedly and read the toast or dialog text after each click.
        activity.findViewById(R.id.login_btn).performClick();
    }

    /**
     * Looks only at the activity's top-level fragments. It returns the first one of the type whose
     * view has been created, or null if there is none yet.
     */
    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A fragment can already be attached before its view exists. Its edit fields are read
            // from that view, so such a fragment counts as not there.
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    private String dialogMessage() {
        // Joins every visible text in the dialog's window with "|". The error can then be found
        // with contains(), whichever text view shows it.
        return String.join("|", Ui.texts(activity.loadingDialog.getWindow().getDecorView()));
    }

    @Test
    public void passwordLogInAndItsRefusals() {
        // without the agreement ticked nothing is sent
        login();
        // This toast, not a network refusal, is the only effect of clicking before the agreement
        // box is ticked.
        assertEquals("请仔细阅读并勾选同意《用户服务协议》和《隐私政策条款》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.findViewById(R.id.login_agreement_box)).setChecked(true);

        ((RadioButton) activity.findViewById(R.id.login_btn_2)).setChecked(true);
        // Checking the second radio button switches to the password fragment, which may not have
        // its view right away, so the test waits instead of reading it at once.
        Ui.until(() -> fragment(LoginPasswordFragment.class) != null);
        EditText phone = fragment(LoginPasswordFragment.class).getPhoneEdit();
        EditText password = fragment(LoginPasswordFragment.class).getPasswordEdit();

        login();
        // With both fields empty, the phone check fires first. Once a phone is typed, the password
        // check fires.
        assertEquals("请先输入手机号码", ShadowToast.getTextOfLatestToast());
        phone.setText(PHONE);
        login();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        password.setText("wrong-one");
        login();
        // A wrong password is reported in the loading dialog, not in a toast, so the test polls
        // the dialog's texts until the refusal appears.
        Ui.until(() -> dialogMessage().contains("账号或密码错误"));
        // After the refusal nothing is stored, so a failed attempt must not mark the app as logged
        // in.
        assertFalse(AppConfig.getInstance().getIsLogin());

        password.setText("123456");
        login();
        Ui.until(() -> AppConfig.getInstance().getIsLogin());
        // The stored user is the one for the typed phone, which shows the server's answer was
        // saved.
        assertEquals(PHONE, AppConfig.getInstance().getUserData().getPhone());
        // On success the log-in screen closes itself.
        Ui.until(activity::isFinishing);
        // the device SDK's log-in runs on: its answer reads the user data, so it ends in this test
        Ui.until(() -> deviceSdkLoggedIn);
    }

    /**
     * The code fragment is shown without switching tabs, which is why this test does not wait for
     * it the way the password test waits for its fragment.
     */
    @Test
    public void smsCodeLogIn() {
        ((CheckBox) activity.findViewById(R.id.login_agreement_box)).setChecked(true);
        LoginVerificationCodeFragment codeFragment = fragment(LoginVerificationCodeFragment.class);
        EditText phone = codeFragment.getPhoneEdit();
        TextView send = codeFragment.getView().findViewById(R.id.register_send_code_tv);
        phone.setText(PHONE);
        send.performClick();
        // Waits until the backend has a code for the phone and the send button has been disabled
        // after the send.
        Ui.until(() -> TestDDApplication.backend().smsCode(PHONE) != null && !send.isEnabled());

        EditText code = codeFragment.getCodeEdit();
        // Picks a value that is sure to differ from the real code. If the backend sent 000000 the
        // test types 111111, and otherwise it types 000000.
        code.setText("000000".equals(TestDDApplication.backend().smsCode(PHONE)) ? "111111" : "000000");
        login();
        Ui.until(() -> dialogMessage().contains("验证码错误"));

        // The real code, read again from the backend after the wrong try. The test expects the
        // refused attempt to leave that code usable.
        code.setText(TestDDApplication.backend().smsCode(PHONE));
        login();
        Ui.until(() -> AppConfig.getInstance().getIsLogin());
        assertNotNull(AppConfig.getInstance().getUserData());
        // A token is stored along with the user data after a log-in by code.
        assertTrue(AppConfig.getInstance().getToken() != null);
        Ui.until(() -> deviceSdkLoggedIn);
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheirPages() {
        TextView agreement = activity.findViewById(R.id.login_agreement_tv);
        // The agreement text must carry exactly two clickable spans, read in text order: first the
        // user agreement, then the privacy policy.
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        Application app = RuntimeEnvironment.getApplication();

        // the user agreement goes through its route to the page shipped in the assets
        links[0].onClick(agreement);
        // getNextStartedActivity takes the intent off Robolectric's queue, so the later call after
        // the privacy link sees only that link's intent.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(UserRegisterAgreementActivity.class.getName(), page.getComponent().getClassName());
        // Robolectric only records started activities, so the page is built from the recorded
        // intent to check which URL its WebView loads.
        UserRegisterAgreementActivity shown = Robolectric.buildActivity(UserRegisterAgreementActivity.class, page).setup().get();
        assertEquals("file:///android_asset/protocol/index.html",
                shadowOf((WebView) shown.findViewById(R.id.webview)).getLastLoadedUrl());

        // the privacy policy opens in the common web page
        links[1].onClick(agreement);
        page = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
        // The privacy link passes the app's configured privacy URL to the web page in the "url"
        // extra.
        assertEquals(CommonUtils.SYSTEM_TYPE.getPrivacyPolicyUrl(), page.getStringExtra("url"));
    }
}
