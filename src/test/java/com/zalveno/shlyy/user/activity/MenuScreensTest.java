/*
 * Checks that turning the push switch off clears the push flag and the stored push account, and
 * that turning it back on stores the signed-in name. It also checks that the about screen shows
 * the app name with version 1.0 and the hospital name. Finally, feedback must refuse both an empty
 * text and one of 100 characters with the same prompt.
 */
package com.zalveno.shlyy.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.OlderAppTest;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.util.Tools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The screens of TabActivity's menu that need no server: notification settings, about, feedback. */
public class MenuScreensTest extends OlderAppTest {

    @Test
    public void notificationSettingsSwitchesPushForTheAccount() throws Exception {
        signIn("zhangwei", "zw123456");
        NotificationSettingsActivity settings = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        CheckBox push = settings.findViewById(R.id.push_switch);
        // A freshly signed-in account starts with push on.
        assertTrue(push.isChecked());
        push.setChecked(false);
        // Unchecking takes effect at once, with no save step in between.
        assertFalse(Tools.isNeedPush(app));
        assertFalse(prefs().contains(Constant.PUSH_ACCOUNT));
        push.setChecked(true);
        // Turning push on again records the signed-in user name as the push account.
        assertEquals("zhangwei", prefs().getString(Constant.PUSH_ACCOUNT, null));
    }

    @Test
    public void softAboutShowsNameVersionAndHospital() {
        SoftAboutActivity about = Robolectric.buildActivity(SoftAboutActivity.class).setup().get();
        assertEquals(about.getString(R.string.app_name) + " 1.0", ((TextView) about.findViewById(R.id.soft_version)).getText().toString());
        assertEquals(Constant.HOSPITAL_NAME, ((TextView) about.findViewById(R.id.soft_hospital)).getText().toString());
    }

    @Test
    public void feedBackAsksForTextOfUnderAHundredCharacters() {
        FeedBackActivity feedBack = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        feedBack.findViewById(R.id.rightpress).performClick();
        assertEquals("请输入您要反馈的信息", ShadowToast.getTextOfLatestToast());
        ((EditText) feedBack.findViewById(R.id.feed)).setText(new String(new char[100]).replace('\0', '好'));
        // Clears the first prompt so that the next assertion sees a toast raised by the second
        // click, not the leftover one.
        ShadowToast.reset();
        feedBack.findViewById(R.id.rightpress).performClick();
        // A text of exactly 100 characters gets the same prompt, so accepted feedback must be
        // shorter than that.
        assertEquals("请输入您要反馈的信息", ShadowToast.getTextOfLatestToast());
    }
}
