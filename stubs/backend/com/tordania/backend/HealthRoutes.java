package com.tordania.backend;

import static com.tordania.backend.BackendServer.arr;
import static com.tordania.backend.BackendServer.fail;
import static com.tordania.backend.BackendServer.list;
import static com.tordania.backend.BackendServer.num;
import static com.tordania.backend.BackendServer.obj;
import static com.tordania.backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The daily-data calls of the backend stand-in (/dailyapi, health/api): every upload stored per
 * user, the day / week / month statistics computed from what is stored, deletes, plans, targets,
 * cards and device bindings.
 */
final class HealthRoutes {
    private final BackendServer s;
    private final Store db;

    private HealthRoutes(BackendServer s) {
        this.s = s;
        this.db = s.db;
    }

    static void register(BackendServer s) {
        new HealthRoutes(s).routes();
    }

    private void routes() {
        // ---- uploads (device lists and manual records) ----
        s.auth("POST", "/dailyapi/v1/steps/_upload", c -> {
            for (JsonElement e : list(c.body(), "list")) {
                JsonObject b = e.getAsJsonObject();
                db.put(c.uid(), "steps", "date", obj("date", Store.day(str(b, "date")), "step", (long) num(b, "step"),
                        "distance", num(b, "distance"), "calories", num(b, "calories"), "duration", (long) num(b, "duration"),
                        "source", num(c.body(), "source")));
            }
            return stored(c.uid(), "steps");
        });
        s.auth("POST", "/dailyapi/v1/heartrates/_upload", c -> {
            for (JsonElement e : list(c.body(), "list")) {
                JsonObject b = e.getAsJsonObject();
                LocalDateTime t = parse(str(b, "recordTime"));
                JsonArray values = list(b, "heartrateDetails");
                for (int i = 0; i < values.size(); i++) {
                    sample(c.uid(), "heart", t.plusMinutes(i), values.get(i).getAsDouble());
                }
            }
            return stored(c.uid(), "heart");
        });
        s.auth("POST", "/dailyapi/v1/heartrates/_record", c -> {
            sample(c.uid(), "heart", LocalDateTime.now(Store.ZONE).withNano(0), num(c.body(), "heartRate"), (int) num(c.body(), "source"));
            return stored(c.uid(), "heart");
        });
        s.auth("POST", "/dailyapi/v1/temperature/_upload", c -> samples(c, "tem", "temperature"));
        s.auth("POST", "/dailyapi/v1/bloodOxygen/_upload", c -> samples(c, "bo", "concentration"));
        s.auth("POST", "/dailyapi/v1/bps/_upload", c -> {
            // the band's combined reading: pressure, heart rate, hrv and stress at one time
            for (JsonElement e : list(c.body(), "list")) {
                JsonObject b = e.getAsJsonObject();
                LocalDateTime t = parse(str(b, "recordTime"));
                bp(c.uid(), t, num(b, "maxValue"), num(b, "minValue"), num(b, "heartrate"), (int) num(c.body(), "source"));
                if (num(b, "heartrate") > 0) sample(c.uid(), "heart", t, num(b, "heartrate"));
                if (num(b, "hrv") > 0) sample(c.uid(), "hrv", t, num(b, "hrv"));
                if (num(b, "stress") > 0) sample(c.uid(), "stress", t, num(b, "stress"));
            }
            return stored(c.uid(), "bp");
        });
        s.auth("POST", "/dailyapi/v1/bps/record", c -> {
            JsonObject b = c.body();
            if (num(b, "sbp") <= num(b, "dbp")) throw fail(BackendServer.BAD_REQUEST, "收缩压应高于舒张压");
            bp(c.uid(), parse(str(b, "recordTime")), num(b, "sbp"), num(b, "dbp"), num(b, "heartrate"), (int) num(b, "source"));
            if (num(b, "heartrate") > 0) sample(c.uid(), "heart", parse(str(b, "recordTime")), num(b, "heartrate"));
            return stored(c.uid(), "bp");
        });
        s.auth("POST", "/dailyapi/v1/sleeps/_upload", c -> {
            for (JsonElement e : list(c.body(), "sleepBeans")) {
                JsonObject b = e.getAsJsonObject();
                List<JsonObject> segs = new ArrayList<>();
                segments(segs, list(b, "soberSleeps"), 1);
                segments(segs, list(b, "lightSleeps"), 2);
                segments(segs, list(b, "deepSleeps"), 3);
                segs.sort(Comparator.comparing(o -> str(o, "startTime")));
                sleep(c.uid(), str(b, "date"), segs, (int) num(b, "deepSleepTime"), (int) num(b, "lightSleepTime"),
                        (int) num(b, "soberSleepTime"));
            }
            return stored(c.uid(), "sleep");
        });
        s.auth("POST", "/dailyapi/v1/sleeps/self/_upload", c -> {
            LocalDateTime from = parse(str(c.body(), "sleepBeginTime")), to = parse(str(c.body(), "sleepEndTime"));
            if (!to.isAfter(from)) throw fail(BackendServer.BAD_REQUEST, "起床时间应晚于入睡时间");
            int minutes = (int) java.time.Duration.between(from, to).toMinutes();
            List<JsonObject> segs = new ArrayList<>();
            segs.add(obj("startTime", from.format(Store.TIME), "endTime", to.format(Store.TIME), "sleepType", 2));
            sleep(c.uid(), from.format(Store.TIME), segs, 0, minutes, 0);
            return stored(c.uid(), "sleep");
        });
        s.auth("POST", "/dailyapi/v1/ecg/upload", c -> {
            for (JsonElement e : list(c.body(), "list")) {
                JsonObject b = e.getAsJsonObject(), item = BackendServer.pick(b, "date", "ecgValue", "heartRate", "hrv", "ecgMoodValue");
                LocalDateTime t = parse(str(b, "date"));
                item.addProperty("date", t.format(Store.TIME));
                db.put(c.uid(), "ecg", "date", item);
                if (num(b, "heartRate") > 0) sample(c.uid(), "heart", t, num(b, "heartRate"));
                if (num(b, "hrv") > 0) sample(c.uid(), "hrv", t, num(b, "hrv"));
            }
            return stored(c.uid(), "ecg");
        });
        s.auth("POST", "/dailyapi/v1/water/record", c -> {
            int ml = (int) num(c.body(), "capacity");
            if (ml <= 0) throw fail(BackendServer.BAD_REQUEST, "饮水量应大于0");
            String t = str(c.body(), "recordTime");
            db.add(c.uid(), "water", obj("capacity", ml, "recordTime", t == null ? Store.now() : t));
            return stored(c.uid(), "water");
        });
        s.auth("POST", "/dailyapi/v1/weight/record", c -> {
            JsonObject b = c.body();
            double w = num(b, "currentWeight"), h = num(b, "height") > 0 ? num(b, "height") : num(c.user.getAsJsonObject("profile"), "height");
            if (w <= 0) throw fail(BackendServer.BAD_REQUEST, "体重应大于0");
            JsonObject item = obj("weightId", db.nextId(), "weight", w, "height", h, "bodyFatRate", num(b, "bfr"),
                    "age", num(b, "age"), "sex", num(b, "sex"), "recordTime", str(b, "recordTime") == null ? Store.now() : str(b, "recordTime"),
                    "source", 2); // the app's manual form (WeightActivity shows source 2 as 手工录入)
            item.addProperty("id", item.get("weightId").getAsString());
            db.add(c.uid(), "weight", item);
            c.user.getAsJsonObject("profile").addProperty("weight", w);
            return stored(c.uid(), "weight");
        });

        s.auth("GET", "/dailyapi/v1/main/getLatestRecordTime", c -> {
            String coll = new String[]{null, "tem", "heart", "bp", "bo", "steps", "sleep"}[Math.max(0, Math.min(6, c.qi("dataType", 0)))];
            if (coll == null) throw fail(BackendServer.BAD_REQUEST, "未知的数据类型");
            String field = coll.equals("steps") ? "date" : coll.equals("sleep") ? "start" : "time";
            String latest = null;
            for (JsonObject o : db.list(c.uid(), coll)) {
                String t = str(o, field);
                if (t != null && (latest == null || t.compareTo(latest) > 0)) latest = t;
            }
            // the app reads a date-time: a day's steps count from its start
            return latest != null && latest.length() == 10 ? latest + " 00:00:00" : latest;
        });

        // ---- one-value series: day and range statistics ----
        s.auth("GET", "/dailyapi/v1/heartrates/_statsByDay", c -> {
            JsonObject o = oneDay(day(c, "heart", "date"), "detailList", "currHeartrate", "recordTime");
            return rename(o, "maxTrate", "minTrate", "avgTrate");
        });
        s.auth("GET", "/dailyapi/v1/heartrates/_statistics", c -> {
            JsonObject o = moreDay(range(c, "heart"), "heartrateStatDetails", "dailyAvgRate", "dailyMaxRate", "dailyMinRate", "recordDate");
            return rename(o, "maxRate", "minRate", "avgRate");
        });
        s.auth("GET", "/dailyapi/v1/temperature/_statsByDay", c ->
                rename(oneDay(day(c, "tem", "date"), "detailList", "currRature", "recordTime"), "maxRature", "minRature", "avgRature"));
        s.auth("GET", "/dailyapi/v1/temperature/_stats", c ->
                rename(moreDay(range(c, "tem"), "detailList", "avgRature", "maxRature", "minRature", "recordDate"), "maxRature", "minRature", "avgRature"));
        s.auth("GET", "/dailyapi/v1/bloodOxygen/_statsByDay", c ->
                rename(oneDay(day(c, "bo", "date"), "detailList", "currRature", "recordTime"), "maxConcen", "minConcen", "avgConcen"));
        s.auth("GET", "/dailyapi/v1/bloodOxygen/_stats", c ->
                rename(moreDay(range(c, "bo"), "detailList", "avgConcen", "maxConcen", "minConcen", "recordDate"), "maxConcen", "minConcen", "avgConcen"));
        s.auth("GET", "/dailyapi/v1/stress/queryByDay", c ->
                rename(oneDay(day(c, "stress", "day"), "stressList", "stress", "recordTime"), "maxStress", "minStress", "avgStress"));
        s.auth("GET", "/dailyapi/v1/stress/queryByDate", c ->
                rename(moreDay(range(c, "stress"), "hrvList", "avgStress", "maxStress", "minStress", "recordTime"), "maxStress", "minStress", "avgStress"));
        s.auth("GET", "/dailyapi/v1/hrv/queryByDay", c ->
                rename(oneDay(day(c, "hrv", "day"), "hrvList", "hrv", "recordTime"), "maxHrv", "minHrv", "avgHrv"));
        s.auth("GET", "/dailyapi/v1/hrv/queryByDate", c ->
                rename(moreDay(range(c, "hrv"), "hrvList", "avgHrv", "maxHrv", "minHrv", "recordTime"), "maxHrv", "minHrv", "avgHrv"));

        // ---- steps ----
        s.auth("GET", "/dailyapi/v1/steps/_stepsByDay", c -> {
            JsonObject d = db.find(c.uid(), "steps", "date", Store.day(c.need("date")));
            double km = num(d, "distance");
            return obj("step", (long) num(d, "step"), "distance", km, "distanceText", String.format("%.2f", km),
                    "calories", num(d, "calories"), "caloriesText", String.format("%.1f", num(d, "calories")),
                    "duration", (long) num(d, "duration"), "targetValue", stepTarget(c.uid()));
        });
        s.auth("POST", "/dailyapi/v1/steps/_statistics", c -> {
            JsonObject b = c.body();
            List<String> days = days(str(b, "startTime"), str(b, "endTime"));
            int target = stepTarget(c.uid()), reach = 0, counted = 0;
            long total = 0, max = 0;
            double kcal = 0, km = 0;
            JsonArray daily = new JsonArray();
            for (String d : days) {
                JsonObject o = db.find(c.uid(), "steps", "date", d);
                long step = (long) num(o, "step");
                daily.add(obj("measurementDate", d, "step", step));
                if (o == null) continue;
                counted++;
                total += step;
                max = Math.max(max, step);
                kcal += num(o, "calories");
                km += num(o, "distance");
                if (step >= target) reach++;
            }
            return obj("avgStep", String.valueOf(counted == 0 ? 0 : total / counted), "max", String.valueOf(max),
                    "reachCount", String.valueOf(reach), "totalStep", total, "totalCalories", round1(kcal),
                    "totalCaloriesText", String.format("%.1f", kcal), "totalDistance", round1(km),
                    "totalDistanceText", String.format("%.2f", km), "lxDailyStepNumbers", daily);
        });
        s.auth("GET", "/dailyapi/v1/steps/_setTarget", c -> {
            int target = c.qi("target", 0);
            if (target <= 0) throw fail(BackendServer.BAD_REQUEST, "目标步数应大于0");
            plans(c.uid()).addProperty("stepTarget", target);
            plans(c.uid()).addProperty("stepTargetTime", Store.now());
            return String.valueOf(target);
        });

        // ---- sleep ----
        s.auth("GET", "/dailyapi/v1/sleeps/_statsByDay", c -> sleepDay(db.find(c.uid(), "sleep", "date", Store.day(c.need("date")))));
        s.auth("GET", "/dailyapi/v1/sleeps/_stats", c -> sleepRange(c));

        // ---- blood pressure ----
        s.auth("GET", "/dailyapi/v1/bps/_selectLatestDatas", c -> {
            Map<String, List<JsonObject>> byDay = byDay(db.list(c.uid(), "bp"), "time");
            List<String> keys = new ArrayList<>(byDay.keySet());
            JsonArray out = new JsonArray();
            for (String d : keys.subList(Math.max(0, keys.size() - 7), keys.size())) {
                List<JsonObject> items = byDay.get(d);
                JsonObject last = items.get(items.size() - 1);
                JsonObject day = bpDay(d, items);
                day.addProperty("date", d);
                day.addProperty("sbp", num(last, "sbp"));
                day.addProperty("dbp", num(last, "dbp"));
                day.addProperty("dataComment", bpComment(num(last, "sbp"), num(last, "dbp")));
                out.add(day);
            }
            return out;
        });
        s.auth("GET", "/dailyapi/v1/bps/_selectHistory", c -> {
            // the history screen sends empty bounds: the whole history
            Map<String, List<JsonObject>> byDay = byDay(db.between(c.uid(), "bp", "time", c.q("startTime"), c.q("endTime")), "time");
            JsonArray out = new JsonArray();
            List<String> keys = new ArrayList<>(byDay.keySet());
            for (int i = keys.size() - 1; i >= 0; i--) out.add(bpDay(keys.get(i), byDay.get(keys.get(i))));
            return obj("list", out);
        });
        s.auth("GET", "/dailyapi/v1/bps/_delete", c -> removeIds(c.uid(), "bp", c.qs("idList")));
        s.auth("GET", "/dailyapi/v1/bps/_clearHistory", c -> clear(c.uid(), "bp"));

        // ---- weight ----
        s.auth("GET", "/dailyapi/v1/weight/selectLatestRecords", c -> {
            List<JsonObject> all = sorted(db.list(c.uid(), "weight"), "recordTime");
            JsonArray out = new JsonArray();
            for (int i = all.size() - 1; i >= Math.max(0, all.size() - 7); i--) out.add(weight7(c.uid(), all.get(i)));
            return out;
        });
        s.auth("GET", "/dailyapi/v1/weight/selectHistory", c -> {
            Map<String, List<JsonObject>> byMonth = new TreeMap<>(Comparator.reverseOrder());
            for (JsonObject w : sorted(db.list(c.uid(), "weight"), "recordTime")) {
                byMonth.computeIfAbsent(str(w, "recordTime").substring(0, 7), k -> new ArrayList<>()).add(0, w);
            }
            JsonArray out = new JsonArray();
            byMonth.forEach((month, items) -> {
                double avg = round1(items.stream().mapToDouble(w -> num(w, "weight")).average().orElse(0));
                JsonArray detail = new JsonArray();
                for (JsonObject w : items) {
                    detail.add(obj("weightId", w.get("weightId"), "weight", num(w, "weight"), "bodyFatRate", num(w, "bodyFatRate"),
                            "recordTime", str(w, "recordTime"), "date", Store.day(str(w, "recordTime")), "avg", avg, "viewType", 2)); // 1 is the app's month header row
                }
                out.add(obj("date", month, "avgWeight", avg, "detailList", detail));
            });
            return out;
        });
        s.auth("GET", "/dailyapi/v1/weight/selectDetail", c -> weightDetail(c.uid(), c.need("weightId")));
        s.auth("GET", "/dailyapi/v1/weight/clearHistory", c -> clear(c.uid(), "weight"));
        s.auth("GET", "/dailyapi/v1/weight/delete", c -> removeIds(c.uid(), "weight", c.qs("idList")));
        s.auth("GET", "/dailyapi/v1/weight/getPlan", c -> plans(c.uid()).get("weightPlan"));
        s.auth("GET", "/dailyapi/v1/weight/hasComminPlan", c -> plans(c.uid()).has("weightPlan"));
        s.auth("POST", "/dailyapi/v1/weight/savePlan", c -> {
            JsonObject plan = weightPlan(c.body());
            plans(c.uid()).add("weightPlan", plan);
            return plan;
        });

        // ---- water ----
        s.auth("GET", "/dailyapi/v1/water/_statsByDay", c -> arr(db.between(c.uid(), "water", "recordTime", c.need("date"), c.need("date"))));
        s.auth("GET", "/dailyapi/v1/water/_stats", c -> {
            int target = waterPlan(c.uid()).get("target").getAsInt(), normal = 0, low = 0;
            Map<String, List<JsonObject>> byDay = byDay(range(c, "water"), "recordTime");
            JsonArray detail = new JsonArray();
            Integer max = null, min = null;
            for (Map.Entry<String, List<JsonObject>> e : byDay.entrySet()) {
                int sum = e.getValue().stream().mapToInt(w -> (int) num(w, "capacity")).sum();
                detail.add(obj("capacity", sum, "recordDate", e.getKey()));
                max = max == null ? sum : Math.max(max, sum);
                min = min == null ? sum : Math.min(min, sum);
                if (sum >= target) normal++; else low++;
            }
            return obj("detailList", detail, "maxCapacity", max == null ? 0 : max, "minCapacity", min == null ? 0 : min,
                    "normalDays", normal, "unormalDays", low);
        });
        s.auth("GET", "/dailyapi/v1/water/getPlan", c -> waterPlan(c.uid()));
        s.auth("POST", "/dailyapi/v1/water/savePlan", c -> {
            int target = (int) num(c.body(), "target"), glass = (int) num(c.body(), "glassCapacity");
            if (target <= 0 || glass <= 0) throw fail(BackendServer.BAD_REQUEST, "目标和杯子容量应大于0");
            plans(c.uid()).add("water", obj("target", target, "glassCapacity", glass, "setTime", Store.now()));
            return String.valueOf(target);
        });

        // ---- ecg ----
        s.auth("GET", "/dailyapi/v1/ecg/queryExistence", c ->
                arr(byDay(db.between(c.uid(), "ecg", "date", c.q("startTime"), c.q("endTime")), "date").keySet()));
        s.auth("GET", "/dailyapi/v1/ecg/queryLatestData", c -> {
            List<JsonObject> all = sorted(db.list(c.uid(), "ecg"), "date");
            return all.isEmpty() ? null : str(all.get(all.size() - 1), "date");
        });
        s.auth("GET", "/dailyapi/v1/ecg/queryHistory", c -> arr(db.between(c.uid(), "ecg", "date", c.need("date"), c.need("date"))));

        // ---- food and sport ----
        s.auth("GET", "/dailyapi/v2/data/{dataId}/optionCategorys/_frequentlyOptions", c -> {
            JsonArray cats = new JsonArray();
            for (JsonElement e : db.seedList("optionCategories")) {
                if (c.p("dataId").equals(str(e.getAsJsonObject(), "dataId"))) cats.add(BackendServer.pick(e.getAsJsonObject(), "id", "name"));
            }
            Map<String, Integer> uses = new HashMap<>();
            Map<String, JsonObject> byId = new HashMap<>();
            for (JsonObject r : db.list(c.uid(), "food")) {
                for (JsonElement f : list(r, "foods")) {
                    String id = str(f.getAsJsonObject(), "id");
                    uses.merge(id, 1, Integer::sum);
                    byId.put(id, BackendServer.pick(f.getAsJsonObject(), "id", "name", "value"));
                }
            }
            List<String> ids = new ArrayList<>(uses.keySet());
            ids.sort((a, b) -> uses.get(b) - uses.get(a));
            JsonArray frequent = new JsonArray();
            for (String id : ids.subList(0, Math.min(10, ids.size()))) frequent.add(byId.get(id));
            return obj("categorys", cats, "frequentlyOptions", frequent);
        });
        s.auth("GET", "/dailyapi/v1/categoryId/{dataId}/options", c -> {
            JsonObject cat = db.seedFind("optionCategories", "id", c.p("dataId"));
            if (cat == null) throw fail(BackendServer.NOT_FOUND, "分类不存在");
            List<JsonObject> options = new ArrayList<>();
            for (JsonElement e : list(cat, "options")) options.add(e.getAsJsonObject());
            return BackendServer.page(options, c.qi("pageNum", 1), c.qi("pageSize", 20));
        });
        s.auth("GET", "/dailyapi/v1/data/{dataId}/options", c -> {
            String name = c.q("name") == null ? "" : c.q("name");
            JsonArray out = new JsonArray();
            for (JsonElement e : db.seedList("optionCategories")) {
                if (!c.p("dataId").equals(str(e.getAsJsonObject(), "dataId"))) continue;
                for (JsonElement o : list(e.getAsJsonObject(), "options")) {
                    if (str(o.getAsJsonObject(), "name").contains(name)) out.add(o);
                }
            }
            return out;
        });
        s.auth("POST", "/dailyapi/v1/food/getStandardCalorie", c -> standardCalorie(c.body().getAsJsonObject("peopleArch")));
        s.auth("POST", "/dailyapi/v2/foodRecords", c -> {
            JsonObject b = c.body();
            JsonArray foods = list(b, "foods");
            if (foods.size() == 0) throw fail(BackendServer.BAD_REQUEST, "请选择食物");
            double kcal = 0;
            for (JsonElement f : foods) kcal += num(f.getAsJsonObject(), "hotValue");
            db.add(c.uid(), "food", obj("type", (int) num(b, "type"), "foods", foods, "calorie", round1(kcal), "createTime", Store.now()));
            return stored(c.uid(), "food");
        });
        s.auth("POST", "/dailyapi/v1/dailyDatas/{dataId}/dailyRecord/_detail", c -> {
            String d = str(c.body(), "date") == null ? Store.today() : str(c.body(), "date");
            List<JsonObject> records = db.between(c.uid(), "food", "createTime", d, d);
            records.sort(Comparator.comparingDouble(r -> num(r, "type")));
            JsonArray options = new JsonArray();
            double total = 0;
            for (JsonObject r : records) {
                for (JsonElement f : list(r, "foods")) {
                    JsonObject food = f.getAsJsonObject();
                    options.add(obj("optionName", str(food, "name"), "size", num(food, "measure"), "type", (int) num(r, "type"),
                            "value", num(food, "value"), "viewType", 2)); // per gram: the app shows value × size
                    total += num(food, "hotValue");
                }
            }
            return obj("value1", round1(total), "options", options);
        });
        s.auth("POST", "/dailyapi/v2/foodRecordsStats", c -> {
            JsonObject b = c.body();
            Map<String, List<JsonObject>> byDay = byDay(db.between(c.uid(), "food", "createTime", str(b, "startDate"), str(b, "endDate")), "createTime");
            JsonArray concise = new JsonArray();
            JsonObject max = null, min = null;
            // the app counts the days per intake level (FoodHistoryActivity.setMoreDayData), against the profile's standard intake
            JsonObject p = c.user.getAsJsonObject("profile");
            String born = Store.day(str(p, "birthday"));
            double target = standardCalorie(obj("weight", num(p, "weight"), "height", num(p, "height"), "sex", num(p, "sex"), "workType", str(p, "workType"),
                    "age", born == null ? 0 : java.time.Period.between(LocalDate.parse(born), LocalDate.now(Store.ZONE)).getYears()));
            Map<String, Integer> levels = new java.util.LinkedHashMap<>();
            for (String level : new String[]{"摄入不足", "摄入正常", "摄入偏多", "摄入超量"}) levels.put(level, 0);
            for (Map.Entry<String, List<JsonObject>> e : byDay.entrySet()) {
                double sum = 0;
                for (JsonObject r : e.getValue()) sum += num(r, "calorie");
                levels.merge(sum < target * 0.9 ? "摄入不足" : sum <= target * 1.1 ? "摄入正常" : sum <= target * 1.3 ? "摄入偏多" : "摄入超量", 1, Integer::sum);
                JsonObject day = obj("createTime", e.getKey(), "value1", round1(sum));
                concise.add(day);
                if (max == null || sum > num(max, "value1")) max = day;
                if (min == null || sum < num(min, "value1")) min = day;
            }
            JsonArray ranges = new JsonArray();
            levels.forEach((name, days) -> ranges.add(obj("name", name, "size", days)));
            return obj("maxValue", max, "minValue", min, "ranges", ranges, "recordConcise", concise);
        });

        // ---- home cards, plans ----
        s.auth("GET", "/dailyapi/v1/card/_selectList", c -> cards(c.uid()));
        s.auth("POST", "/dailyapi/v1/card/_save", c -> {
            JsonArray list = list(c.body(), "cardList");
            for (JsonElement e : list) {
                if (db.seedFind("cards", "type", str(e.getAsJsonObject(), "type")) == null) {
                    throw fail(BackendServer.BAD_REQUEST, "未知的卡片类型" + str(e.getAsJsonObject(), "type"));
                }
            }
            plans(c.uid()).add("cards", list);
            return String.valueOf(list.size());
        });
        s.auth("POST", "/dailyapi/v1/main/getLastTimeData", c -> {
            String today = Store.today();
            JsonObject steps = db.find(c.uid(), "steps", "date", today);
            double intake = 0;
            for (JsonObject r : db.between(c.uid(), "food", "createTime", today, today)) intake += num(r, "calorie");
            JsonObject arch = c.body().has("peopleArch") ? c.body().getAsJsonObject("peopleArch") : null;
            // a profile without height or weight (a new account) has no standard intake yet: the cards still come
            double standard = arch == null || num(arch, "weight") <= 0 || num(arch, "height") <= 0 ? 0 : standardCalorie(arch), consume = num(steps, "calories");
            List<JsonObject> ecg = sorted(db.list(c.uid(), "ecg"), "date");
            JsonArray cards = new JsonArray();
            for (JsonElement e : cards(c.uid())) cards.add(cardValue(c.uid(), e.getAsJsonObject()));
            return obj("cardList", cards, "step", num(steps, "step"), "targetStep", stepTarget(c.uid()),
                    "consumeCalorie", round1(consume), "intakeCalorie", round1(intake),
                    "remainCalorie", round1(standard - intake + consume),
                    "ecg", ecg.isEmpty() ? null : ecg.get(ecg.size() - 1));
        });
        s.auth("GET", "/dailyapi/v1/healthLife/getPlan", c -> {
            JsonObject p = plans(c.uid());
            JsonArray out = new JsonArray();
            if (p.has("stepTarget")) out.add(obj("type", 1, "itemName", "每日步数" + p.get("stepTarget").getAsInt() + "步", "time", clock(str(p, "stepTargetTime"))));
            if (p.has("water")) out.add(obj("type", 2, "itemName", "每日饮水" + p.getAsJsonObject("water").get("target").getAsInt() + "ml", "time", clock(str(p.getAsJsonObject("water"), "setTime"))));
            if (p.has("weightPlan")) {
                JsonObject w = p.getAsJsonObject("weightPlan");
                out.add(obj("type", 3, "itemName", "目标体重" + num(w, "targetWeight") + "kg，每日建议摄入" + (long) num(w, "adviceHeat") + "千卡", "time", clock(str(w, "createTime"))));
            }
            return out;
        });

        // ---- devices ----
        s.open("GET", "/dailyapi/v1/device/_selectList", c -> db.seed.get("deviceCatalogue"));
        s.auth("GET", "/dailyapi/v1/device/_selectBindList", c -> arr(db.list(c.uid(), "devices")));
        s.auth("POST", "/dailyapi/v1/device/_bind", c -> {
            String id = str(c.body(), "deviceId"), mac = str(c.body(), "deviceMac");
            if (mac == null || mac.isEmpty()) throw fail(BackendServer.BAD_REQUEST, "缺少设备MAC");
            JsonObject model = catalogue(id);
            if (model == null) throw fail(BackendServer.NOT_FOUND, "设备型号不存在");
            for (JsonObject u : db.users.values()) {
                long other = u.get("id").getAsLong();
                if (other != c.uid() && db.find(other, "devices", "deviceMac", mac) != null) {
                    throw fail(BackendServer.CONFLICT, "该设备已被其他账号绑定");
                }
            }
            db.put(c.uid(), "devices", "deviceMac", obj("deviceId", model.get("deviceId"), "deviceMac", mac, "deviceName", str(model, "deviceName"),
                    "deviceType", model.get("deviceType"), "deviceBrand", model.get("deviceBrand"), "icoUri", str(model, "icoUri"), "bindTime", Store.now()));
            return true;
        });
        s.auth("GET", "/dailyapi/v1/device/_removeBind", c -> {
            if (!db.list(c.uid(), "devices").removeIf(d -> c.need("deviceMac").equalsIgnoreCase(str(d, "deviceMac")))) {
                throw fail(BackendServer.NOT_FOUND, "未绑定该设备");
            }
            return stored(c.uid(), "devices");
        });
        s.auth("GET", "/dailyapi/v1/device/removeAll", c -> clear(c.uid(), "devices"));
        s.auth("GET", "/dailyapi/v2/sync/allData/_notify", c -> {
            String today = Store.today();
            int n = 0;
            for (String coll : new String[]{"heart", "bo", "tem", "bp", "hrv", "stress"}) n += db.between(c.uid(), coll, "time", today, today).size();
            db.add(c.uid(), "notices", obj("time", Store.now(), "records", n));
            return "今日已同步" + n + "条测量数据";
        });
    }

