// Stand-in for the DD band (brand 2), the wristband the app drives with the JStyle protocol
// (com.jstyle.blesdk2025), not served here.
package com.calrovia.devicestandin;

import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.HandlerThread;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * A band on service FFF0: the phone writes commands to FFF6 and hears the band on FFF7. A command
 * is the BleSDK stand-in's frame (code, parameters, byte sum last); the alarm list is one write of
 * 39-byte clocks ending 23 FF (cut in pieces when long). Every reply is what the SDK stand-in's
 * parser reads: [data type][1 on the last batch][UTF-8 JSON], values as text; live ECG goes as
 * [AA][16-bit big-endian samples]. The band answers from what it holds: its clock (set by the
 * phone), its settings (kept as sent, read back with the device info), the alerts it was sent and
 * the records given to it, read newest first in batches, continued from a date, or deleted.
 */
public class DdBandStandIn extends BleDeviceStandIn {
    public static final UUID WRITE = uuid("fff6");
    public static final UUID NOTIFY = uuid("fff7");

    private static final int SET_TIME = 1, GET_TIME = 2, SET_NAME = 3, GET_INFO = 4, DISABLE_ANCS = 5,
            SET_STEP_GOAL = 6, GET_STEP_GOAL = 7, GET_NAME = 8, GET_BATTERY = 9, GET_MAC = 10, GET_VERSION = 11,
            RESET = 12, VIBRATE = 14, DISTANCE_UNIT = 15, TIME_MODE = 16, LANGUAGE = 17, LIGHT_MODE = 18, WRIST_ON = 19,
            TEMPERATURE_UNIT = 20, DIAL = 21, STEPS = 24, SLEEP = 26, DYNAMIC_HR = 27, STATIC_HR = 28, ACTIVITY_MODE = 29,
            SET_SEDENTARY = 32, GET_SEDENTARY = 33, NOTIFY_TEXT = 34, CLOCK = 0x23, CLEAR_DATA = 36, OPEN_ECG = 38,
            ECG_LIVE = 39, HRV = 42, WEATHER = 43, SET_SPO2_AUTO = 44, GET_SPO2_AUTO = 45, BLOOD_OXYGEN = 55,
            TEMPERATURE = 59, AXILLARY_TEMPERATURE = 62, CLOSE_ECG = 65, ECG_HISTORY = 67, MANUAL_SPO2 = 68,
            GET_ALARM = 86, DELETE_ALARM = 87, BAND_EVENT = 31;
    private static final int MODE_CONTINUE = 2, MODE_DELETE = 0x99;
    /** Records a reply packet carries, and packets a read sends before it waits to be continued. */
    private static final int BATCH = 5, PACKETS_PER_READ = 50;
    /** Live ECG: samples a second, samples a packet, samples a history chunk. */
    private static final int ECG_RATE = 200, ECG_PACKET = 20, ECG_CHUNK = 50;
    private static final DateTimeFormatter DOTS = DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm:ss", Locale.US);
    private static final DateTimeFormatter DASHES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd", Locale.US);

    /** A stored record: when, and its fields as the reply carries them. */
    private static final class Record {
        final LocalDateTime time;
        final Map<String, String> fields;
        final int[] samples;

        Record(LocalDateTime time, Map<String, String> fields, int[] samples) {
            this.time = time;
            this.fields = fields;
            this.samples = samples;
        }
    }

    private final String firmware;
    private final Handler ecgHandler;
    private final Map<Integer, List<Record>> records = new HashMap<>();
    private final Map<String, String> settings = new LinkedHashMap<>();
    private final List<String[]> notifications = new ArrayList<>();
    private final List<Map<String, String>> alarms = new ArrayList<>();
    private final Map<String, String> sedentary = new LinkedHashMap<>();
    private final Map<String, String> spo2Auto = new LinkedHashMap<>();
    private final Map<String, String> weather = new LinkedHashMap<>();
    private byte[] alarmWrite;
    private Duration clockOffset = Duration.ZERO;
    private String deviceName;
    private int battery = 100;
    private int stepGoal = 10000;
    private int vibrations;
    private boolean ancs = true;
    private boolean ecgOpen;
    private int ecgSession;

