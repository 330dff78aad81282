/*
 * Checks that the session created through TestSupport.logIn is what login-gated screens follow.
 * While logged out, the home tab's pharmacist tile and the personal tab's data row both open
 * LoginActivity. Once logged in, they go on to their own screens. The second test logs out through
 * DataActivity's quit dialog and confirms that both the local session and the server's token are
 * gone.
 */
package com.zalveno.shlyy.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soltebex.txutils.SessionManager;
import com.zalveno.shlyy.AppTest;
import com.zalveno.shlyy.CustomApplication;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.TestSupport;
import com.zalveno.shlyy.personal.activity.DataActivity;
import com.zalveno.shlyy.tool.activity.PharmacistsServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class SessionTest extends AppTest {

    @Before
    public void loggedOut() throws Exception {
        TestSupport.reset();
        CustomApplication.setDebugMode(false);
    }

    @Test
    public void theSessionFromLoginActivityIsWhatLoginNeededScreensFollow() {
        // The controller is kept so that the activity can be paused and resumed after logging in.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TestSupport.click(main.findViewById(R.id.tv_check)); // the pharmacist tile on the home tab
        assertEquals(LoginActivity.class.getName(), next(main));
        TestSupport.click(((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(3));
        // While logged out, tab 3 shows a login prompt where the name would be.
        assertEquals("点此登录", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        TestSupport.click(main.findViewById(R.id.ll_data));
        assertEquals(LoginActivity.class.getName(), next(main));

        TestSupport.logIn("lina2016", "abc12345");
        // The name is checked only after a pause and resume cycle, the point at which the personal
        // tab is expected to read the session again.
        controller.pause().resume();
        assertEquals("lina2016", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        TestSupport.click(main.findViewById(R.id.ll_data));
        DataActivity data = Robolectric.buildActivity(DataActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // DataActivity puts the logged-in user name in its title bar.
        assertEquals("lina2016", ((TextView) data.findViewById(com.soltebex.txutils.R.id.tvTitle)).getText().toString());
        TestSupport.click(((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(0));
        TestSupport.click(main.findViewById(R.id.tv_check));
        assertEquals(PharmacistsServiceActivity.class.getName(), next(main));
    }

    @Test
    public void quittingInDataActivityLogsOut() {
        TestSupport.logIn("zhangwei", "123456");
        DataActivity data = Robolectric.buildActivity(DataActivity.class).setup().get();
        TestSupport.click(data.findViewById(R.id.tv_quit));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TestSupport.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Logout completes asynchronously, so the checks below run only once DataActivity is
        // finishing.
        waitUntil("logout", data::isFinishing);
        assertFalse(SessionManager.getInstance().isLoggedIn());
        // After logout the token reads as an empty string, not null.
        assertEquals("", SessionManager.getInstance().getToken());
        JsonObject account = server.table("users").get(0);
        assertFalse(account.has("token")); // the server revoked it
        assertTrue(server.log().contains("api.service.example/v2/token/revoke"));

        // A fresh MainActivity started after logout must show the login prompt on the personal tab
        // again.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.click(((ViewGroup) controller.get().findViewById(R.id.main_tab)).getChildAt(3));
        assertEquals("点此登录", ((TextView) controller.get().findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call reports the next start in
     * order.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
