/*
 * Checks that, after an app log-in, the SDK log-in with that account's id succeeds and leaves the
 * web-view manager holding the tn and the SDK's user id. A step-page jump then has to start the
 * web-view activity, and its url, the page it loads and the cookies must all carry that user. The
 * jump reads state that the log-in set, so the steps only make sense in this order.
 */
package com.calrovia.android.health.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.calrovia.android.bluetooth.core.tools.LDAppHolder;
import com.calrovia.weidong.lswebview.R;
import com.calrovia.weidong.lswebview.base.LSWebViewActivity;
import com.calrovia.weidong.lswebview.logic.LogicServices;
import com.calrovia.weidong.lswebview.webview.LSWebViewManager;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.util.LeXinDeviceManager;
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

/** After the app's start and its SDK log-in, a jump action opens the SDK's web page for that user. */
@RunWith(RobolectricTestRunner.class)
public class LZHealthTest {

    @Before
    public void freshInstall() {
        AppState.fresh();
    }

    @Test
    public void aJumpActionOpensTheWebPageWithTheSdkUser() {
        Application app = RuntimeEnvironment.getApplication();
        UserDataBean user = Accounts.logIn(app);
        // the SDK log-in the app's log-in screen starts
        String[] login = new String[1];
        LeXinDeviceManager.getInstance().login(String.valueOf(user.getId()), new LeXinDeviceManager.OnLoginCallBack() {
            @Override
            public void onSuccess() {
                login[0] = "ok";
            }

            @Override
            public void onFailure() {
                login[0] = "failed";
            }
        });
        // Waits for either callback and then requires success. A failure leaves "failed" in the
        // slot, so the assert shows it as a plain mismatch.
        Ui.until(() -> login[0] != null);
        assertEquals("ok", login[0]);
        LSWebViewManager web = LSWebViewManager.getInstance();
        // Both values are compared as strings: the fixed tn, and the holder's numeric user id
        // turned into text.
        assertEquals("your_tn", web.getTn());
        assertEquals(String.valueOf(LDAppHolder.getUserId()), web.getUserId());

        // The jump itself returns nothing. Its effect is checked through the next intent the
        // application started.
        LogicServices.shareInstance().getJumpActionManage().jumpStepPage();
        Intent open = Intents.next(app);
        assertEquals(LSWebViewActivity.class.getName(), open.getComponent().getClassName());
        // The expected url is the manager's domain followed by the step home path and the tn
        // query. It must match both the intent extra and the url the activity's WebView last
        // loaded.
        String url = web.getDomain() + "/step/home.html?tn=your_tn";
        assertEquals(url, open.getStringExtra("url"));
        LSWebViewActivity page = Robolectric.buildActivity(LSWebViewActivity.class, open).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.ls_web_view)).getLastLoadedUrl());
        // The cookie string is passed as the assert message, so a failure shows what was actually
        // set. The access token must also be non-empty, so an empty token cannot pass as a match.
        String cookies = CookieManager.getInstance().getCookie(url);
        assertTrue(cookies, cookies.contains("userId=" + web.getUserId()));
        assertTrue(cookies, cookies.contains("accessToken=" + web.getAccessToken()) && !web.getAccessToken().isEmpty());
    }
}