    public DdBandStandIn(String mac, String firmware) {
        super(mac, "DD Band-" + mac.replace(":", "").substring(8));
        this.firmware = firmware;
        this.deviceName = name;
        deviceInformation("DD-B2", "SN" + mac.replace(":", ""), firmware);
        BluetoothGattService data = service("fff0");
        writable(data, "fff6");
        notifying(data, "fff7", false);
        HandlerThread thread = new HandlerThread("ddband-ecg-" + mac);
        thread.start();
        ecgHandler = new Handler(thread.getLooper());
        factorySettings();
    }

    private void factorySettings() {
        settings.clear();
        settings.put("timeUnit", "0");
        settings.put("wristOn", "1");
        settings.put("dcreenBrightness", "11");
        settings.put("ChineseOrEnglish", "1");
        settings.put("dialinterface", "1");
        settings.put("TemperatureUnit", "0");
        settings.put("distancUnit", "0");
        settings.put("NightMode", "0");
        settings.put("baseHeartRate", "60");
        settings.put("lightMode", "0");
    }

    @Override
    protected UUID advertisedService() {
        return uuid("fff0");
    }

    @Override
    protected boolean isFramed(UUID characteristic) {
        return false;
    }

    @Override
    protected void onNotificationsEnabled(UUID characteristic) {
    }

    // ------------------------------------------------------------------ what the band holds

    public synchronized void setBattery(int percent) {
        battery = percent;
    }

