/*
 * Checks that PushCentre delivers serialized settings and app notifications to bands that
 * BleStandInRig runs under Robolectric. The push helper builds a BasePushMessage from a
 * BaseDeviceConfig in the way the device service does, then blocks until the setting callback
 * answers. One test connects a band through the data receive service and compares each setting's
 * bytes with what the band stored. The other posts a notification to NotificationService and waits
 * for each band's ANCS frame, built with that band's app id.
 */
package com.calrovia.android.bluetooth.core.business.push;

import static com.calrovia.devicestandin.BleStandInRig.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.calrovia.android.bluetooth.core.LsBleManager;
import com.calrovia.android.bluetooth.core.OnSettingCallBack;
import com.calrovia.android.bluetooth.core.bean.BaseDeviceConfig;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceConnectState;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceType;
import com.calrovia.android.bluetooth.core.bean.constant.ErrorCode;
import com.calrovia.android.bluetooth.core.bean.constant.OperateType;
import com.calrovia.android.bluetooth.core.business.push.msg.BasePushMessage;
import com.calrovia.android.bluetooth.core.business.sync.ReceiveDataCallback;
import com.calrovia.android.bluetooth.pedometer.ancs.ANCSService;
import com.calrovia.android.bluetooth.pedometer.ancs.NotiyMessageUtils;
import com.calrovia.android.bluetooth.pedometer.ancs.bean.NotifyMessage;
import com.calrovia.android.bluetooth.pedometer.ancs.msg.AppMessage;
import com.calrovia.android.bluetooth.pedometer.ancs.msg.NotificationService;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerMessageRemind;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerEncourage;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerHeartRateAlert;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerHeartRateSwitch;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerNightMode;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerNoDisturbMode;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerScreenDirection;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerSedentaryInfo;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerTimeFormat;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerWearingInfo;
import com.calrovia.android.bluetooth.pedometer.constants.VibrationMode;
import com.calrovia.android.bluetooth.pedometer.constants.WeekDay;
import com.calrovia.devicestandin.BleDeviceStandIn;
import com.calrovia.devicestandin.BleStandInRig;
import com.calrovia.devicestandin.PedometerStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushCentreTest {
    /**
     * The same MAC is used both inside the serialized settings and as the push target.
     */
    private static final String MAC = "C0:11:22:33:44:41";

    /** Pushes a setting as the device service does and returns 0 on success or the error code. */
    private static int push(BaseDeviceConfig config) throws Exception {
        // Every pushed setting is sent as an ADD operation.
        config.setOperateType(OperateType.ADD);
        BasePushMessage message = new BasePushMessage();
        // The push type comes from the config's packet profile, and the payload is the config
        // serialized for device id "id-41" on MAC.
        message.setPushType(config.getPacketProfile());
        message.setPushData(config.serializeToBytes("id-41", MAC));
        // Integer.MIN_VALUE means "no answer yet" because it differs from 0 (success) and from the
        // error codes that onFailure passes on.
        final AtomicInteger outcome = new AtomicInteger(Integer.MIN_VALUE);
        PushCentre.getInstance().sendPushMessageNotify(MAC, message, new OnSettingCallBack() {
            @Override
            public void onSuccess(String macAddress) {
                outcome.set(0);
            }

            @Override
            public void onFailure(int reason) {
                outcome.set(reason);
            }
        });
        await("answer to " + config.getClass().getSimpleName(), () -> outcome.get() != Integer.MIN_VALUE);
        return outcome.get();
    }

    @After
    public void devicesGoQuiet() {
        BleStandInRig.testEnded();
    }

    @Test
    public void everyPedometerSettingReachesTheBand() throws Exception {
        // This first push goes out before any band is installed, so it must fail with the
        // not-connected error code and not time out.
        BleStandInRig.startSdk();
        PedometerTimeFormat unsent = new PedometerTimeFormat();
        unsent.setHourSystem(PedometerTimeFormat.HourSystem.HOUR_24);
        assertEquals("unconnected band", ErrorCode.DEVICE_NOT_CONNECTED.getCode(), push(unsent));
        PedometerStandIn band = new PedometerStandIn(MAC, "123456");
        BleStandInRig.install(band);
        BleStandInRig.advertise(band);
        LsDeviceInfo info = new LsDeviceInfo();
        info.setMacAddress(MAC);
        info.setDeviceType(DeviceType.PEDOMETER.getId());
        info.setProtocolType("A5");
        // The band becomes a measured device, and starting the receive service with an empty
        // callback makes the SDK connect to it; the settings loop below waits for that connection.
        LsBleManager.getInstance().setMeasureDevices(Collections.singletonList(info));
        LsBleManager.getInstance().startDataReceiveService(new ReceiveDataCallback() {
        });
        await("band connected", () -> LsBleManager.getInstance().checkDeviceConnectState(MAC) == DeviceConnectState.CONNECTED_SUCCESS);

        PedometerNoDisturbMode noDisturb = new PedometerNoDisturbMode();
        noDisturb.setEnable(true);
        noDisturb.setStartHour(22);
        noDisturb.setEndHour(7);
        PedometerNightMode night = new PedometerNightMode();
        night.setEnable(true);
        night.setStartHour(21);
        night.setEndHour(6);
        PedometerTimeFormat timeFormat = new PedometerTimeFormat();
        timeFormat.setHourSystem(PedometerTimeFormat.HourSystem.HOUR_12);
        PedometerWearingInfo wearing = new PedometerWearingInfo();
        wearing.setWearingStyles(PedometerWearingInfo.PedometerWearingStyles.RIGHT);
        PedometerScreenDirection direction = new PedometerScreenDirection();
        direction.setPedometerScreenMode(PedometerScreenDirection.PedometerScreenMode.VERTICAL);
        PedometerHeartRateSwitch heartSwitch = new PedometerHeartRateSwitch();
        // values()[1] picks the enum constant by its position, so reordering
        // HeartRateDetectionMode changes the mode being sent.
        heartSwitch.setHeartRateDetectionMode(PedometerHeartRateSwitch.HeartRateDetectionMode.values()[1]);
        PedometerHeartRateAlert alert = new PedometerHeartRateAlert();
        alert.setEnable(true);
        alert.setMinHeartRate(50);
        alert.setMaxHeartRate(160);
        PedometerSedentaryInfo sedentary = new PedometerSedentaryInfo();
        sedentary.setEnableSedentaryReminder(true);
        sedentary.setReminderStartTime("09:00");
        sedentary.setReminderEndTime("18:00");
        sedentary.setEnableSedentaryTime(60);
        // The repeat days are the first and third WeekDay constants, again chosen by position.
        sedentary.setRepeatDay(Arrays.asList(WeekDay.values()[0], WeekDay.values()[2]));
        sedentary.setVibrationMode(VibrationMode.values()[0]);
        PedometerEncourage encourage = new PedometerEncourage();
        encourage.setPedometerEncourageType(PedometerEncourage.PedometerEncourageType.STEP);
        encourage.setEnable(true);
        encourage.setTarget(8000);

        for (BaseDeviceConfig config : Arrays.<BaseDeviceConfig>asList(noDisturb, night, timeFormat, wearing, direction, heartSwitch,
                alert, sedentary, encourage)) {
            // The expected bytes are serialized here separately from the push, on the same device
            // id and MAC.
            byte[] sent = config.serializeToBytes("id-41", MAC);
            assertEquals(config.getClass().getSimpleName(), 0, push(config));
            // The band stores each setting under its first byte. "& 0xFF" turns a negative byte
            // into 0..255, e.g. 0xA5 becomes 165 and not -91.
            String onBand = band.getSettings().get(sent[0] & 0xFF);
            // The band keeps only the bytes after that first byte, so the leading two hex
            // characters are dropped from the expected string.
            assertEquals(config.getClass().getSimpleName(), BleDeviceStandIn.hex(sent).substring(2), onBand);
        }
        LsBleManager.getInstance().stopDataReceiveService();
    }

    @Test
    public void anAppMessageReachesEachBandWithTheIdItsFilterGives() throws Exception {
        BleStandInRig.startSdk();
        List<PedometerStandIn> bands = Arrays.asList(new PedometerStandIn("C0:11:22:33:44:42", "123456"),
                new PedometerStandIn("C0:11:22:33:44:43", "123456"));
        List<LsDeviceInfo> infos = new ArrayList<>();
        for (PedometerStandIn band : bands) {
            BleStandInRig.install(band);
            BleStandInRig.advertise(band);
            LsDeviceInfo info = new LsDeviceInfo();
            info.setMacAddress(band.getMac());
            info.setDeviceType(DeviceType.PEDOMETER.getId());
            info.setProtocolType("A5");
            infos.add(info);
        }
        LsBleManager.getInstance().setMeasureDevices(infos);
        LsBleManager.getInstance().startDataReceiveService(new ReceiveDataCallback() {
        });
        // The ANCS filters are set only after both bands report connected.
        await("bands connected", () -> bands.stream().allMatch(b -> LsBleManager.getInstance().checkDeviceConnectState(b.getMac()) == DeviceConnectState.CONNECTED_SUCCESS));
        // each band lets the chat app's messages through under its own app id: 5 and 6
        ANCSService.getInstance().init(RuntimeEnvironment.getApplication());
        ANCSService.getInstance().registerMessageRemindListener();
        for (int i = 0; i < 2; i++) {
            AppMessage filter = new AppMessage(PedometerMessageRemind.MessageType.OTHER);
            filter.setPackageName("com.example.chat");
            filter.setEnable(true);
            // Band 0 gets app id 5 and band 1 gets app id 6; the expected frames below use the
            // same 5 + i.
            filter.setAppId(5 + i);
            ANCSService.getInstance().setNotifyMessageFilter(bands.get(i).getMac(), filter);
        }

        Notification posted = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat").setContentTitle("Hi").build();
        // The notification service is created through Robolectric and fed a posted notification
        // directly. Its package name matches the filters' package name, and its title is "Hi".
        Robolectric.setupService(NotificationService.class).onNotificationPosted(new StatusBarNotification("com.example.chat",
                "com.example.chat", 1, null, 0, 0, 0, posted, Process.myUserHandle(), 0L));
        for (int i = 0; i < 2; i++) {
            NotifyMessage expected = new NotifyMessage();
            expected.setAppMsg(new AppMessage(PedometerMessageRemind.MessageType.OTHER));
            expected.getAppMsg().setTitle("Hi");
            expected.setId(5 + i);
            // The expected frame is encoded with the same utility from a message carrying the
            // title and the band's app id.
            String frame = BleDeviceStandIn.hex(NotiyMessageUtils.getFrameData(expected));
            PedometerStandIn band = bands.get(i);
            // All writes the band received are joined before the search, so the frame still
            // matches if it arrived across several writes.
            await("the message on " + band.getMac(), () -> String.join("", band.getReceived()).contains(frame));
        }
        // The listener is unregistered and the service stopped so that neither carries over into
        // later tests.
        ANCSService.getInstance().unregisterMessageRemindListener();
        LsBleManager.getInstance().stopDataReceiveService();
    }
}
