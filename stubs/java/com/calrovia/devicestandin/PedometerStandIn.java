// Stand-in for an A5 pedometer band, not served here.
package com.calrovia.devicestandin;

import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * An A5 band. Packages are [AA01][serial: 2][command: 1][fields]. Once notifications are on it
 * asks to log in (command 21); after the phone's answer (22) it uploads the records it holds,
 * oldest first. Settings the phone pushes (serial 8000) are kept and answered with the same
 * command and 01. For binding it shows a random number and checks the one the phone writes (23).
 */
public class PedometerStandIn extends BleDeviceStandIn {
    public static final UUID WRITE = uuid("a501");
    public static final UUID NOTIFY = uuid("a502");
    public static final UUID ANCS_NOTIFY = uuid("a562");

    private final List<String> records = new ArrayList<>();
    private final Map<Integer, String> settings = new LinkedHashMap<>();
    private final String randomNumber;
    private int serial = 1;

    public PedometerStandIn(String mac, String randomNumber) {
        super(mac, "0PD001" + mac.replace(":", "").substring(4));
        this.randomNumber = randomNumber;
        deviceInformation("PD001", "SN" + mac.replace(":", ""), "A5V2.1");
        BluetoothGattService a5 = service("a500");
        writable(a5, "a501");
        notifying(a5, "a502", false);
        BluetoothGattService ancs = service("a560");
        writable(ancs, "a561");
        notifying(ancs, "a562", false);
    }

    @Override
    protected UUID advertisedService() {
        return uuid("a500");
    }

    /** A day's steps (daily record 8B, user 1): count, calories (kcal), distance (m), minutes, battery voltage. */
    public synchronized void walk(long utc, int steps, double examount, double calories, int minutes, int distance, double voltage) {
        int status = (3 << 5) | (0 << 3) | 2;
        records.add("8B" + "00" + "01" + "00" + num(steps, 4) + num(utc, 4) + sfloat(examount) + sfloat(calories) + num(minutes, 2)
                + num(distance, 2) + num(status, 1) + num(Math.round((voltage - 1.6) * 100), 1));
    }

    /** A night: start time, seconds between records, one sleep status a record. */
    public synchronized void sleep(long utc, int intervalSeconds, int... statuses) {
        StringBuilder sb = new StringBuilder("83" + "00" + num(utc, 4) + num(intervalSeconds / 5, 1) + num(statuses.length, 1));
        for (int status : statuses) {
            sb.append(num(status, 1));
        }
        records.add(sb.toString());
    }

    /** Heart rates from a start time, one per interval. */
    public synchronized void heartRates(long utc, int intervalSeconds, int... rates) {
        StringBuilder sb = new StringBuilder("7D" + "00" + num(utc, 4) + num(intervalSeconds / 5, 1));
        for (int rate : rates) {
            sb.append(num(rate, 1));
        }
        records.add(sb.toString());
    }

    /** The settings the phone pushed, by command, as field hex. */
    public synchronized Map<Integer, String> getSettings() {
        return new LinkedHashMap<>(settings);
    }

    /** One decimal digit of precision: exponent nibble -1 and a 12-bit mantissa. */
    private static String sfloat(double value) {
        return String.format(Locale.US, "F%03X", Math.round(value * 10) & 0xFFF);
    }

    private void sendPackage(String serialHex, String commandAndFields) {
        send(NOTIFY, "AA01" + serialHex + commandAndFields);
    }

    private synchronized String nextSerial() {
        return num(serial++, 2);
    }

    @Override
    protected void onNotificationsEnabled(UUID characteristic) {
        if (NOTIFY.equals(characteristic)) {
            sendPackage(nextSerial(), "21" + "00");
        }
    }

    @Override
    protected boolean isFramed(UUID characteristic) {
        return WRITE.equals(characteristic);
    }

    @Override
    protected void onPackage(UUID characteristic, String body) {
        if (!WRITE.equals(characteristic) || body.length() < 10) {
            return;
        }
        String serialHex = body.substring(4, 8);
        int command = Integer.parseInt(body.substring(8, 10), 16);
        String fields = body.substring(10);
        if ("8000".equalsIgnoreCase(serialHex)) {
            synchronized (this) {
                settings.put(command, fields);
            }
            sendPackage("8000", num(command, 1) + "01");
            return;
        }
        switch (command) {
            case 0x22:
                // logged in: upload what is stored
                List<String> upload;
                synchronized (this) {
                    upload = new ArrayList<>(records);
                    records.clear();
                }
                for (String record : upload) {
                    sendPackage(nextSerial(), record);
                }
                break;
            case 0x23:
                String typed = new String(bytes(fields));
                sendPackage(nextSerial(), "24" + (typed.equals(randomNumber) ? "01" : "00"));
                break;
            default:
                break;
        }
    }
}
