/*
 * Drives the older TabActivity on top of OlderAppTest through its radio-button tabs and side menu.
 * Checking a radio button swaps the fragment in tab_content and updates the title bar. Until
 * signIn has run, the personal tab falls back to the index tab and opens LoginActivity. The menu
 * test clicks five entries by position, checks the screen each non-null entry starts and finally
 * waits for the update check's toast.
 */
package com.zalveno.shlyy.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.OlderAppTest;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.main.fragment.CommunicationFragment;
import com.zalveno.shlyy.main.fragment.IndexFragment;
import com.zalveno.shlyy.main.fragment.PersonalFragment;
import com.zalveno.shlyy.main.fragment.ToolFragment;
import com.zalveno.shlyy.user.activity.AccountControlActivity;
import com.zalveno.shlyy.user.activity.FeedBackActivity;
import com.zalveno.shlyy.user.activity.LoginActivity;
import com.zalveno.shlyy.user.activity.NotificationSettingsActivity;
import com.zalveno.shlyy.user.activity.SoftAboutActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class TabActivityTest extends OlderAppTest {

    /**
     * Each test sets this field before calling any helper, because the helpers read it.
     */
    private TabActivity tab;

    private Fragment shown() {
        // Fragment swaps are posted to the main looper, so it is idled before the fragment in
        // tab_content is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return tab.getSupportFragmentManager().findFragmentById(R.id.tab_content);
    }

    private void check(int id) {
        ((RadioButton) tab.findViewById(id)).setChecked(true);
    }

    private String title() {
        return ((TextView) tab.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void eachTabShows() {
        tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        // Before any tab is checked, IndexFragment is the one shown.
        assertTrue(shown() instanceof IndexFragment);
        assertEquals("首页", title());

        check(R.id.answer);
        assertTrue(shown() instanceof CommunicationFragment);
        assertEquals("提问", ((TextView) tab.findViewById(R.id.rightpress)).getText().toString());

        check(R.id.tool);
        assertTrue(shown() instanceof ToolFragment);
        // The tool tab lists four entries, and by this point the server log must show that the
        // update file was requested.
        assertEquals(4, ((ListView) tab.findViewById(R.id.customlistview)).getAdapter().getCount());
        assertTrue(server.log().contains("records-data.example" + "/hostest/app/1010/update.txt"));
    }

    @Test
    public void personalTabAsksForLoginThenShowsTheAccount() throws Exception {
        tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        check(R.id.personal);
        // While signed out, checking personal leaves IndexFragment in place, re-checks the index
        // button and opens LoginActivity.
        assertTrue(shown() instanceof IndexFragment);
        assertTrue(((RadioButton) tab.findViewById(R.id.index)).isChecked());
        opened(tab, LoginActivity.class);

        // After signIn, the same check shows PersonalFragment with the account's display name.
        signIn("zhangwei", "zw123456");
        check(R.id.personal);
        assertTrue(shown() instanceof PersonalFragment);
        assertEquals("张伟", ((TextView) tab.findViewById(R.id.personal_name)).getText().toString());
    }

    @Test
    public void menuOpensItsScreensAndChecksForUpdates() {
        tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        ListView menu = tab.findViewById(R.id.layout_memu);
        // Position 2 holds null, so that item is clicked but no started screen is checked for it.
        Class<?>[] screens = {AccountControlActivity.class, NotificationSettingsActivity.class, null,
                SoftAboutActivity.class, FeedBackActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // performItemClick with a null view passes the index as both position and id.
            menu.performItemClick(null, i, i);
            if (screens[i] != null) {
                opened(tab, screens[i]);
            }
        }
        // The update check answers asynchronously, so the test waits for its toast.
        waitUntil("update check", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }
}
