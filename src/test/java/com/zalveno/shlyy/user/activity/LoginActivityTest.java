/*
 * Covers signing in from the personal tab. A good login finishes with RESULT_OK, marks the session
 * logged in, stores the user with an encrypted password in the local database and binds the token
 * service. Feeding that result back to the tab screen brings up the personal fragment, and a fresh
 * login screen shows the remembered name. The second test checks the messages for empty fields and
 * a wrong password.
 */
package com.zalveno.shlyy.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.OlderAppTest;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.token.service.Token;
import com.zalveno.shlyy.common.util.DBTool;
import com.zalveno.shlyy.common.util.Encrpt;
import com.zalveno.shlyy.main.activity.TabActivity;
import com.zalveno.shlyy.main.fragment.PersonalFragment;
import com.zalveno.shlyy.user.model.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class LoginActivityTest extends OlderAppTest {

    private LoginActivity login;

    /**
     * Overwrites both fields before each tap, so every call starts from the values it is given.
     */
    private void submit(String name, String password) {
        ((EditText) login.findViewById(R.id.username)).setText(name);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
    }

    @Test
    public void loginRemembersTheAccountAndStartsTheTokenService() {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        ((RadioButton) tab.findViewById(R.id.personal)).setChecked(true);
        login = open(tab, LoginActivity.class);
        submit("zhangwei", "zw123456");
        waitUntil("login", login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(prefs().getBoolean(Constant.ISLOGIN, false));
        assertEquals("张伟", loggedIn().getNickName());
        assertEquals(account("zhangwei").get("token").getAsString(), loggedIn().getToken());
        // The local "user" table is read without a filter; the remembered account is expected as
        // the first row.
        List<User> saved = DBTool.getInstance(app, "user").select(User.class, null, null);
        assertEquals("zhangwei", saved.get(0).getUsername());
        // The password is stored encrypted, so it is decrypted before the comparison.
        assertEquals("zw123456", Encrpt.decryptStr(saved.get(0).getPassword()));
        // The first bound connection being a Token shows that login bound the token service.
        assertTrue(shadowOf(app).getBoundServiceConnections().get(0) instanceof Token);

        // TabActivity shows the personal tab on the result; the next login screen offers the remembered name.
        shadowOf(tab).receiveResult(shadowOf(tab).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // The personal fragment is attached only after the result is handled, so the check waits
        // for it.
        waitUntil("personal tab", () -> tab.getSupportFragmentManager().findFragmentById(R.id.tab_content) instanceof PersonalFragment);
        // A new login screen is built from scratch, so the name it shows can only come from what
        // the first login stored.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("zhangwei", ((EditText) again.findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void refusedLoginsSayWhy() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit("", "zw123456");
        // Empty fields are refused at once, with no wait, before any request is sent.
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        submit("zhangwei", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        submit("zhangwei", "wrong-pass");
        // Only the server can reject the wrong password, so that toast arrives later and is waited
        // for.
        waitUntil("refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(prefs().getBoolean(Constant.ISLOGIN, false));
    }
}
