package com.tordania.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tordania.common.R;
import com.tordania.common.api.ApiService;
import com.tordania.common.api.RequestDeviceApi;
import com.tordania.common.bean.DeviceAddBean;
import com.tordania.common.bean.RequestBindDeviceBean;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.network.RetrofitManager;
import com.tordania.common.ui.main.MainActivity;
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

import java.util.Arrays;

/** My tab -> 我的设备 opens the bound-device list, which shows the server's bindings. */
@RunWith(RobolectricTestRunner.class)
public class MyDevicesRowTest {

    @Before
    public void freshInstall() {
        AppState.fresh();
    }

    @Test
    public void myDevicesRowListsTheBoundBand() {
        Application app = RuntimeEnvironment.getApplication();
        UserDataBean user = Accounts.logIn(app);
        // a brand-2 (server-listed) model of the catalogue bound on the server; a log-in drops the
        // cached list, as BleService does
        ApiService api = RetrofitManager.getInstance().create(ApiService.class);
        DeviceAddBean.DeviceListBean model = null;
        for (DeviceAddBean category : api.getDeviceList().blockingFirst().getData()) {
            for (DeviceAddBean.DeviceListBean m : category.getDeviceList()) {
                if (model == null && m.getDeviceBrand() == 2) model = m;
            }
        }
        RequestBindDeviceBean bind = new RequestBindDeviceBean();
        bind.setDeviceId(model.getDeviceId());
        bind.setDeviceMac("C0:FF:EE:00:14:01");
        bind.setUserId(user.getId());
        assertEquals(Boolean.TRUE, api.bindDevice(bind).blockingFirst().getData());
        RequestDeviceApi.isLoadBindDeviceSuccess = false;

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.navigation_view)).getChildAt(2).performClick();
        Ui.until(() -> main.findViewById(R.id.my_bind_device_layout) != null);
        main.findViewById(R.id.my_bind_device_layout).performClick();
        Intent open = Intents.next(app);
        assertEquals(BindDeviceActivity.class.getName(), open.getComponent().getClassName());

        BindDeviceActivity devices = Robolectric.buildActivity(BindDeviceActivity.class, open).setup().get();
        RecyclerView rows = devices.findViewById(com.tordania.device.R.id.bind_rv);
        Ui.until(() -> rows.getAdapter().getItemCount() > 0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertTrue(Ui.texts(rows.getChildAt(0)).containsAll(Arrays.asList(model.getDeviceName(), "蓝牙未连接")));

        api.unbindDevice(user.getId(), bind.getDeviceMac()).blockingFirst();
    }
}
