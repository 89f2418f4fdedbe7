package com.tordania.common.application;

import android.content.ComponentName;
import android.os.Looper;

import com.calrovia.device.scale.application.constant.Domain;
import com.calrovia.devicestandin.BleStandInRig;
import com.calrovia.weidong.lswebview.webview.LSWebViewManager;
import com.calrovia.weidong.lzsimplenetlibs.net.invoker.RequestInvoker;
import com.tencent.bugly.crashreport.CrashReport;
import com.tordania.backend.BackendServer;
import com.tordania.common.BleManage;
import com.tordania.common.BleService;
import com.tordania.common.network.HttpDomain;
import com.tordania.common.network.RetrofitManager;
import com.tordania.common.util.ApplicationUtils;
import com.tordania.common.util.DdDeviceManager;
import com.tordania.testing.AppState;

import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.OkHttpClient;
import org.simple.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.io.UncheckedIOException;

/**
 * Robolectric uses "Test" + the manifest's Application class name when such a class exists: hands
 * ARouter the generated routes (no dex to scan on the JVM) and points the app at the backend
 * stand-in before DDApplication starts.
 */
public class TestDDApplication extends DDApplication {
    private static boolean routesRegistered;
    private static BackendServer backend;
    /** The JVM's own handler of uncaught exceptions, before the app puts its crash handlers in front. */
    private static Thread.UncaughtExceptionHandler jvmHandler;
    private ServiceController<BleService> bleService;

    /** The backend stand-in the app talks to, started with the first application. */
    public static BackendServer backend() {
        return backend;
    }

    @Override
    public void onCreate() {
        // ARouter's tables and the server outlive one test in the same sandbox
        if (!routesRegistered) {
            try {
                JvmRoutes.register();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            routesRegistered = true;
        }
        if (backend == null) {
            try {
                backend = BackendServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        ApplicationUtils.init(this);
        // a new application starts logged out: AppConfig would keep the last test's log-in, and
        // BleService (below) would then load that user's devices into this test
        AppState.fresh();
        HttpDomain.CONFIG_CURRENT_URL = backend.url();
        // the client is a process-wide singleton that an earlier test may have pointed elsewhere
        RetrofitManager.getInstance().changeBaseUrl(backend.url());
        // the device SDK's cloud too
        Domain.API_DOMAIN = backend.url();
        Domain.IOT_DOMAIN = backend.url();
        // and the SDK's web pages (their config comes from the host LSWebViewManager.init names)
        RequestInvoker.getInstance().setBaseUrlOverride(backend.url());
        // and the crash reporter's uploads
        CrashReport.setServerUrl(backend.url());
        jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
        // the app's Bluetooth service, which BleManage.init binds as on a device; BleManage keeps an
        // earlier application's binding in a static, so this application binds its own
        bleService = Robolectric.buildService(BleService.class).create();
        Shadows.shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, BleService.class), bleService.get().onBind(null));
        try {
            Field manage = BleManage.class.getDeclaredField("manage");
            manage.setAccessible(true);
            manage.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        super.onCreate();
        // ARouter starts once per process: later tests' applications take over its context
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, this);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Robolectric ends each test's application: the SDK's web session and redirect end with it. */
    @Override
    public void onTerminate() {
        settle();
        BleStandInRig.testEnded();
        bleService.destroy();
        // the app's crash handlers end with it: a thread the test leaves behind can't exit a later test's JVM
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
        RequestInvoker.getInstance().setBaseUrlOverride(null);
        try {
            Field manager = Class.forName(LSWebViewManager.class.getName() + "$SingleHolder").getDeclaredField("lsWebViewManager");
            manager.setAccessible(true);
            manager.set(null, new LSWebViewManager());
            // a DD sync the test left running ends with it: its timeouts would move on to the next key in a later test
            Field dd = DdDeviceManager.class.getDeclaredField("instance"), timer = DdDeviceManager.class.getDeclaredField("mTimeoutSubscribe");
            dd.setAccessible(true);
            timer.setAccessible(true);
            if (dd.get(null) != null && timer.get(dd.get(null)) != null) ((Disposable) timer.get(dd.get(null))).dispose();
            dd.set(null, null);
            // the event bus's subscribers end with it, as in a new process: screens left registered would
            // make every later post walk their classes, and a later test's posts come ever slower
            Field subscribers = EventBus.class.getDeclaredField("subscribers");
            subscribers.setAccessible(true);
            ((List<?>) subscribers.get(EventBus.getDefault())).clear();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        super.onTerminate();
    }

    /**
     * Calls to the backend stand-in that the test left in flight answer while its application stands,
     * and their main-thread callbacks run now: posted later, they would run in the next test's start,
     * on this test's views.
     */
    public static void settle() {
        List<OkHttpClient> clients = new ArrayList<>();
        try {
            for (Object[] owner : new Object[][] {{RequestInvoker.getInstance(), "mClient"}, {RetrofitManager.getInstance(), "okHttpClient"}}) {
                Field client = owner[0].getClass().getDeclaredField((String) owner[1]);
                client.setAccessible(true);
                if (client.get(owner[0]) != null) clients.add((OkHttpClient) client.get(owner[0]));
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        long end = System.nanoTime() + 3_000_000_000L, quiet = 0;
        while (quiet < 3 && System.nanoTime() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            boolean busy = false;
            for (OkHttpClient client : clients) busy |= client.dispatcher().runningCallsCount() > 0;
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
