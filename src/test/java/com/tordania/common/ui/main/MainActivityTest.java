/*
 * Exercises MainActivity as the three-tab shell and, through a subclass reporting another package
 * name, as the four-tab shell. The tests cover tab switching and what each tab shows, and the
 * message tab's error state and retry when the base URL is unreachable. They also check that the
 * unread badge lands on the messages tab, that a second back press exits, and that a push in the
 * start intent opens the web screen. The shown helper returns the fragment of a type that is added
 * and not hidden, which is how the visible tab is told apart.
 */
package com.tordania.common.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tordania.common.R;
import com.tordania.common.application.TestDDApplication;
import com.tordania.common.bean.MessageListBean;
import com.tordania.common.network.RetrofitManager;
import com.tordania.common.ui.chat.event.IMRefreshEvent;
import com.tordania.common.ui.main.fragment.MyFragment;
import com.tordania.common.ui.web.CommonWebActivity;
import com.tordania.fz_main.main.fragment.FzHomeFragment;
import com.tordania.fz_main.main.fragment.FzMessageFragment;
import com.tordania.fz_main.main.utils.SignContracts;
import com.tordania.testing.AppState;
import com.tordania.testing.Accounts;
import com.tordania.testing.ExitCatcher;
import com.tordania.testing.Ui;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main shell with the three Fz tabs, and a push waiting when it opens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void freshInstall() {
        AppState.fresh();
    }

    private static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Fragments stay in the manager after a tab switch, so isHidden is what marks the one
            // on screen.
            if (type.isInstance(f) && f.isAdded() && !f.isHidden()) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchAndShowTheirContent() {
        Accounts.logIn(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.navigation_view);
        // This shell has three tabs; the four-tab shell is covered by the badge test.
        assertEquals(3, tabs.getChildCount());

        // home: its menu and the news feed from the backend
        FzHomeFragment home = shown(main, FzHomeFragment.class);
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.layout_health_monitor).getVisibility());
        RecyclerView news = home.getView().findViewById(R.id.rv_news);
        // The news feed loads from the backend, so its adapter is polled until it has items.
        Ui.until(() -> news.getAdapter().getItemCount() > 0);

        // message: the signed doctor's conversation, or the empty state
        tabs.getChildAt(1).performClick();
        Ui.until(() -> shown(main, FzMessageFragment.class) != null);
        View conversation = shown(main, FzMessageFragment.class).getView().findViewById(R.id.rl_message);
        // Either outcome passes, since this test does not set up whether the account has a signed
        // doctor.
        Ui.until(() -> conversation.getVisibility() == View.VISIBLE
                || Ui.texts(main.getWindow().getDecorView()).contains("暂无消息"));

        // my: the logged-in user's name
        tabs.getChildAt(2).performClick();
        Ui.until(() -> shown(main, MyFragment.class) != null);
        // The expected name is the nickname on the user returned by Accounts.logIn.
        Ui.until(() -> Ui.texts(shown(main, MyFragment.class).getView()).contains(Accounts.logIn(main).getNickname()));
        // Switching tabs hides the earlier fragment rather than removing it.
        assertTrue(home.isHidden());
    }

    @Test
    public void aMessageTabThatCannotLoadShowsTheErrorStateAndRetries() {
        Accounts.logIn(RuntimeEnvironment.getApplication());
        // as on a fresh install, no sign status is known yet
        SignContracts.getInstance().setInfo(null, 0);
        // the network is down when the message tab opens
        RetrofitManager.getInstance().changeBaseUrl("http://127.0.0.1:1/");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.navigation_view);
        tabs.getChildAt(1).performClick();
        Ui.until(() -> shown(main, FzMessageFragment.class) != null);
        View page = shown(main, FzMessageFragment.class).getView();
        // Polls until the error layout shows, proving the failed load reached the page.
        Ui.until(() -> page.findViewById(R.id.err_layout).getVisibility() == View.VISIBLE);
        // back online, the retry asks again
        RetrofitManager.getInstance().changeBaseUrl(TestDDApplication.backend().url());
        // load_layout is the retry target; the wait requires both the loading and error layouts to
        // be gone, so a retry stuck in either state fails.
        page.findViewById(R.id.load_layout).performClick();
        Ui.until(() -> page.findViewById(R.id.loading_layout).getVisibility() != View.VISIBLE
                && page.findViewById(R.id.err_layout).getVisibility() != View.VISIBLE);
    }

    /** The same shell as the four-tab build runs it, whose package picks its tab set. */
    public static class FourTabMainActivity extends MainActivity {
        @Override
        public String getPackageName() {
            // Only the package name differs from MainActivity, so any change in the tab set comes
            // from this value.
            return "com.tordania";
        }
    }

    @Test
    public void unreadMessagesBadgeTheMessageTab() {
        for (Class<? extends MainActivity> shell : List.of(MainActivity.class, FourTabMainActivity.class)) {
            MainActivity main = Robolectric.buildActivity(shell).setup().get();
            // Calls the event handler directly, without going through EventBus or the main looper.
            main.onImUnReadMsgRefreshEvent(new IMRefreshEvent(3));
            ViewGroup tabs = main.findViewById(R.id.navigation_view);
            for (int i = 0; i < tabs.getChildCount(); i++) {
                // For every tab, "3" appears exactly when the tab's text holds the message label,
                // so the badge must be on the message tab and on no other.
                assertEquals(Ui.texts(tabs.getChildAt(i)).contains("消息"), Ui.texts(tabs.getChildAt(i)).contains("3"));
            }
        }
    }

    @Test
    public void backTwiceEndsTheProgram() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press returns false and only shows the toast, and the activity keeps running.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second press is expected to exit with status 0, as ExitCatcher reports it, and to
        // leave the activity finishing.
        assertEquals(Integer.valueOf(0), ExitCatcher.exitStatusOf(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPushWaitingAtStartOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        MessageListBean push = new MessageListBean();
        MessageListBean.ExtJsonBean ext = new MessageListBean.ExtJsonBean();
        // The push carries action 13 and a URL; the assertion below requires this to start
        // CommonWebActivity.
        ext.setAction(13);
        ext.setUrl("http://127.0.0.1/activity");
        push.setExtJson(ext);
        // The push rides in the start intent under "common_push_data", so it is already waiting
        // when the activity is created.
        Intent start = new Intent(app, MainActivity.class).putExtra("common_push_data", push);
        Robolectric.buildActivity(MainActivity.class, start).setup();
        // Advances the main looper two seconds so delayed work posted during start-up runs before
        // the started activity is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), opened.getComponent().getClassName());
    }
}