    // ---- storing ----

    private String stored(long uid, String coll) {
        return String.valueOf(db.list(uid, coll).size());
    }

    private void sample(long uid, String coll, LocalDateTime t, double v) {
        sample(uid, coll, t, v, 1);
    }

    private void sample(long uid, String coll, LocalDateTime t, double v, int source) {
        db.put(uid, coll, "time", obj("time", t.format(Store.TIME), "value", v, "source", source));
    }

    private String samples(BackendServer.Call c, String coll, String field) {
        for (JsonElement e : list(c.body(), "list")) {
            JsonObject b = e.getAsJsonObject();
            sample(c.uid(), coll, parse(str(b, "recordTime")), num(b, field));
        }
        return stored(c.uid(), coll);
    }

    private void bp(long uid, LocalDateTime t, double sbp, double dbp, double hr, int source) {
        db.put(uid, "bp", "time", obj("time", t.format(Store.TIME), "sbp", sbp, "dbp", dbp, "heartrate", hr, "source", source));
    }

    private void segments(List<JsonObject> out, JsonArray list, int type) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            out.add(obj("startTime", millis(o.get("startTime").getAsLong()), "endTime", millis(o.get("endTime").getAsLong()), "sleepType", type));
        }
    }

    /** A night's sleep, filed under the day it ends (the wake-up day). */
    private void sleep(long uid, String start, List<JsonObject> segs, int deep, int light, int sober) {
        String end = segs.isEmpty() ? start : str(segs.get(segs.size() - 1), "endTime");
        db.put(uid, "sleep", "date", obj("date", Store.day(end), "start", start, "end", end, "deep", deep, "light", light,
                "sober", sober, "segments", arr(segs)));
    }

    private JsonObject plans(long uid) {
        List<JsonObject> l = db.list(uid, "plans");
        if (l.isEmpty()) l.add(new JsonObject());
        return l.get(0);
    }

    private int stepTarget(long uid) {
        JsonObject p = plans(uid);
        return p.has("stepTarget") ? p.get("stepTarget").getAsInt() : Integer.parseInt(db.config("defaultStepTarget"));
    }

    /** A plan item's reminder time, "HH:mm", from when it was set ("yyyy-MM-dd HH:mm:ss"). */
    private static String clock(String setTime) {
        return setTime.substring(11, 16);
    }

    private JsonObject waterPlan(long uid) {
        JsonObject p = plans(uid);
        return p.has("water") ? p.getAsJsonObject("water")
                : obj("target", Integer.parseInt(db.config("defaultWaterTarget")), "glassCapacity", Integer.parseInt(db.config("defaultGlassCapacity")));
    }

    private String clear(long uid, String coll) {
        int n = db.list(uid, coll).size();
        db.list(uid, coll).clear();
        return String.valueOf(n);
    }

    private String removeIds(long uid, String coll, List<String> ids) {
        if (ids.isEmpty()) throw fail(BackendServer.BAD_REQUEST, "缺少参数idList");
        int before = db.list(uid, coll).size();
        db.list(uid, coll).removeIf(o -> ids.contains(str(o, "id")));
        if (before == db.list(uid, coll).size()) throw fail(BackendServer.NOT_FOUND, "记录不存在");
        return String.valueOf(before - db.list(uid, coll).size());
    }

    // ---- statistics ----

    private List<JsonObject> day(BackendServer.Call c, String coll, String key) {
        String d = c.need(key);
        return db.between(c.uid(), coll, "time", d, d);
    }

    private List<JsonObject> range(BackendServer.Call c, String coll) {
        String field = coll.equals("water") ? "recordTime" : "time";
        return db.between(c.uid(), coll, field, c.need("startTime"), c.need("endTime"));
    }

    /** avg / max / min of the day's values and each value with its time. */
    private static JsonObject oneDay(List<JsonObject> items, String listKey, String valueKey, String timeKey) {
        JsonArray detail = new JsonArray();
        double sum = 0, max = 0, min = 0;
        for (int i = 0; i < items.size(); i++) {
            double v = num(items.get(i), "value");
            sum += v;
            max = i == 0 ? v : Math.max(max, v);
            min = i == 0 ? v : Math.min(min, v);
            detail.add(obj(valueKey, number(v), timeKey, str(items.get(i), "time")));
        }
        return obj("max", number(max), "min", number(min), "avg", items.isEmpty() ? 0 : round1(sum / items.size()), listKey, detail);
    }

    /** avg / max / min over the range and, per day, the day's (rounded) average, max and min. */
    private static JsonObject moreDay(List<JsonObject> items, String listKey, String dayAvg, String dayMax, String dayMin, String dateKey) {
        JsonArray detail = new JsonArray();
        // the hrv and stress beans take the day's average as an int
        boolean whole = dayAvg.equals("avgHrv") || dayAvg.equals("avgStress");
        for (Map.Entry<String, List<JsonObject>> e : byDay(items, "time").entrySet()) {
            JsonObject d = oneDay(e.getValue(), "x", "v", "t");
            detail.add(obj(dayAvg, whole ? (Object) Math.round(num(d, "avg")) : num(d, "avg"), dayMax, d.get("max"), dayMin, d.get("min"), dateKey, e.getKey()));
        }
        JsonObject all = oneDay(items, "x", "v", "t");
        all.remove("x");
        all.add(listKey, detail);
        return all;
    }

    private static JsonObject rename(JsonObject o, String max, String min, String avg) {
        o.add(max, o.remove("max"));
        o.add(min, o.remove("min"));
        o.add(avg, o.remove("avg"));
        return o;
    }

    private static Map<String, List<JsonObject>> byDay(List<JsonObject> items, String field) {
        Map<String, List<JsonObject>> m = new TreeMap<>();
        for (JsonObject o : sorted(items, field)) m.computeIfAbsent(Store.day(str(o, field)), k -> new ArrayList<>()).add(o);
        return m;
    }

    private static List<JsonObject> sorted(List<JsonObject> items, String field) {
        List<JsonObject> l = new ArrayList<>(items);
        l.sort(Comparator.comparing(o -> String.valueOf(str(o, field))));
        return l;
    }

    private static List<String> days(String from, String to) {
        List<String> out = new ArrayList<>();
        LocalDate d = LocalDate.parse(Store.day(from)), end = LocalDate.parse(Store.day(to));
        if (end.isBefore(d) || d.plusDays(400).isBefore(end)) throw fail(BackendServer.BAD_REQUEST, "日期范围错误");
        for (; !d.isAfter(end); d = d.plusDays(1)) out.add(d.format(Store.DAY));
        return out;
    }

    private JsonObject sleepDay(JsonObject n) {
        if (n == null) {
            return obj("sleepTotalTime", 0, "deepSleepDuration", 0, "lightSleepDuration", 0, "cleaDuration", 0, "detailList", new JsonArray());
        }
        int deep = (int) num(n, "deep"), light = (int) num(n, "light"), sober = (int) num(n, "sober"), total = deep + light;
        int level = total >= 420 && deep * 5 >= total ? 1 : total >= 360 ? 2 : 3;
        return obj("sleepTotalTime", total, "deepSleepDuration", deep, "lightSleepDuration", light, "cleaDuration", sober,
                "deepSleepLabel", share(deep, total, 20, 60), "lightSleepLabel", share(light, total, 40, 80),
                "clearLabel", sober > 60 ? "偏多" : "正常", "sleepLevel", level,
                "sleepComment", new String[]{"", "睡眠质量良好", "睡眠质量一般", "睡眠不足"}[level], "detailList", n.get("segments"));
    }

    private static String share(int part, int total, int low, int high) {
        int pct = total == 0 ? 0 : part * 100 / total;
        return pct < low ? "偏低" : pct > high ? "偏高" : "正常";
    }

    private JsonObject sleepRange(BackendServer.Call c) {
        List<JsonObject> nights = db.between(c.uid(), "sleep", "date", c.need("startTime"), c.need("endTime"));
        nights = sorted(nights, "date");
        JsonArray records = new JsonArray();
        double sum = 0, work = 0, weekend = 0;
        int works = 0, weekends = 0, ideal = 0;
        JsonObject longest = null, shortest = null;
        String earliest = null, latest = null;
        for (JsonObject n : nights) {
            long total = (long) (num(n, "deep") + num(n, "light"));
            // bedtimes go out as "yyyy-MM-dd HH:mm" (the week view reads the clock time and the weekday from them)
            String at = str(n, "start").length() >= 16 ? str(n, "start").substring(0, 16) : str(n, "start");
            String start = at.length() >= 16 ? at.substring(11) : at;
            records.add(obj("recordDate", str(n, "date"), "sleepStartTime", str(n, "start"), "wakeupTime", str(n, "end"), "sleepTotalTime", total));
            sum += total;
            int dow = LocalDate.parse(str(n, "date")).getDayOfWeek().getValue();
            if (dow >= 6) { weekend += total; weekends++; } else { work += total; works++; }
            if (total >= 420 && total <= 540) ideal++;
            if (longest == null || total > num(longest, "t")) longest = obj("t", total, "d", str(n, "date"));
            if (shortest == null || total < num(shortest, "t")) shortest = obj("t", total, "d", str(n, "date"));
            String key = clockKey(start);
            if (earliest == null || key.compareTo(clockKey(earliest.substring(earliest.length() - 5))) < 0) earliest = at;
            if (latest == null || key.compareTo(clockKey(latest.substring(latest.length() - 5))) > 0) latest = at;
        }
        int n = nights.size();
        return obj("sleepRecords", records, "nightAvgTime", n == 0 ? 0 : round1(sum / n), "workAvgTime", works == 0 ? 0 : round1(work / works),
                "dayAvgTime", weekends == 0 ? 0 : round1(weekend / weekends), "idealDay", ideal,
                "nightLongestTime", longest == null ? 0 : num(longest, "t"), "nightLongestDate", longest == null ? null : str(longest, "d"),
                "nightShortestTime", shortest == null ? 0 : num(shortest, "t"), "nightShortestDate", shortest == null ? null : str(shortest, "d"),
                "nightEarliestSleepTime", earliest, "nightLatestSleepTime", latest);
    }

    /** Bedtimes after noon sort before those after midnight. */
    private static String clockKey(String hhmm) {
        return (hhmm.compareTo("12:00") >= 0 ? "0" : "1") + hhmm;
    }

    private JsonObject bpDay(String day, List<JsonObject> items) {
        JsonArray detail = new JsonArray();
        double s = 0, d = 0;
        for (JsonObject o : items) {
            s += num(o, "sbp");
            d += num(o, "dbp");
            detail.add(obj("id", str(o, "id"), "sbp", num(o, "sbp"), "dbp", num(o, "dbp"), "heartrate", num(o, "heartrate"), "recordTime", str(o, "time")));
        }
        return obj("recordDate", day, "avgSbp", Math.round(s / items.size()), "avgDbp", Math.round(d / items.size()), "detailList", detail);
    }

    private static String bpComment(double sbp, double dbp) {
        if (sbp >= 140 || dbp >= 90) return "血压偏高";
        if (sbp < 90 || dbp < 60) return "血压偏低";
        return "血压正常";
    }

    private JsonObject weight7(long uid, JsonObject w) {
        double bmi = bmi(w);
        JsonObject plan = plans(uid).getAsJsonObject("weightPlan");
        return obj("weightId", w.get("weightId"), "weight", num(w, "weight"), "bmi", bmi, "bmiLevelName", bmiLevel(bmi),
                "bodyFatRate", num(w, "bodyFatRate"), "bfrLevelName", bfrLevel(num(w, "bodyFatRate"), num(w, "sex")),
                "recordTime", str(w, "recordTime"), "source", num(w, "source"), "targetWeight", plan == null ? 0 : num(plan, "targetWeight"));
    }

    private JsonObject weightDetail(long uid, String weightId) {
        List<JsonObject> all = sorted(db.list(uid, "weight"), "recordTime");
        for (int i = 0; i < all.size(); i++) {
            JsonObject w = all.get(i);
            if (!weightId.equals(str(w, "weightId"))) continue;
            JsonObject prev = i == 0 ? null : all.get(i - 1);
            double bmi = bmi(w), bfr = num(w, "bodyFatRate");
            JsonArray labels = new JsonArray();
            labels.add(label("体重", num(w, "weight"), "kg", bmiLevel(bmi), prev == null ? 0 : trend(num(w, "weight"), num(prev, "weight"))));
            labels.add(label("BMI", bmi, "", bmiLevel(bmi), prev == null ? 0 : trend(bmi, bmi(prev))));
            if (bfr > 0) labels.add(label("体脂率", bfr, "%", bfrLevel(bfr, num(w, "sex")), prev == null ? 0 : trend(bfr, num(prev, "bodyFatRate"))));
            JsonArray risks = new JsonArray();
            if (bmi >= 28) risks.add("高血压、2型糖尿病风险升高");
            if (bmi > 0 && bmi < 18.5) risks.add("营养不良、免疫力下降风险");
            return obj("weithtType", bmiLevel(bmi), "weithtComment", "BMI " + bmi + "，体型" + bmiLevel(bmi), "labelList", labels, "riskList", risks);
        }
        throw fail(BackendServer.NOT_FOUND, "记录不存在");
    }

    private static JsonObject label(String name, double v, String unit, String level, int trend) {
        return obj("label", name, "value", String.valueOf(v), "unit", unit, "levelName", level, "trend", trend);
    }

    private static int trend(double now, double before) {
        return Double.compare(round1(now), round1(before));
    }

    private static double bmi(JsonObject w) {
        double h = num(w, "height") / 100;
        return h <= 0 ? 0 : round1(num(w, "weight") / (h * h));
    }

    private static String bmiLevel(double bmi) {
        return bmi <= 0 ? "未知" : bmi < 18.5 ? "偏瘦" : bmi < 24 ? "标准" : bmi < 28 ? "超重" : "肥胖";
    }

    private static String bfrLevel(double bfr, double sex) {
        double high = sex == 1 ? 25 : 32, low = sex == 1 ? 10 : 20;
        return bfr <= 0 ? "未知" : bfr < low ? "偏低" : bfr > high ? "偏高" : "标准";
    }

    /** Mifflin-St Jeor BMR, the activity factor of the work type, and the deficit to reach the target in the period (weeks). */
    private JsonObject weightPlan(JsonObject b) {
        double w = num(b, "currentWeight"), h = num(b, "height"), target = num(b, "targetWeight"), weeks = num(b, "period");
        if (w <= 0 || h <= 0 || target <= 0 || weeks <= 0) throw fail(BackendServer.BAD_REQUEST, "请完善体重计划信息");
        int age = str(b, "birthday") == null ? 30 : java.time.Period.between(LocalDate.parse(Store.day(str(b, "birthday"))), LocalDate.now(Store.ZONE)).getYears();
        double bmr = 10 * w + 6.25 * h - 5 * age + (num(b, "sex") == 1 ? 5 : -161);
        double heat = bmr * activity(str(b, "workType")) - (w - target) * 7700 / (weeks * 7);
        heat = Math.max(bmr, heat);
        return obj("bmr", round1(bmr), "adviceHeat", round1(heat), "carbohydrate", round1(heat * 0.5 / 4), "protein", round1(heat * 0.2 / 4),
                "fat", round1(heat * 0.3 / 9), "currentWeight", w, "targetWeight", target, "period", weeks, "createTime", Store.now());
    }

    private double activity(String workType) {
        JsonObject t = db.seedFind("workTypes", "value", workType);
        return t == null ? 1.3 : num(t, "factor");
    }

    /** The day's standard intake for a person (age, height, sex, weight, workType). */
    private double standardCalorie(JsonObject arch) {
        if (arch == null || num(arch, "weight") <= 0 || num(arch, "height") <= 0) throw fail(BackendServer.BAD_REQUEST, "请完善身高体重");
        double bmr = 10 * num(arch, "weight") + 6.25 * num(arch, "height") - 5 * num(arch, "age") + (num(arch, "sex") == 1 ? 5 : -161);
        return round1(bmr * activity(str(arch, "workType")));
    }

    private JsonArray cards(long uid) {
        JsonObject p = plans(uid);
        JsonArray out = new JsonArray();
        for (JsonElement e : db.seedList("cards")) {
            JsonObject card = e.getAsJsonObject().deepCopy();
            for (JsonElement saved : list(p, "cards")) {
                if (str(card, "type").equals(str(saved.getAsJsonObject(), "type"))) {
                    card.add("showed", saved.getAsJsonObject().get("showed"));
                    card.add("sequence", saved.getAsJsonObject().get("sequence"));
                }
            }
            out.add(card);
        }
        List<JsonElement> l = new ArrayList<>();
        out.forEach(l::add);
        l.sort(Comparator.comparingDouble(x -> num(x.getAsJsonObject(), "sequence")));
        return arr(l);
    }

    /** A home card (HealthCardBean) with the latest stored value of its kind. */
    private JsonObject cardValue(long uid, JsonObject card) {
        String kind = str(card, "data"), today = Store.today();
        JsonObject o = obj("type", card.get("type"), "cardName", str(card, "name"), "unit", str(card, "unit"), "showed", card.get("showed"),
                "sequence", card.get("sequence"));
        JsonObject last = null;
        String time = null, value = null;
        switch (kind) {
            case "steps":
                last = db.find(uid, "steps", "date", today);
                value = last == null ? null : String.valueOf((long) num(last, "step"));
                time = last == null ? null : today + " 00:00:00";
                break;
            case "sleep":
                last = latest(db.list(uid, "sleep"), "end");
                value = last == null ? null : String.valueOf(round1((num(last, "deep") + num(last, "light")) / 60));
                time = str(last, "end");
                break;
            case "water":
                List<JsonObject> w = db.between(uid, "water", "recordTime", today, today);
                value = w.isEmpty() ? null : String.valueOf(w.stream().mapToInt(x -> (int) num(x, "capacity")).sum());
                time = w.isEmpty() ? null : str(w.get(w.size() - 1), "recordTime");
                break;
            case "weight":
                last = latest(db.list(uid, "weight"), "recordTime");
                value = last == null ? null : String.valueOf(num(last, "weight"));
                time = str(last, "recordTime");
                break;
            case "ecg":
                last = latest(db.list(uid, "ecg"), "date");
                value = last == null ? null : last.toString();
                time = str(last, "date");
                break;
            case "bp":
                last = latest(db.list(uid, "bp"), "time");
                value = last == null ? null : (long) num(last, "sbp") + "/" + (long) num(last, "dbp");
                time = str(last, "time");
                break;
            default:
                last = latest(db.list(uid, kind), "time");
                value = last == null ? null : String.valueOf(number(num(last, "value")));
                time = str(last, "time");
        }
        o.addProperty("value", value);
        o.addProperty("latestTime", time);
        o.addProperty("source", last == null ? null : num(last, "source") == 0 && !kind.equals("steps") && !kind.equals("sleep") ? "手动记录" : "设备同步");
        return o;
    }

    private static JsonObject latest(List<JsonObject> items, String field) {
        List<JsonObject> l = sorted(items, field);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    private JsonObject catalogue(String deviceId) {
        for (JsonElement t : db.seedList("deviceCatalogue")) {
            for (JsonElement d : list(t.getAsJsonObject(), "deviceList")) {
                if (deviceId != null && deviceId.equals(str(d.getAsJsonObject(), "deviceId"))) return d.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- values ----

    static LocalDateTime parse(String t) {
        if (t == null || t.length() < 10) throw fail(BackendServer.BAD_REQUEST, "缺少记录时间");
        String s = t.replace('.', '-').replace('/', '-').replace('T', ' ');
        if (s.length() == 10) s += " 00:00:00";
        if (s.length() == 16) s += ":00";
        try {
            // hours, minutes and seconds may come unpadded ("2026-03-05 9:5:00" from the blood-pressure form)
            return LocalDateTime.parse(s.length() > 19 ? s.substring(0, 19) : s, java.time.format.DateTimeFormatter.ofPattern("yyyy-M-d H:m[:s]"));
        } catch (RuntimeException e) {
            throw fail(BackendServer.BAD_REQUEST, "时间格式错误: " + t);
        }
    }

    private static String millis(long ms) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), Store.ZONE).format(Store.TIME);
    }

    static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    /** Whole numbers as integers (int fields of the beans), others to one decimal. */
    static Number number(double v) {
        return v == Math.rint(v) ? (Number) (long) v : (Number) round1(v);
    }
}
