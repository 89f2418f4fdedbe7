package com.tordania.backend;

import static com.tordania.backend.BackendServer.list;
import static com.tordania.backend.BackendServer.num;
import static com.tordania.backend.BackendServer.obj;
import static com.tordania.backend.BackendServer.str;
import static com.tordania.backend.HealthRoutes.round1;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The xhx monitor's reports for the backend stand-in, computed from the user's stored heart rate,
 * blood oxygen, hrv, stress and sleep (and each ECG record as a short report).
 */
final class Xhx {
    /** Sleep is stored in minutes; the app reads durations in milliseconds. */
    private static final long MIN = 60_000;

    private Xhx() {
    }

    private static double[] stats(List<JsonObject> items) {
        double sum = 0, max = 0, min = 0;
        for (int i = 0; i < items.size(); i++) {
            double v = num(items.get(i), "value");
            sum += v;
            max = i == 0 ? v : Math.max(max, v);
            min = i == 0 ? v : Math.min(min, v);
        }
        return new double[]{items.isEmpty() ? 0 : round1(sum / items.size()), max, min};
    }

    /** The values outside low..high. */
    private static JsonArray outside(List<JsonObject> items, double low, double high) {
        JsonArray out = new JsonArray();
        for (JsonObject o : items) {
            if (num(o, "value") < low || num(o, "value") > high) out.add(HealthRoutes.number(num(o, "value")));
        }
        return out;
    }

    private static long epoch(String time) {
        return HealthRoutes.parse(time).atZone(Store.ZONE).toInstant().toEpochMilli();
    }

