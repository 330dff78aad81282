/*
 * Stand-in backend (see StandInServer): the personal tab: appointments, drugs, doctors, self-examination (current API).
 * Bookings live in server.table("bookings") (written by HomeRoutes' register/create, seeded from personal-bookings.json):
 * the fields of personal/model/Appointment (SN, clinic_SN, patient_name, dept_name, expert_name, clinic_date_time,
 * reg_date_time, is_quit "0"/"1", quit_time, ...) plus "user_name" (the booking account) and "hospital_name"/"branch".
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static standin.AnswerRoutes.loggedIn;
import static standin.AnswerRoutes.notLoggedIn;
import static standin.AnswerRoutes.str;

final class PersonalRoutes {

    /** The months' exams (GynecologyMonthlyListActivity) and the exam pages, outside the /v2/ API. */
    static final String SECTION = "/section/1010/exam/";

    private PersonalRoutes() {
    }

    static void install(StandInServer server) {
        List<JsonObject> bookings = server.table("bookings");
        for (JsonElement e : server.data("personal-bookings.json").getAsJsonArray()) {
            bookings.add(e.getAsJsonObject().deepCopy());
        }
        List<JsonObject> exams = server.table("exams");

        // The logged-in user's bookings at the branch sent.
        server.currentApi("register/my", request -> {
            JsonObject user = loggedIn(server, request);
            if (user == null) {
                return notLoggedIn();
            }
            String branch = request.param("branch");
            if (branch == null || branch.isEmpty()) {
                branch = branchOf(request.param("hospital_name"));
            }
            List<JsonObject> list = new ArrayList<>();
            synchronized (bookings) {
                for (JsonObject b : bookings) {
                    if (str(b, "user_name").equals(str(user, "user_name")) && branch.equals(branchOf(b))) {
                        list.add(b.deepCopy());
                    }
                }
            }
            return StandInServer.ok("register", list);
        });

        // Cancels one of the user's bookings, named by its SN and patient name.
        server.currentApi("register/cancel", request -> {
            JsonObject user = loggedIn(server, request);
            if (user == null) {
                return notLoggedIn();
            }
            String sn = request.param("sn");
            if (sn == null || sn.isEmpty()) {
                return StandInServer.error(40001, "缺少预约单号");
            }
            synchronized (bookings) {
                for (JsonObject b : bookings) {
                    if (sn.equals(str(b, "SN")) && str(b, "user_name").equals(str(user, "user_name"))
                            && str(b, "patient_name").equals(request.param("name"))) {
                        if (!"0".equals(str(b, "is_quit"))) {
                            return StandInServer.error(40003, "该预约已取消");
                        }
                        b.addProperty("is_quit", "1");
                        b.addProperty("quit_time", AnswerRoutes.now());
                        return StandInServer.ok("data", "取消成功");
                    }
                }
            }
            return StandInServer.error(40004, "没有该预约");
        });

        // The drugs prescribed to the user (matched on the ID card number).
        server.currentApi("drug/query", request -> {
            JsonObject user = loggedIn(server, request);
            if (user == null) {
                return notLoggedIn();
            }
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement e : server.data("personal-drugs.json").getAsJsonArray()) {
                if (str(e.getAsJsonObject(), "sfzhm").equals(str(user, "card_number"))) {
                    list.add(e);
                }
            }
            return StandInServer.ok("data", list);
        });

        // The experts the user has booked with.
        server.currentApi("doctor/my", request -> {
            JsonObject user = loggedIn(server, request);
            if (user == null) {
                return notLoggedIn();
            }
            Set<String> names = new LinkedHashSet<>();
            synchronized (bookings) {
                for (JsonObject b : bookings) {
                    if (str(b, "user_name").equals(str(user, "user_name"))) {
                        names.add(str(b, "expert_name"));
                    }
                }
            }
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement e : server.data("personal-doctors.json").getAsJsonArray()) {
                if (names.contains(str(e.getAsJsonObject(), "name"))) {
                    list.add(e);
                }
            }
            return StandInServer.ok("doctors", list);
        });

        // Self-examination: department classes, each with its departments.
        server.currentApi("exam/depts", request -> StandInServer.ok("depts", server.data("personal-exam-depts.json")));

        StandInServer.Handler begin = request -> {
            String dept = request.param("dept_id");
            if (dept == null || dept.isEmpty()) {
                return StandInServer.error(40001, "缺少科室");
            }
            if (!knownDept(server, dept)) {
                return StandInServer.error(40004, "该科室没有考试");
            }
            JsonObject exam = new JsonObject();
            synchronized (exams) {
                exam.addProperty("id", String.valueOf(5001 + exams.size()));
                exam.addProperty("dept_id", dept);
                exam.addProperty("token", request.param("token"));
                exams.add(exam);
            }
            return StandInServer.ok("id", exam.get("id").getAsString());
        };
        server.currentApi("exam/begin", begin);
        server.encrypted(StandInServer.CURRENT_HOST, SECTION + "begin.jsp", begin);

        // Exam history: of an employee (work_id), or of one monthly survey on one date (work_id = uid).
        StandInServer.Handler query = request -> {
            String workId = request.param("work_id");
            if (workId == null || workId.isEmpty()) {
                return StandInServer.error(40001, "缺少工号");
            }
            String survey = request.param("survey_id");
            String date = request.param("date");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : server.data("personal-exam-history.json").getAsJsonArray()) {
                JsonObject h = e.getAsJsonObject();
                if (workId.equals(str(h, "work_id")) && (survey == null || survey.equals(str(h, "survey_id")))
                        && (date == null || date.equals(str(h, "date")))) {
                    list.add(h);
                }
            }
            return StandInServer.ok("list", list);
        };
        server.currentApi("exam/query", query);
        server.encrypted(StandInServer.CURRENT_HOST, SECTION + "query.jsp", query);

        // The months' exams of a department, with the buttons the user has: start before any result, else
        // history and restart.
        server.encrypted(StandInServer.CURRENT_HOST, SECTION + "list.jsp", request -> {
            String dept = request.param("dept_id");
            String userId = request.param("user_id");
            if (dept == null || userId == null) {
                return StandInServer.error(40001, "缺少参数");
            }
            JsonArray history = server.data("personal-exam-history.json").getAsJsonArray();
            List<JsonObject> months = new ArrayList<>();
            for (JsonElement e : server.data("personal-exam-months.json").getAsJsonArray()) {
                JsonObject month = e.getAsJsonObject();
                if (!dept.equals(str(month, "dept_id"))) {
                    continue;
                }
                for (JsonElement i : month.getAsJsonArray("list")) {
                    JsonObject item = i.getAsJsonObject();
                    boolean done = false;
                    for (JsonElement h : history) {
                        JsonObject o = h.getAsJsonObject();
                        done |= userId.equals(str(o, "work_id")) && str(item, "survey_id").equals(str(o, "survey_id"));
                    }
                    item.addProperty("start", done ? "0" : "1");
                    item.addProperty("history", done ? "1" : "0");
                    item.addProperty("restart", done ? "1" : "0");
                }
                months.add(month);
            }
            return StandInServer.ok("list", months);
        });
    }

    /** "1", "2" or "3" for a booking (its branch, else its hospital name) or for a hospital name. */
    static String branchOf(JsonObject booking) {
        String branch = str(booking, "branch");
        return branch.isEmpty() ? branchOf(str(booking, "hospital_name")) : branch;
    }

    static String branchOf(String hospitalName) {
        if (hospitalName == null) {
            return "";
        }
        if (hospitalName.contains("甲") || hospitalName.contains("A院区")) {
            return "1";
        }
        if (hospitalName.contains("乙") || hospitalName.contains("B院区")) {
            return "2";
        }
        if (hospitalName.contains("丙") || hospitalName.contains("C院区")) {
            return "3";
        }
        return "";
    }

    private static boolean knownDept(StandInServer server, String id) {
        for (JsonElement big : server.data("personal-exam-depts.json").getAsJsonArray()) {
            for (JsonElement small : big.getAsJsonObject().getAsJsonArray("depts")) {
                if (id.equals(str(small.getAsJsonObject(), "id"))) {
                    return true;
                }
            }
        }
        for (JsonElement month : server.data("personal-exam-months.json").getAsJsonArray()) {
            if (id.equals(str(month.getAsJsonObject(), "dept_id"))) {
                return true;
            }
        }
        return false;
    }
}
