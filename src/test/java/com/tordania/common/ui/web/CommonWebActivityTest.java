/*
 * Drives CommonWebActivity under Robolectric along two routes: opened from AboutActivity's privacy
 * link, and opened directly with a "url" extra. The first test calls the WebView's
 * "clientFunction" object the way the page script would. It checks the account values the object
 * returns, the report screen it starts and that finishActivity ends the screen. The second test
 * fires the page-finished callback, reads the bridge and method names out of the injected script
 * and invokes that method by reflection, so it follows the script rather than fixed names.
 */
package com.tordania.common.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.tordania.common.R;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.ui.my.activity.AboutActivity;
import com.tordania.common.ui.report.activity.QueryReportWebActivity;
import com.tordania.common.ui.serve.information.activity.InformationLookImageActivity;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.CommonUtils;
import com.tordania.testing.AppState;
import com.tordania.testing.Accounts;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The common web screen loads its page and answers each clientFunction call. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebActivityTest {

    @Before
    public void freshInstall() {
        AppState.fresh();
    }

    @Test
    public void privacyPageFromAboutLoadsAndTheJsInterfaceAnswers() {
        Application app = RuntimeEnvironment.getApplication();
        UserDataBean user = Accounts.logIn(app);

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.privacy_agreement_tv).performClick();
        // Robolectric records the started intent instead of switching screens, and the web
        // activity is then built from that same intent, so it sees exactly the extras
        // AboutActivity put in.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), intent.getComponent().getClassName());

        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.web);
        assertEquals(CommonUtils.SYSTEM_TYPE.getPrivacyPolicyUrl(), shadowOf(view).getLastLoadedUrl());
        CommonJavascriptInterface js = (CommonJavascriptInterface) shadowOf(view).getJavascriptInterface("clientFunction");

        assertEquals(String.valueOf(user.getId()), js.getUserId());
        assertEquals(AppConfig.getInstance().getToken(), js.getToken());
        assertEquals(user.getIdcardno(), js.getIdCardNo());
        assertNull(js.getJson());

        // a report page asked for: it opens with the JSON and the PDF's share data set before
        js.setPDFUrl("体检报告", "2026年体检", "http://127.0.0.1/report.pdf");
        // getHtmlPath hands back the JSON it was given and starts QueryReportWebActivity; the
        // share URL is in that intent only because setPDFUrl was called first.
        assertEquals("{\"id\":1}", js.getHtmlPath("http://127.0.0.1/report", "{\"id\":1}"));
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(QueryReportWebActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("{\"id\":1}", report.getStringExtra("json"));
        assertEquals("http://127.0.0.1/report.pdf", report.getStringExtra("shareUrl"));

        // After logout, getUserId returns null on the same interface object, so the value is read
        // at each call and not kept from when the page loaded.
        AppConfig.getInstance().setIsLogin(false);
        assertNull(js.getUserId());
        js.finishActivity();
        assertTrue(web.isFinishing());
    }

    @Test
    public void tappingAnImageInThePageOpensTheImageViewer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, CommonWebActivity.class).putExtra("url", "http://127.0.0.1/news");
        WebView view = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get().findViewById(R.id.web);
        // No page loads here, so the test fires onPageFinished itself; the script the client then
        // injects shows up as the WebView's last loaded URL.
        shadowOf(view).getWebViewClient().onPageFinished(view, "http://127.0.0.1/news");
        // the bridge and method that the script injected at page end calls on a tap
        Matcher call = Pattern.compile("window\\.(\\w+)\\.(\\w+)\\(imgUrl,this\\.src\\)").matcher(shadowOf(view).getLastLoadedUrl());
        assertTrue(call.find());
        Object bridge = shadowOf(view).getJavascriptInterface(call.group(1));
        Method open = bridge.getClass().getMethod(call.group(2), String.class, String.class);
        assertTrue(open.isAnnotationPresent(JavascriptInterface.class));
        // The list ends with a comma and the tapped image is its second entry, so the viewer must
        // open at position 1; a missing extra would read as the default 0 and fail the check.
        open.invoke(bridge, "http://127.0.0.1/a.png,http://127.0.0.1/b.png,", "http://127.0.0.1/b.png");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(InformationLookImageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("position", 0));
    }
}
