package com.tordania.backend;

import static com.tordania.backend.BackendServer.BAD_REQUEST;
import static com.tordania.backend.BackendServer.NOT_FOUND;
import static com.tordania.backend.BackendServer.arr;
import static com.tordania.backend.BackendServer.fail;
import static com.tordania.backend.BackendServer.list;
import static com.tordania.backend.BackendServer.num;
import static com.tordania.backend.BackendServer.obj;
import static com.tordania.backend.BackendServer.pick;
import static com.tordania.backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * News, questionnaires, health assessments and the xhx monitor reports of the backend stand-in.
 * Catalogues come from the seed; likes, favourites, answers and reports from the stored state.
 */
final class ContentRoutes {
    private final BackendServer s;
    private final Store db;

    ContentRoutes(BackendServer s) {
        this.s = s;
        this.db = s.db;
    }

    static void register(BackendServer s) {
        new ContentRoutes(s).routes();
    }

    private void routes() {
        // ---- news ----
        s.open("GET", "/discoveryapi/v1/channel/{channelId}", c -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : db.seedList("channels")) {
                if (c.p("channelId").equals(str(e.getAsJsonObject(), "parentId"))) items.add(pick(e.getAsJsonObject(), "id", "title", "selected"));
            }
            if (items.size() == 0 && db.seedFind("channels", "id", c.p("channelId")) == null) throw fail(NOT_FOUND, "频道不存在");
            return obj("items", items);
        });
        s.open("GET", "/discoveryapi/v1/{channelId}/content", c -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : db.seedList("articles")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject ch = db.seedFind("channels", "id", str(a, "channelId"));
                if (c.p("channelId").equals(str(a, "channelId")) || ch != null && c.p("channelId").equals(str(ch, "parentId"))) {
                    items.add(article(a, c.user));
                }
            }
            items.sort((x, y) -> str(y, "publishDate").compareTo(str(x, "publishDate")));
            return news(items, c.qi("pageIndex", 1), c.qi("pageSize", 10));
        });
        s.open("GET", "/discoveryapi/v1/content/{contentId}", c -> article(seedArticle(c.p("contentId")), c.user));
        s.open("GET", "/discoveryapi/v1/content/{contentId}/page", c -> {
            JsonObject a = seedArticle(c.p("contentId"));
            String html = "<html><head><meta charset=\"utf-8\"><title>" + str(a, "title") + "</title></head><body><h1>" + str(a, "title")
                    + "</h1><p>" + str(a, "source") + " " + str(a, "publishDate") + "</p><p>" + str(a, "body") + "</p></body></html>";
            return new BackendServer.Bytes("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        });
        s.auth("POST", "/discoveryapi/v1/{userId}/thumb", c -> mark(c, "thumbs", c.need("contentId")));
        s.auth("DELETE", "/discoveryapi/v1/{userId}/thumb/{contentId}", c -> unmark(c, "thumbs", c.p("contentId")));
        s.auth("POST", "/discoveryapi/v1/{userId}/favorite", c -> mark(c, "favorites", c.need("contentId")));
        s.auth("DELETE", "/discoveryapi/v1/{userId}/favorite/{contentId}", c -> unmark(c, "favorites", c.p("contentId")));
        s.auth("GET", "/discoveryapi/v1/{userId}/favorite", c -> {
            List<JsonObject> items = new ArrayList<>();
            List<JsonObject> favs = new ArrayList<>(db.list(c.uid(), "favorites"));
            for (int i = favs.size() - 1; i >= 0; i--) {
                JsonObject a = db.seedFind("articles", "id", str(favs.get(i), "contentId"));
                if (a != null) items.add(article(a, c.user));
            }
            return news(items, c.qi("pageIndex", 1), c.qi("pageSize", 10));
        });

        // ---- archive questions (health history) and rating scales ----
        s.open("GET", "/surveyapi/v1/categorys/tempAssess", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : db.seedList("surveyCategories")) {
                JsonObject cat = e.getAsJsonObject();
                if (!String.valueOf(c.q("parentId")).equals(str(cat, "parentId"))) continue;
                JsonObject o = pick(cat, "id", "name", "subName", "description", "icoUri");
                o.addProperty("questionCount", list(cat, "questions").size());
                o.addProperty("count", String.valueOf(c.user == null ? 0
                        : db.list(c.uid(), "scaleResults").stream().filter(r -> str(cat, "id").equals(str(r, "catetoryId"))).count()));
                out.add(o);
            }
            return out;
        });
        s.open("GET", "/surveyapi/v1/categorys/{categoryId}/questions", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement q : list(category(c.p("categoryId")), "questions")) {
                JsonObject o = q.getAsJsonObject().deepCopy();
                o.addProperty("answer", list(o, "options").toString());
                o.remove("options");
                out.add(o);
            }
            return out;
        });
        s.auth("POST", "/surveyapi/v1/assesss/temp", c -> {
            JsonObject cat = category(str(c.body(), "catetoryId"));
            double score = 0;
            int answered = 0;
            for (JsonElement e : list(c.body(), "answers")) {
                JsonObject q = question(cat, str(e.getAsJsonObject(), "scoreRule"));
                List<String> picked = picked(str(e.getAsJsonObject(), "value"));
                if (!picked.isEmpty()) answered++;
                for (JsonElement opt : list(q, "options")) {
                    if (picked.contains(str(opt.getAsJsonObject(), "value"))) score += num(opt.getAsJsonObject(), "score");
                }
            }
            if (answered < list(cat, "questions").size()) throw fail(BAD_REQUEST, "还有题目未作答");
            String conclusion = null;
            for (JsonElement b : list(cat, "bands")) {
                if (score >= num(b.getAsJsonObject(), "min") && score <= num(b.getAsJsonObject(), "max")) conclusion = str(b.getAsJsonObject(), "conclusion");
            }
            JsonObject result = obj("catetoryId", str(cat, "id"), "score", score,
                    "conclusion", "得分" + HealthRoutes.number(score) + "分，" + conclusion, "createTime", Store.now());
            db.add(c.uid(), "scaleResults", result);
            return pick(result, "conclusion", "score");
        });
        s.auth("GET", "/surveyapi/v1/categorys/{categoryId}/archAnswers", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : list(category(c.p("categoryId")), "questions")) {
                JsonObject q = e.getAsJsonObject();
                JsonObject saved = db.find(c.uid(), "archAnswers", "questionId", str(q, "id"));
                out.add(obj("questionId", str(q, "id"), "question", str(q, "question"), "answerType", q.get("answerType"),
                        "order", q.get("order"), "answer", list(q, "options").toString(),
                        "answerId", saved == null ? null : str(saved, "id"), "value", saved == null ? null : str(saved, "value")));
            }
            return out;
        });
        s.auth("POST", "/surveyapi/v1/peoples/{peopleId}/archAnswers", c -> {
            if (!c.json().isJsonArray()) throw fail(BAD_REQUEST, "请求数据格式错误");
            int n = 0;
            for (JsonElement e : c.json().getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                if (picked(str(a, "value")).isEmpty()) throw fail(BAD_REQUEST, "请选择答案");
                db.put(c.uid(), "archAnswers", "questionId", obj("questionId", str(a, "questionId"), "value", str(a, "value"),
                        "answerType", a.get("answerType"), "time", Store.now()));
                n++;
            }
            return String.valueOf(n);
        });

        // ---- health assessments (report packages) ----
        s.auth("GET", "/disease-admin-api/PeisSvcPeople/getMedrecord", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : db.seedList("medicalRecords")) {
                if (c.need("idcardno").equals(str(e.getAsJsonObject(), "idcardno"))) {
                    out.add(pick(e.getAsJsonObject(), "peopleInfoId", "mecId", "mecName", "date", "pdfUrl"));
                }
            }
            return out;
        });
        s.auth("POST", "/hreportapi/v1/hreports", c -> {
            JsonObject b = c.body();
            JsonObject pkg = db.seedFind("reportPackages", "id", str(b, "diseasePackageId"));
            if (pkg == null) throw fail(NOT_FOUND, "评估套餐不存在");
            if (db.seedFind("hospitals", "id", str(b, "ecustomerId")) == null) throw fail(NOT_FOUND, "机构不存在");
            JsonObject r = db.add(c.uid(), "hreports", obj("packageId", str(pkg, "id"), "packageName", str(pkg, "name"),
                    "peisInfoId", str(b, "peisInfoId"), "ecustomerId", str(b, "ecustomerId"), "status", "10", "createTime", Store.now(),
                    "peopleName", str(c.user.getAsJsonObject("profile"), "nickname")));
            return str(r, "id");
        });
        s.auth("GET", "/hreportapi/v1/hreportPackages/_myPackageList", c -> {
            boolean finished = "1".equals(c.q("finish")) || "true".equals(c.q("finish"));
            JsonArray out = new JsonArray();
            for (JsonObject r : db.list(c.uid(), "hreports")) {
                if (finished == "200".equals(str(r, "status"))) {
                    out.add(pick(r, "id", "packageId", "packageName", "finishTime", "pdfUrl", "status"));
                }
            }
            return out;
        });
        s.auth("GET", "/hreportapi/v1/hreports/{id}/_requiredParam", c -> {
            JsonObject pkg = pkg(report(c, c.p("id")));
            JsonArray cats = new JsonArray();
            for (JsonElement g : list(pkg, "groups")) {
                cats.add(obj("name", str(g.getAsJsonObject(), "name"), "questionList", questions(g.getAsJsonObject())));
            }
            return obj("categoryQuestionList", cats, "examitemList", list(pkg, "examitems"));
        });
        s.auth("POST", "/hreportapi/v1/hreports/{id}/_requiredParam", c -> finish(c, report(c, c.p("id")), "quesitonId"));
        s.auth("GET", "/hreportapi/v1/hreports/{id}/_createPDF", c -> {
            JsonObject r = report(c, c.p("id"));
            if (!"200".equals(str(r, "status"))) throw fail(BAD_REQUEST, "评估尚未完成");
            return str(r, "pdfUrl");
        });

        // ---- xhx monitor reports, from the stored heart rate, oxygen, hrv and sleep ----
        s.auth("GET", "/xhxapi/platform/xhx/reports/_valid/day", c ->
                arr(new ArrayList<>(dayKeys(db.between(c.uid(), "sleep", "date", c.need("start"), c.need("end")), "date"))));
        s.auth("GET", "/xhxapi/platform/xhx/reports/_overview/day", c -> Xhx.day(db, c.uid(), c.need("date")));
        s.auth("GET", "/xhxapi/platform/xhx/reports/_overview/time", c -> Xhx.range(db, c.uid(), c.need("start"), c.need("end"), c.qi("queryType", 1)));
        s.auth("GET", "/xhxapi/platform/xhx/reports/_sleep", c -> Xhx.sleepReport(db, c.uid(), c.need("date")));
        s.auth("GET", "/xhxapi/platform/xhx/reports/_short", c -> {
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> ecg = new ArrayList<>(db.list(c.uid(), "ecg"));
            ecg.sort((x, y) -> str(y, "date").compareTo(str(x, "date")));
            for (JsonObject e : ecg) out.add(Xhx.shortSummary(e));
            int size = Math.max(1, c.qi("pageSize", 10)), from = (Math.max(1, c.qi("pageNum", 1)) - 1) * size;
            return arr(from >= out.size() ? List.of() : out.subList(from, Math.min(out.size(), from + size)));
        });
        s.auth("GET", "/xhxapi/platform/xhx/reports/_short/{id}", c -> {
            JsonObject e = db.find(c.uid(), "ecg", "id", c.p("id"));
            if (e == null) throw fail(NOT_FOUND, "报告不存在");
            return Xhx.shortReport(e);
        });
    }

    private JsonObject seedArticle(String id) {
        JsonObject a = db.seedFind("articles", "id", id);
        if (a == null) throw fail(NOT_FOUND, "资讯不存在");
        return a;
    }

    /** An article with its like / favourite counts over all users and this user's own marks. */
    private JsonObject article(JsonObject a, JsonObject user) {
        String id = str(a, "id");
        JsonObject o = pick(a, "id", "title", "digest", "source", "listImage", "publishDate");
        o.addProperty("contentUrl", s.url() + "/discoveryapi/v1/content/" + id + "/page");
        o.addProperty("praises", db.countAll("thumbs", t -> id.equals(str(t, "contentId"))));
        o.addProperty("favorites", db.countAll("favorites", t -> id.equals(str(t, "contentId"))));
        long uid = user == null ? -1 : user.get("id").getAsLong();
        o.addProperty("isPraised", user != null && db.find(uid, "thumbs", "contentId", id) != null ? 1 : 0);
        o.addProperty("isFavorite", user != null && db.find(uid, "favorites", "contentId", id) != null ? 1 : 0);
        return o;
    }

    private static JsonObject news(List<JsonObject> items, int page, int size) {
        JsonObject p = BackendServer.page(items, page, size);
        p.add("items", p.remove("list"));
        return p;
    }

    private String mark(BackendServer.Call c, String coll, String contentId) {
        seedArticle(contentId);
        if (db.find(c.uid(), coll, "contentId", contentId) != null) throw fail(BackendServer.CONFLICT, coll.equals("thumbs") ? "已点赞" : "已收藏");
        db.add(c.uid(), coll, obj("contentId", contentId, "time", Store.now()));
        return String.valueOf(db.countAll(coll, t -> contentId.equals(str(t, "contentId"))));
    }

    private String unmark(BackendServer.Call c, String coll, String contentId) {
        if (!db.list(c.uid(), coll).removeIf(t -> contentId.equals(str(t, "contentId")))) {
            throw fail(NOT_FOUND, coll.equals("thumbs") ? "尚未点赞" : "尚未收藏");
        }
        return String.valueOf(db.countAll(coll, t -> contentId.equals(str(t, "contentId"))));
    }

    private JsonObject category(String id) {
        JsonObject cat = db.seedFind("surveyCategories", "id", id);
        if (cat == null) throw fail(NOT_FOUND, "问卷不存在");
        return cat;
    }

    private static JsonObject question(JsonObject cat, String code) {
        for (JsonElement q : list(cat, "questions")) {
            if (code != null && code.equals(str(q.getAsJsonObject(), "scoreRule"))) return q.getAsJsonObject();
        }
        throw fail(BAD_REQUEST, "未知的题目" + code);
    }

    /** The picked option values: {"answer":["A","B"]}, "A,B" or "AB". */
    static List<String> picked(String value) {
        List<String> out = new ArrayList<>();
        if (value == null || value.isEmpty()) return out;
        String v = value.replace("\\", "");
        if (v.startsWith("{")) {
            for (JsonElement e : list(JsonParser.parseString(v).getAsJsonObject(), "answer")) out.add(e.getAsString());
        } else if (v.contains(",")) {
            for (String p : v.split(",")) out.add(p.trim());
        } else {
            for (char ch : v.toCharArray()) out.add(String.valueOf(ch));
        }
        return out;
    }

    JsonObject report(BackendServer.Call c, String id) {
        JsonObject r = db.find(c.uid(), "hreports", "id", id);
        if (r == null) throw fail(NOT_FOUND, "评估不存在");
        return r;
    }

    JsonObject pkg(JsonObject report) {
        return db.seedFind("reportPackages", "id", str(report, "packageId"));
    }

    static JsonArray questions(JsonObject group) {
        JsonArray out = new JsonArray();
        for (JsonElement q : list(group, "questions")) {
            JsonObject o = q.getAsJsonObject().deepCopy();
            o.addProperty("answer", list(o, "options").toString());
            o.remove("options");
            out.add(o);
        }
        return out;
    }

    /**
     * Scores a report's answers: the options picked and the exam values outside their range; the
     * total gives the risk, and the report is finished with a PDF of it.
     */
    Object finish(BackendServer.Call c, JsonObject r, String idKey) {
        JsonObject pkg = pkg(r);
        double score = 0;
        StringBuilder text = new StringBuilder(str(pkg, "name")).append("\n");
        for (JsonElement a : list(c.body(), "questionList")) {
            String qid = str(a.getAsJsonObject(), idKey);
            List<String> picked = picked(str(a.getAsJsonObject(), "value"));
            for (JsonElement g : list(pkg, "groups")) {
                for (JsonElement q : list(g.getAsJsonObject(), "questions")) {
                    if (!str(q.getAsJsonObject(), "id").equals(qid)) continue;
                    for (JsonElement opt : list(q.getAsJsonObject(), "options")) {
                        if (picked.contains(str(opt.getAsJsonObject(), "value"))) {
                            score += num(opt.getAsJsonObject(), "score");
                            text.append(str(q.getAsJsonObject(), "topic")).append(": ").append(str(opt.getAsJsonObject(), "text")).append("\n");
                        }
                    }
                }
            }
        }
        int abnormal = 0;
        for (JsonElement a : list(c.body(), "examitemList")) {
            for (JsonElement item : list(pkg, "examitems")) {
                JsonObject ex = item.getAsJsonObject();
                if (!str(ex, "id").equals(str(a.getAsJsonObject(), "examitemId"))) continue;
                double v = num(a.getAsJsonObject(), "value");
                if (v < num(ex, "min") || v > num(ex, "max")) abnormal++;
                text.append(str(ex, "name")).append(": ").append(HealthRoutes.number(v)).append(str(ex, "unit")).append("\n");
            }
        }
        score += abnormal * 2;
        String risk = score >= num(pkg, "highRisk") ? "高风险" : score >= num(pkg, "midRisk") ? "中风险" : "低风险";
        text.append("总分 ").append(HealthRoutes.number(score)).append("，评估结果：").append(risk);
        String fileId = String.valueOf(db.nextId());
        db.files.put(fileId, new BackendServer.Bytes("application/pdf", Pdf.of(text.toString())));
        r.addProperty("status", "200");
        r.addProperty("score", score);
        r.addProperty("risk", risk);
        r.addProperty("finishTime", Store.now());
        r.addProperty("pdfUrl", "/fileapi/v1/files/download/" + fileId);
        return str(r, "id");
    }

    private static java.util.Set<String> dayKeys(List<JsonObject> items, String field) {
        java.util.Set<String> out = new java.util.TreeSet<>();
        for (JsonObject o : items) out.add(Store.day(str(o, field)));
        return out;
    }
}
