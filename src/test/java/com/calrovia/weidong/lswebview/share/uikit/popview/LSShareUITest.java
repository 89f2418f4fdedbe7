/*
 * Exercises the share sheet LSShareUI and LSShareManager.share on an LSWebViewActivity host, with
 * two packages installed and the Tencent SDK's userAction preset. Every share reports through one
 * shared listener that appends to results, so awaitResult(n) waits for the n-th report and the
 * steps of a test must run in order. tap lays out the host content and clicks the entry whose
 * adapter item carries a given target number. The assertions then read Result fields and the share
 * records kept in OnekeyShare.SHARES and Tencent.SHARES.
 */
package com.calrovia.weidong.lswebview.share.uikit.popview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calrovia.weidong.lswebview.R;
import com.calrovia.weidong.lswebview.base.LSWebViewActivity;
import com.calrovia.weidong.lswebview.share.ShareApp;
import com.calrovia.weidong.lswebview.share.ShareConfig;
import com.calrovia.weidong.lswebview.share.impl.qq.QQActionActivity;
import com.calrovia.weidong.lswebview.share.listener.OnShareStateListener;
import com.calrovia.weidong.lswebview.share.manager.LSShareManager;
import com.calrovia.weidong.lswebview.share.param.Result;
import com.calrovia.weidong.lswebview.share.param.ShareParam;
import com.calrovia.weidong.lswebview.share.utils.FileUtil;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LSShareUITest {
    private Application app;
    private LSWebViewActivity host;
    /**
     * Keeps every Result in arrival order; index n-1 holds the n-th report of the test.
     */
    private final List<Result> results = new ArrayList<>();
    private final OnShareStateListener listener = new OnShareStateListener() {
        @Override
        public void onState(Activity activity, Result result) {
            results.add(result);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShareApp.getInstance().init(new ShareConfig.Builder(app).build());
        install("com.tencent.mm");
        install("com.tencent.mobileqq");
        // Sets the outcome the Tencent SDK reports for QQ shares; the QQ cancel step later
        // switches it to ACTION_CANCEL.
        Tencent.userAction = Tencent.ACTION_COMPLETE;
        // Built without an intent, so no URL extras; the activity only hosts the sheet.
        host = Robolectric.buildActivity(LSWebViewActivity.class).setup().get();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private ShareParam link() {
        ShareParam param = new ShareParam(3);
        param.setTitle("My weight");
        param.setSummary("Down 2 kg");
        param.setTargetUrl("http://127.0.0.1/report");
        param.setCopyContent("http://127.0.0.1/report");
        // An 8 by 8 thumbnail, which the WeChat step checks was written to a file.
        param.setThumBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        return param;
    }

    /** Lays out the pop view's list and taps the entry of that target. */
    private void tap(int listId, int target) {
        // The whole content is measured and laid out at 480 by 800 so the sheet's RecyclerView
        // creates its child views before they are read.
        ViewGroup content = host.findViewById(android.R.id.content);
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 480, 800);
        RecyclerView list = content.findViewById(listId);
        List<Integer> targets = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each child's tag holds its adapter position; the item at that position gives the
            // target, so targets lines up index for index with the child views.
            int position = (int) list.getChildAt(i).getTag();
            targets.add(((com.calrovia.weidong.lswebview.share.uikit.popview.adapter.ShareItemAdapter) list.getAdapter())
                    .getItem(position).getTarget());
        }
        // If no child carries the target, indexOf gives -1, getChildAt(-1) returns null and the
        // click throws NullPointerException.
        list.getChildAt(targets.indexOf(target)).performClick();
    }

    /** Waits for the share's answer (bitmap saving runs in the background). */
    private Result awaitResult(int count) throws InterruptedException {
        // Polls at most 500 times at 10 ms, about five seconds, draining the main looper each
        // round so reports posted there are delivered.
        for (int i = 0; i < 500 && results.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails when fewer or more reports arrived than expected, not only on a timeout.
        assertEquals(count, results.size());
        return results.get(count - 1);
    }

    @Test
    public void linkSharedToEachPlatformAnswersSuccessCancelOrFailure() throws Exception {
        new LSShareUI(host).showWebTargets(link(), listener);
        // The entry with target 302 is the one whose share record shows the Wechat platform below.
        tap(R.id.rv, 302);
        Result weChat = awaitResult(1);
        assertEquals(2, weChat.getState());
        assertEquals(101, weChat.mPlatform);
        assertEquals("Wechat", OnekeyShare.SHARES.get(OnekeyShare.SHARES.size() - 1).get("platform"));
        // The thumbnail was saved to a file before sharing, and its path is kept on the result's
        // param.
        assertTrue(FileUtil.isExist(weChat.mParam.getThumbImagePath()));

        // QQ shares from its own screen and answers through the SDK's listener
        new LSShareUI(host).showWebTargets(link(), listener);
        tap(R.id.rv, 300);
        // Target 300 first starts QQActionActivity; the report only arrives once that screen is
        // built and set up.
        Intent qqScreen = shadowOf(host).getNextStartedActivity();
        assertEquals(QQActionActivity.class.getName(), qqScreen.getComponent().getClassName());
        QQActionActivity qq = Robolectric.buildActivity(QQActionActivity.class, qqScreen).setup().get();
        Result toQQ = awaitResult(2);
        assertEquals(2, toQQ.getState());
        assertEquals(100, toQQ.mPlatform);
        assertEquals("http://127.0.0.1/report", Tencent.SHARES.get(Tencent.SHARES.size() - 1).getString("targetUrl"));
        // The QQ screen finishes itself after the SDK has answered.
        assertTrue(qq.isFinishing());

        Tencent.userAction = Tencent.ACTION_CANCEL;
        new LSShareUI(host).showWebTargets(link(), listener);
        tap(R.id.rv, 300);
        Robolectric.buildActivity(QQActionActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // With the SDK set to cancel, the same QQ path reports state 3, the state the sheet's
        // cancel button also reports below.
        assertEquals(3, awaitResult(3).getState());

        new LSShareUI(host).showWebTargets(link(), listener);
        tap(R.id.rv, 308);
        assertEquals(2, awaitResult(4).getState());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Target 308 puts the param's copy content on the clipboard.
        assertEquals("http://127.0.0.1/report", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // no Facebook platform is registered: the share fails with "platform not available"
        new LSShareUI(host).showWebTargets(link(), listener);
        tap(R.id.rv, 310);
        Result facebook = awaitResult(5);
        assertEquals(1, facebook.getState());
        assertEquals(113, facebook.getErorr().getCode());

        // The sheet is kept in a variable so its cancel view can be clicked; dismissing it this
        // way still reports to the listener.
        LSShareUI sheet = new LSShareUI(host);
        sheet.showWebTargets(link(), listener);
        sheet.findViewById(R.id.tv_cancel).performClick();
        assertEquals(3, awaitResult(6).getState());
    }

    @Test
    public void miniProgramGoesToWeChatWithItsProgramFields() throws Exception {
        ShareParam card = new ShareParam(4);
        card.setTitle("Plan");
        card.setSummary("7 days");
        card.setTargetUrl("http://127.0.0.1/plan");
        card.setWxMiniOriginId("gh_0001");
        card.setWxMiniPagePath("pages/plan");
        // showTargets is given target 302 explicitly, and the tap then selects that entry.
        new LSShareUI(host).showTargets(card, listener, 302);
        tap(R.id.rv, 302);
        assertEquals(2, awaitResult(1).getState());
        // The mini-program origin id reaches the share record under the key site.
        assertEquals("gh_0001", OnekeyShare.SHARES.get(OnekeyShare.SHARES.size() - 1).get("site"));
    }

    @Test
    public void localSaveAndScreenshotPlatformsSaveThePicture() throws Exception {
        ShareParam picture = new ShareParam(2);
        picture.shareBitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        // LSShareManager.share with target 309 shares at once, with no sheet: the bitmap is saved
        // to a file and a media-scan broadcast is sent.
        LSShareManager.share(309, picture, listener);
        Result saved = awaitResult(1);
        assertEquals(2, saved.getState());
        assertTrue(FileUtil.isExist(saved.mParam.getThumbImagePath()));
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(app).getBroadcastIntents().get(0).getAction());

        // A param without shareBitmap fails with error code 111 instead of saving anything.
        LSShareManager.share(309, new ShareParam(2), listener);
        Result nothing = awaitResult(2);
        assertEquals(1, nothing.getState());
        assertEquals(111, nothing.getErorr().getCode());

        // screenshot: the sheet shows the picture, and saving it reports as started from 307
        ShareParam screen = new ShareParam(6);
        screen.shareBitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        LSShareManager.share(307, screen, listener);
        // The screenshot sheet uses its own list, rv_list; choosing 309 there records 307 as
        // mFirstTarget and 309 as mTarget.
        tap(R.id.rv_list, 309);
        Result shot = awaitResult(3);
        assertEquals(2, shot.getState());
        assertEquals(307, shot.mFirstTarget);
        assertEquals(309, shot.mTarget);
        assertTrue(FileUtil.isExist(shot.mParam.getThumbImagePath()));
    }
}
