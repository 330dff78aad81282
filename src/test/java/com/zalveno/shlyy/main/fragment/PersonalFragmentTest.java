/*
 * Checks that a photo from the camera becomes the signed-in user's avatar, both in the session and
 * in the local user database. The test remembers and signs in an account, opens the personal tab
 * and picks item 1 of the photo dialog. It writes bytes to the capture intent's output path,
 * returns RESULT_OK and waits for the upload. It then compares the new avatar with the server row
 * and the saved local User, whose password must still decrypt to the one used to sign in.
 */
package com.zalveno.shlyy.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.RadioButton;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.OlderAppTest;
import com.zalveno.shlyy.common.util.DBTool;
import com.zalveno.shlyy.common.util.Encrpt;
import com.zalveno.shlyy.main.activity.TabActivity;
import com.zalveno.shlyy.user.model.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;

public class PersonalFragmentTest extends OlderAppTest {

    @Test
    public void aPhotoTakenBecomesTheAvatar() throws Exception {
        remember("zhangwei", "zw123456", "张伟");
        signIn("zhangwei", "zw123456");
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        ((RadioButton) tab.findViewById(R.id.personal)).setChecked(true);
        // Idling applies the tab switch so that personal_photo is on screen before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        tab.findViewById(R.id.personal_photo).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 拍照
        Intent camera = shadowOf(tab).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The bytes go to the path of the EXTRA_OUTPUT uri, so a file exists there when the result
        // is delivered.
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            out.write(new byte[] {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 1, 2, 3, 4});
        }
        shadowOf(tab).receiveResult(camera, Activity.RESULT_OK, null);
        // Waits until the session's avatar contains the path segment expected from the upload.
        waitUntil("upload", () -> loggedIn().getAvatar().contains("/100201-"));
        assertEquals(account("zhangwei").get("avatar").getAsString(), loggedIn().getAvatar());
        // The remembered account keeps a password that switching accounts can still use.
        User saved = DBTool.getInstance(app, "user").select(User.class, null, null).get(0);
        assertEquals(loggedIn().getAvatar(), saved.getPhoto());
        assertEquals("zw123456", Encrpt.decryptStr(saved.getPassword()));
    }
}
