/*
 * Drives login and registration end to end against the server that AppTest exposes as server, and
 * resets state with TestSupport.reset() before each test. The first test carries one registration
 * through RegisterActivity and checks the stored server row. It then hands the result back to
 * LoginActivity, logs in with the new account and compares the session with that row. The other
 * two tests feed bad input: local checks must stop a request before it is sent, while refusals
 * from the server must show up as toasts and leave the screen open. Small helpers fill the six
 * form fields, press the confirm button and look up a stored account.
 */
package com.zalveno.shlyy.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soltebex.txutils.SessionManager;
import com.zalveno.shlyy.AppTest;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.TestSupport;
import com.zalveno.shlyy.main.model.User;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    @Before
    public void loggedOut() throws Exception {
        // Runs before each test, so every test starts logged out; the last test relies on this
        // when it asserts that isLoggedIn() stays false.
        TestSupport.reset();
    }

    @Test
    public void registerANewAccountThenLogInWithIt() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.click(login.findViewById(R.id.tv_register));
        // The register link starts RegisterActivity for a result, and the same intent is passed to
        // receiveResult below so the reply matches that request.
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        fill(register, "wangfang88", "fang1234", "fang1234", "王芳", "13712345678", "37020219780412456X");
        // Tapping the insurance field opens a picker, TestSupport.pick(2) chooses index 2, and the
        // assertion checks that the field now shows the chosen label.
        TestSupport.click(register.findViewById(R.id.rg_health_insurance));
        TestSupport.pick(2);
        assertEquals("新农合", text(register, R.id.rg_health_insurance));
        ((CheckBox) register.findViewById(R.id.rg_agree_check)).setChecked(true);
        confirm(register);
        // Registration finishes only after the server answers, so the test waits for isFinishing
        // before it reads the toast and the result code.
        waitUntil("registration", register::isFinishing);
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        // RegisterActivity reports result code 2, and the test feeds the same value to
        // LoginActivity below.
        assertEquals(2, shadowOf(register).getResultCode());
        JsonObject stored = account("wangfang88");
        assertEquals("王芳", stored.get("name").getAsString());
        assertEquals("新农合", stored.get("medical_type").getAsString());

        // The result carries null data, yet the username field is filled afterwards, so that text
        // cannot come from the result extras.
        shadowOf(login).receiveResult(intent, 2, null);
        assertEquals("wangfang88", text(login, R.id.et_username));
        ((EditText) login.findViewById(R.id.et_password)).setText("fang1234");
        TestSupport.click(login.findViewById(R.id.btn_login));
        waitUntil("login", login::isFinishing);
        User user = SessionManager.getInstance().getUser(User.class);
        assertEquals("wangfang88", user.getUser_name());
        // The session must hold the uid and token that the server stored for the new row, which
        // shows that the login response filled SessionManager.
        assertEquals(stored.get("uid").getAsInt(), user.getUid());
        assertEquals(stored.get("token").getAsString(), SessionManager.getInstance().getToken());
    }

    @Test
    public void registerChecksEachFieldAndTheAgreementBeforeSending() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each row breaks one field of an otherwise valid form and ends with the toast it expects:
        // a username starting with a digit, a confirmation that differs, a Latin name, a phone
        // number starting with 2, and a changed last ID character. In the final row every field is
        // valid but the agreement box is unchecked.
        String[][] cases = {
                {"9wang", "fang1234", "fang1234", "王芳", "13712345678", "37020219780412456X", "用户名必须以字母开头!"},
                {"wangfang88", "fang1234", "fang4321", "王芳", "13712345678", "37020219780412456X", "确认密码与密码不一致!"},
                {"wangfang88", "fang1234", "fang1234", "Wang", "13712345678", "37020219780412456X", "真实姓名必须为中文!"},
                {"wangfang88", "fang1234", "fang1234", "王芳", "23712345678", "37020219780412456X", "手机号码不合法!"},
                {"wangfang88", "fang1234", "fang1234", "王芳", "13712345678", "370202197804124561", "身份证号不合法!"},
                {"wangfang88", "fang1234", "fang1234", "王芳", "13712345678", "37020219780412456X", "您尚未同意《示例机构服务条款》"},
        };
        for (String[] c : cases) {
            fill(register, c[0], c[1], c[2], c[3], c[4], c[5]);
            confirm(register);
            assertEquals(c[6], ShadowToast.getTextOfLatestToast());
        }
        // None of the six rejections may reach the server, so the request log must hold no
        // user/create call.
        assertFalse(server.log().toString().contains("user/create"));

        // This time every local check passes and the request is sent. The expected answer is the
        // server's duplicate-user message, and the screen must not close on it.
        fill(register, "zhangwei", "fang1234", "fang1234", "王芳", "13712345678", "37020219780412456X");
        ((CheckBox) register.findViewById(R.id.rg_agree_check)).setChecked(true);
        confirm(register);
        waitUntil("the server's answer", () -> "用户已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyFieldsTheAppsPrompt() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty username is reported before the password is checked, and neither prompt sends
        // anything, which the empty server log below confirms.
        TestSupport.click(login.findViewById(R.id.btn_login));
        assertEquals("请输入用户名!", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_username)).setText("zhangwei");
        TestSupport.click(login.findViewById(R.id.btn_login));
        assertEquals("请输入密码!", ShadowToast.getTextOfLatestToast());
        assertTrue(server.log().isEmpty());

        ((EditText) login.findViewById(R.id.et_password)).setText("654321");
        TestSupport.click(login.findViewById(R.id.btn_login));
        // Only the server can detect a wrong password, so the test waits for its message and then
        // checks that the screen stayed open and no session was stored.
        waitUntil("the server's answer", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(SessionManager.getInstance().isLoggedIn());
    }

    private static void fill(Activity a, String user, String pwd, String confirm, String name, String phone, String id) {
        // ids and values are parallel arrays, so index i pairs a field with its text.
        int[] ids = {R.id.et_username, R.id.et_password, R.id.et_confirm_pwd, R.id.et_real_name, R.id.et_phone_num, R.id.et_ID_num};
        String[] values = {user, pwd, confirm, name, phone, id};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) a.findViewById(ids[i])).setText(values[i]);
        }
    }

    private static void confirm(Activity a) {
        // The confirm button sits in the title bar layout of the txutils library, so its id comes
        // from that library's R class.
        a.findViewById(com.soltebex.txutils.R.id.tvRight).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Scans the server's users table for the first row whose user_name matches. It returns null
     * when no row matches, so a caller that reads a field of the result fails on an unknown name.
     */
    private JsonObject account(String userName) {
        for (JsonObject u : server.table("users")) {
            if (userName.equals(u.get("user_name").getAsString())) {
                return u;
            }
        }
        return null;
    }
}
