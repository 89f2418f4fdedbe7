/*
 * Checks that a logged-in user with a family-doctor contract sees the doctor's earlier IM messages
 * when opening the chat from the message tab. A contract is signed only if the account lacks one,
 * and the doctor's id is then read from the sign status. Two text messages are delivered from that
 * id before MainActivity's second tab is walked to the conversation row. The recorded intent is
 * followed into ChatActivity, and the laid-out message list is read. The message helper finds the
 * row inside FzMessageFragment once that fragment has a view.
 */
package com.tordania.common.ui.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tordania.common.R;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.ui.main.MainActivity;
import com.tordania.fz_main.main.fragment.FzMessageFragment;
import com.tordania.fz_main.signcontract.model.SignParamModel;
import com.tordania.fz_main.signcontract.datasource.SignContractRepository;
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

import java.util.List;

/** Opening the signed doctor's chat from the message tab shows the messages that came before. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Before
    public void freshInstall() {
        AppState.fresh();
    }

    @Test
    public void theChatOpensWithItsEarlierMessages() {
        Application app = RuntimeEnvironment.getApplication();
        UserDataBean user = Accounts.logIn(app);
        SignContractRepository contracts = new SignContractRepository(app);
        // Signing is skipped when the account already holds a contract; either way the status read
        // below must then name the doctor.
        if (!contracts.isSign(String.valueOf(user.getId())).blockingFirst().getData().isIsSign()) {
            SignParamModel sign = new SignParamModel();
            sign.setUserId(user.getId());
            sign.setSignCompanyId("201");
            sign.setSignTime(365);
            assertTrue(contracts.signContract(sign).blockingFirst().isSuccess());
        }
        // Status is fetched again so the doctor id reflects the contract as it stands after any
        // signing above.
        String doctor = contracts.isSign(String.valueOf(user.getId())).blockingFirst().getData().getMecBackendUser().getId();
        // the doctor wrote before the chat is opened
        V2TIMManager.getMessageManager().deliver(doctor, V2TIMManager.getMessageManager().createTextMessage("您的血压记录已收到"));
        // Delivered second, so it must be the last row in the chat; the two final assertions
        // depend on this order.
        V2TIMManager.getMessageManager().deliver(doctor, V2TIMManager.getMessageManager().createTextMessage("请明早空腹复测"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until MainActivity's start-up has an IM login user before the message tab is
        // opened.
        Ui.until(() -> V2TIMManager.getInstance().getLoginUser() != null);
        ((ViewGroup) main.findViewById(R.id.navigation_view)).getChildAt(1).performClick();
        // The row exists only once the fragment's view is created and shows only when visible, so
        // both are polled.
        Ui.until(() -> message(main) != null && message(main).getVisibility() == View.VISIBLE);
        message(main).performClick();
        // The click records a start intent instead of opening the screen; it is read here and the
        // activity is built from it below.
        Intent open = Intents.next(app);
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        MessageLayout messages = ((ChatLayout) chat.findViewById(R.id.chat_layout)).getMessageLayout();
        // Messages load asynchronously, so the adapter is polled until it holds at least the two
        // delivered ones.
        Ui.until(() -> messages.getAdapter().getItemCount() >= 2);
        // RecyclerView creates child rows only during a measure and layout pass, so it gets a
        // fixed 1080 by 1920 box before its texts are read.
        messages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        messages.layout(0, 0, 1080, 1920);
        List<String> shown = Ui.texts(messages);
        // The full list is the failure message, so a wrong order shows every text seen; the newest
        // message is expected last.
        assertEquals(shown.toString(), "请明早空腹复测", shown.get(shown.size() - 1));
        assertEquals(shown.toString(), "您的血压记录已收到", shown.get(shown.size() - 2));
    }

    /**
     * Returns null until the message fragment's view exists, which the polling above relies on.
     */
    private static View message(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FzMessageFragment && f.getView() != null) {
                return f.getView().findViewById(com.tordania.fz_main.R.id.rl_message);
            }
        }
        return null;
    }
}
