// Stand-in for an A6 body-composition scale or blood-pressure monitor, not served here.
package com.calrovia.devicestandin;

import android.bluetooth.BluetoothGattService;

import java.util.UUID;

/**
 * An A6 device. Its packages are [command: 2][reserved: 2][fields]. It asks to log in once
 * notifications are on, acknowledges each command ([0001][0000][01]), answers a sync log-in with
 * its init request, sends its stored measurement after the start-measure command and answers
 * register / bind / unbind and settings with their results.
 */
public class A6DeviceStandIn extends BleDeviceStandIn {
    public static final UUID WRITE_DATA = uuid("a620");
    public static final UUID WRITE_ACK = uuid("a621");
    public static final UUID NOTIFY_DATA = uuid("a625");

    private final boolean bloodPressure;
    private final UUID service;
    private String measurementHex;
    private String boundDeviceId;
    private int boundUser = -1;

    private A6DeviceStandIn(String mac, String name, boolean bloodPressure) {
        super(mac, name);
        this.bloodPressure = bloodPressure;
        this.service = uuid(bloodPressure ? "a601" : "a600");
        deviceInformation(bloodPressure ? "BP001" : "WS001", "SN" + mac.replace(":", ""), "A6V1.0");
        BluetoothGattService a6 = service(bloodPressure ? "a601" : "a600");
        writable(a6, "a620");
        writable(a6, "a621");
        notifying(a6, "a625", true);
        // feature word: binding and unbinding supported
        readable(a6, "a641", new byte[]{0, 0, 0, 3});
        // battery millivolts
        readable(a6, "a640", new byte[]{0x0E, 0x74});
    }

    /** A scale; its name is '0', the model and the 8-character broadcast id. */
    public static A6DeviceStandIn scale(String mac) {
        return new A6DeviceStandIn(mac, "0WS001" + mac.replace(":", "").substring(4), false);
    }

    public static A6DeviceStandIn bloodPressureMonitor(String mac) {
        return new A6DeviceStandIn(mac, "0BP001" + mac.replace(":", "").substring(4), true);
    }

    /**
     * The weighing the scale sends next: weight in kg, impedance in ohm, body fat / water /
     * muscle / bone / visceral fat, basal metabolism in kcal.
     */
    public void stepOn(long utcSeconds, double weightKg, int impedance, double fat, double water, double muscle, double bone,
                       double visceralFat, int basalMetabolism) {
        measurementHex = num(0x1001, 2) + "0000" + num(1, 1) + num(utcSeconds, 4) + num(Math.round(weightKg * 100), 2)
                + num(impedance, 2) + num(Math.round(fat * 10), 2) + num(Math.round(water * 10), 2) + num(Math.round(muscle * 10), 2)
                + num(Math.round(bone * 10), 2) + num(Math.round(visceralFat * 10), 2) + num(basalMetabolism, 2);
    }

    /** The blood pressure the monitor sends next (mmHg, beats a minute; flags: pulse present, status word clear). */
    public void measure(int systolic, int diastolic, int meanPressure, int pulse) {
        measurementHex = num(0x1002, 2) + "0000" + num(1, 2) + num(0x02, 4) + num(systolic, 2) + num(diastolic, 2)
                + num(meanPressure, 2) + "0000" + num(pulse, 2);
    }

    public synchronized String getBoundDeviceId() {
        return boundDeviceId;
    }

    public synchronized int getBoundUser() {
        return boundUser;
    }

    @Override
    protected UUID advertisedService() {
        return service;
    }

    @Override
    protected boolean isFramed(UUID characteristic) {
        return !WRITE_ACK.equals(characteristic);
    }

    @Override
    protected void onNotificationsEnabled(UUID characteristic) {
        if (NOTIFY_DATA.equals(characteristic)) {
            // log-in request: verification code and user number
            send(NOTIFY_DATA, num(0x0002, 2) + "0000" + "A1B2C3D4E5F6" + num(1, 1));
        }
    }

    private void ack() {
        send(NOTIFY_DATA, num(0x0001, 2) + "0000" + "01");
    }

    @Override
    protected void onPackage(UUID characteristic, String body) {
        if (!WRITE_DATA.equals(characteristic) || body.length() < 4) {
            return;
        }
        int command = Integer.parseInt(body.substring(0, 4), 16);
        String fields = body.substring(4);
        switch (command) {
            case 0x0002:
                // log-in answer; purpose 0 is a data sync, which continues with the init request
                if (Integer.parseInt(fields.substring(2, 4), 16) == 0) {
                    send(NOTIFY_DATA, num(0x0003, 2) + "0000" + num(0x0F, 1));
                } else {
                    ack();
                }
                break;
            case 0x2001:
                ack();
                synchronized (this) {
                    boundDeviceId = new String(bytes(fields.substring(2)));
                }
                send(NOTIFY_DATA, num(0x2001, 2) + "0000" + "01");
                break;
            case 0x2002:
                ack();
                synchronized (this) {
                    boundUser = Integer.parseInt(fields.substring(2, 4), 16);
                }
                send(NOTIFY_DATA, num(0x2002, 2) + "0000" + "01");
                break;
            case 0x2004:
                ack();
                synchronized (this) {
                    boundUser = -1;
                }
                send(NOTIFY_DATA, num(0x2003, 2) + "0000" + "01");
                break;
            case 0x2005:
            case 0x1004:
                // start measuring (scale) / send the stored reading (monitor)
                ack();
                if (measurementHex != null) {
                    send(NOTIFY_DATA, measurementHex);
                    measurementHex = null;
                }
                break;
            default:
                ack();
                if (command >= 0x3001 && command <= 0x30FF) {
                    // a setting: taken, then answered with its result
                    send(NOTIFY_DATA, num(0x0005, 2) + "0000" + num(command, 2) + "01");
                }
                break;
        }
    }
}
