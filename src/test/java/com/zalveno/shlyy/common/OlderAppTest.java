package com.zalveno.shlyy.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.SharedPreferences;

import com.zalveno.shlyy.AppTest;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.token.service.ServiceToken;
import com.zalveno.shlyy.common.util.DBTool;
import com.zalveno.shlyy.common.util.Encrpt;
import com.zalveno.shlyy.common.util.SharedPreferencesTool;
import com.zalveno.shlyy.common.util.Tools;

import com.google.gson.JsonObject;
import com.zalveno.shlyy.common.model.CustomApplication;
import com.zalveno.shlyy.user.model.User;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the older version's tests: the token service binds (Robolectric gives a null binder unless one is
 * registered), and signIn logs an account in against the stand-in server and keeps the reply as LoginActivity does.
 */
public abstract class OlderAppTest extends AppTest {

    protected Application app;

    @Before
    public void registerTokenService() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ServiceToken.class),
                new ServiceToken().onBind(null));
    }

    /** Logs in through the older API and stores the reply as LoginActivity.handleResult does; returns the reply. */
    protected String signIn(String userName, String password) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(Constant.LOGIN).openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        String json = "{\"userName\":\"" + userName + "\",\"password\":\"" + password + "\"}";
        try (OutputStream out = conn.getOutputStream()) {
            out.write(("json=" + Tools.encode(Encrpt.encryptStr(json))).getBytes(StandardCharsets.UTF_8));
        }
        String reply = Encrpt.decryptStr(Tools.streamToString(conn.getInputStream(), "utf-8"));
        SharedPreferencesTool.getEditor(app).putString(Constant.LOGININFO, Encrpt.encryptStr(reply))
                .putBoolean(Constant.ISLOGIN, true)
                .putLong(Constant.OVERTIME, new Date().getTime() + 7200 * 1000L)
                .putString(Constant.USERNAME, userName).putString(Constant.PASSWORD, password).commit();
        return reply;
    }

    /** Saves an account among the remembered ones, as LoginActivity does. */
    protected void remember(String userName, String password, String nickName) {
        Map<String, Object> row = new HashMap<>();
        row.put("username", userName);
        row.put("password", Encrpt.encryptStr(password));
        row.put("nickname", nickName);
        row.put("photo", "");
        DBTool.getInstance(app, "user").save(row);
    }

    /** The older API's account record of the stand-in server. */
    protected JsonObject account(String userName) {
        for (JsonObject u : server.table("older_users")) {
            if (userName.equals(u.get("userName").getAsString())) {
                return u;
            }
        }
        return null;
    }

    /** The screen the activity opened last, built and shown as Android would. */
    protected <T extends Activity> T open(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, opened(from, type)).setup().get();
    }

    /** Checks that the activity started the given screen last; returns the intent. */
    protected static Intent opened(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected User loggedIn() {
        return ((CustomApplication) app).getLoginUser();
    }

    protected SharedPreferences prefs() {
        return SharedPreferencesTool.getSharedPreferences(app);
    }
}
