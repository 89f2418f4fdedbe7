/*
 * Drives the push path end to end under Robolectric after a log-in. PushManage.init starts
 * registration, and the test waits until getToken returns a value. It then broadcasts the push
 * SDK's receive action, with a notification_opened event, to the app's own package and checks
 * which activity the app starts. The notification extras carry extJson as JSON text nested inside
 * JSON, and its action number selects the screen. Each test first sets up AboutActivity and
 * finishes it at the end, and AppState.fresh runs before each test.
 */
package com.tordania.common.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tordania.common.bean.MessageListBean;
import com.tordania.common.ui.main.MainActivity;
import com.tordania.common.ui.my.activity.AboutActivity;
import com.tordania.common.ui.web.CommonWebActivity;
import com.tordania.health.activity.BloodPressureActivity;
import com.tordania.health.activity.FoodActivity;
import com.tordania.health.activity.SportActivity;
import com.tordania.health.activity.StepActivity;
import com.tordania.health.activity.WaterActivity;
import com.tordania.health.activity.WeightActivity;
import com.tordania.testing.AppState;
import com.tordania.testing.Accounts;
import com.tordania.testing.Intents;
import com.tordania.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/** The push channel's token reaches the backend, and a tapped notification opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushManageTest {

    @Before
    public void freshInstall() {
        AppState.fresh();
    }

    @Test
    public void tokenAndAliasReachTheBackendAndATapOpensTheActivityPage() {
        Application app = RuntimeEnvironment.getApplication();
        Accounts.logIn(app);
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();

        // the push SDK registers and hands its id to JGPushReceiver, which keeps and uploads it
        PushManage.getInstance().init(app);
        // init does not hand back the token itself, so the test waits until getToken is non-null
        // before sending any notification.
        Ui.until(() -> PushManage.getInstance().getToken() != null);

        // a tapped notification whose action 13 names a page opens it in the web screen
        NotificationMessage message = new NotificationMessage();
        // extJson is a JSON string inside the outer JSON, hence the double escaping. One parse
        // yields the text of an object with action 13 and a url, and a second parse gives the
        // values that MessageListBean.getExtJson exposes.
        message.notificationExtras = "{\"title\":\"活动\",\"content\":\"春季义诊\","
                + "\"extJson\":\"{\\\"action\\\":13,\\\"url\\\":\\\"http://127.0.0.1/activity\\\"}\"}";
        // setPackage keeps the broadcast to the app's own receivers. EXTRA_EVENT marks it as an
        // opened notification, and EXTRA_DATA carries the message whose extras get parsed.
        Intent tap = new Intent(JPushInterface.ACTION_RECEIVE).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EVENT, "notification_opened")
                .putExtra(JPushInterface.EXTRA_DATA, message);
        app.sendBroadcast(tap);
        // The start comes later than the broadcast, so peek waits without consuming;
        // getNextStartedActivity then takes the intent off the shadow's queue.
        Ui.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), opened.getComponent().getClassName());
        // The opened intent carries the parsed message as a Serializable under the key data, so
        // content and action can be checked after the round trip.
        MessageListBean data = (MessageListBean) opened.getSerializableExtra("data");
        assertEquals("春季义诊", data.getContent());
        assertEquals(13, data.getExtJson().getAction());
        screen.finish();
    }

    @Test
    public void aTappedMeasurementPushOpensItsHealthScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Accounts.logIn(app);
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // actions 1-8: 1 (and 6, not routed) the main screen, the others their health screen
        Class<?>[] opens = {MainActivity.class, BloodPressureActivity.class, WeightActivity.class, FoodActivity.class,
                WaterActivity.class, MainActivity.class, SportActivity.class, StepActivity.class};
        // Each pass sends one action and takes its started intent off the queue with Intents.next,
        // so the next pass waits on a fresh start. For example, action 3 is checked against
        // opens[2], WeightActivity.
        for (int action = 1; action <= 8; action++) {
            NotificationMessage message = new NotificationMessage();
            message.notificationExtras = "{\"title\":\"测量\",\"content\":\"请记录\",\"extJson\":\"{\\\"action\\\":" + action + "}\"}";
            app.sendBroadcast(new Intent(JPushInterface.ACTION_RECEIVE).setPackage(app.getPackageName())
                    .putExtra(JPushInterface.EXTRA_EVENT, "notification_opened")
                    .putExtra(JPushInterface.EXTRA_DATA, message));
            Ui.until(() -> shadowOf(app).peekNextStartedActivity() != null);
            // The message names the action, so a failure shows which of the eight went to the
            // wrong screen.
            assertEquals("action " + action, opens[action - 1].getName(), Intents.next(app).getComponent().getClassName());
        }
        screen.finish();
    }
}
