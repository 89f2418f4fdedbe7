package com.calrovia.weidong.lswebview.jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;


import com.calrovia.weidong.lswebview.R;
import com.calrovia.weidong.lswebview.base.LSWebViewActivity;
import com.calrovia.weidong.lswebview.logic.LogicServices;
import com.calrovia.weidong.lswebview.share.ShareApp;
import com.calrovia.weidong.lswebview.share.ShareConfig;
import com.calrovia.weidong.lswebview.webview.LSWebViewManager;
import com.calrovia.weidong.lswebview.webview.toolbar.WebViewToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JumpActionManageTest {

    @Test
    public void jumpAndWebLinksOpenTheWebScreen() {
        Application app = RuntimeEnvironment.getApplication();
        ShareApp.getInstance().init(new ShareConfig.Builder(app).build());
        JumpActionManage jump = LogicServices.shareInstance().getJumpActionManage();

        // lswearable://jump: the view type's screen opens with the link's data
        String data = Base64.encodeToString("{\"url\":\"http://127.0.0.1/sleep.html\",\"title\":\"Sleep\"}"
                .getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        jump.parseLswearableScheme(app, Uri.parse("lswearable://jump?viewType=web&data=" + Uri.encode(data)));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LSWebViewActivity.class.getName(), opened.getComponent().getClassName());
        // Building the activity from the captured intent shows the extras reach the screen: the
        // URL is loaded and the title shown.
        LSWebViewActivity screen = Robolectric.buildActivity(LSWebViewActivity.class, opened).setup().get();
        assertEquals("http://127.0.0.1/sleep.html", shadowOf((android.webkit.WebView) screen.findViewById(R.id.ls_web_view)).getLastLoadedUrl());
        assertEquals("Sleep", ((WebViewToolbar) screen.findViewById(R.id.webViewToolbar)).getTitleText());

        // an H5 home page goes through the router as lswearable://web with its title and url
        LSWebViewManager.getInstance().setDomain("http://127.0.0.1");
        LSWebViewManager.getInstance().setTn("tn1");
        jump.jumpStepPage();
        Intent step = shadowOf(app).getNextStartedActivity();
        assertEquals(LSWebViewActivity.class.getName(), step.getComponent().getClassName());
        assertEquals("http://127.0.0.1/step/home.html?tn=tn1", step.getStringExtra("url"));
        assertEquals("步数", step.getStringExtra("title"));

        // a view type nobody registered opens nothing
        jump.parseLswearableScheme(app, Uri.parse("lswearable://jump?viewType=user_setup_page"));
        // getNextStartedActivity removes each intent it returns, so null here means this call
        // started nothing, not that an earlier intent is left over.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aJumpLinkWhoseDataIsNotBase64StillOpensItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        ShareApp.getInstance().init(new ShareConfig.Builder(app).build());
        JumpActionManage jump = LogicServices.shareInstance().getJumpActionManage();
        // Here the data is raw JSON, only URI-encoded, yet the web screen still starts.
        jump.parseLswearableScheme(app, Uri.parse("lswearable://jump?viewType=web&data=" + Uri.encode("{\"title\":\"Step\"}")));
        assertEquals(LSWebViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
