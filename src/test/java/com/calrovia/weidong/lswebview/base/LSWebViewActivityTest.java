/*
 * Drives LSWebViewActivity under Robolectric as a page would. Messages go by reflection into the
 * JavaScript bridge object the web view registered, then the main looper is drained. The tests
 * then check the toolbar, the pull-to-refresh layout, the share sheet, back handling and the
 * JavaScript the activity evaluates in reply. openPage runs before each test and fills the shared
 * fields activity, webView, shadowWebView and pageBridge, which pageCalls and lastJs rely on. It
 * also initialises ShareApp and installs a package named com.tencent.mm before the activity is
 * built, which the share checks need.
 */
package com.calrovia.weidong.lswebview.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calrovia.weidong.lswebview.R;
import com.calrovia.weidong.lswebview.common.PullRefreshLayout;
import com.calrovia.weidong.lswebview.share.ShareApp;
import com.calrovia.weidong.lswebview.share.ShareConfig;
import com.calrovia.weidong.lswebview.webview.LSWebView;
import com.calrovia.weidong.lswebview.webview.toolbar.WebViewToolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import cn.sharesdk.onekeyshare.OnekeyShare;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LSWebViewActivityTest {
    private LSWebViewActivity activity;
    private LSWebView webView;
    private ShadowWebView shadowWebView;
    /**
     * The object registered under LSWebView.BRIDGE_INTERFACE; its class is not visible here, so
     * its methods are reached only by reflection.
     */
    private Object pageBridge;

    @Before
    public void openPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The ShareApp singleton is initialised with the test application before the activity
        // exists, since the share flow later in the test goes through it.
        ShareApp.getInstance().init(new ShareConfig.Builder(app).build());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new android.content.pm.ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        // Registers the package in the shadow package manager so the share flow finds it installed
        // when the share sheet is built.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        Intent intent = new Intent(app, LSWebViewActivity.class)
                .putExtra(LSWebViewActivity.EXTRA_URL, "http://127.0.0.1/page.html")
                .putExtra(LSWebViewActivity.EXTRA_TITLE, "Weight");
        // setup() runs create, start, resume and visible, so EXTRA_URL has already been loaded and
        // EXTRA_TITLE applied when the fields below are read.
        ActivityController<LSWebViewActivity> controller = Robolectric.buildActivity(LSWebViewActivity.class, intent).setup();
        activity = controller.get();
        webView = activity.findViewById(R.id.ls_web_view);
        shadowWebView = shadowOf(webView);
        pageBridge = shadowWebView.getJavascriptInterface(LSWebView.BRIDGE_INTERFACE);
    }

    /** What the page's LSJSBridge.callHandler sends through the native interface. */
    private void pageCalls(String handler, String data, String callbackId) throws Exception {
        Method send = pageBridge.getClass().getMethod("send", String.class, String.class, String.class);
        // getMethod finds only public methods, but invoking one through a non-public class still
        // throws IllegalAccessException unless setAccessible is called.
        send.setAccessible(true);
        send.invoke(pageBridge, handler, data, callbackId);
        // Drains the main looper so any work the bridge posted there has run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String lastJs() {
        // Only the most recent evaluated script is kept, so each check must directly follow the
        // call that produced it.
        return shadowWebView.getLastEvaluatedJavascript();
    }

    @Test
    public void pageMessagesRunTheRegisteredHandlers() throws Exception {
        assertEquals("http://127.0.0.1/page.html", shadowWebView.getLastLoadedUrl());
        WebViewToolbar toolbar = activity.findViewById(R.id.webViewToolbar);
        assertEquals("Weight", toolbar.getTitleText());

        // title and navigation-bar changes
        pageCalls("setTitle", "{\"title\":\"Report\",\"subTitle\":\"May\"}", "js_1");
        assertEquals("Report", toolbar.getTitleText());
        // The reply names the callback id js_1 and carries code 0; the escaped quotes show the
        // JSON payload is embedded as a string literal inside the script.
        assertTrue(lastJs(), lastJs().contains("_respond(\"js_1\"") && lastJs().contains("\\\"code\\\":0"));
        pageCalls("setNavigationBarColor", "{\"color\":{\"r\":255,\"g\":0,\"b\":0}}", "js_2");
        assertEquals(Color.RED, ((ColorDrawable) toolbar.getBackground()).getColor());
        pageCalls("setNavigationBarButtons", "{\"buttons\":[{\"title\":\"Done\",\"callbackHandlerName\":\"onDone\"}]}", "js_3");
        assertEquals("Done", toolbar.getRightText());
        toolbar.findViewById(R.id.lsweb_tb_right_text).performClick();
        assertTrue(lastJs(), lastJs().contains("_call(\"onDone\""));
        pageCalls("setTitle", "not json", "js_4");
        // Data that is not JSON is still answered on its own callback id, with code -1 instead of
        // 0.
        assertTrue(lastJs(), lastJs().contains("_respond(\"js_4\"") && lastJs().contains("\\\"code\\\":-1"));
        // A second interface named NavigationBar is registered separately; its setTitle takes the
        // plain title, not a JSON message.
        Object navigationBar = shadowWebView.getJavascriptInterface("NavigationBar");
        navigationBar.getClass().getMethod("setTitle", String.class).invoke(navigationBar, "From page");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("From page", toolbar.getTitleText());

        // refresh: a pull reloads the page once the page asks for reload 1
        pageCalls("setWebViewPullToRefresh", "{\"enabled\":true,\"reload\":1}", "js_5");
        // The reload count is read before the refresh, so the assertion checks exactly one added
        // reload whatever happened during setup.
        int reloads = shadowWebView.getReloadInvocations();
        ((PullRefreshLayout) activity.findViewById(R.id.webView_pull_refresh_layout)).setRefreshing(true);
        assertEquals(reloads + 1, shadowWebView.getReloadInvocations());

        // data update pushed to the page
        activity.showChallengeRedDot(true);
        assertTrue(lastJs(), lastJs().contains("_call(\"UpdateWebData\"")
                && lastJs().contains("challenge") && lastJs().contains("true"));

        // share: the page's link goes to WeChat through the share sheet and the page hears "1"
        OnekeyShare.SHARES.clear();
        // SHARES was cleared just before, so index 0 below is the share this call triggers.
        pageCalls("shareUrl", "{\"title\":\"My weight\",\"desc\":\"Down 2 kg\",\"url\":\"http://127.0.0.1/s\"}", "js_6");
        ViewGroup content = activity.findViewById(android.R.id.content);
        RecyclerView targets = content.findViewById(R.id.rv);
        // The RecyclerView has no child views until it is measured and laid out, so it is sized by
        // hand to 800 by 400 before child 0 is tapped.
        targets.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        targets.layout(0, 0, 800, 400);
        targets.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wechat", OnekeyShare.SHARES.get(0).get("platform"));
        assertEquals("http://127.0.0.1/s", OnekeyShare.SHARES.get(0).get("url"));
        assertTrue(lastJs(), lastJs().contains("_call(\"shareCallback\",\"1\""));

        // the page's close event: back asks the page first, its answer closes the screen
        pageCalls("registerWebViewEventDelegate", "{\"handlerName\":\"pageEvent\"}", "js_7");
        activity.onBackPressed();
        // With a delegate registered, back does not finish the screen; it calls the handler with
        // event "1" and a callback id of the form native_ followed by digits.
        assertTrue(lastJs(), lastJs().contains("_call(\"pageEvent\",\"1\",\"native_"));
        assertFalse(activity.isFinishing());
        // Pulls that id out of the script; because the leading .* is greedy, the last quoted
        // native_ id is captured if several appear.
        String id = lastJs().replaceAll(".*\"(native_\\d+)\".*", "$1");
        Method response = pageBridge.getClass().getMethod("response", String.class, String.class);
        response.setAccessible(true);
        // Answering that id, here with empty data, is what finishes the activity.
        response.invoke(pageBridge, id, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachMenuShowsItsOwnRowsAndARowWithoutImageHasNoIcon() throws Exception {
        // five rows each: the menu's list keeps its own height
        String share = "{\"title\":\"Share\",\"imageUrl\":\"localImage://more\"},".repeat(4) + "{\"title\":\"Share\"}";
        String help = "{\"title\":\"Help\"},".repeat(4) + "{\"title\":\"Help\"}";
        pageCalls("showNavigationBarMenu", "{\"menuItems\":[" + share + "],\"callbackHandlerName\":\"onMenu\"}", "js_1");
        pageCalls("showNavigationBarMenu", "{\"menuItems\":[" + help + "],\"callbackHandlerName\":\"onMenu\"}", "js_2");
        // popupWindow is a private field of BaseWebViewActivity, read by reflection to reach the
        // list the last menu call built.
        java.lang.reflect.Field field = BaseWebViewActivity.class.getDeclaredField("popupWindow");
        field.setAccessible(true);
        android.widget.ListView list = ((android.widget.PopupWindow) field.get(activity)).getContentView().findViewById(R.id.listview);
        // Row 0 is built straight from the adapter with no recycled view, so it reflects the
        // adapter's current data: the second menu's rows.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Help", ((android.widget.TextView) row.findViewById(R.id.tv_text)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.iv_icon).getVisibility());
    }
}
