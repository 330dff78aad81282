/*
 * Drives the personal-data screens under Robolectric against the test server from AppTest: editing
 * profile fields, saving with an expired token, changing the password, uploading an avatar and
 * checking the version. Before each test the server and session are reset and zhangwei is logged
 * in, and the first users row is kept in account so assertions can read what the server stored,
 * not only what a screen shows. Each next screen is built from the intent the previous one
 * started. Asynchronous replies are awaited with waitUntil, polling the latest toast, the
 * finishing state or the server log.
 */
package com.zalveno.shlyy.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soltebex.txutils.SessionManager;
import com.zalveno.shlyy.AppTest;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.TestSupport;
import com.zalveno.shlyy.main.activity.LoginActivity;
import com.zalveno.shlyy.main.model.User;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class DataActivityTest extends AppTest {

    /**
     * The first row of the server's users table; the assertions read its fields after the app's
     * requests, so it is the server-side record and is fetched again after every reset.
     */
    private JsonObject account;

    @Before
    public void loggedIn() throws Exception {
        // Resetting first gives every test the server's initial rows and an empty session; the
        // login then stores the token that the screens send.
        TestSupport.reset();
        TestSupport.logIn("zhangwei", "123456");
        account = server.table("users").get(0);
    }

    @Test
    public void modifyDataShowsTheUsersDataAndStoresTheChange() {
        // The modify screen is not opened directly but from the intent the tv_modify_data click
        // started, so it gets whatever extras DataActivity passes.
        DataActivity data = Robolectric.buildActivity(DataActivity.class).setup().get();
        TestSupport.click(data.findViewById(R.id.tv_modify_data));
        ModifyDataActivity modify = Robolectric.buildActivity(ModifyDataActivity.class,
                shadowOf(data).getNextStartedActivity()).setup().get();
        // The form is prefilled from the logged-in user's data.
        assertEquals("张伟", text(modify, R.id.et_real_name));
        assertEquals("13800138000", text(modify, R.id.et_phone_num));
        ((EditText) modify.findViewById(R.id.et_phone_num)).setText("1380013");
        // A seven-digit number is refused on the screen before any request, so the toast is
        // already there without waiting.
        confirm(modify);
        assertEquals("手机号码不合法!", ShadowToast.getTextOfLatestToast());

        ((EditText) modify.findViewById(R.id.et_phone_num)).setText("13600136000");
        TestSupport.click(modify.findViewById(R.id.rg_health_insurance));
        // The health-insurance group opens a picker; the option picked here is the one the later
        // assertions expect as medical_type on the server and in the session.
        TestSupport.pick(3);
        confirm(modify);
        // Success means the server row and the session's cached user both carry the new values,
        // which the next three lines check.
        waitUntil("the change", () -> "资料修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13600136000", account.get("phone").getAsString());
        assertEquals("自费", account.get("medical_type").getAsString());
        assertEquals("自费", SessionManager.getInstance().getUser(User.class).getMedical_type());
        // The screen finishes only after a delay, so the main looper is advanced 700 ms before
        // isFinishing can be true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(modify.isFinishing());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheChangeStillSaved() throws Exception {
        // The server reads this property as the token lifetime in seconds; the finally block
        // clears it so later tests get the normal lifetime.
        System.setProperty("standin.tokenSeconds", "1");
        try {
            TestSupport.logIn("lina2016", "abc12345");
            JsonObject lina = server.table("users").get(1);
            String expired = SessionManager.getInstance().getToken();
            // Sleeping 1200 ms outlives the one-second token, so the save below is sent with an
            // expired token.
            Thread.sleep(1200);
            DataActivity data = Robolectric.buildActivity(DataActivity.class).setup().get();
            TestSupport.click(data.findViewById(R.id.tv_modify_data));
            ModifyDataActivity modify = Robolectric.buildActivity(ModifyDataActivity.class,
                    shadowOf(data).getNextStartedActivity()).setup().get();
            ((EditText) modify.findViewById(R.id.et_phone_num)).setText("13700137000");
            confirm(modify);
            waitUntil("the change", () -> "资料修改成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("13700137000", lina.get("phone").getAsString());
            // The server issued a new token, and the session holds that same token, so the app
            // refreshed it and then the change went through.
            assertNotEquals(expired, lina.get("token").getAsString());
            assertEquals(lina.get("token").getAsString(), SessionManager.getInstance().getToken());
        } finally {
            System.clearProperty("standin.tokenSeconds");
        }
    }

    @Test
    public void newPasswordIsTheOneThatLogsInAfterwards() {
        ModifyPwdActivity pwd = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        // Each row holds old password, new password, repeat and the expected toast; all three are
        // refused on the screen without a request.
        String[][] refused = {{"123456", "123456", "123456", "新密码与原密码相同!"},
                {"123456", "abc", "abc", "新密码长度不能少于6位字符!"},
                {"123456", "newpass1", "newpass2", "两次输入的密码不一致！"}};
        for (String[] c : refused) {
            fillPasswords(pwd, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // A wrong old password passes the local checks and reaches the confirm dialog; only the
        // server refuses it.
        fillPasswords(pwd, "654321", "newpass1", "newpass1");
        TestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil("the server's answer", () -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));

        fillPasswords(pwd, "123456", "newpass1", "newpass1");
        TestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil("the change", pwd::isFinishing);
        assertEquals("密码修改成功!", ShadowToast.getTextOfLatestToast());

        // Trying the old password on the login screen must be refused, and the following login
        // with the new one must succeed.
        LoginActivity old = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) old.findViewById(R.id.et_password)).setText("123456");
        TestSupport.click(old.findViewById(R.id.btn_login));
        waitUntil("refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.logIn("zhangwei", "newpass1");
    }

    @Test
    public void pickedAvatarIsUploadedAndShownAfterwards() throws Exception {
        DataActivity data = Robolectric.buildActivity(DataActivity.class).setup().get();
        TestSupport.click(data.findViewById(R.id.iv_photo));
        PopupWindow popup = shadowOf(data.getApplication()).getLatestPopupWindow();
        TestSupport.click(popup.getContentView().findViewById(R.id.choose_album));
        // Choosing the album first asks for storage permission; the result is then delivered by
        // hand with request code 225, the code the activity handles.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(data).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(data.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        data.onRequestPermissionsResult(225, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});

        ShadowActivity.IntentForResult album = shadowOf(data).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // After the picker returns an image URI, the activity starts a crop with request code 226,
        // whose result carries the cropped bitmap in the data extra.
        shadowOf(data).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(data).getNextStartedActivityForResult();
        assertEquals(226, crop.requestCode);
        Bitmap cropped = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
        shadowOf(data).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

        waitUntil("the upload", () -> "头像上传成功!".equals(ShadowToast.getTextOfLatestToast()));
        String url = account.get("avatar").getAsString();
        // The server stores the uploaded image under its uploads path, and the session's user gets
        // the same URL.
        assertTrue(url.startsWith("http://api.service.example:18088/uploads/"));
        assertEquals(url, SessionManager.getInstance().getUser(User.class).getAvatar());
        String path = url.substring("http://".length()).replace(":18088", "");
        waitUntil("the avatar shown from its URL", () -> server.log().contains(path));
    }

    @Test
    public void versionCheckSaysWhenTheAppIsTheNewest() {
        DataActivity data = Robolectric.buildActivity(DataActivity.class).setup().get();
        // The title bar shows the logged-in user's name.
        assertEquals("zhangwei", ((TextView) data.findViewById(com.soltebex.txutils.R.id.tvTitle)).getText().toString());
        TestSupport.click(data.findViewById(R.id.tv_version_update));
        waitUntil("the answer", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // When the app is already the newest, only a toast appears and no update dialog opens.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    /**
     * Fills old, new and repeated password and presses confirm.
     */
    private static void fillPasswords(Activity a, String old, String p, String again) {
        ((EditText) a.findViewById(R.id.cp_oldpass)).setText(old);
        ((EditText) a.findViewById(R.id.cp_newpass)).setText(p);
        ((EditText) a.findViewById(R.id.cp_renewpass)).setText(again);
        confirm(a);
    }

    private static void confirm(Activity a) {
        // The confirm action is the title bar's right-hand text view from the txutils library.
        TestSupport.click(a.findViewById(com.soltebex.txutils.R.id.tvRight));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
