package com.tordania.common.ui.chat.activity;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tordania.common.R;
import com.tordania.common.ui.main.MainActivity;
import com.tordania.fz_main.signcontract.activity.ApplySignContractActivity;
import com.tordania.testing.Accounts;
import com.tordania.testing.AppState;
import com.tordania.testing.Intents;
import com.tordania.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message tab's row of the signed doctor opens the chat, and the chat's title bar the doctor's card. */
@RunWith(RobolectricTestRunner.class)
public class ChatUserCardActivityTest {
    private static final String PHONE = "13900000012";

    @Before
    public void freshInstall() {
        AppState.fresh();
    }

    @Test
    public void chatTitleBarOpensTheDoctorsCard() {
        Application app = RuntimeEnvironment.getApplication();
        // a new account of its own, as the backend keeps one open contract per account
        Accounts.registerAndLogIn(app, PHONE);
        // a contract with the family doctor, so the message tab shows the doctor's row
        ApplySignContractActivity sign = Robolectric.buildActivity(ApplySignContractActivity.class).setup().get();
        sign.findViewById(R.id.btn_sign).performClick();
        Ui.until(sign::isFinishing);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.navigation_view)).getChildAt(1).performClick();
        Ui.until(() -> main.findViewById(R.id.rl_message) != null && main.findViewById(R.id.rl_message).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.rl_message).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, Intents.next(app)).setup().get();

        // the title bar's right icon
        ViewGroup titleBar = ((ChatLayout) chat.findViewById(R.id.chat_layout)).getTitleBar();
        titleBar.getChildAt(titleBar.getChildCount() - 1).performClick();
        ChatUserCardActivity card = Robolectric.buildActivity(ChatUserCardActivity.class, Intents.next(app)).setup().get();
        assertTrue(Ui.texts(card.findViewById(R.id.actionbar)).contains("对方信息"));
    }
}
