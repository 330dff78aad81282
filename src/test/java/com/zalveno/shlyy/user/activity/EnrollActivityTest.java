/*
 * Exercises registration. The form is filled, leaving the ID field brings in the phone and
 * insurance type for that person, and submitting creates the account, signs it in and opens the
 * tab screen. The second test submits a too-short user name, an unchecked agreement and a taken
 * name. It checks each refusal message and that the user table keeps its size.
 */
package com.zalveno.shlyy.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.OlderAppTest;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.model.CustomApplication;
import com.zalveno.shlyy.main.activity.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class EnrollActivityTest extends OlderAppTest {

    /**
     * Screen under test, assigned by each test before text or fill read from it.
     */
    private EnrollActivity enroll;

    private String text(int id) {
        return ((TextView) enroll.findViewById(id)).getText().toString();
    }

    /**
     * The same password goes into both password fields, so a mismatch is never the cause of a
     * refusal here.
     */
    private void fill(String userName, String password, String idCard, String name, String phone, boolean agree) {
        ((EditText) enroll.findViewById(R.id.username)).setText(userName);
        ((EditText) enroll.findViewById(R.id.password)).setText(password);
        ((EditText) enroll.findViewById(R.id.password_again)).setText(password);
        ((EditText) enroll.findViewById(R.id.idCard_num)).setText(idCard);
        ((EditText) enroll.findViewById(R.id.truthname)).setText(name);
        ((EditText) enroll.findViewById(R.id.phone)).setText(phone);
        ((CheckBox) enroll.findViewById(R.id.agree)).setChecked(agree);
    }

    @Test
    public void registerFillsFromTheHospitalRecordAndSignsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        enroll = open(login, EnrollActivity.class);
        // The phone is left empty so that the number seen later can only have come from the record
        // lookup.
        fill("wangjg", "wjg12345", "320102198503122413", "王建国", "", true);
        // Leaving the ID field asks the hospital's record for the phone and insurance type.
        enroll.onFocusChange(enroll.findViewById(R.id.idCard_num), false);
        waitUntil("record", () -> text(R.id.phone).equals("13705120033"));
        assertEquals("城镇职工医保", text(R.id.yb_type));

        enroll.findViewById(R.id.rightpress).performClick();
        // Registration finishes asynchronously; the screen finishing marks success.
        waitUntil("register", enroll::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        JsonObject account = account("wangjg");
        // The form has no birthday or gender field, yet the record holds both; the date matches
        // the digits 19850312 inside the ID number.
        assertEquals("1985-03-12", account.get("birthDayStr").getAsString());
        assertEquals("0", account.get("gender").getAsString());
        assertTrue(prefs().getBoolean(Constant.ISLOGIN, false));
        assertEquals("王建国", loggedIn().getNickName());
        assertEquals(account.get("token").getAsString(), loggedIn().getToken());
        assertTrue(((CustomApplication) app).isRegister());
        opened(enroll, TabActivity.class);
    }

    @Test
    public void refusedRegistrationsSayWhy() {
        enroll = Robolectric.buildActivity(EnrollActivity.class).setup().get();
        fill("zw", "wjg12345", "320102198503122413", "王建国", "13705120033", true);
        enroll.findViewById(R.id.rightpress).performClick();
        // Checked right after the click with no wait, so this refusal comes before any server
        // call.
        assertEquals("用户名" + enroll.getString(R.string.username_condition), ShadowToast.getTextOfLatestToast());
        fill("wangjg", "wjg12345", "320102198503122413", "王建国", "13705120033", false);
        enroll.findViewById(R.id.rightpress).performClick();
        assertEquals("您尚未同意《示例诊所服务条款》", ShadowToast.getTextOfLatestToast());
        // The name zhangwei is already taken, so only the server can refuse this attempt, which is
        // why its toast is waited for.
        fill("zhangwei", "wjg12345", "320102198503122413", "王建国", "13705120033", true);
        enroll.findViewById(R.id.rightpress).performClick();
        waitUntil("refusal", () -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(enroll.isFinishing());
        // The table still has 2 rows, so none of the refused attempts added a user.
        assertEquals(2, server.table("older_users").size());
    }
}
