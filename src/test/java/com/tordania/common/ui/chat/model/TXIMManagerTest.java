/*
 * Checks TXIMManager's log-in, unread badge and log-out as screens see them through EventBus. The
 * Screen subscriber records every IMRefreshEvent count and every MsgRefreshEvent's sender and last
 * text. After logging in as "42", two messages from one sender should raise the unread count to 2
 * and publish the newer text. An app log-out should then leave IM and post a zero count. Each
 * check follows an idle of the main looper so queued callbacks and events have run.
 */
package com.tordania.common.ui.chat.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tordania.common.ui.chat.event.IMRefreshEvent;
import com.tordania.common.ui.chat.event.MsgRefreshEvent;
import com.tordania.common.util.AppUtil;
import com.tordania.common.util.ApplicationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TXIMManagerTest {

    static class Screen {
        /**
         * Every count posted, in order; the test reads the last one as the badge currently shown.
         */
        final List<Integer> badges = new ArrayList<>();
        final List<String> previews = new ArrayList<>();

        @Subscriber
        public void onUnread(IMRefreshEvent event) {
            badges.add(event.unReadMsgCount);
        }

        @Subscriber
        public void onMessage(MsgRefreshEvent event) {
            // Reads the text element, so the conversation's last message is expected to be a text
            // message.
            previews.add(event.getConversation().getUserID() + ":" + event.getConversation().getLastMessage().getTextElem().getText());
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginUnreadBadgeAndLogout() {
        ApplicationUtils.init(RuntimeEnvironment.getApplication());
        // the IM log-in is process-wide: an app log-in in an earlier test leaves it on
        if (TXIMManager.getInstance().isLoginTx()) {
            TXIMManager.getInstance().logout();
            idle();
        }
        Screen screen = new Screen();
        EventBus.getDefault().register(screen);
        try {
            TXIMManager im = TXIMManager.getInstance();
            assertFalse(im.isLoginTx());
            im.login("42");
            idle();
            assertTrue(im.isLoginTx());
            // Log-in alone publishes exactly one badge, of 0.
            assertEquals(List.of(0), screen.badges);

            // two messages from the doctor: the badge counts both, the message tab shows the latest
            V2TIMManager.getMessageManager().deliver("doctor-7", V2TIMManager.getMessageManager().createTextMessage("您好"));
            V2TIMManager.getMessageManager().deliver("doctor-7", V2TIMManager.getMessageManager().createTextMessage("请按时服药"));
            idle();
            // Unread counts messages, not conversations: one sender with two messages gives 2.
            assertEquals(2, im.getUnreadCount());
            assertEquals(Integer.valueOf(2), screen.badges.get(screen.badges.size() - 1));
            // The last preview carries the second message's text, so the message tab shows the
            // newest message.
            assertEquals("doctor-7:请按时服药", screen.previews.get(screen.previews.size() - 1));

            // logging out of the app also leaves IM and clears the badge
            AppUtil.logout();
            idle();
            assertFalse(im.isLoginTx());
            assertEquals(0, im.getUnreadCount());
            assertEquals(Integer.valueOf(0), screen.badges.get(screen.badges.size() - 1));
        } finally {
            // Unregistered in finally so a failed assertion does not leave the subscriber on the
            // default bus.
            EventBus.getDefault().unregister(screen);
        }
    }
}