    /** A day's walking: distance (70 cm a step) and calories (0.04 kcal a step) follow from the steps. */
    public synchronized void walk(LocalDate day, int steps, int exerciseMinutes) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("date", day.format(DAY));
        f.put("step", String.valueOf(steps));
        f.put("distance", String.format(Locale.US, "%.2f", steps * 0.7 / 1000));
        f.put("calories", String.format(Locale.US, "%.1f", steps * 0.04));
        f.put("ExerciseTime", String.valueOf(exerciseMinutes));
        add(STEPS, day.atStartOfDay(), f, null);
    }

    /** A night from its start: one sleep quality a unit of unitMinutes (1 deep, 2 light, other awake at unit 1). */
    public synchronized void sleep(LocalDateTime start, int unitMinutes, int... qualities) {
        StringBuilder sb = new StringBuilder();
        for (int q : qualities) {
            sb.append(sb.length() == 0 ? "" : " ").append(q);
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put("date", start.format(DASHES));
        f.put("sleepUnitLength", String.valueOf(unitMinutes));
        f.put("arraySleepQuality", sb.toString());
        add(SLEEP, start, f, null);
    }

    /** Heart rates measured on their own from a start time, one a minute. */
    public synchronized void heartRates(LocalDateTime start, int... bpm) {
        StringBuilder sb = new StringBuilder();
        for (int b : bpm) {
            sb.append(sb.length() == 0 ? "" : " ").append(b);
        }
        add(DYNAMIC_HR, start, fields("date", start.format(DOTS), "arrayDynamicHR", sb.toString()), null);
    }

    /** A single heart-rate measurement. */
    public synchronized void heartRate(LocalDateTime time, int bpm) {
        add(STATIC_HR, time, fields("date", time.format(DOTS), "onceHeartValue", String.valueOf(bpm)), null);
    }

    /** An HRV measurement with its blood pressure, heart rate and stress. */
    public synchronized void bloodPressure(LocalDateTime time, int high, int low, int heartRate, int hrv, int stress) {
        add(HRV, time, fields("date", time.format(DOTS), "highBP", String.valueOf(high), "lowBP", String.valueOf(low),
                "heartRate", String.valueOf(heartRate), "hrv", String.valueOf(hrv), "stress", String.valueOf(stress)), null);
    }

    /** A blood-oxygen reading, taken by the band's schedule (automatic) or on demand. */
    public synchronized void bloodOxygen(LocalDateTime time, int percent, boolean automatic) {
        add(automatic ? MANUAL_SPO2 : BLOOD_OXYGEN, time, fields("date", time.format(DOTS), "Blood_oxygen", String.valueOf(percent)), null);
    }

    /** A temperature reading: the wrist sensor's, or an axillary one. */
    public synchronized void temperature(LocalDateTime time, double celsius, boolean axillary) {
        add(axillary ? AXILLARY_TEMPERATURE : TEMPERATURE, time,
                fields("date", time.format(DOTS), axillary ? "axillaryTemperature" : "temperature", String.format(Locale.US, "%.1f", celsius)), null);
    }

    /** An ECG recording with what the band worked out from it. */
    public synchronized void ecg(LocalDateTime time, int heartRate, int hrv, int mood, int... samples) {
        add(ECG_HISTORY, time, fields("date", time.format(DOTS), "heartRate", String.valueOf(heartRate), "hrv", String.valueOf(hrv),
                "ECGMoodValue", String.valueOf(mood)), samples);
    }

    private void add(int kind, LocalDateTime time, Map<String, String> f, int[] samples) {
        List<Record> list = records.get(kind);
        if (list == null) {
            list = new ArrayList<>();
            records.put(kind, list);
        }
        list.add(new Record(time, f, samples));
        // newest first, as the band reads them out
        list.sort((a, b) -> b.time.compareTo(a.time));
    }

    private static Map<String, String> fields(String... keyValues) {
        Map<String, String> f = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            f.put(keyValues[i], keyValues[i + 1]);
        }
        return f;
    }

    /** The settings as the device info reports them, with the step goal, name and whether ANCS is on. */
    public synchronized Map<String, String> getSettings() {
        Map<String, String> out = new LinkedHashMap<>(settings);
        out.put("stepGoal", String.valueOf(stepGoal));
        out.put("deviceName", deviceName);
        out.put("ancs", ancs ? "1" : "0");
        out.put("vibrations", String.valueOf(vibrations));
        return out;
    }

    /** The alerts the phone sent: type, title, text. */
    public synchronized List<String[]> getNotifications() {
        return new ArrayList<>(notifications);
    }

    public synchronized List<Map<String, String>> getAlarms() {
        return new ArrayList<>(alarms);
    }

    public synchronized Map<String, String> getWeather() {
        return new LinkedHashMap<>(weather);
    }

    public synchronized Map<String, String> getSedentaryReminder() {
        return new LinkedHashMap<>(sedentary);
    }

    /** The band's own clock, as the phone last set it. */
    public synchronized LocalDateTime now() {
        return LocalDateTime.now().plus(clockOffset);
    }

    /** The wearer asks the band to ring the phone. */
    public void findPhone() {
        reply(BAND_EVENT, true, new JSONObject(fields("type", "FindYourPhone")).toString());
    }

    /** The wearer answers (or hangs up) the ringing call on the band. */
    public void call(boolean answer) {
        reply(BAND_EVENT, true, new JSONObject(fields("type", answer ? "Telephone" : "HangUp")).toString());
    }

    // ------------------------------------------------------------------ commands

    @Override
    protected void onPackage(UUID characteristic, String bodyHex) {
        if (!WRITE.equals(characteristic)) {
            return;
        }
        byte[] value = bytes(bodyHex);
        synchronized (this) {
            if (alarmWrite != null || (value.length > 1 && (value[0] & 0xFF) == CLOCK && value.length != 16)) {
                clockPiece(value);
                return;
            }
        }
        if (value.length < 2 || value[value.length - 1] != sum(value, value.length - 1)) {
            return;
        }
        int code = value[0] & 0xFF;
        int p1 = value.length > 1 ? value[1] & 0xFF : 0;
        switch (code) {
            case SET_TIME:
                synchronized (this) {
                    LocalDateTime set = LocalDateTime.of(2000 + bcd(value[1]), bcd(value[2]), bcd(value[3]), bcd(value[4]), bcd(value[5]), bcd(value[6]));
                    clockOffset = Duration.between(LocalDateTime.now(), set);
                }
                ack(code);
                break;
            case GET_TIME:
                reply(code, true, json("date", now().format(DOTS)));
                break;
            case SET_NAME:
                if (value.length == 16 && value[2] == 0) {
                    // the app's brightness frame: byte 11 is the level, its top bit marking it set
                    put("dcreenBrightness", String.valueOf(value[11] & 0x7F));
                } else {
                    synchronized (this) {
                        deviceName = new String(value, 3, value[2] & 0xFF, StandardCharsets.UTF_8);
                    }
                }
                ack(code);
                break;
            case GET_INFO:
                synchronized (this) {
                    reply(code, true, new JSONObject(settings).toString());
                }
                break;
            case DISABLE_ANCS:
                synchronized (this) {
                    ancs = false;
                }
                ack(code);
                break;
            case SET_STEP_GOAL:
                synchronized (this) {
                    stepGoal = (value[1] & 0xFF) | (value[2] & 0xFF) << 8 | (value[3] & 0xFF) << 16 | (value[4] & 0xFF) << 24;
                }
                ack(code);
                break;
            case GET_STEP_GOAL:
                reply(code, true, json("stepGoal", String.valueOf(stepGoal)));
                break;
            case GET_NAME:
                reply(code, true, json("deviceName", deviceName));
                break;
            case GET_BATTERY:
                reply(code, true, json("batteryLevel", String.valueOf(battery)));
                break;
            case GET_MAC:
                reply(code, true, json("macAddress", mac));
                break;
            case GET_VERSION:
                reply(code, true, json("deviceVersion", firmware));
                break;
            case RESET:
                synchronized (this) {
                    factorySettings();
                    records.clear();
                    alarms.clear();
                    notifications.clear();
                    sedentary.clear();
                    spo2Auto.clear();
                    stepGoal = 10000;
                    ancs = true;
                }
                ack(code);
                break;
            case VIBRATE:
                synchronized (this) {
                    vibrations += p1;
                }
                ack(code);
                break;
            case DISTANCE_UNIT:
                setting(code, "distancUnit", p1);
                break;
            case TIME_MODE:
                setting(code, "timeUnit", p1);
                break;
            case LANGUAGE:
                setting(code, "ChineseOrEnglish", p1);
                break;
            case LIGHT_MODE:
                setting(code, "lightMode", p1);
                break;
            case WRIST_ON:
                setting(code, "wristOn", p1);
                break;
            case TEMPERATURE_UNIT:
                setting(code, "TemperatureUnit", p1);
                break;
            case DIAL:
                setting(code, "dialinterface", p1);
                break;
            case STEPS:
            case SLEEP:
            case DYNAMIC_HR:
            case STATIC_HR:
            case HRV:
            case BLOOD_OXYGEN:
            case TEMPERATURE:
            case AXILLARY_TEMPERATURE:
            case MANUAL_SPO2:
            case ACTIVITY_MODE:
                history(code, p1, value);
                break;
            case ECG_HISTORY:
                ecgPage(p1);
                break;
            case CLEAR_DATA:
                synchronized (this) {
                    records.clear();
                }
                ack(code);
                break;
            case SET_SEDENTARY:
                synchronized (this) {
                    sedentary.clear();
                    sedentary.putAll(fields("startHour", str(bcd(value[1])), "startMinute", str(bcd(value[2])), "endHour", str(bcd(value[3])),
                            "endMinute", str(bcd(value[4])), "week", str(value[5] & 0xFF), "intervalTime", str(value[6] & 0xFF),
                            "leastStep", str((value[7] & 0xFF) | (value[8] & 0xFF) << 8)));
                }
                ack(code);
                break;
            case GET_SEDENTARY:
                synchronized (this) {
                    reply(code, true, new JSONObject(sedentary).toString());
                }
                break;
            case SET_SPO2_AUTO:
                synchronized (this) {
                    spo2Auto.clear();
                    spo2Auto.putAll(fields("open", str(p1), "startHour", str(bcd(value[2])), "startMinute", str(bcd(value[3])),
                            "endHour", str(bcd(value[4])), "endMinute", str(bcd(value[5])), "week", str(value[6] & 0xFF),
                            "time", str((value[7] & 0xFF) | (value[8] & 0xFF) << 8)));
                }
                ack(code);
                break;
            case GET_SPO2_AUTO:
                synchronized (this) {
                    reply(code, true, new JSONObject(spo2Auto).toString());
                }
                break;
            case NOTIFY_TEXT: {
                String text = new String(value, 3, value[2] & 0xFF, StandardCharsets.UTF_8);
                int cut = text.indexOf('\n');
                synchronized (this) {
                    notifications.add(new String[]{str(p1), cut < 0 ? text : text.substring(0, cut), cut < 0 ? "" : text.substring(cut + 1)});
                }
                ack(code);
                break;
            }
            case WEATHER:
                synchronized (this) {
                    weather.clear();
                    weather.putAll(fields("weatherId", str(p1), "tempNow", str(value[2]), "tempHigh", str(value[3]), "tempLow", str(value[4]),
                            "cityName", new String(value, 6, value[5] & 0xFF, StandardCharsets.UTF_8)));
                }
                ack(code);
                break;
            case GET_ALARM:
                synchronized (this) {
                    JSONArray list = new JSONArray();
                    for (Map<String, String> alarm : alarms) {
                        list.put(new JSONObject(alarm));
                    }
                    reply(code, true, list.toString());
                }
                break;
            case DELETE_ALARM:
                synchronized (this) {
                    alarms.clear();
                }
                ack(code);
                break;
            case OPEN_ECG:
                openEcg(value[2] & 0xFF | (value[3] & 0xFF) << 8);
                break;
            case CLOSE_ECG:
                synchronized (this) {
                    ecgOpen = false;
                    ecgSession++;
                }
                ack(code);
                break;
            default:
                // photo mode, activity mode, real-time steps, MCU reset...: taken, nothing to keep
                ack(code);
                break;
        }
    }

    private void setting(int code, String key, int value) {
        put(key, String.valueOf(value));
        ack(code);
    }

    private synchronized void put(String key, String value) {
        settings.put(key, value);
    }

    /** The alarm list, in one write or several pieces: 39 bytes a clock, the second byte the count, then 23 FF. */
    private synchronized void clockPiece(byte[] piece) {
        byte[] joined = alarmWrite == null ? piece : concat(alarmWrite, piece);
        // an empty list is the end mark alone
        int count = joined.length == 2 ? 0 : joined[1] & 0xFF;
        int total = 39 * count + 2;
        if (joined.length < total) {
            alarmWrite = joined;
            return;
        }
        alarmWrite = null;
        alarms.clear();
        for (int i = 0; i < count; i++) {
            int at = i * 39;
            alarms.add(fields("number", str(joined[at + 2] & 0xFF), "enable", str(joined[at + 3]), "type", str(joined[at + 4]),
                    "hour", str(bcd(joined[at + 5])), "minute", str(bcd(joined[at + 6])), "week", str(joined[at + 7] & 0xFF),
                    "content", new String(joined, at + 9, joined[at + 8] & 0xFF, StandardCharsets.UTF_8)));
        }
        ack(CLOCK);
    }

    /**
     * A history read: the start mode reads from the newest record, the continue mode from the
     * first record older than the date it carries, the delete mode deletes the kind.
     */
    private void history(int kind, int mode, byte[] value) {
        List<Map<String, String>> out = new ArrayList<>();
        synchronized (this) {
            List<Record> list = records.get(kind);
            if (mode == MODE_DELETE) {
                if (list != null) {
                    list.clear();
                }
                reply(kind, true, "[]");
                return;
            }
            LocalDateTime from = mode == MODE_CONTINUE ? date(value) : null;
            if (list != null) {
                for (Record r : list) {
                    if (from == null || r.time.isBefore(from)) {
                        out.add(r.fields);
                    }
                }
            }
        }
        int packets = Math.max(1, (out.size() + BATCH - 1) / BATCH);
        for (int i = 0; i < packets && i < PACKETS_PER_READ; i++) {
            JSONArray batch = new JSONArray();
            for (Map<String, String> f : out.subList(i * BATCH, Math.min(out.size(), (i + 1) * BATCH))) {
                batch.put(new JSONObject(f));
            }
            reply(kind, i == packets - 1, batch.toString());
        }
    }

    /** ECG page n is the n-th newest recording, in chunks of samples; past the last one an empty page. */
    private void ecgPage(int index) {
        Record r;
        synchronized (this) {
            List<Record> list = records.get(ECG_HISTORY);
            r = list == null || index >= list.size() ? null : list.get(index);
        }
        if (r == null) {
            reply(ECG_HISTORY, true, "{}");
            return;
        }
        int chunks = Math.max(1, (r.samples.length + ECG_CHUNK - 1) / ECG_CHUNK);
        for (int i = 0; i < chunks; i++) {
            StringBuilder sb = new StringBuilder();
            for (int j = i * ECG_CHUNK; j < Math.min(r.samples.length, (i + 1) * ECG_CHUNK); j++) {
                sb.append(r.samples[j]).append(',');
            }
            Map<String, String> f = i == 0 ? new LinkedHashMap<>(r.fields) : new LinkedHashMap<>();
            f.put("ECGValue", sb.toString());
            reply(ECG_HISTORY, i == chunks - 1, new JSONObject(f).toString());
        }
    }

    /**
     * Live ECG for the given seconds: the waveform of the band's latest heart rate, with the heart
     * rate and HRV once a second; at the end the recording is kept as an ECG record.
     */
    private void openEcg(int seconds) {
        final int session;
        final int heartRate;
        final int hrv;
        synchronized (this) {
            if (ecgOpen) {
                reply(OPEN_ECG, true, json("EcgStatus", "1"));
                return;
            }
            ecgOpen = true;
            session = ++ecgSession;
            heartRate = latest(STATIC_HR, "onceHeartValue", 72);
            hrv = latest(HRV, "hrv", 50);
        }
        reply(OPEN_ECG, true, json("EcgStatus", "0"));
        final int total = seconds * ECG_RATE;
        final int[] recording = new int[total];
        final LocalDateTime start = now();
        ecgHandler.post(new Runnable() {
            int sent;

            @Override
            public void run() {
                synchronized (DdBandStandIn.this) {
                    if (!ecgOpen || ecgSession != session) {
                        return;
                    }
                }
                int n = Math.min(ECG_PACKET, total - sent);
                byte[] packet = new byte[2 * n + 2];
                packet[0] = (byte) 0xAA;
                for (int i = 0; i < n; i++) {
                    int sample = wave(sent + i, heartRate);
                    recording[sent + i] = sample;
                    packet[1 + 2 * i] = (byte) (sample >> 8);
                    packet[2 + 2 * i] = (byte) sample;
                }
                notifyValue(NOTIFY, packet);
                sent += n;
                if (sent % ECG_RATE == 0) {
                    reply(ECG_LIVE, true, json("heartValue", str(heartRate), "hrvValue", str(hrv)));
                }
                if (sent < total) {
                    ecgHandler.postDelayed(this, 1000L * ECG_PACKET / ECG_RATE);
                    return;
                }
                synchronized (DdBandStandIn.this) {
                    ecgOpen = false;
                    ecg(start, heartRate, hrv, Math.min(100, hrv * 2), recording);
                }
                reply(CLOSE_ECG, true, "{}");
            }
        });
    }

    /** One sample of a heartbeat at the given rate: R peak, S dip, T wave, flat between. */
    private static int wave(int index, int heartRate) {
        int period = ECG_RATE * 60 / Math.max(30, heartRate);
        double phase = (index % period) / (double) period;
        if (phase < 0.04) {
            return 1200;
        } else if (phase < 0.08) {
            return -300;
        } else if (phase >= 0.3 && phase < 0.4) {
            return 250;
        }
        return 0;
    }

    private int latest(int kind, String key, int otherwise) {
        List<Record> list = records.get(kind);
        return list == null || list.isEmpty() ? otherwise : Integer.parseInt(list.get(0).fields.get(key));
    }

    // ------------------------------------------------------------------ replies

    private void ack(int code) {
        reply(code, true, "");
    }

    private void reply(int type, boolean end, String json) {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        byte[] packet = new byte[body.length + 2];
        packet[0] = (byte) type;
        packet[1] = (byte) (end ? 1 : 0);
        System.arraycopy(body, 0, packet, 2, body.length);
        notifyValue(NOTIFY, packet);
    }

    private static String json(String... keyValues) {
        return new JSONObject(fields(keyValues)).toString();
    }

    private static LocalDateTime date(byte[] value) {
        try {
            return LocalDateTime.of(2000 + bcd(value[2]), bcd(value[3]), bcd(value[4]), bcd(value[5]), bcd(value[6]), bcd(value[7]));
        } catch (RuntimeException e) {
            // no date given: read from the newest
            return null;
        }
    }

    private static int bcd(byte b) {
        return ((b >> 4) & 0x0F) * 10 + (b & 0x0F);
    }

    private static byte sum(byte[] value, int count) {
        int s = 0;
        for (int i = 0; i < count; i++) {
            s += value[i];
        }
        return (byte) s;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private static String str(int value) {
        return String.valueOf(value);
    }
}
