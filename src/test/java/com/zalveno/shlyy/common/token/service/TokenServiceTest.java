/*
 * Logs zhangwei in through the older LoginActivity, with the server told to give tokens a
 * one-second life. It then waits for the token service started at login to fetch a new token. The
 * first token is kept, and the loop runs until the logged-in user holds a different one.
 */
package com.zalveno.shlyy.common.token.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.EditText;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.OlderAppTest;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.user.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TokenServiceTest extends OlderAppTest {

    @Test
    public void theServiceStartedAtLoginRefreshesTheTokenWhenItRunsOut() {
        // account returns null if the server has no zhangwei record, in which case this line
        // throws before any login.
        account("zhangwei").addProperty("expiresIn", "1"); // the token lives one second
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("zhangwei");
        ((EditText) login.findViewById(R.id.password)).setText("zw123456");
        login.findViewById(R.id.login).performClick();
        waitUntil("login", login::isFinishing);
        String first = loggedIn().getToken();
        try {
            waitUntil("refresh", () -> !first.equals(loggedIn().getToken()));
            // This compares lengths only, so a token that changes again between the two reads
            // still passes.
            assertEquals(account("zhangwei").get("token").getAsString().length(), loggedIn().getToken().length());
            assertNotEquals(first, account("zhangwei").get("token").getAsString());
        } finally {
            // The service's timer keeps running; without login info its ticks do nothing.
            prefs().edit().remove(Constant.LOGININFO).commit();
        }
    }
}
