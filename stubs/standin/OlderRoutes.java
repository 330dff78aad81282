/*
 * Stand-in backend (see StandInServer): the older API's departments, experts, registration, reservations, self-examination and questions.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.util.Encrpt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class OlderRoutes {

    private static final String HOSPITAL = "1010";
    private static final int QUESTION_PAGE = 20;

    private OlderRoutes() {
    }

    static void install(StandInServer server) {
        List<JsonObject> questions = server.table("older_questions");
        synchronized (questions) {
            if (questions.isEmpty()) {
                for (JsonElement q : server.data("older-questions.json").getAsJsonArray()) {
                    questions.add(q.getAsJsonObject());
                }
            }
        }

        // Department lists of one branch: introductions, expert departments and registration departments.
        StandInServer.Handler depts = r -> {
            if (!HOSPITAL.equals(r.param("hospital")) || r.param("branch") == null) {
                return message("10002", "缺少参数 hospital/branch");
            }
            JsonArray list = new JsonArray();
            for (JsonObject d : objects(server.data("older-depts.json"))) {
                if (d.get("branch").getAsString().equals(r.param("branch"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", d.get("id").getAsString());
                    row.addProperty("dept_name", d.get("dept_name").getAsString());
                    list.add(row);
                }
            }
            return map("depts", list);
        };
        server.olderApi(Constant.DEPARTMENT_LIST, depts);
        server.olderApi(Constant.EXPERTDEPT_LIST, depts);
        server.olderApi(Constant.RESERVATION_LIST, depts);

        server.olderApi(Constant.DEPARTMENT_DETAIL, r -> {
            JsonObject d = find(objects(server.data("older-depts.json")), "id", r.param("id"));
            if (d == null) {
                return message("10004", "科室不存在");
            }
            JsonObject dept = new JsonObject();
            dept.addProperty("title", d.get("dept_name").getAsString());
            dept.addProperty("time", d.get("time").getAsString());
            dept.addProperty("body", d.get("body").getAsString());
            dept.add("imgs", new JsonArray());
            return map("dept", dept);
        });

        // Experts of one department (and, for registration, of the branch the department belongs to).
        StandInServer.Handler experts = r -> {
            String branch = r.param("branch");
            JsonObject dept = find(objects(server.data("older-depts.json")), "id", r.param("id"));
            if (dept == null || (branch != null && !branch.equals(dept.get("branch").getAsString()))) {
                return message("10004", "科室不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject e : objects(server.data("older-experts.json"))) {
                if (e.get("dept_id").getAsString().equals(r.param("id"))) {
                    list.add(expert(e));
                }
            }
            return map("experts", list);
        };
        server.olderApi(Constant.EXPERTDOCTOR_LIST, experts);
        server.olderApi(Constant.RESERVATION_DOCTORLIST, experts);

        // An expert with the schedules of the coming days; work_status 0 bookable, 1 stopped, 2 fully booked.
        StandInServer.Handler detail = r -> {
            JsonObject e = find(objects(server.data("older-experts.json")), "id", r.param("id"));
            if (e == null) {
                return message("10004", "专家不存在");
            }
            JsonObject dept = find(objects(server.data("older-depts.json")), "id", e.get("dept_id").getAsString());
            JsonArray schedules = new JsonArray();
            for (JsonElement el : e.getAsJsonArray("schedules")) {
                JsonObject s = el.getAsJsonObject();
                JsonObject row = new JsonObject();
                String date = date(s);
                row.addProperty("id", s.get("id").getAsString());
                row.addProperty("date", date);
                row.addProperty("half", s.get("half").getAsString());
                row.addProperty("register_name", s.get("register_name").getAsString());
                row.addProperty("register_type", s.get("register_type").getAsString());
                row.addProperty("registry_fee", s.get("registry_fee").getAsString());
                row.addProperty("expert_id", e.get("id").getAsString());
                row.addProperty("expert_name", e.get("name").getAsString());
                row.addProperty("branch", dept.get("branch").getAsString());
                row.addProperty("dept_name", dept.get("dept_name").getAsString());
                int left = 0;
                for (JsonElement slot : s.getAsJsonArray("slots")) {
                    left += leftNum(server, e.get("name").getAsString(), date, half(s), slot.getAsJsonObject());
                }
                row.addProperty("work_status", s.get("stopped").getAsBoolean() ? "1" : left > 0 ? "0" : "2");
                schedules.add(row);
            }
            return map("expert", expert(e), "schedules", schedules);
        };
        server.olderApi(Constant.EXPERT_DETAIL, detail);
        server.olderApi(Constant.RESERVATION_EXPERT_DETAIL, detail);

        // The doctors of a department chosen by name (sid).
        server.olderApi(Constant.RESERVATION_EXPERT, r -> {
            JsonObject dept = find(objects(server.data("older-depts.json")), "dept_name", r.param("sid"));
            if (dept == null) {
                return message("10004", "科室不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject e : objects(server.data("older-experts.json"))) {
                if (e.get("dept_id").getAsString().equals(dept.get("id").getAsString())) {
                    list.add(expert(e));
                }
            }
            return list;
        });

        // The number sources of one session: slots with what is left after the stored reservations.
        server.olderApi(Constant.RESERVATION_SECHDUAL, r -> {
            JsonObject s = session(server, r);
            if (s == null) {
                return map("result", result("1", "未找到该医生的出诊安排"));
            }
            JsonArray pool = new JsonArray();
            for (JsonElement el : s.getAsJsonArray("slots")) {
                JsonObject slot = el.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("startTime", slot.get("startTime").getAsString());
                row.addProperty("endTime", slot.get("endTime").getAsString());
                row.addProperty("totalNum", slot.get("totalNum").getAsString());
                row.addProperty("leftNum", String.valueOf(leftNum(server, r.param("doctorName"), r.param("date"), r.param("half"), slot)));
                pool.add(row);
            }
            return map("result", result("0", "查询成功"), "poolInfo", pool);
        });

        // Registration (a slot of a session), or with act=DelReg the cancel of a reservation by SN.
        server.olderApi(Constant.REGISTER, r -> {
            JsonObject user = OlderUserRoutes.byToken(server, r.param("token"));
            if (user == null) {
                return map("result", result("1", "登录已失效，请重新登录"));
            }
            String idCard = user.get("idCard").getAsString();
            List<JsonObject> reservations = server.table("older_reservations");
            synchronized (reservations) {
                if ("DelReg".equals(r.param("act"))) {
                    JsonObject found = null;
                    for (JsonObject res : reservations) {
                        if (res.get("SN").getAsString().equals(r.param("SN")) && res.get("idCard").getAsString().equals(idCard)) {
                            found = res;
                        }
                    }
                    if (found == null) {
                        return map("result", result("1", "未找到该预约"));
                    }
                    if (!"0".equals(found.get("isQuit").getAsString())) {
                        return map("result", result("1", "该预约已取消"));
                    }
                    found.addProperty("isQuit", "1");
                    return map("result", result("0", "取消成功"));
                }
                JsonObject s = session(server, r);
                JsonObject slot = null;
                for (JsonElement el : s == null ? new JsonArray() : s.getAsJsonArray("slots")) {
                    if (el.getAsJsonObject().get("startTime").getAsString().equals(r.param("startTime"))) {
                        slot = el.getAsJsonObject();
                    }
                }
                if (slot == null) {
                    return map("result", result("1", "未找到该时间段"));
                }
                if (leftNum(server, r.param("doctorName"), r.param("date"), r.param("half"), slot) <= 0) {
                    return map("result", result("1", "该时间段已约满"));
                }
                for (JsonObject res : reservations) {
                    if ("0".equals(res.get("isQuit").getAsString()) && res.get("idCard").getAsString().equals(idCard)
                            && res.get("doctorName").getAsString().equals(r.param("doctorName"))
                            && res.get("date").getAsString().equals(r.param("date"))
                            && res.get("half").getAsString().equals(r.param("half"))) {
                        return map("result", result("1", "您已预约该医生同一时段"));
                    }
                }
                int clinicSN = slot.get("totalNum").getAsInt() - leftNum(server, r.param("doctorName"), r.param("date"), r.param("half"), slot) + 1;
                String sn = "older-" + (100001 + reservations.size());
                JsonObject expert = find(objects(server.data("older-experts.json")), "name", r.param("doctorName"));
                JsonObject res = new JsonObject();
                res.addProperty("SN", sn);
                res.addProperty("idCard", idCard);
                res.addProperty("uid", user.get("uid").getAsString());
                res.addProperty("doctorId", expert.get("id").getAsString());
                res.addProperty("doctorName", r.param("doctorName"));
                res.addProperty("departName", r.param("sectionName"));
                res.addProperty("branch", r.param("branch"));
                res.addProperty("date", r.param("date"));
                res.addProperty("half", r.param("half"));
                res.addProperty("startTime", r.param("startTime"));
                res.addProperty("clinicDateTime", r.param("date") + " " + r.param("startTime") + "-" + r.param("endTime"));
                res.addProperty("clinicSN", String.valueOf(clinicSN));
                res.addProperty("isQuit", "0");
                res.addProperty("avatar", expert.get("avatar").getAsString());
                reservations.add(res);
                return map("result", result("0", "预约成功"), "SN", sn, "clinicSerialNo", String.valueOf(clinicSN),
                        "fetchTime", r.param("date") + " " + r.param("startTime") + "前30分钟");
            }
        });

        // The user's reservations of one branch.
        server.olderApi(Constant.RESERVATION_INFO_LIST, r -> {
            JsonObject user = OlderUserRoutes.byToken(server, r.param("token"));
            if (user == null) {
                return message("10001", "登录已失效，请重新登录");
            }
            String idCard = user.get("idCard").getAsString();
            JsonArray list = new JsonArray();
            for (JsonObject res : snapshot(server.table("older_reservations"))) {
                if (res.get("idCard").getAsString().equals(idCard) && res.get("branch").getAsString().equals(r.param("branch"))) {
                    list.add(res);
                }
            }
            return list;
        });

        // The doctors the user has booked with.
        server.olderApi(Constant.DOCTOR_LIST, r -> {
            JsonObject user = OlderUserRoutes.byToken(server, r.param("token"));
            if (user == null) {
                return message("10001", "登录已失效，请重新登录");
            }
            Map<String, JsonObject> doctors = new LinkedHashMap<>();
            for (JsonObject res : snapshot(server.table("older_reservations"))) {
                if (res.get("uid").getAsString().equals(user.get("uid").getAsString())) {
                    doctors.put(res.get("doctorId").getAsString(),
                            expert(find(objects(server.data("older-experts.json")), "id", res.get("doctorId").getAsString())));
                }
            }
            JsonArray list = new JsonArray();
            doctors.values().forEach(list::add);
            return list;
        });

        // Self-examination: department groups, a new exam id, and the history of a work id.
        server.olderApi(Constant.EXAMINATION_CHOOSEDEPT, r -> {
            if (!HOSPITAL.equals(r.param("hospital"))) {
                return map("depts", new JsonArray());
            }
            return map("depts", server.data("older-exams.json").getAsJsonObject().get("depts"));
        });
        server.olderApi(Constant.EXAMINATION_START_GETID, r -> {
            if (!HOSPITAL.equals(r.param("hospital")) || r.param("dept_id") == null) {
                return map("errcode", "1", "errmsg", "缺少参数");
            }
            List<JsonObject> exams = server.table("older_exams");
            JsonObject exam = new JsonObject();
            exam.addProperty("id", "older-exam-" + (exams.size() + 1));
            exam.addProperty("dept_id", r.param("dept_id"));
            exams.add(exam);
            return map("errcode", "0", "id", exam.get("id").getAsString());
        });
        server.olderApi(Constant.EXAMINATION_HISTORY, r -> {
            if (r.param("work_id") == null) {
                return map("errcode", "1", "errmsg", "缺少工号");
            }
            JsonArray list = new JsonArray();
            for (JsonElement h : server.data("older-exams.json").getAsJsonObject().getAsJsonArray("history")) {
                if (h.getAsJsonObject().get("work_id").getAsString().equals(r.param("work_id"))) {
                    list.add(h);
                }
            }
            return map("errcode", "0", "list", list);
        });

        // Questions: the public list (newest first, paged below maxId), the user's own, one with its replies,
        // asking and replying.
        server.olderApi(Constant.CUMMUNICATION_LIST, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject q : snapshot(questions)) {
                if (r.param("maxId") == null || Long.parseLong(q.get("id").getAsString()) < Long.parseLong(r.param("maxId"))) {
                    all.add(0, summary(q));
                }
            }
            return StandInServer.page(all, 1, QUESTION_PAGE);
        });
        // Answered encoded when asked encoded, plain otherwise.
        server.route(Constant.CUMMUNICATION_MY, StandInServer.coded(Encrpt::decryptStr, Encrpt::encryptStr, false, r -> {
            JsonObject user = OlderUserRoutes.byToken(server, r.param("token"));
            String uid = user != null ? user.get("uid").getAsString() : "myQuest".equals(r.param("act")) ? r.param("uid") : null;
            if (uid == null) {
                return message("10001", "登录已失效，请重新登录");
            }
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject q : snapshot(questions)) {
                if (q.get("uid").getAsString().equals(uid) && (r.param("since_id") == null
                        || Long.parseLong(q.get("id").getAsString()) < Long.parseLong(r.param("since_id")))) {
                    mine.add(0, summary(q));
                }
            }
            return StandInServer.page(mine, 1, QUESTION_PAGE);
        }));
        server.olderApi(Constant.CUMMUNICATION_DETAIL, r -> {
            JsonObject q = find(snapshot(questions), "id", r.param("id"));
            if (q == null) {
                return message("10004", "问题不存在");
            }
            JsonObject answer = summary(q);
            answer.remove("id");
            answer.addProperty("code", "10000");
            answer.addProperty("desc", "成功");
            answer.add("reply", q.get("reply").deepCopy());
            return answer;
        });
        server.olderApi(Constant.ASK_PROBLEM, r -> {
            JsonObject user = OlderUserRoutes.byToken(server, r.param("token"));
            if (user == null) {
                return message("10001", "登录已失效，请重新登录");
            }
            if (blank(r.param("title")) || blank(r.param("content"))) {
                return message("10002", "标题和内容不能为空");
            }
            synchronized (questions) {
                long id = 1000;
                for (JsonObject q : questions) {
                    id = Math.max(id, Long.parseLong(q.get("id").getAsString()));
                }
                JsonObject q = new JsonObject();
                q.addProperty("id", String.valueOf(id + 1));
                q.addProperty("uid", user.get("uid").getAsString());
                q.addProperty("name", user.get("nickName").getAsString());
                q.addProperty("avatar", user.has("avatar") ? user.get("avatar").getAsString() : "");
                q.addProperty("time", now());
                q.addProperty("title", r.param("title"));
                q.addProperty("detail", r.param("content"));
                q.add("reply", new JsonArray());
                questions.add(q);
            }
            return message("10000", "提问成功，请耐心等待医生回复");
        });
        server.olderApi(Constant.REPLY, r -> {
            JsonObject user = OlderUserRoutes.byToken(server, r.param("token"));
            if (user == null) {
                return message("10001", "登录已失效，请重新登录");
            }
            JsonObject q = find(snapshot(questions), "id", r.param("id"));
            if (q == null) {
                return message("10004", "问题不存在");
            }
            if (blank(r.param("content"))) {
                return message("10002", "回复内容不能为空");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("name", user.get("nickName").getAsString());
            reply.addProperty("avatar", user.has("avatar") ? user.get("avatar").getAsString() : "");
            reply.addProperty("time", now());
            reply.addProperty("detail", r.param("content"));
            synchronized (questions) {
                q.getAsJsonArray("reply").add(reply);
            }
            Map<String, Object> answer = message("10000", "回复成功");
            answer.put("reply", q.get("reply").deepCopy());
            return answer;
        });
    }

    /** The data session that a request names by doctorName, date and half (上午/下午). */
    private static JsonObject session(StandInServer server, StandInServer.Request r) {
        JsonObject e = find(objects(server.data("older-experts.json")), "name", r.param("doctorName"));
        if (e == null) {
            return null;
        }
        for (JsonElement el : e.getAsJsonArray("schedules")) {
            JsonObject s = el.getAsJsonObject();
            if (!s.get("stopped").getAsBoolean() && date(s).equals(r.param("date")) && half(s).equals(r.param("half"))) {
                return s;
            }
        }
        return null;
    }

    private static int leftNum(StandInServer server, String doctor, String date, String half, JsonObject slot) {
        int taken = 0;
        for (JsonObject res : snapshot(server.table("older_reservations"))) {
            if ("0".equals(res.get("isQuit").getAsString()) && res.get("doctorName").getAsString().equals(doctor)
                    && res.get("date").getAsString().equals(date) && res.get("half").getAsString().equals(half)
                    && res.get("startTime").getAsString().equals(slot.get("startTime").getAsString())) {
                taken++;
            }
        }
        return Math.max(0, slot.get("totalNum").getAsInt() - taken);
    }

    private static String half(JsonObject schedule) {
        return "1".equals(schedule.get("half").getAsString()) ? "上午" : "下午";
    }

    /** A session's date: "day" days from today. */
    private static String date(JsonObject schedule) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, schedule.get("day").getAsInt());
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    private static JsonObject expert(JsonObject e) {
        JsonObject row = new JsonObject();
        for (String key : new String[] {"id", "name", "title", "avatar", "content", "specialty"}) {
            row.add(key, e.get(key));
        }
        return row;
    }

    private static JsonObject summary(JsonObject q) {
        JsonObject row = new JsonObject();
        for (String key : new String[] {"id", "name", "avatar", "time", "title", "detail"}) {
            row.add(key, q.get(key));
        }
        return row;
    }

    private static JsonObject result(String code, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("resultCode", code);
        result.addProperty("resultMsg", msg);
        return result;
    }

    private static Map<String, Object> message(String code, String desc) {
        return map("code", code, "desc", desc);
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static List<JsonObject> objects(JsonElement array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array.getAsJsonArray()) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static List<JsonObject> snapshot(List<JsonObject> table) {
        synchronized (table) {
            return new ArrayList<>(table);
        }
    }

    private static JsonObject find(List<JsonObject> rows, String key, String value) {
        for (JsonObject row : rows) {
            if (value != null && row.has(key) && value.equals(row.get(key).getAsString())) {
                return row;
            }
        }
        return null;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
