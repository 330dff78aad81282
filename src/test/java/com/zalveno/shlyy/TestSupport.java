package com.zalveno.shlyy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.EditText;

import com.soltebex.txutils.SessionManager;
import com.zalveno.shlyy.main.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * Helpers for tests of screens. SessionManager keeps its instance (holding the first test's SharedPreferences) and
 * user in statics that outlive a test's application; reset() starts a test logged out.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void reset() throws Exception {
        for (String name : new String[]{"instance", "currentUser"}) {
            Field field = SessionManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** A click as the user makes it: one per frame (ButterKnife's debouncing), then the main looper runs. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through LoginActivity, as the user does; returns when the screen has closed. */
    public static LoginActivity logIn(String userName, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(userName);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login.findViewById(R.id.btn_login));
        AppTest.waitUntil("login", login::isFinishing);
        assertTrue(SessionManager.getInstance().isLoggedIn());
        return login;
    }

    /** Turns the picker's wheel to this option and confirms. */
    public static void pick(int option) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) dialog.getWindow().getDecorView();
        find(root, NumberPicker.class, null).setValue(option);
        find(root, TextView.class, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
