/*
 * Boots the app as a device launcher would and reports what each screen shows. Starting from the
 * package's launch intent, each loop builds the started activity, prints its visible texts and
 * taps through any waiting point. It then lets the main looper run ten seconds and takes the next
 * started intent. It stops after five screens or when nothing new is started. A PNG of the last
 * screen is then written to disk.
 */
package com.tordania.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tordania.common.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Boots the app as a launcher would: the manifest's Application, then its LAUNCHER activity, then each screen
 * the program itself opens (splash, guide, main), printing the shown activity and its visible texts and writing
 * a screenshot of the last one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppBoot {
    /**
     * Caps the loop so that screens which keep starting one another still end the test.
     */
    private static final int MAX_SCREENS = 5;

    @Test
    public void boot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher activity's name is kept so that actAsUser accepts the policy dialog only on
        // that first screen.
        String name = intent.getComponent().getClassName();
        Activity activity = null;
        for (int i = 0; i < MAX_SCREENS && intent != null; i++) {
            Class<? extends Activity> cls;
            try {
                cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                // A class named in an intent but missing from the classpath fails the test, with
                // the class name in the message.
                throw new AssertionError(intent.getComponent().getClassName() + " is not in the build yet", e);
            }
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            print(activity);
            actAsUser(activity, cls.getName().equals(name));
            // the screens count down before they move on: let the program's own timers run
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            // Taking the next started activity removes it from the queue; null ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
        screenshot(activity);
    }

    /**
     * What a first-time user does where the program waits: accepts the privacy policy the start
     * screen asks about, and enters from the guide's last page.
     */
    private static void actAsUser(Activity activity, boolean startScreen) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Without a showing dialog, or on any screen but the first, accept stays null and nothing
        // is clicked.
        View accept = startScreen && dialog != null && dialog.isShowing() ? dialog.findViewById(R.id.common_dialog_ok_btn) : null;
        if (accept != null) {
            System.out.println("  dialog: " + shown(dialog.getWindow().getDecorView()));
            System.out.println("  -> accepting the privacy policy");
            accept.performClick();
        }
        ViewPager guide = activity.findViewById(R.id.viewPager);
        if (guide != null && guide.getAdapter() != null) {
            // Jumps straight to the last page without animation, then idles the looper so that the
            // pager creates that page's views.
            guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
            ShadowLooper.idleMainLooper();
            View enter = null;
            // The pager keeps neighbouring pages as children, so the loop scans them all and keeps
            // the last guide_btn that is visible.
            for (int i = 0; i < guide.getChildCount(); i++) {
                View button = guide.getChildAt(i).findViewById(R.id.guide_btn);
                if (button != null && button.getVisibility() == View.VISIBLE) {
                    enter = button;
                }
            }
            if (enter != null) {
                System.out.println("  -> entering from the guide's last page");
                enter.performClick();
            }
        }
    }

    private static java.util.List<String> shown(View root) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(root, out);
        return out;
    }

    /**
     * Subtrees that are not VISIBLE are skipped whole, and TextViews with empty text are left out.
     */
    private static void collect(View v, java.util.List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static void print(Activity activity) {
        System.out.println("shown: " + activity.getClass().getName());
        texts(activity.getWindow().getDecorView());
    }

    /**
     * Prints the same texts collect gathers, visiting the tree in the same order.
     */
    private static void texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  \"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i));
            }
        }
    }

    private static void screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Both sides are held at one pixel or more, because a view that was never laid out reports
        // zero and createBitmap rejects zero sizes.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The boot.screenshot system property can override the output path.
        File out = new File(System.getProperty("boot.screenshot", "target/screenshots/boot.png"));
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
