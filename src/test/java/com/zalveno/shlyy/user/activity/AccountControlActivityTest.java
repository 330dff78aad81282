/*
 * Switches the signed-in account from the saved-accounts list. Two accounts are remembered and the
 * first is signed in, then the menu opens the account screen and the second row is tapped. The
 * test checks the stored name, nickname and token against the server record, the check box moving
 * to the new row, and the old account's token being removed.
 */
package com.zalveno.shlyy.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.OlderAppTest;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.main.activity.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountControlActivityTest extends OlderAppTest {

    private boolean checked(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((CheckBox) row.findViewById(R.id.account_islogin)).isChecked();
    }

    @Test
    public void switchesToASavedAccount() throws Exception {
        remember("zhangwei", "zw123456", "张伟");
        remember("lixiaohong", "lxh654321", "李晓红");
        signIn("zhangwei", "zw123456");
        String oldToken = loggedIn().getToken();
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        ((ListView) tab.findViewById(R.id.layout_memu)).performItemClick(null, 0, 0);
        AccountControlActivity accounts = open(tab, AccountControlActivity.class);
        ListView list = accounts.findViewById(R.id.customlistview);
        assertEquals(3, list.getAdapter().getCount()); // two accounts and the "add account" footer
        // The check box marks the current account, so only row 0, signed in above, starts checked.
        assertTrue(checked(list, 0));
        assertFalse(checked(list, 1));

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // The switch completes asynchronously; the user name saved in preferences changing to the
        // new account is taken as the sign it is done.
        waitUntil("switch", () -> "lixiaohong".equals(prefs().getString(Constant.USERNAME, null)));
        assertEquals("李晓红", loggedIn().getNickName());
        assertEquals(account("lixiaohong").get("token").getAsString(), loggedIn().getToken());
        // The list is looked up again and row 1 re-inflated, so the check reflects the adapter's
        // state after the switch, not a row built before it.
        ListView shown = accounts.findViewById(R.id.customlistview);
        assertTrue(checked(shown, 1));
        // The account left behind is logged out on the server.
        waitUntil("logout", () -> !account("zhangwei").has("token"));
        // Makes sure the new session does not keep the token of the account that was left.
        assertFalse(oldToken.equals(loggedIn().getToken()));
    }
}
