package com.tordania.backend;

import static com.tordania.backend.BackendServer.BAD_REQUEST;
import static com.tordania.backend.BackendServer.NOT_FOUND;
import static com.tordania.backend.BackendServer.fail;
import static com.tordania.backend.BackendServer.list;
import static com.tordania.backend.BackendServer.num;
import static com.tordania.backend.BackendServer.obj;
import static com.tordania.backend.BackendServer.page;
import static com.tordania.backend.BackendServer.pick;
import static com.tordania.backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * The hospital-side calls of the backend stand-in (fz_main): contracts, video consultations,
 * interventions, medical records, follow-ups, chronic-disease and health-report assessments.
 */
final class CareRoutes {
    private final BackendServer s;
    private final Store db;
    private final ContentRoutes reports;

    private CareRoutes(BackendServer s) {
        this.s = s;
        this.db = s.db;
        this.reports = new ContentRoutes(s);
    }


    static void register(BackendServer s) {
        new CareRoutes(s).routes();
    }

    private void routes() {
        // ---- family-doctor contracts ----
        s.auth("POST", "/peisapi/v1/sendSign", c -> {
            JsonObject b = c.body();
            JsonObject h = hospital(str(b, "signCompanyId"));
            int days = (int) num(b, "signTime");
            if (days <= 0) throw fail(BAD_REQUEST, "请选择签约时长");
            for (JsonObject k : contracts(c.uid())) {
                if (num(k, "signStatus") <= 2) throw fail(BackendServer.CONFLICT, "已有待签约或签约中的合同");
            }
            JsonObject doctor = doctor(str(h, "id"));
            JsonObject p = c.user.getAsJsonObject("profile");
            boolean auto = h.has("autoSign") && h.get("autoSign").getAsBoolean();
            JsonObject k = db.add(c.uid(), "contracts", obj("personName", str(p, "nickname"), "idcardno", str(p, "idcardno"),
                    "signCompanyId", str(h, "id"), "signDoctorId", str(doctor, "id"), "signDoctorName", str(doctor, "nickname"),
                    "signStatus", auto ? 2 : 1, "signTime", days, "remark", str(b, "remark"), "createTime", Store.now(),
                    "signEndTime", LocalDate.now(Store.ZONE).plusDays(days).format(Store.DAY)));
            return str(k, "id");
        });
        s.auth("GET", "/peisapi/v1/pageSign", c -> page(contracts(c.uid()), c.qi("pageNum", 1), c.qi("pageSize", 10)));
        s.auth("GET", "/peisapi/v1/sign/detail/{signId}", c -> {
            for (JsonObject k : contracts(c.uid())) {
                if (c.p("signId").equals(str(k, "id"))) return obj("signInfoBo", k);
            }
            throw fail(NOT_FOUND, "合同不存在");
        });
        s.auth("GET", "/peisapi/v2/isSign/{userId}", c -> {
            for (JsonObject k : contracts(c.uid())) {
                if (num(k, "signStatus") == 2) {
                    JsonObject d = db.seedFind("doctors", "id", str(k, "signDoctorId"));
                    JsonObject user = pick(d, "id", "nickname", "headImgUrl");
                    JsonArray hs = new JsonArray();
                    hs.add(obj("id", str(d, "hospitalId")));
                    user.add("ecustomerList", hs);
                    return obj("isSign", true, "mecBackendUser", user, "signId", str(k, "id"));
                }
            }
            return obj("isSign", false, "mecBackendUser", null);
        });

        // ---- video consultations ----
        s.auth("POST", "/peisapi/v1/video/apply", c -> {
            JsonObject b = c.body();
            hospital(str(b, "mecId"));
            LocalDateTime when = HealthRoutes.parse(str(b, "applyTime"));
            if (when.isBefore(LocalDateTime.now(Store.ZONE).minusMinutes(1))) throw fail(BAD_REQUEST, "预约时间不能早于当前时间");
            JsonObject p = c.user.getAsJsonObject("profile");
            JsonObject a = db.add(c.uid(), "videoApplies", obj("personName", str(p, "nickname"), "sex", num(p, "sex"), "age", age(p),
                    "mecId", str(b, "mecId"), "applyTime", str(b, "applyTime"), "visitTime", str(b, "applyTime"),
                    "remark", str(b, "remark"), "applyStatus", 0, "createTime", Store.now()));
            return str(a, "id");
        });
        s.auth("GET", "/peisapi/v1/video/apply/page", c -> page(newestFirst(db.list(c.uid(), "videoApplies")), c.qi("pageNum", 1), c.qi("pageSize", 10)));
        s.auth("PUT", "/peisapi/v1/video/apply/cancel/{applyId}", c -> {
            JsonObject a = apply(c);
            if (num(a, "applyStatus") != 0 && num(a, "applyStatus") != 1) throw fail(BAD_REQUEST, "当前状态不可取消");
            a.addProperty("applyStatus", 3);
            return str(a, "id");
        });
        s.auth("GET", "/peisapi/v1/video/apply/detail/{applyId}", c -> obj("videoApplyBo", apply(c)));

        // ---- interventions: the hospital's advice on each stored reading outside its range ----
        s.auth("GET", "/consultapi/v1/healthInterventions/pageList", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : db.seedList("interventionRules")) {
                JsonObject r = e.getAsJsonObject();
                for (JsonObject m : db.list(c.uid(), str(r, "data"))) {
                    double v = num(m, str(r, "field"));
                    if (v > 0 && (v < num(r, "min") || v > num(r, "max"))) {
                        out.add(obj("id", str(r, "data") + "-" + str(m, "id"), "title", str(r, "title"),
                                "content", str(r, "advice").replace("%s", String.valueOf(HealthRoutes.number(v))),
                                "createTime", str(m, "time"), "doctorName", str(r, "doctorName")));
                    }
                }
            }
            out.sort((x, y) -> str(y, "createTime").compareTo(str(x, "createTime")));
            return page(out, c.qi("pageNum", 1), c.qi("pageSize", 20));
        });

        // ---- records the hospitals keep, matched by the user's ID card number ----
        s.auth("GET", "/psvcapi/v1/patientEmr", c -> obj("list", byIdcard(c, "emr")));
        s.auth("GET", "/psvcapi/v1/patientVisits/page", c -> {
            List<JsonObject> visits = new ArrayList<>();
            for (JsonElement e : byIdcard(c, "followUps")) visits.add(e.getAsJsonObject());
            return page(visits, c.qi("pageNum", 1), c.qi("pageSize", 10));
        });
        s.auth("GET", "/psvcapi/v2/patientVisits/{id}", c -> {
            for (JsonElement e : byIdcard(c, "followUps")) {
                if (c.p("id").equals(str(e.getAsJsonObject(), "id"))) return e;
            }
            throw fail(NOT_FOUND, "随访记录不存在");
        });

        // ---- chronic-disease assessments ----
        s.open("GET", "/hreportapi/v1/diseases", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : db.seedList("diseases")) {
                JsonObject d = e.getAsJsonObject();
                if (c.q("type") == null || c.q("type").equals(str(d, "type"))) out.add(pick(d, "id", "name", "type", "description"));
            }
            return page(out, c.qi("pageNum", 1), c.qi("pageSize", 10));
        });
        s.open("GET", "/hreportapi/v1/diseaseQuestions/get/{diseaseId}", c -> {
            JsonObject d = disease(c.p("diseaseId"));
            return obj("examitemBoList", list(d, "examitems"), "questionBoList", ContentRoutes.questions(d));
        });
        s.auth("POST", "/hreportapi/v1/hreport/commit", c -> chronic(c));
        s.auth("GET", "/hreportapi/v1/hreports/page", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : newestFirst(db.list(c.uid(), "chronic"))) out.add(pick(r, "id", "diseaseId", "diseaseName", "createTime", "riskLevel"));
            return page(out, c.qi("pageNum", 1), c.qi("pageSize", 10));
        });
        s.auth("GET", "/hreportapi/v1/hreport/getDetail/{hreportId}", c -> {
            JsonObject r = db.find(c.uid(), "chronic", "id", c.p("hreportId"));
            if (r == null) throw fail(NOT_FOUND, "评估记录不存在");
            return r;
        });

        // ---- health reports (the same report packages as the assessment screens) ----
        s.auth("GET", "/hreportapi/v1/hreports/app", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : newestFirst(db.list(c.uid(), "hreports"))) {
                // these screens call a finished report "300" (the assessment screens "200")
                JsonObject row = pick(r, "id", "peopleName", "packageName", "pdfUrl", "status", "createTime", "finishTime");
                if ("200".equals(str(r, "status"))) row.addProperty("status", "300");
                // the two tabs ask for status 0 (not finished) and 1 (finished)
                String want = c.q("status") == null ? "" : c.q("status");
                boolean done = "300".equals(str(row, "status"));
                if (want.isEmpty() || want.equals("0") && !done || want.equals("1") && done || want.equals(str(row, "status"))) {
                    out.add(row);
                }
            }
            return page(out, c.qi("pageNum", 1), c.qi("pageSize", 10));
        });
        s.auth("GET", "/hreportapi/v1/hreports/{id}/_requiredParam/new", c -> {
            JsonObject pkg = reports.pkg(reports.report(c, c.p("id")));
            JsonArray groups = new JsonArray();
            for (JsonElement g : list(pkg, "groups")) {
                groups.add(obj("diseaseName", str(g.getAsJsonObject(), "name"), "questionList", ContentRoutes.questions(g.getAsJsonObject())));
            }
            return obj("examitemList", list(pkg, "examitems"), "diseaseQuestionDetailBoList", groups);
        });
        s.auth("POST", "/hreportapi/v1/hreports/_requiredParam/new", c -> {
            JsonObject r = reports.report(c, str(c.body(), "hreportId"));
            if ("200".equals(str(r, "status"))) throw fail(BAD_REQUEST, "该报告已评估");
            return reports.finish(c, r, "quesitonId");
        });
    }

    private List<JsonObject> contracts(long uid) {
        List<JsonObject> l = newestFirst(db.list(uid, "contracts"));
        String today = Store.today();
        for (JsonObject k : l) {
            if (num(k, "signStatus") == 2 && str(k, "signEndTime").compareTo(today) < 0) k.addProperty("signStatus", 4);
        }
        return l;
    }

    private JsonObject hospital(String id) {
        JsonObject h = db.seedFind("hospitals", "id", id);
        if (h == null) throw fail(NOT_FOUND, "机构不存在");
        return h;
    }

    private JsonObject doctor(String hospitalId) {
        JsonObject d = db.seedFind("doctors", "hospitalId", hospitalId);
        if (d == null) throw fail(NOT_FOUND, "该机构暂无签约医生");
        return d;
    }

    private JsonObject disease(String id) {
        JsonObject d = db.seedFind("diseases", "id", id);
        if (d == null) throw fail(NOT_FOUND, "病种不存在");
        return d;
    }

    private JsonObject apply(BackendServer.Call c) {
        JsonObject a = db.find(c.uid(), "videoApplies", "id", c.p("applyId"));
        if (a == null) throw fail(NOT_FOUND, "申请不存在");
        return a;
    }

    private JsonArray byIdcard(BackendServer.Call c, String key) {
        String idcard = str(c.user.getAsJsonObject("profile"), "idcardno");
        JsonArray out = new JsonArray();
        for (JsonElement e : db.seedList(key)) {
            if (idcard != null && idcard.equalsIgnoreCase(str(e.getAsJsonObject(), "idcardno"))) out.add(e);
        }
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> items) {
        List<JsonObject> l = new ArrayList<>(items);
        l.sort((x, y) -> String.valueOf(str(y, "createTime")).compareTo(String.valueOf(str(x, "createTime"))));
        return l;
    }

    private static String age(JsonObject profile) {
        String b = str(profile, "birthday");
        if (b == null || b.length() < 10) return "";
        return String.valueOf(java.time.Period.between(LocalDate.parse(Store.day(b)), LocalDate.now(Store.ZONE)).getYears());
    }

    /** Scores the chosen options and the exam values outside their range into a risk level. */
    private JsonObject chronic(BackendServer.Call c) {
        JsonObject b = c.body();
        JsonObject d = disease(str(b, "diseaseId"));
        double score = 0;
        for (JsonElement a : list(b, "questionList")) {
            List<String> picked = ContentRoutes.picked(str(a.getAsJsonObject(), "value"));
            if (picked.isEmpty()) throw fail(BAD_REQUEST, "还有题目未作答");
            for (JsonElement q : list(d, "questions")) {
                if (!str(q.getAsJsonObject(), "id").equals(str(a.getAsJsonObject(), "questionId"))) continue;
                for (JsonElement o : list(q.getAsJsonObject(), "options")) {
                    if (picked.contains(str(o.getAsJsonObject(), "value"))) score += num(o.getAsJsonObject(), "score");
                }
            }
        }
        JsonArray shown = new JsonArray();
        List<String> abnormal = new ArrayList<>();
        for (JsonElement a : list(b, "examitemList")) {
            for (JsonElement e : list(d, "examitems")) {
                JsonObject ex = e.getAsJsonObject();
                if (!str(ex, "id").equals(str(a.getAsJsonObject(), "examitemId"))) continue;
                String raw = str(a.getAsJsonObject(), "value");
                if (raw == null || raw.isEmpty()) throw fail(BAD_REQUEST, "请填写" + str(ex, "name"));
                double v = num(a.getAsJsonObject(), "value");
                boolean out = v < num(ex, "min") || v > num(ex, "max");
                if (out) {
                    score += 2;
                    abnormal.add(str(ex, "name"));
                }
                shown.add(obj("name", str(ex, "name"), "showValue", raw + str(ex, "unit") + (out ? "（异常）" : "")));
            }
        }
        int level = score >= num(d, "highRisk") ? 2 : score >= num(d, "midRisk") ? 1 : 0;
        JsonObject r = db.add(c.uid(), "chronic", obj("diseaseId", str(d, "id"), "diseaseName", str(d, "name"), "createTime", Store.now(),
                "riskLevel", String.valueOf(level), "score", score,
                "dssriskName", str(d, "name") + new String[]{"低风险", "中风险", "高风险"}[level],
                "tip", abnormal.isEmpty() ? "检查指标均在参考范围内" : String.join("、", abnormal) + "超出参考范围",
                "examitemTitle", "检查指标", "suggest", list(d, "suggestions").get(level).getAsString(), "examitemBos", shown));
        return r;
    }
}
