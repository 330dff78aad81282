/*
 * Stand-in backend (see StandInServer): the older API's guide, inspections, outpatient records, medication, health records, triage and news.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalveno.shlyy.common.model.Constant;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OlderRecordRoutes {

    /** The triage lists come 30 at a time (SymptionActivity / SickActivity stop loading below 30). */
    static final int TRIAGE_PAGE = 30;

    private OlderRecordRoutes() {
    }

    static void install(StandInServer server) {
        // Inspection reports of a card (id) on a date: [{tableName, content:[...]}].
        server.olderApi(Constant.INSPECT, r -> {
            if (blank(r.param("id")) || blank(r.param("date"))) {
                return older("10001", "缺少检验单号或日期");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : server.data("olderrec-inspect.json").getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (r.param("id").equals(str(o, "card")) && r.param("date").equals(str(o, "date"))) {
                    JsonObject report = new JsonObject();
                    report.add("tableName", o.get("tableName"));
                    report.add("content", o.get("content"));
                    found.add(report);
                }
            }
            return found;
        });
        // One physical check by number and date: {errcode:"0", summary, report} or an errcode with errmsg.
        server.olderApi(Constant.OUTPATIENT_MEDICAL, r -> {
            if (blank(r.param("check_number")) || blank(r.param("check_date"))) {
                return medicalError("40001", "缺少体检编号或日期");
            }
            if (!Constant.HOSPITAL.equals(r.param("hospital"))) {
                return medicalError("40003", "医院编号错误");
            }
            for (JsonElement e : server.data("olderrec-medical.json").getAsJsonArray()) {
                JsonObject summary = e.getAsJsonObject().getAsJsonObject("summary");
                if (r.param("check_number").equals(str(summary, "check_number"))
                        && r.param("check_date").equals(str(summary, "check_date"))) {
                    JsonObject answer = e.getAsJsonObject().deepCopy();
                    answer.addProperty("errcode", "0");
                    return answer;
                }
            }
            return medicalError("40004", "未找到该体检报告");
        });
        // The drugs prescribed to the user whose token is sent (older_users row with that token).
        server.olderApi(Constant.MEDICATION, r -> {
            JsonObject user = OlderUserRoutes.byToken(server, r.param("token"));
            if (user == null) {
                return older("10004", "token无效");
            }
            List<JsonObject> drugs = new ArrayList<>();
            for (JsonElement e : server.data("olderrec-medication.json").getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "userName").equals(str(user, "userName"))) {
                    JsonObject drug = o.deepCopy();
                    drug.remove("userName");
                    drugs.add(drug);
                }
            }
            return drugs;
        });
        // Health records: act=list gives the records, act=detail with rtid the entries of one record.
        server.olderApi("http://hosdata.example/hostest/api/record.jsp", r -> {
            JsonObject health = server.data("olderrec-health.json").getAsJsonObject();
            if ("list".equals(r.param("act"))) {
                return health.get("records");
            }
            if ("detail".equals(r.param("act"))) {
                if (blank(r.param("rtid"))) {
                    return older("10001", "缺少档案编号");
                }
                JsonArray entries = new JsonArray();
                for (JsonElement e : health.getAsJsonArray("entries")) {
                    if (r.param("rtid").equals(str(e.getAsJsonObject(), "rtid"))) {
                        entries.add(e);
                    }
                }
                return entries;
            }
            return older("10005", "未知操作");
        });
        // Health charts (act=list) and their images.
        server.olderApi("http://hosdata.example/hostest/api/chart.jsp", r -> {
            if (!"list".equals(r.param("act"))) {
                return older("10005", "未知操作");
            }
            return server.data("olderrec-health.json").getAsJsonObject().get("charts");
        });
        for (JsonElement e : server.data("olderrec-health.json").getAsJsonObject().getAsJsonArray("charts")) {
            server.route(str(e.getAsJsonObject(), "img"),
                    r -> new StandInServer.Reply(200, "image/png", server.dataBytes("olderrec-chart.png")));
        }
        // Triage, answered in plain JSON (get(false, ..)): the symptoms of a body part for a gender, then the
        // illnesses showing one symptom; both ordered by id and paged after maxId.
        server.route(Constant.TRIADE_SYMPTOM, r -> {
            if (blank(r.param("bodypart"))) {
                return older("10001", "缺少部位");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : server.data("olderrec-triage.json").getAsJsonObject().getAsJsonArray("symptoms")) {
                JsonObject o = e.getAsJsonObject();
                String gender = str(o, "gender");
                if (r.param("bodypart").equals(str(o, "bodypart"))
                        && (gender.isEmpty() || gender.equals(r.param("gender")))) {
                    found.add(o);
                }
            }
            return map("symptoms", after(found, r.param("maxId")));
        });
        server.route(Constant.TRIADE_ILL, r -> {
            if (blank(r.param("symptoms"))) {
                return older("10001", "缺少症状");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : server.data("olderrec-triage.json").getAsJsonObject().getAsJsonArray("ills")) {
                JsonObject o = e.getAsJsonObject();
                for (JsonElement s : o.getAsJsonArray("symptoms")) {
                    if (r.param("symptoms").equals(s.getAsString())) {
                        JsonObject ill = o.deepCopy();
                        ill.remove("symptoms");
                        found.add(ill);
                        break;
                    }
                }
            }
            return map("ills", after(found, r.param("maxId")));
        });
        // One news item by nid: {title, time, body, imgs}.
        server.olderApi(Constant.NEWS_DETAIL, r -> {
            for (JsonElement e : server.data("olderrec-news.json").getAsJsonArray()) {
                if (str(e.getAsJsonObject(), "nid").equals(r.param("nid"))) {
                    return e;
                }
            }
            return older("10005", "新闻不存在");
        });
    }

    /** Items with an id above maxId (all when none is sent), at most one page. */
    static List<JsonObject> after(List<JsonObject> all, String maxId) {
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject o : all) {
            if (page.size() < TRIAGE_PAGE && (blank(maxId) || Long.parseLong(str(o, "id")) > Long.parseLong(maxId))) {
                page.add(o);
            }
        }
        return page;
    }

    /** The older API's result envelope (codes as OlderUserRoutes: "10001" missing parameter, "10004" unknown token, "10005" bad value). */
    static Map<String, Object> older(String code, String desc) {
        return map("code", code, "desc", desc);
    }

    static Map<String, Object> medicalError(String code, String message) {
        return map("errcode", code, "errmsg", message);
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