    private static JsonArray segs(JsonObject night, int type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(night, "segments")) {
            if (num(e.getAsJsonObject(), "sleepType") != type) continue;
            JsonArray span = new JsonArray();
            span.add(epoch(str(e.getAsJsonObject(), "startTime")));
            span.add(epoch(str(e.getAsJsonObject(), "endTime")));
            out.add(span);
        }
        return out;
    }

    private static String spoText(double spo) {
        return spo == 0 ? "无数据" : spo >= 95 ? "正常" : spo >= 90 ? "轻度偏低" : "偏低";
    }

    private static String indexText(double v) {
        return v == 0 ? "无数据" : v < 30 ? "良好" : v < 60 ? "一般" : "偏高";
    }

    static JsonObject day(Store db, long uid, String date) {
        List<JsonObject> hr = db.between(uid, "heart", "time", date, date), bo = db.between(uid, "bo", "time", date, date);
        double[] h = stats(hr), o = stats(bo);
        double si = stats(db.between(uid, "stress", "time", date, date))[0], ri = stats(db.between(uid, "hrv", "time", date, date))[0];
        JsonObject night = db.find(uid, "sleep", "date", Store.day(date));
        JsonArray slow = outside(hr, 50, 1000), fast = outside(hr, 0, 100);
        return obj("avgHr", h[0], "hrOuts", outside(hr, 50, 100), "overSlow", slow.size(), "overSpeed", fast.size(),
                "overSpeedText", fast.size() == 0 ? "未见心动过速" : "心动过速" + fast.size() + "次",
                "overSlowText", slow.size() == 0 ? "未见心动过缓" : "心动过缓" + slow.size() + "次",
                "avgSpo", o[0], "avgSpoText", spoText(o[0]), "spoOuts", outside(bo, 95, 100),
                "siMean", si, "siMeanText", indexText(si), "riMean", ri, "riMeanText", indexText(ri),
                "deepSleepDuration", MIN * (long) num(night, "deep"), "lightSleepDuration", MIN * (long) num(night, "light"),
                "asleepDuration", MIN * (long) num(night, "sober"), "sleepTotal", MIN * (long) (num(night, "deep") + num(night, "light")),
                "deepSleepTimes", segs(night, 3), "lightSleepTimes", segs(night, 2), "asleepTimes", segs(night, 1), "outTimes", new JsonArray());
    }

    /** queryType 2 (year) groups by month, others (0 week, 1 month) by day. */
    static JsonObject range(Store db, long uid, String start, String end, int queryType) {
        Map<String, JsonObject> charts = new TreeMap<>();
        List<JsonObject> hr = db.between(uid, "heart", "time", start, end), bo = db.between(uid, "bo", "time", start, end);
        JsonObject out = obj("dayCount", "0");
        double[] h = stats(hr), o = stats(bo);
        out.addProperty("avgHr", h[0]);
        out.addProperty("maxHr", h[1]);
        out.addProperty("minHr", h[2]);
        out.addProperty("avgSpo", o[0]);
        out.addProperty("maxSpo", o[1]);
        out.addProperty("minSpo", o[2]);
        out.addProperty("avgSpoText", spoText(o[0]));
        java.util.Set<String> days = new java.util.TreeSet<>();
        Map<String, Integer> slow = new TreeMap<>(), fast = new TreeMap<>();
        for (JsonObject s : hr) {
            String d = Store.day(str(s, "time"));
            days.add(d);
            if (num(s, "value") == h[1] && !out.has("maxHrDay")) out.addProperty("maxHrDay", d);
            if (num(s, "value") == h[2] && !out.has("minHrDay")) out.addProperty("minHrDay", d);
            if (num(s, "value") < 50) slow.merge(d, 1, Integer::sum);
            if (num(s, "value") > 100) fast.merge(d, 1, Integer::sum);
            chart(charts, d, queryType).getAsJsonArray("hr").add(num(s, "value"));
        }
        for (JsonObject s : bo) {
            String d = Store.day(str(s, "time"));
            days.add(d);
            if (num(s, "value") == o[1] && !out.has("maxSpoDay")) out.addProperty("maxSpoDay", d);
            if (num(s, "value") == o[2] && !out.has("minSpoDay")) out.addProperty("minSpoDay", d);
            chart(charts, d, queryType).getAsJsonArray("spo").add(num(s, "value"));
        }
        for (JsonObject n : db.between(uid, "sleep", "date", start, end)) {
            JsonObject c = chart(charts, str(n, "date"), queryType);
            days.add(str(n, "date"));
            c.addProperty("deepSleepDuration", (long) (num(c, "deepSleepDuration") + MIN * num(n, "deep")));
            c.addProperty("lightSleepDuration", (long) (num(c, "lightSleepDuration") + MIN * num(n, "light")));
            c.addProperty("asleepDuration", (long) (num(c, "asleepDuration") + MIN * num(n, "sober")));
            c.addProperty("sleepTotal", (long) (num(c, "sleepTotal") + MIN * (num(n, "deep") + num(n, "light"))));
        }
        int slowAll = slow.values().stream().mapToInt(Integer::intValue).sum(), fastAll = fast.values().stream().mapToInt(Integer::intValue).sum();
        out.addProperty("overSlow", String.valueOf(slowAll));
        out.addProperty("overSpeed", String.valueOf(fastAll));
        out.addProperty("overSlowDay", slow.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(null));
        out.addProperty("overSpeedDay", fast.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(null));
        double avgSlow = days.isEmpty() ? 0 : round1((double) slowAll / days.size()), avgFast = days.isEmpty() ? 0 : round1((double) fastAll / days.size());
        out.addProperty("avgOverSlow", String.valueOf(avgSlow));
        out.addProperty("avgOverSpeed", String.valueOf(avgFast));
        out.addProperty("avgOverSlowText", avgSlow == 0 ? "正常" : "偶有心动过缓");
        out.addProperty("avgOverSpeedText", avgFast == 0 ? "正常" : "偶有心动过速");
        out.addProperty("dayCount", String.valueOf(days.size()));
        double si = stats(db.between(uid, "stress", "time", start, end))[0], ri = stats(db.between(uid, "hrv", "time", start, end))[0];
        out.addProperty("siMean", si);
        out.addProperty("siMeanText", indexText(si));
        out.addProperty("riMean", ri);
        out.addProperty("riMeanText", indexText(ri));
        JsonArray list = new JsonArray();
        for (JsonObject c : charts.values()) {
            c.addProperty("meanHr", mean(c.remove("hr").getAsJsonArray()));
            c.addProperty("meanSpo", mean(c.remove("spo").getAsJsonArray()));
            list.add(c);
        }
        out.add("charts", list);
        return out;
    }

    private static JsonObject chart(Map<String, JsonObject> charts, String day, int queryType) {
        String key = queryType == 2 ? day.substring(0, 7) : day;
        return charts.computeIfAbsent(key, k -> obj("day", queryType == 2 ? null : k, "month", Integer.parseInt(k.substring(5, 7)), "hr", new JsonArray(),
                "spo", new JsonArray(), "deepSleepDuration", 0, "lightSleepDuration", 0, "asleepDuration", 0, "sleepTotal", 0));
    }

    private static double mean(JsonArray a) {
        double sum = 0;
        for (JsonElement e : a) sum += e.getAsDouble();
        return a.size() == 0 ? 0 : round1(sum / a.size());
    }

    private static int score(double value, double good, double bad) {
        if (value == 0) return 0;
        double t = (value - bad) / (good - bad);
        return (int) Math.round(Math.max(40, Math.min(100, 40 + 60 * t)));
    }

    /** The app shows scores on a 0..10 scale (x 10 for the total, / 10 x 5 for the stars). */
    private static double ten(double score) {
        return round1(score / 10);
    }

    /** 1 good, 2 fair, 3 poor. */
    private static int level(double score) {
        return score >= 70 ? 1 : score >= 55 ? 2 : 3;
    }

    private static String scoreText(double score) {
        return score >= 85 ? "优秀" : score >= 70 ? "良好" : score >= 55 ? "一般" : "较差";
    }

    static JsonObject sleepReport(Store db, long uid, String date) {
        JsonObject night = db.find(uid, "sleep", "date", Store.day(date));
        if (night == null) return null; // no night that day: an empty answer, which the app shows as its empty state
        JsonObject d = day(db, uid, date);
        double deep = num(night, "deep"), total = deep + num(night, "light");
        double ratio = total == 0 ? 0 : round1(deep * 100 / total), fraction = total == 0 ? 0 : Math.round(deep * 100 / total) / 100.0;
        int sleepScore = score(Math.min(total, 480), 480, 240), hrScore = score(100 - Math.abs(num(d, "avgHr") - 65), 100, 60);
        int spoScore = score(num(d, "avgSpo"), 98, 88), eventScore = 100 - Math.min(60, 5 * (int) (num(d, "overSlow") + num(d, "overSpeed")));
        int score = (sleepScore * 4 + hrScore * 2 + spoScore * 2 + eventScore * 2) / 10;
        long reportTime = epoch(str(night, "end"));
        JsonObject text = obj("score", ten(score), "score_text", scoreText(score), "same_age_ranking", Math.min(99, score) + "%",
                "sleep", obj("score", ten(sleepScore), "score_level", level(sleepScore), "sleep_total_duration", MIN * (long) total,
                        "deep_sleep_duration", MIN * (long) deep, "light_sleep_duration", MIN * (long) num(night, "light"), "deep_sleep_ratio", fraction,
                        "deep_sleep_ratio_level", ratio >= 20 ? 1 : 2, "deep_sleep_ratio_text", "深睡占比" + ratio + "%",
                        "description", "总睡眠" + (long) total / 60 + "小时" + (long) total % 60 + "分钟", "icon", new JsonArray()),
                "hr", obj("score", ten(hrScore), "mean_hr", String.valueOf(num(d, "avgHr")), "level", hrScore >= 70 ? 1 : 2,
                        "health_text", hrScore >= 70 ? "心率平稳" : "心率波动较大", "icon", new JsonArray()),
                "spo", obj("score", ten(spoScore), "mean_spo", String.valueOf(num(d, "avgSpo")), "level", spoScore >= 70 ? 1 : 2,
                        "health_text", str(d, "avgSpoText"), "icon", new JsonArray()),
                "breathe", obj("score", ten(spoScore), "score_level", level(spoScore), "mean_spo", String.valueOf(num(d, "avgSpo")),
                        "mean_spo_level", level(spoScore), "mean_spo_text", str(d, "avgSpoText"),
                        "breath_pause_count", String.valueOf(list(d, "spoOuts").size()), "breath_pause_icon", new JsonArray()),
                "hr_event", obj("score", ten(eventScore), "score_level", level(eventScore), "over_slow", String.valueOf((long) num(d, "overSlow")),
                        "over_speed", String.valueOf((long) num(d, "overSpeed")), "over_speed_text", str(d, "overSpeedText"), "icon", new JsonArray()),
                "si_ri", obj("score", ten(score(100 - num(d, "siMean"), 100, 40)), "si_mean", String.valueOf(num(d, "siMean")),
                        "si_mean_text", str(d, "siMeanText"), "ri_mean", String.valueOf(num(d, "riMean")), "ri_mean_text", str(d, "riMeanText"), "icon", new JsonArray()),
                "sdnn", obj("sdnn", String.valueOf(num(d, "riMean")), "health_text", str(d, "riMeanText"), "icon", new JsonArray()),
                "morning_pulse", obj("mean_morning_pulse_diff", "0", "icon", new JsonArray()));
        return obj("report", obj("report_time", reportTime), "text", text);
    }

    private static JsonObject shortScores(JsonObject ecg) {
        double hr = num(ecg, "heartRate"), hrv = num(ecg, "hrv"), mood = num(ecg, "ecgMoodValue");
        int hrScore = score(100 - Math.abs(hr - 70), 100, 60), hrvScore = score(Math.min(hrv, 60), 60, 10);
        int moodScore = mood == 0 ? hrvScore : score(100 - mood, 100, 20);
        int total = (hrScore * 5 + hrvScore * 3 + moodScore * 2) / 10;
        return obj("hr", hrScore, "hrv", hrvScore, "mood", moodScore, "total", total,
                "hrText", hr == 0 ? "无数据" : hr < 60 ? "心率偏慢" : hr > 100 ? "心率偏快" : "心率正常",
                "eventText", hr > 100 || (hr > 0 && hr < 50) ? "检测到心率异常" : "未见心率异常",
                "siRiText", hrv >= 30 ? "压力较小" : "压力偏大");
    }

    static JsonObject shortSummary(JsonObject ecg) {
        JsonObject s = shortScores(ecg);
        return obj("id", str(ecg, "id"), "reportTime", HealthRoutes.parse(str(ecg, "date")).format(Store.TIME) + ".000", "score", ten(num(s, "total")), "scoreText", scoreText(num(s, "total")),
                "hrHealthText", str(s, "hrText"), "hrEventHealthText", str(s, "eventText"), "siRiHealthText", str(s, "siRiText"),
                "spoHealthText", "本次测量未含血氧");
    }

    static JsonObject shortReport(JsonObject ecg) {
        JsonObject s = shortScores(ecg);
        long time = HealthRoutes.parse(str(ecg, "date")).atZone(Store.ZONE).toInstant().toEpochMilli();
        int total = (int) num(s, "total");
        JsonObject text = obj("score", ten(total), "score_level", total >= 70 ? 1 : 2, "score_text", scoreText(total),
                "same_age_ranking", Math.min(99, total) + "%",
                "hr", obj("score", ten(num(s, "hr")), "level", num(s, "hr") >= 70 ? 1 : 2, "mean_hr", str(ecg, "heartRate"), "health_text", str(s, "hrText"), "icon", new JsonArray()),
                "hr_event", obj("over_speed", num(ecg, "heartRate") > 100 ? "1" : "0", "over_slow", num(ecg, "heartRate") > 0 && num(ecg, "heartRate") < 50 ? "1" : "0",
                        "description", str(s, "eventText"), "icon", new JsonArray()),
                "spo", obj("score", 0, "level", 0, "mean_spo", null, "health_text", "本次测量未含血氧", "icon", new JsonArray()),
                "si_ri", obj("score", ten(num(s, "hrv")), "score_level", num(s, "hrv") >= 70 ? 1 : 2, "si_mean", num(ecg, "ecgMoodValue"),
                        "ri_mean", str(ecg, "hrv"), "description", str(s, "siRiText"), "icon", new JsonArray()));
        return obj("report", obj("report_time", time), "text", text);
    }
}
