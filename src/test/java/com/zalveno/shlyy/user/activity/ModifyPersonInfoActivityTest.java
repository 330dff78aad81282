/*
 * Tests editing the profile. The screen opens on the signed-in user's city, birthday and gender
 * with save disabled. Changes made with the province and city wheels, the date picker and the
 * gender dialog are saved to the server record and the session. Further tests cover a missing
 * birthday opening the picker on today, an expired token refreshed before saving, a refused
 * refresh sending the user to login unsaved, and logout removing the token.
 */
package com.zalveno.shlyy.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.OlderAppTest;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.main.activity.TabActivity;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class ModifyPersonInfoActivityTest extends OlderAppTest {

    /**
     * Screen under test, assigned by each test before text or chooseWoman use it.
     */
    private ModifyPersonInfoActivity modify;

    private String text(int id) {
        return ((TextView) modify.findViewById(id)).getText().toString();
    }

    private void chooseWoman() {
        modify.findViewById(R.id.gender).performClick();
        // Item 1 is the second choice in the gender dialog; the saves below record it as gender
        // "1", where the starting 男 is "0".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
    }

    @Test
    public void savesTheProfileChosenWithTheCityWheelAndDatePicker() throws Exception {
        signIn("zhangwei", "zw123456");
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        ((RadioButton) tab.findViewById(R.id.personal)).setChecked(true);
        // Idles the main looper so that the personal fragment is attached before its info button
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        tab.findViewById(R.id.personal_info).performClick();
        modify = open(tab, ModifyPersonInfoActivity.class);
        assertEquals("江苏省 苏州市", text(R.id.local));
        assertEquals("1990-05-07", text(R.id.birthday));
        assertEquals("男", text(R.id.gender));
        // Save starts disabled on an unchanged profile, and it is disabled again after a
        // successful save.
        assertFalse(modify.findViewById(R.id.rightpress).isEnabled());

        modify.findViewById(R.id.local).performClick();
        AlertDialog wheel = ShadowAlertDialog.getLatestAlertDialog();
        ((WheelView) wheel.findViewById(R.id.province)).setCurrentItem(3); // 浙江省
        ((WheelView) wheel.findViewById(R.id.citys)).setCurrentItem(1);
        // The looper is idled next so that work queued by the positive button runs before the
        // label is read.
        wheel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("浙江省 宁波市", text(R.id.local));

        modify.findViewById(R.id.birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 0 is January and the label reads 1991-01-02.
        picker.updateDate(1991, 0, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1991-01-02", text(R.id.birthday));
        chooseWoman();

        modify.findViewById(R.id.rightpress).performClick();
        waitUntil("save", () -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
        // The chosen place is saved as the code 330200, both on the server record and in the
        // session.
        assertEquals("330200", account("zhangwei").get("city").getAsString());
        assertEquals("1991-01-02", account("zhangwei").get("birthDayStr").getAsString());
        assertEquals("1", account("zhangwei").get("gender").getAsString());
        assertEquals("330200", loggedIn().getCity());
        assertFalse(modify.findViewById(R.id.rightpress).isEnabled());
    }

    @Test
    public void withoutABirthdayTheDatePickerOpensOnToday() throws Exception {
        // Removing the birthday from the server record before sign-in leaves the session without
        // one, so the field shows empty text.
        account("zhangwei").remove("birthDayStr");
        signIn("zhangwei", "zw123456");
        modify = Robolectric.buildActivity(ModifyPersonInfoActivity.class).setup().get();
        assertEquals("", text(R.id.birthday));
        modify.findViewById(R.id.birthday).performClick();
        DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        // Year, month and day are compared separately because the picker holds only a date, not an
        // instant.
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR), picker.getYear());
        assertEquals(today.get(Calendar.MONTH), picker.getMonth());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), picker.getDayOfMonth());
    }

    @Test
    public void anExpiredTokenIsRefreshedBeforeSaving() throws Exception {
        signIn("zhangwei", "zw123456");
        String oldToken = loggedIn().getToken();
        // Setting OVERTIME to 0 puts the token's expiry in the past, so the save must first
        // refresh the token.
        prefs().edit().putLong(Constant.OVERTIME, 0).commit();
        modify = Robolectric.buildActivity(ModifyPersonInfoActivity.class).setup().get();
        chooseWoman();
        modify.findViewById(R.id.rightpress).performClick();
        waitUntil("save", () -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
        // The refresh produced a new token, and it matches the one the server now holds.
        assertNotEquals(oldToken, loggedIn().getToken());
        assertEquals(account("zhangwei").get("token").getAsString(), loggedIn().getToken());
        assertEquals("1", account("zhangwei").get("gender").getAsString());
    }

    @Test
    public void aRefusedRefreshAsksForLoginAgain() throws Exception {
        signIn("zhangwei", "zw123456");
        // With the server's token removed, the refresh before saving is refused.
        account("zhangwei").remove("token");
        prefs().edit().putLong(Constant.OVERTIME, 0).commit();
        modify = Robolectric.buildActivity(ModifyPersonInfoActivity.class).setup().get();
        chooseWoman();
        modify.findViewById(R.id.rightpress).performClick();
        // The default is true, so the wait ends only once ISLOGIN is actually written as false,
        // not while the key is absent.
        waitUntil("refusal", () -> !prefs().getBoolean(Constant.ISLOGIN, true));
        opened(modify, LoginActivity.class);
        // Gender is still "0", so nothing was saved after the refused refresh.
        assertEquals("0", account("zhangwei").get("gender").getAsString());
    }

    @Test
    public void logoutRevokesTheToken() throws Exception {
        signIn("zhangwei", "zw123456");
        modify = Robolectric.buildActivity(ModifyPersonInfoActivity.class).setup().get();
        modify.findViewById(R.id.btn_logout).performClick();
        // The local session is cleared at once, checked with no wait; removal of the server's
        // token is awaited afterwards.
        assertFalse(prefs().getBoolean(Constant.ISLOGIN, true));
        opened(modify, TabActivity.class);
        waitUntil("logout", () -> !account("zhangwei").has("token"));
    }
}
