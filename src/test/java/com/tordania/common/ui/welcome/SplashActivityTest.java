/*
 * Walks the first launch of SplashActivity under Robolectric, moving the main looper's clock by
 * hand so that delayed steps run when the test asks. Accepting the privacy dialog records consent
 * and lets the push token arrive. After a countdown of about two seconds, the splash starts
 * GuideActivity and finishes, and the guide's last page leads on to MainActivity. Refusing the
 * dialog ends the process with status 0, and recreating the splash during the countdown must still
 * start the guide only once.
 */
package com.tordania.common.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.tordania.common.R;
import com.tordania.common.ui.main.MainActivity;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.PushManage;
import com.tordania.testing.AppState;
import com.tordania.testing.ExitCatcher;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The program's start as a first-time user meets it. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void freshInstall() {
        AppState.fresh();
    }

    @Test
    public void consentStartsSdksCountsDownThenGuideThenMain() {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.common_dialog_ok_btn).performClick();
        assertTrue(AppConfig.getInstance().isReadPrivacyPolicy());
        assertFalse(consent.isShowing());

        // the push SDK hands its registration to the app's receiver, which keeps it as the token
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(PushManage.getInstance().getToken());

        // nothing moves before the 2 s countdown ends
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
        // Three seconds passes the two-second countdown with margin; getNextStartedActivity takes
        // the intent off the queue, so any second start would stay behind.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent guideIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        // The enter button is checked on the last page, so the pager jumps there without animation
        // and the looper is idled before that page's view is looked up.
        int last = pager.getAdapter().getCount() - 1;
        pager.setCurrentItem(last, false);
        shadowOf(Looper.getMainLooper()).idle();
        View enter = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.guide_btn);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        Intent mainIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

    }

    @Test
    public void refusingThePrivacyPolicyEndsTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        // The refusal click runs inside ExitCatcher.exitStatusOf, whose result is the exit status;
        // 0 is expected.
        Integer status = ExitCatcher.exitStatusOf(() -> consent.findViewById(R.id.common_dialog_cancel_btn).performClick());
        assertEquals(Integer.valueOf(0), status);
        assertFalse(AppConfig.getInstance().isReadPrivacyPolicy());
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void turningThePhoneDuringTheCountdownNavigatesOnce() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_ok_btn).performClick();
        // Work posted by the consent click runs here, before the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle();

        // If both the old instance and the recreated one let their countdown fire, a second start
        // would stay queued; the null peek after the first start rules that out.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(GuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
    }
}
