/*
 * Stand-in backend (see StandInServer): questions and answers and the pharmacist service (current API).
 * Questions live in server.table("questions") (seeded from answer-questions.json): {id, user_name, avatar,
 * create_time, title, content, branch (only for questions to a branch's pharmacists), replies: [...]}.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class AnswerRoutes {

    /** Questions per page of quest/quests (the app takes a shorter page as the end of the list). */
    static final int PAGE_SIZE = 20;

    private AnswerRoutes() {
    }

    static void install(StandInServer server) {
        List<JsonObject> questions = server.table("questions");
        for (JsonElement e : server.data("answer-questions.json").getAsJsonArray()) {
            questions.add(e.getAsJsonObject().deepCopy());
        }

        // The public list, newest first; the next page continues below max_id (the last id the app holds).
        server.currentApi("quest/quests", request -> {
            long maxId = longOf(request.param("max_id"), Long.MAX_VALUE);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject q : sorted(questions)) {
                if (!q.has("branch") && id(q) < maxId) {
                    list.add(summary(q));
                }
            }
            return StandInServer.ok("quests", StandInServer.page(list, 1, PAGE_SIZE));
        });

        // The logged-in user's own questions: of one branch's pharmacists when "branch" is sent, else all.
        server.currentApi("quest/my", request -> {
            JsonObject user = loggedIn(server, request);
            if (user == null) {
                return notLoggedIn();
            }
            String branch = request.param("branch");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject q : sorted(questions)) {
                if (str(q, "user_name").equals(str(user, "user_name"))
                        && (branch == null || branch.equals(str(q, "branch")))) {
                    list.add(summary(q));
                }
            }
            return StandInServer.ok("quests", list);
        });

        server.currentApi("quest/show", request -> {
            JsonObject q = find(questions, request.param("quest_id"));
            if (q == null) {
                return StandInServer.error(40004, "问题不存在");
            }
            return StandInServer.ok("replies", q.get("replies"));
        });

        server.currentApi("quest/reply", request -> {
            JsonObject user = loggedIn(server, request);
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject q = find(questions, request.param("quest_id"));
            if (q == null) {
                return StandInServer.error(40004, "问题不存在");
            }
            String content = request.param("content");
            if (content == null || content.trim().isEmpty()) {
                return StandInServer.error(40001, "回复内容不能为空");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("user_name", str(user, "user_name"));
            reply.addProperty("avatar", str(user, "avatar"));
            reply.addProperty("create_time", now());
            reply.addProperty("content", content.trim());
            synchronized (questions) {
                q.getAsJsonArray("replies").add(reply);
            }
            return StandInServer.ok("replies", q.get("replies"));
        });

        server.currentApi("quest/create", request -> {
            JsonObject user = loggedIn(server, request);
            if (user == null) {
                return notLoggedIn();
            }
            String title = request.param("title");
            String content = request.param("content");
            if (title == null || title.trim().isEmpty() || content == null || content.trim().isEmpty()) {
                return StandInServer.error(40001, "标题和内容不能为空");
            }
            JsonObject q = new JsonObject();
            long next = 1;
            synchronized (questions) {
                for (JsonObject o : questions) {
                    next = Math.max(next, id(o) + 1);
                }
                q.addProperty("id", String.valueOf(next));
                q.addProperty("user_name", str(user, "user_name"));
                q.addProperty("avatar", str(user, "avatar"));
                q.addProperty("create_time", now());
                q.addProperty("title", title.trim());
                q.addProperty("content", content.trim());
                if (request.param("branch") != null) {
                    q.addProperty("branch", request.param("branch"));
                }
                q.add("replies", new JsonArray());
                questions.add(q);
            }
            return StandInServer.ok("data", q.get("id").getAsString());
        });
    }

    /** The user whose token the request carries (see UserRoutes), or null. */
    static JsonObject loggedIn(StandInServer server, StandInServer.Request request) {
        return UserRoutes.userByToken(server, request.param("token"));
    }

    static Object notLoggedIn() {
        return StandInServer.error(20004, "请先登录");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static long longOf(String s, long def) {
        try {
            return s == null || s.isEmpty() ? def : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static long id(JsonObject q) {
        return longOf(str(q, "id"), 0);
    }

    private static List<JsonObject> sorted(List<JsonObject> questions) {
        List<JsonObject> copy;
        synchronized (questions) {
            copy = new ArrayList<>(questions);
        }
        copy.sort((a, b) -> Long.compare(id(b), id(a)));
        return copy;
    }

    private static JsonObject find(List<JsonObject> questions, String id) {
        if (id == null) {
            return null;
        }
        synchronized (questions) {
            for (JsonObject q : questions) {
                if (id.equals(str(q, "id"))) {
                    return q;
                }
            }
        }
        return null;
    }

    /** A question as the lists send it (without its replies). */
    private static JsonObject summary(JsonObject q) {
        JsonObject s = q.deepCopy();
        s.remove("replies");
        return s;
    }
}
