/*
 * Stand-in backend (see StandInServer): the older API's login, registration, account and token routes.
 *
 * Accounts live in server.table("older_users") (seeded from olderuser-users.json): {uid, userName, password (as the
 * app sends it), nickName, idCard, phone, yb, gender ("0" man, "1" woman), role, work_id, birthDayStr, city (a code
 * of assets/city.xml), avatar, token, expiresIn (seconds, "7200" unless the record says otherwise)}. Answers use the
 * older API's codes: "10000" success; "10001" a missing parameter; "10002" a wrong user name or password; "10003" a
 * failed register check; "10004" an unknown token; "10005" a bad value; "10021" a user name already taken.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.util.Encrpt;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class OlderUserRoutes {

    private static final String[] ACCOUNT_FIELDS = {"userName", "password", "nickName", "idCard", "phone", "yb", "gender", "role", "work_id"};

    private OlderUserRoutes() {
    }

    static void install(StandInServer server) {
        List<JsonObject> users = server.table("older_users");
        if (users.isEmpty()) {
            for (JsonElement e : server.data("olderuser-users.json").getAsJsonArray()) {
                users.add(e.getAsJsonObject());
            }
        }

        // Login: userName + password -> the account with a new token.
        server.olderApi(Constant.LOGIN, r -> {
            String name = r.param("userName");
            String password = r.param("password");
            if (empty(name) || empty(password)) {
                return fail("10001", "请输入用户名和密码");
            }
            JsonObject user = find(users, "userName", name);
            if (user == null || !password.equals(str(user, "password"))) {
                return fail("10002", "用户名或密码错误");
            }
            return signIn(user, "登录成功");
        });

        // Register: the app's md5 check, then a new account (signed in at once).
        server.olderApi(Constant.REGISTER_USER, r -> {
            String un = r.param("userName");
            String pw = r.param("password");
            String tn = r.param("nickName");
            String phone = r.param("phone");
            String idCard = r.param("idCard");
            if (empty(un) || empty(pw) || empty(tn) || empty(phone) || empty(idCard) || empty(r.param("md5"))) {
                return fail("10001", "注册信息不完整");
            }
            if (!md5("auth.service.example/signin" + un + pw + tn + phone + idCard + Constant.HOSPITAL).equals(r.param("md5"))) {
                return fail("10003", "注册校验失败");
            }
            if (!pw.equals(r.param("rePassword"))) {
                return fail("10005", "两次密码不一致");
            }
            synchronized (users) {
                if (find(users, "userName", un) != null) {
                    return fail("10021", "用户名已存在");
                }
                if (find(users, "idCard", idCard) != null) {
                    return fail("10021", "该身份证已注册");
                }
                JsonObject user = new JsonObject();
                int uid = 100200;
                for (JsonObject u : users) {
                    if (str(u, "uid").matches("\\d{1,9}")) {
                        uid = Math.max(uid, Integer.parseInt(str(u, "uid")));
                    }
                }
                user.addProperty("uid", String.valueOf(uid + 1));
                user.addProperty("userName", un);
                user.addProperty("password", pw);
                user.addProperty("nickName", tn);
                user.addProperty("idCard", idCard);
                user.addProperty("phone", phone);
                user.addProperty("yb", r.param("yb") == null ? "" : r.param("yb"));
                // The ID number gives birthday and gender: its 17th digit is odd for a man.
                String birth = idCard.length() == 18 ? idCard.substring(6, 14) : "19" + idCard.substring(6, 12);
                char sex = idCard.length() == 18 ? idCard.charAt(16) : idCard.charAt(14);
                user.addProperty("gender", (sex - '0') % 2 == 1 ? "0" : "1");
                user.addProperty("birthDayStr", birth.substring(0, 4) + "-" + birth.substring(4, 6) + "-" + birth.substring(6, 8));
                user.addProperty("role", "100");
                user.addProperty("work_id", "");
                user.addProperty("city", "");
                user.addProperty("avatar", "");
                users.add(user);
                return signIn(user, "注册成功");
            }
        });

        // The hospital's record of a patient by ID number (and name, if given): phone and insurance type.
        server.olderApi(Constant.QUERY_ID_NAME, r -> {
            String idCard = r.param("idCard");
            if (empty(idCard)) {
                return fail("10001", "请输入身份证号");
            }
            Map<String, String> answer = new LinkedHashMap<>();
            for (JsonElement e : server.data("olderuser-patients.json").getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                if (idCard.equalsIgnoreCase(str(p, "idCard"))
                        && (empty(r.param("nickName")) || r.param("nickName").equals(str(p, "name")))) {
                    answer.put("success", "true");
                    answer.put("phone", str(p, "phone"));
                    answer.put("type", str(p, "type"));
                    return answer;
                }
            }
            answer.put("success", "false");
            answer.put("desc", "未查到就诊记录");
            return answer;
        });

        // Modify the signed-in account: yb, phone, birthDay (yyyy-MM-dd), gender, city.
        server.olderApi(Constant.MOD, r -> {
            JsonObject user = byToken(server, r.param("token"));
            if (user == null) {
                return fail("10004", "登录已失效，请重新登录");
            }
            String phone = r.param("phone");
            if (phone != null && !phone.matches("\\d{11}")) {
                return fail("10005", "手机号码不合法");
            }
            String birthDay = r.param("birthDay");
            if (birthDay != null && !isDate(birthDay)) {
                return fail("10005", "出生日期不合法");
            }
            String gender = r.param("gender");
            if (gender != null && !gender.equals("0") && !gender.equals("1")) {
                return fail("10005", "性别不合法");
            }
            putIfSent(user, "yb", r.param("yb"));
            putIfSent(user, "phone", phone);
            putIfSent(user, "birthDayStr", birthDay);
            putIfSent(user, "gender", gender);
            putIfSent(user, "city", r.param("city"));
            return fail("10000", "修改成功");
        });

        // Logout: the token stops working.
        server.olderApi(Constant.LOGINOUT, r -> {
            JsonObject user = byToken(server, r.param("token"));
            if (user == null) {
                return fail("10004", "token无效");
            }
            user.remove("token");
            return fail("10000", "已退出");
        });

        // Refresh: a known token is replaced by a new one.
        server.olderApi(Constant.REFRESH, r -> {
            JsonObject user = byToken(server, r.param("token"));
            if (user == null) {
                return fail("10004", "token无效");
            }
            Map<String, Object> answer = fail("10000", "ok");
            answer.put("token", newToken(user));
            answer.put("expiresIn", expiresIn(user));
            return answer;
        });

        // Avatar upload (multipart: "json" = the encoded {"token"}, "file" = the picture): the new avatar address.
        server.olderApi(Constant.ACCOUNT_IMAGE, r -> {
            Map<String, byte[]> parts = multipart(r.body);
            String json = parts.containsKey("json") ? new String(parts.get("json"), StandardCharsets.UTF_8) : null;
            if (json != null) {
                StandInServer.mergeJson(Encrpt.decryptStr(json), r.params);
            }
            JsonObject user = byToken(server, r.param("token"));
            if (user == null) {
                return fail("10004", "token无效");
            }
            byte[] file = parts.get("file");
            if (file == null || file.length == 0) {
                return fail("10001", "请选择图片");
            }
            String avatar = "http://records-api.example/upload/avatar/" + str(user, "uid") + "-" + md5(file).substring(0, 8) + ".jpg";
            user.addProperty("avatar", avatar);
            Map<String, Object> answer = fail("10000", "上传成功");
            answer.put("avatar", avatar);
            return answer;
        });

        // update.txt (plain text, read by UpdateSoftTool and AppUpdater) is served once, by UserRoutes.
    }

    /** The login/register answer: the account's fields, a new token and its record (recJson). */
    private static Map<String, Object> signIn(JsonObject user, String desc) {
        Map<String, Object> answer = fail("10000", desc);
        answer.put("token", newToken(user));
        answer.put("expiresIn", expiresIn(user));
        for (String key : new String[] {"uid", "nickName", "avatar", "birthDayStr", "city"}) {
            answer.put(key, str(user, key));
        }
        JsonObject rec = new JsonObject();
        for (String key : ACCOUNT_FIELDS) {
            rec.addProperty(key, str(user, key));
        }
        answer.put("recJson", rec);
        return answer;
    }

    private static String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("token", token);
        return token;
    }

    private static String expiresIn(JsonObject user) {
        return user.has("expiresIn") ? str(user, "expiresIn") : "7200";
    }

    private static Map<String, Object> fail(String code, String desc) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("desc", desc);
        return map;
    }

    /** The account in server.table("older_users") that holds this token (given out by login, register, refresh), or null. */
    static JsonObject byToken(StandInServer server, String token) {
        return empty(token) ? null : find(server.table("older_users"), "token", token);
    }

    private static JsonObject find(List<JsonObject> users, String field, String value) {
        synchronized (users) {
            for (JsonObject u : users) {
                if (value != null && value.equals(str(u, field))) {
                    return u;
                }
            }
        }
        return null;
    }

    private static void putIfSent(JsonObject user, String key, String value) {
        if (value != null) {
            user.addProperty(key, value);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean isDate(String s) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            return s.matches("\\d{4}-\\d{2}-\\d{2}") && format.parse(s) != null;
        } catch (ParseException e) {
            return false;
        }
    }

    static String md5(String text) throws Exception {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] bytes) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
        return String.format("%032x", new BigInteger(1, digest));
    }

    /** The named parts of a multipart/form-data body (its first line is the boundary). */
    private static Map<String, byte[]> multipart(byte[] body) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int eol = text.indexOf("\r\n");
        if (!text.startsWith("--") || eol < 0) {
            return parts;
        }
        String boundary = text.substring(0, eol);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            parts.put(key, value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
