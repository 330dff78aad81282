/*
 * Stand-in backend (see StandInServer): news and announcements, departments, experts and booking (current API).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class HomeRoutes {

    /** NewsActivity's page size: a shorter page tells it the end is reached. */
    private static final int NEWS_PAGE = 20;
    private static final String[] BRANCH_NAMES = {"", "本部", "东区", "北区"};
    /** The number sources of a half day: half 1 morning, 2 afternoon, 3 both. */
    private static final String[][] MORNING = {{"08:00", "10:00"}, {"10:00", "12:00"}};
    private static final String[][] AFTERNOON = {{"14:00", "15:30"}, {"15:30", "17:00"}};

    private HomeRoutes() {
    }

    static void install(StandInServer server) {
        List<JsonObject> news = objects(server.data("home-news.json"));
        List<JsonObject> groups = objects(server.data("home-depts.json"));
        List<JsonObject> experts = objects(server.data("home-experts.json"));
        List<JsonObject> schedules = objects(server.data("home-schedules.json"));
        List<JsonObject> bookings = server.table("bookings");

        // NewsApi.listNews: one category (1 news, 2 announcements), newest first; max_id pages past that item.
        server.currentApi("news/list", request -> {
            String category = request.param("category");
            if (isEmpty(category)) {
                return StandInServer.error(10001, "缺少新闻类别");
            }
            long maxId = isEmpty(request.param("max_id")) ? Long.MAX_VALUE : Long.parseLong(request.param("max_id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : news) {
                if (category.equals(str(n, "category")) && Long.parseLong(str(n, "news_id")) < maxId) {
                    JsonObject item = n.deepCopy();
                    item.remove("content");
                    list.add(item);
                }
            }
            list.sort((a, b) -> Long.compare(Long.parseLong(str(b, "news_id")), Long.parseLong(str(a, "news_id"))));
            return StandInServer.ok("news", StandInServer.page(list, 1, NEWS_PAGE));
        });
        // NewsApi.getArticle: the whole article by news_id.
        server.currentApi("news/article", request -> {
            JsonObject n = find(news, "news_id", request.param("news_id"));
            return n == null ? StandInServer.error(10002, "该新闻不存在") : StandInServer.ok("news", n);
        });

        // ApiService.getDeptsByBranch: the department groups of one branch with their departments.
        server.currentApi("dept/depts", request -> {
            String branch = request.param("branch");
            if (isEmpty(branch)) {
                return StandInServer.error(10001, "缺少院区");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : groups) {
                if (branch.equals(str(g, "branch"))) {
                    JsonObject group = g.deepCopy();
                    for (JsonElement d : group.getAsJsonArray("depts")) {
                        d.getAsJsonObject().remove("body");
                    }
                    list.add(group);
                }
            }
            return StandInServer.ok("depts", list);
        });
        // ApiService.getDeptDetails: a department's HTML introduction by id.
        server.currentApi("dept/show", request -> {
            JsonObject dept = dept(groups, request.param("id"));
            if (dept == null) {
                return StandInServer.error(10002, "该科室不存在");
            }
            JsonObject body = new JsonObject();
            body.addProperty("body", str(dept, "body"));
            return StandInServer.ok("dept", body);
        });
        // ApiService.getRegisterDepts: the departments (flat) of one branch that take bookings.
        server.currentApi("register/depts", request -> {
            String branch = request.param("branch");
            if (isEmpty(branch)) {
                return StandInServer.error(10001, "缺少院区");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : groups) {
                if (branch.equals(str(g, "branch"))) {
                    for (JsonElement d : g.getAsJsonArray("depts")) {
                        JsonObject dept = new JsonObject();
                        dept.addProperty("id", str(d.getAsJsonObject(), "id"));
                        dept.addProperty("dept_name", str(d.getAsJsonObject(), "dept_name"));
                        list.add(dept);
                    }
                }
            }
            return StandInServer.ok("depts", list);
        });
        // ApiService.getExperts / getRegisterExperts: the experts of a department (id); register/ also by branch.
        StandInServer.Handler expertList = request -> {
            JsonObject dept = dept(groups, request.param("id"));
            if (dept == null) {
                return StandInServer.error(10002, "该科室不存在");
            }
            String branch = request.param("branch");
            List<JsonObject> list = new ArrayList<>();
            if (isEmpty(branch) || branch.equals(str(dept, "branch"))) {
                for (JsonObject e : experts) {
                    if (str(dept, "id").equals(str(e, "dept_id"))) {
                        list.add(e);
                    }
                }
            }
            return StandInServer.ok("experts", list);
        };
        server.currentApi("expert/experts", expertList);
        server.currentApi("register/experts", expertList);
        // ApiService.getExpertDetails / getRegisterExpert: an expert by id with the schedules ahead.
        StandInServer.Handler expertShow = request -> {
            JsonObject e = find(experts, "id", request.param("id"));
            if (e == null) {
                return StandInServer.error(10002, "该专家不存在");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : schedules) {
                if (str(e, "id").equals(str(s, "expert_id"))) {
                    list.add(schedule(s, e, dept(groups, str(e, "dept_id"))));
                }
            }
            return StandInServer.ok("expert", e, "schedules", list);
        };
        server.currentApi("expert/show", expertShow);
        server.currentApi("register/show", expertShow);
        // ApiService.getRegisterSchedule: the number sources of one expert's half day, left = total - booked.
        server.currentApi("register/schedule", request -> {
            if (isEmpty(request.param("expert_name")) || isEmpty(request.param("date")) || isEmpty(request.param("half"))) {
                return StandInServer.error(10001, "缺少排班信息");
            }
            JsonObject s = null;
            for (JsonObject candidate : schedules) {
                JsonObject e = find(experts, "id", str(candidate, "expert_id"));
                JsonObject one = schedule(candidate, e, dept(groups, str(e, "dept_id")));
                if (request.param("expert_name").equals(str(one, "expert_name")) && request.param("date").equals(str(one, "date"))
                        && request.param("half").equals(str(one, "half"))
                        && (isEmpty(request.param("dept_name")) || request.param("dept_name").equals(str(one, "dept_name")))) {
                    s = one;
                }
            }
            if (s == null) {
                return StandInServer.error(30041, "暂无号源");
            }
            List<JsonObject> list = new ArrayList<>();
            for (String[] slot : slots(s.get("half").getAsInt())) {
                int total = find(schedules, "id", str(s, "id")).get("slot_num").getAsInt();
                JsonObject source = new JsonObject();
                source.addProperty("start_time", slot[0]);
                source.addProperty("end_time", slot[1]);
                source.addProperty("total_num", String.valueOf(total));
                source.addProperty("left_num", String.valueOf(total - taken(bookings, s, slot[0], null)));
                list.add(source);
            }
            return StandInServer.ok("schedule", list);
        });
        // ApiService.createRegister: the logged-in user takes one number of a source; a full source or the same
        // user's second booking of it is refused. The booking is stored with the fields of the personal tab's
        // Appointment (listed by PersonalRoutes' register/my) plus the user_name and what identifies the source.
        server.currentApi("register/create", request -> {
            JsonObject user = UserRoutes.userByToken(server, request.param("token"));
            if (user == null) {
                return StandInServer.error(20004, "登录已失效");
            }
            String start = request.param("start_time");
            String end = request.param("end_time");
            JsonObject e = find(experts, "id", request.param("expert_id"));
            JsonObject s = null;
            for (JsonObject candidate : schedules) {
                if (e != null && str(e, "id").equals(str(candidate, "expert_id"))) {
                    JsonObject one = schedule(candidate, e, dept(groups, str(e, "dept_id")));
                    if (str(one, "date").equals(request.param("date")) && str(one, "half").equals(request.param("half"))) {
                        s = one;
                    }
                }
            }
            boolean known = false;
            for (String[] slot : s == null ? new ArrayList<String[]>() : slots(s.get("half").getAsInt())) {
                known |= slot[0].equals(start) && slot[1].equals(end);
            }
            if (!known) {
                return StandInServer.error(10002, "该号源不存在");
            }
            synchronized (bookings) {
                if (taken(bookings, s, start, str(user, "user_name")) > 0) {
                    return StandInServer.error(30052, "您已预约该时段，请勿重复预约");
                }
                int total = find(schedules, "id", str(s, "id")).get("slot_num").getAsInt();
                if (taken(bookings, s, start, null) >= total) {
                    return StandInServer.error(30051, "该时段号源已被预约完，请选择其他时段");
                }
                JsonObject b = new JsonObject();
                int number = bookings.size() + 1;
                b.addProperty("SN", String.format("R%s%04d", str(s, "date").replace("-", ""), number));
                b.addProperty("clinic_SN", String.valueOf(taken(bookings, s, null, null) + 1));
                b.addProperty("reg_date_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                b.addProperty("clinic_date_time", str(s, "date") + " " + start + "-" + end);
                b.addProperty("FetchDateTime", str(s, "date") + " " + start);
                b.addProperty("dept_name", str(s, "dept_name"));
                b.addProperty("expert_name", str(s, "expert_name"));
                b.addProperty("patient_name", str(user, "name"));
                b.addProperty("unpayed_fee", str(s, "registry_fee"));
                b.addProperty("isunpayed", "1");
                b.addProperty("insurepay", isEmpty(str(user, "medical_type")) ? "0" : "1");
                b.addProperty("remark", "请于就诊当日提前30分钟到" + str(s, "branch_name") + "门诊取号");
                b.addProperty("is_quit", "0");
                b.addProperty("quit_time", "");
                b.addProperty("user_name", str(user, "user_name"));
                b.addProperty("uid", str(user, "uid"));
                b.addProperty("branch", str(s, "branch"));
                b.addProperty("hospital_name", request.param("hospital_name"));
                b.addProperty("expert_id", str(s, "expert_id"));
                b.addProperty("dept_id", str(s, "dept_id"));
                b.addProperty("date", str(s, "date"));
                b.addProperty("half", str(s, "half"));
                b.addProperty("start_time", start);
                b.addProperty("end_time", end);
                bookings.add(b);
                return StandInServer.ok("data", str(b, "SN"));
            }
        });
    }

    /** A schedule as the app reads it (home/model/Schedule): the data's day offset becomes a date from today. */
    private static JsonObject schedule(JsonObject s, JsonObject expert, JsonObject dept) {
        JsonObject one = new JsonObject();
        one.addProperty("id", str(s, "id"));
        one.addProperty("schedule_id", str(s, "schedule_id"));
        one.addProperty("expert_id", str(expert, "id"));
        one.addProperty("expert_name", str(expert, "name"));
        one.addProperty("dept_id", str(dept, "id"));
        one.addProperty("dept_name", str(dept, "dept_name"));
        one.addProperty("date", LocalDate.now().plusDays(s.get("day").getAsInt()).toString());
        one.addProperty("half", s.get("half").getAsInt());
        int branch = Integer.parseInt(str(dept, "branch"));
        one.addProperty("branch", branch);
        one.addProperty("branch_name", BRANCH_NAMES[branch]);
        one.addProperty("register_type", 6);
        one.addProperty("register_name", "专家号");
        one.addProperty("work_status", 1);
        one.addProperty("registry_fee", str(expert, "registry_fee"));
        return one;
    }

    private static List<String[]> slots(int half) {
        List<String[]> list = new ArrayList<>();
        if (half != 2) {
            list.addAll(java.util.Arrays.asList(MORNING));
        }
        if (half != 1) {
            list.addAll(java.util.Arrays.asList(AFTERNOON));
        }
        return list;
    }

    /** Bookings not cancelled of a schedule, for one start time and one user if given (null: any). */
    private static int taken(List<JsonObject> bookings, JsonObject s, String start, String userName) {
        int n = 0;
        synchronized (bookings) {
            for (JsonObject b : bookings) {
                if (str(s, "expert_id").equals(str(b, "expert_id")) && str(s, "date").equals(str(b, "date"))
                        && str(s, "half").equals(str(b, "half")) && "0".equals(str(b, "is_quit"))
                        && (start == null || start.equals(str(b, "start_time")))
                        && (userName == null || userName.equals(str(b, "user_name")))) {
                    n++;
                }
            }
        }
        return n;
    }

    /** A department (not a group) by id, with its group's branch added. */
    private static JsonObject dept(List<JsonObject> groups, String id) {
        for (JsonObject g : groups) {
            for (JsonElement d : g.getAsJsonArray("depts")) {
                if (str(d.getAsJsonObject(), "id").equals(id)) {
                    JsonObject dept = d.getAsJsonObject().deepCopy();
                    dept.addProperty("branch", str(g, "branch"));
                    return dept;
                }
            }
        }
        return null;
    }

    private static List<JsonObject> objects(JsonElement array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : (JsonArray) array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject find(List<JsonObject> list, String field, String value) {
        for (JsonObject o : list) {
            if (value != null && value.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? null : o.get(field).getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
