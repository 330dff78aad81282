/*
 * Stand-in backend (see StandInServer): the current API's user, session, token and file routes, and the app update file.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

final class UserRoutes {

    /** Fields a client may change through user/create and user/modify. */
    private static final String[] PROFILE = {"name", "phone", "card_type", "card_number", "medical_type"};

    private UserRoutes() {
    }

    static void install(StandInServer server) {
        List<JsonObject> users = server.table("users");
        for (JsonElement e : server.data("user-accounts.json").getAsJsonArray()) {
            users.add(e.getAsJsonObject().deepCopy());
        }
        // LoginApi.login: user_name and the md5 of the password; answers the user and a new token.
        server.currentApi("user/login", request -> {
            String name = request.param("user_name");
            String password = request.param("password");
            if (isEmpty(name) || isEmpty(password)) {
                return StandInServer.error(10001, "请输入用户名和密码");
            }
            JsonObject user = find(users, "user_name", name);
            if (user == null || !password.equals(user.get("password").getAsString())) {
                return StandInServer.error(30021, "用户名或密码错误");
            }
            String token = newToken(user);
            JsonObject auth = new JsonObject();
            auth.addProperty("token", token);
            return StandInServer.ok("user", visible(user), "auth", auth);
        });
        // RegisterApi.createUser: a new account; the user name must be free and both passwords equal.
        server.currentApi("user/create", request -> {
            String name = request.param("user_name");
            String password = request.param("password");
            if (isEmpty(name) || isEmpty(password) || isEmpty(request.param("name")) || isEmpty(request.param("phone"))) {
                return StandInServer.error(10001, "注册信息不完整");
            }
            if (!password.equals(request.param("repassword"))) {
                return StandInServer.error(10003, "两次输入的密码不一致");
            }
            synchronized (users) {
                if (find(users, "user_name", name) != null) {
                    return StandInServer.error(400, "用户已存在");
                }
                JsonObject user = new JsonObject();
                int uid = 1001;
                for (JsonObject u : users) {
                    uid = Math.max(uid, u.get("uid").getAsInt() + 1);
                }
                user.addProperty("uid", uid);
                user.addProperty("user_name", name);
                user.addProperty("password", password);
                copy(request, user);
                user.addProperty("avatar", "");
                user.addProperty("type", "100");
                users.add(user);
            }
            return StandInServer.ok("data", "注册成功");
        });
        // ApiService.modifyUserInfo: the logged-in user's data; answers the changed user.
        server.currentApi("user/modify", request -> {
            JsonObject user = userByToken(server, request.param("token"));
            if (user == null) {
                return StandInServer.error(20004, "登录已失效");
            }
            if (isEmpty(request.param("phone"))) {
                return StandInServer.error(10001, "请输入手机号码");
            }
            copy(request, user);
            return StandInServer.ok("user", visible(user));
        });
        // UserApi.changePassword: md5 of the old password, then the new one twice.
        server.currentApi("user/password", request -> {
            JsonObject user = userByToken(server, request.param("token"));
            if (user == null) {
                return StandInServer.error(20004, "登录已失效");
            }
            String password = request.param("password");
            if (!user.get("password").getAsString().equals(request.param("old_password"))) {
                return StandInServer.error(30023, "旧密码错误");
            }
            if (isEmpty(password) || !password.equals(request.param("repassword"))) {
                return StandInServer.error(10003, "两次输入的密码不一致");
            }
            user.addProperty("password", password);
            return StandInServer.ok();
        });
        // UserApi.updateAvatar: the URL file/upload answered becomes the user's avatar.
        server.currentApi("user/avatar", request -> {
            JsonObject user = userByToken(server, request.param("token"));
            if (user == null) {
                return StandInServer.error(20004, "登录已失效");
            }
            if (isEmpty(request.param("img"))) {
                return StandInServer.error(10001, "缺少头像地址");
            }
            user.addProperty("avatar", request.param("img"));
            return StandInServer.ok();
        });
        // FileUploadApi.uploadFile (FileHelper's own client, so plain multipart, plain JSON): stores the part
        // "file" and answers the URL where this server serves it back.
        server.route(StandInServer.CURRENT_HOST, "/v2/file/upload", request -> {
            byte[] file = filePart(request.body);
            if (file == null || file.length == 0) {
                return StandInServer.error(10001, "没有上传文件");
            }
            String path = "/uploads/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
            server.route(StandInServer.CURRENT_HOST, path, r -> new StandInServer.Reply(200, "image/jpeg", file));
            return StandInServer.ok("img", "http://" + StandInServer.CURRENT_HOST + ":18088" + path);
        });
        // UserApi.refreshToken: a token this server gave out, expired or not, is swapped for a new one.
        server.currentApi("token/refresh", request -> {
            String token = request.param("token");
            JsonObject user = isEmpty(token) ? null : find(users, "token", token);
            if (user == null) {
                return StandInServer.error(20004, "登录已失效");
            }
            return StandInServer.ok("token", newToken(user));
        });
        // UserApi.logout: the token stops working.
        server.currentApi("token/revoke", request -> {
            JsonObject user = userByToken(server, request.param("token"));
            if (user == null) {
                return StandInServer.error(20004, "登录已失效");
            }
            user.remove("token");
            return StandInServer.ok();
        });
        // Constant.UPDATE (read by AppUpdater and the older UpdateSoftTool): the newest versionCode of the app named
        // in the path on the first line, then the notes. The releases are state ("app_updates"): a test may publish one.
        List<JsonObject> releases = server.table("app_updates");
        for (JsonElement e : server.data("user-update.json").getAsJsonArray()) {
            releases.add(e.getAsJsonObject().deepCopy());
        }
        server.route("http://records-data.example/hostest/app/1010/update.txt", request -> {
            JsonObject release = find(releases, "app", request.path.split("/")[3]);
            if (release == null) {
                return new StandInServer.Reply(404, "text/plain", new byte[0]);
            }
            StringBuilder text = new StringBuilder().append(release.get("versionCode").getAsInt());
            for (JsonElement note : release.getAsJsonArray("notes")) {
                text.append('\n').append(note.getAsString());
            }
            return StandInServer.Reply.text(text.toString());
        });
    }

    /**
     * The account in the "users" table that holds this token (given out by user/login or token/refresh), or null
     * for an unknown or revoked one. A token older than its lifetime (the system property standin.tokenSeconds,
     * 7200 by default) throws TokenExpired, which the current API answers with 20002 (StandInServer.encrypted).
     */
    static JsonObject userByToken(StandInServer server, String token) {
        JsonObject user = isEmpty(token) ? null : find(server.table("users"), "token", token);
        if (user != null && System.currentTimeMillis() - user.get("token_time").getAsLong()
                > Long.getLong("standin.tokenSeconds", 7200) * 1000) {
            throw new TokenExpired();
        }
        return user;
    }

    /** A request that carries an expired token. */
    static final class TokenExpired extends RuntimeException {
    }

    /** Gives the user a new token, stamped with the time it was given. */
    private static String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("token", token);
        user.addProperty("token_time", System.currentTimeMillis());
        return token;
    }

    private static JsonObject find(List<JsonObject> users, String field, String value) {
        synchronized (users) {
            for (JsonObject user : users) {
                if (user.has(field) && value.equals(user.get(field).getAsString())) {
                    return user;
                }
            }
        }
        return null;
    }

    private static void copy(StandInServer.Request request, JsonObject user) {
        for (String field : PROFILE) {
            if (request.param(field) != null) {
                user.addProperty(field, request.param(field));
            }
        }
    }

    /** The user as the app gets it: no password, no token. */
    private static JsonObject visible(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("token");
        copy.remove("token_time");
        return copy;
    }

    /** The content of the multipart part named "file" (the boundary is the body's first line). */
    private static byte[] filePart(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n");
        if (!text.startsWith("--") || lineEnd < 0) {
            return null;
        }
        String boundary = "\r\n" + text.substring(0, lineEnd);
        int part = text.indexOf("name=\"file\"");
        int start = part < 0 ? -1 : text.indexOf("\r\n\r\n", part);
        int end = start < 0 ? -1 : text.indexOf(boundary, start);
        return end < 0 ? null : Arrays.copyOfRange(body, start + 4, end);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
