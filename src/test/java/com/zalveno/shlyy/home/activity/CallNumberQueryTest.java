/*
 * Robolectric tests drive the call-number query screen as a user would. query types a number and
 * taps the query button, the intent the screen starts is captured, and details builds the details
 * screen from that intent and polls until its list holds the expected rows. Searches are kept in a
 * history table reached through DatabaseHelper's DbManager. That table is emptied before each test
 * because the assertions depend on exact history counts and positions.
 */
package com.zalveno.shlyy.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.utils.DatabaseHelper;
import com.zalveno.shlyy.home.model.CallNumberSearchHistory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CallNumberQueryTest extends QueryScreenTest {

    /**
     * Without this, entries saved by an earlier test would shift the positions and counts asserted
     * below.
     */
    @Before
    public void clearHistory() throws Exception {
        // the app's DbManager outlives one test's Application under Robolectric
        DatabaseHelper.getDbManager().deleteAll(CallNumberSearchHistory.class);
    }

    /**
     * Returns the same screen so the call can wrap buildActivity. click idles the main looper, so
     * any activity or toast caused by the tap is recorded before the caller checks.
     */
    private CallNumberQueryActivity query(CallNumberQueryActivity screen, String number) {
        ((EditText) screen.findViewById(R.id.callnumberq_num)).setText(number);
        click(screen.findViewById(R.id.btn_query));
        return screen;
    }

    /** Opens the details screen the query screen asked for and waits for the server's queue. */
    static ListView details(Intent intent, int rows) {
        // setup() takes the screen through create, start and resume, where it sends its request.
        // rows must equal the server's count, for example 2 for number 0012345.
        CallNumberDetailsActivity details = Robolectric.buildActivity(CallNumberDetailsActivity.class, intent).setup().get();
        ListView list = details.findViewById(R.id.callnd_listview);
        waitUntil("queue rows", () -> list.getAdapter().getCount() == rows);
        return list;
    }

    static String text(ListView list, int position, int id) {
        // A null convertView makes the adapter inflate and bind a fresh row, so the text read is
        // what it binds at that position now.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void queryShowsQueueFromServerAndKeepsNumberInHistory() throws Exception {
        CallNumberQueryActivity screen = query(Robolectric.buildActivity(CallNumberQueryActivity.class).setup().get(), "0012345");
        Intent next = shadowOf(screen).getNextStartedActivity();
        // key_1 carries the typed number and key_2 the campus value, which is 1 when no campus was
        // picked.
        assertEquals("0012345", next.getStringExtra("key_1"));
        assertEquals("1", next.getStringExtra("key_2"));
        ListView list = details(next, 2);
        assertEquals("心血管内科", text(list, 0, R.id.callnumd_item_depatname));
        assertEquals("18", text(list, 0, R.id.callnumd_item_mynum));

        shadowOf(screen).receiveResult(next, Activity.RESULT_OK, null);
        ListView history = screen.findViewById(R.id.history_listview);
        assertEquals(2, history.getAdapter().getCount()); // the entry and the clear footer
        // The stored record shows that the number was written to the database, not only to the
        // list.
        assertEquals("0012345", DatabaseHelper.getDbManager().selector(CallNumberSearchHistory.class).findAll().get(0).getNumber());
    }

    @Test
    public void historyEntryRerunsItsQuery() {
        CallNumberQueryActivity first = Robolectric.buildActivity(CallNumberQueryActivity.class).setup().get();
        first.onItemClick(null, 1); // the second campus (value 3)
        query(first, "0012345");

        // A second, fresh screen lists the entry, so the entry was read back from the database
        // rather than kept in the first screen.
        CallNumberQueryActivity screen = Robolectric.buildActivity(CallNumberQueryActivity.class).setup().get();
        ListView history = screen.findViewById(R.id.history_listview);
        history.performItemClick(null, 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // A key_2 of 3 shows that the rerun reused the stored campus instead of the default 1.
        assertEquals("3", next.getStringExtra("key_2"));
        assertEquals("呼吸内科", text(details(next, 1), 0, R.id.callnumd_item_depatname));
    }

    @Test
    public void deletingHistoryEntriesKeepsNewestFirst() {
        CallNumberQueryActivity first = Robolectric.buildActivity(CallNumberQueryActivity.class).setup().get();
        query(first, "A1");
        query(first, "B2");
        query(first, "C3");

        CallNumberQueryActivity screen = Robolectric.buildActivity(CallNumberQueryActivity.class).setup().get();
        ListView history = screen.findViewById(R.id.history_listview);
        // Newest first: C3, the last query made, is at row 0.
        assertEquals("本部 C3", text(history, 0, R.id.sh_content));
        // Deleting row 1 (B2) leaves C3 then A1, and the count of 3 includes the clear footer.
        click(history.getAdapter().getView(1, null, history).findViewById(R.id.sh_close));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, history.getAdapter().getCount());
        assertEquals("本部 C3", text(history, 0, R.id.sh_content));
        assertEquals("本部 A1", text(history, 1, R.id.sh_content));

        // Row 2 is now the footer, and its clear control empties the list to 0, footer included.
        click(history.getAdapter().getView(2, null, history).findViewById(R.id.sh_clear));
        assertEquals(0, history.getAdapter().getCount());
    }

    @Test
    public void emptyNumberShowsPromptAndOpensNothing() {
        // A number of only spaces counts as empty, so the prompt toast appears and no activity is
        // started.
        CallNumberQueryActivity screen = query(Robolectric.buildActivity(CallNumberQueryActivity.class).setup().get(), "  ");
        assertEquals("请输入门诊号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
