/*
 * Exercises MainActivity's bottom-tab shell, the ask icon on the answers tab, the double-back exit
 * and the update check. Every test builds a fresh activity through start() with debug mode off,
 * except the update tests. Those go through startWithNewRelease, which raises the published
 * versionCode on the server and switches debug mode on. They then drive the offered dialog and the
 * storage permission request, followed by either the download or the settings fallback.
 */
package com.zalveno.shlyy.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalveno.shlyy.AppTest;
import com.zalveno.shlyy.CustomApplication;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.TestSupport;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.communicate.activity.AskQuestionActivity;
import com.zalveno.shlyy.communicate.fragment.CommunicateFragment;
import com.zalveno.shlyy.home.fragment.HomeFragment;
import com.zalveno.shlyy.personal.fragment.PersonalFragment;
import com.zalveno.shlyy.tool.fragment.ToolFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    @Before
    public void loggedOutWithoutUpdateCheck() throws Exception {
        TestSupport.reset();
        // Debug mode stays false here; startWithNewRelease is the only place that sets it to true.
        CustomApplication.setDebugMode(false);
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void eachTabShowsItsFragmentAndTitleAndOnlyTheAnswersTabHasTheAskIcon() {
        MainActivity main = start();
        ViewGroup tabs = main.findViewById(R.id.main_tab);
        TextView title = main.findViewById(R.id.main_title);
        // titles and fragments are indexed by tab position, from 0 to 3.
        String[] titles = {"首页", "问答", "工具", "我的"};
        Class<?>[] fragments = {HomeFragment.class, CommunicateFragment.class, ToolFragment.class, PersonalFragment.class};
        assertEquals(4, tabs.getChildCount());
        // The sequence visits every tab and then returns to 1 and 0, so switching back to a
        // fragment that already exists is checked as well as its first display.
        for (int i : new int[]{0, 1, 2, 3, 1, 0}) {
            tabs.getChildAt(i).performClick();
            // Fragment transactions are posted to the main looper, and idling it applies them
            // before visibility is read.
            shadowOf(Looper.getMainLooper()).idle();
            // Child 1 of each tab view is its label, and it must match the title bar text.
            assertEquals(titles[i], ((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(1)).getText().toString());
            assertEquals(titles[i], title.getText().toString());
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // A fragment is visible exactly when its class matches the clicked tab, and every
                // other attached fragment must be hidden.
                assertEquals(f.getClass() == fragments[i], f.isVisible());
            }
            // The right-hand ask icon is visible on tab 1 only.
            assertEquals(i == 1, main.findViewById(R.id.main_right).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void askIconOpensLoginWhenLoggedOutAndAskQuestionWhenLoggedIn() {
        MainActivity main = start();
        ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(1).performClick();
        main.findViewById(R.id.main_right).performClick();
        // While logged out, the icon opens LoginActivity instead of the question screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TestSupport.logIn("zhangwei", "123456");
        main.findViewById(R.id.main_right).performClick();
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals(AskQuestionActivity.class.getName(), ask.getComponent().getClassName());
        // getIntExtra defaults to 0, so a missing key_1 extra would fail this check against 1.
        assertEquals(1, ask.getIntExtra("key_1", 0));
    }

    @Test
    public void backOnceShowsTheToastAndTwiceWithinTwoSecondsLeaves() throws Exception {
        MainActivity main = start();
        // The first back press only shows the hint toast, and a second press within two seconds
        // finishes the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());

        MainActivity slow = start();
        slow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A real 2100 ms sleep puts the second press past the two-second window, so the activity
        // must stay open.
        Thread.sleep(2100);
        slow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(slow.isFinishing());
    }

    @Test
    public void updateCheckOffersTheNewVersionAndDownloadsOnceStorageIsGranted() {
        MainActivity main = startWithNewRelease();
        AlertDialog dialog = awaitDialog();
        // The dialog must show the release notes text verbatim, including its line break.
        assertEquals("首页新增院内导航\n修复预约挂号偶尔闪退的问题",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(CustomApplication.getDebugMode()); // checked once per process
        // Accepting the offer asks for WRITE_EXTERNAL_STORAGE before any download, and idling the
        // looper lets the click handler run first.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The test grants the permission on the application shadow and then delivers the callback
        // itself, with request code 340 and a granted result.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(340, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // The first request queued on DownloadManager must point at Constant.DOWNLOAD.
        assertEquals(Constant.DOWNLOAD, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        assertEquals("正在下载新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedStoragePermissionToastsAndOffersTheSettings() {
        MainActivity main = startWithNewRelease();
        awaitDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A denied result leads to a toast and a platform AlertDialog instead of the support
        // AlertDialog used for the update offer, so the cast below differs.
        main.onRequestPermissionsResult(340, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有存储权限，无法下载", ShadowToast.getTextOfLatestToast());
        android.app.AlertDialog settings = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        settings.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings dialog's positive button opens the application details settings for a
        // result with request code 452.
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.intent.getAction());
        assertEquals(452, opened.requestCode);
    }

    /** A release newer than the installed versionCode 1 is published; MainActivity checks once per process. */
    private MainActivity startWithNewRelease() {
        // Row 0 of app_updates is raised to versionCode 2, above the installed 1, so the check
        // sees a newer release.
        server.table("app_updates").get(0).addProperty("versionCode", 2);
        CustomApplication.setDebugMode(true);
        return start();
    }

    private static AlertDialog awaitDialog() {
        // The dialog appears only after the server round trip, so the test waits until the latest
        // dialog is a support AlertDialog.
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
