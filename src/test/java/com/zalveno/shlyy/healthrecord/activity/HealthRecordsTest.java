/*
 * Tests the three fragment pages of HealthRecordsActivity. page builds the activity with the
 * intent the tab screen uses, picks one fragment's list, waits until it has either an adapter or
 * an empty view, and then idles the main looper. Opening a record needs a login: signed in, row 0
 * opens HealthRecordDetailActivity with a date title and three entries, and signed out a row opens
 * LoginActivity. Charts open GestureImageViewActivity with the image passed as bytes, and the
 * booking forms page shows its empty view.
 */
package com.zalveno.shlyy.healthrecord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.OlderAppTest;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.model.OlderSession;
import com.zalveno.shlyy.main.activity.TabActivity;
import com.zalveno.shlyy.user.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

public class HealthRecordsTest extends OlderAppTest {

    /**
     * Set on every page call, so reading started intents from it covers only the list of the
     * current test.
     */
    private HealthRecordsActivity records;

    /** The list of page i (0 records, 1 charts, 2 booking forms) once its answer is shown. */
    private ListView page(int i) {
        // Builds a fresh activity on every call; i only chooses which fragment's list is returned.
        records = Robolectric.buildActivity(HealthRecordsActivity.class, OlderSession.intent(
                RuntimeEnvironment.getApplication(), HealthRecordsActivity.class, Constant.CLASSTYPE, TabActivity.class)).setup().get();
        List<Fragment> pages = records.getSupportFragmentManager().getFragments();
        assertEquals(3, pages.size());
        ListView list = pages.get(i).getView().findViewById(R.id.customlistview);
        // A page finishes loading either when rows arrive or when the empty view is attached.
        // Waiting only on the adapter would never succeed for the empty page.
        waitUntil("page " + i, () -> list.getAdapter() != null || list.getEmptyView() != null);
        // Lets work posted to the main thread run, so rows and the empty view are laid out before
        // the test reads children or visibility.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void recordsListAndARecordOpensItsEntries() throws Exception {
        // signIn is inherited; these credentials belong to a user the test server knows.
        signIn("zhangwei", "zw123456");
        ListView list = page(0);
        assertEquals(2, list.getAdapter().getCount());
        // Each row is a map, and its "title" key holds the record name.
        assertEquals("年度体检档案", ((Map<?, ?>) list.getAdapter().getItem(0)).get("title"));

        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(HealthRecordDetailActivity.class.getName(), next.getComponent().getClassName());
        HealthRecordDetailActivity detail = Robolectric.buildActivity(HealthRecordDetailActivity.class, next).setup().get();
        // The detail screen's title is the record's date.
        assertEquals("2024-03-10", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        ListView entries = detail.findViewById(R.id.customlistview);
        waitUntil("the entries", () -> entries.getAdapter() != null);
        assertEquals(3, entries.getAdapter().getCount());
        assertEquals("148/92 mmHg", ((Map<?, ?>) entries.getAdapter().getItem(0)).get("title"));
    }

    @Test
    public void aRecordAsksForLoginWhenNobodyIsLoggedIn() {
        // Nobody signs in here. The list still loads, and only opening a record calls for a login.
        ListView list = page(0);
        shadowOf(list).performItemClick(1);
        assertEquals(LoginActivity.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chartsListAndAChartOpensFullSize() {
        ListView list = page(1);
        assertEquals(2, list.getAdapter().getCount());
        // getChildAt needs the list laid out, which the idle in page provides; the row's first
        // child is its title text.
        View row = list.getChildAt(0);
        assertEquals("血压变化趋势", ((TextView) ((android.view.ViewGroup) row).getChildAt(0)).getText().toString());

        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(GestureImageViewActivity.class.getName(), next.getComponent().getClassName());
        GestureImageViewActivity image = Robolectric.buildActivity(GestureImageViewActivity.class, next).setup().get();
        assertNotNull(((ImageView) image.findViewById(R.id.iv_photo)).getDrawable());
        // The chart travels as a byte-array extra under KEY_2, and the full-size screen shows it
        // as the photo's drawable.
        assertTrue(next.getByteArrayExtra(Constant.KEY_2).length > 0);
    }

    @Test
    public void bookingFormsPageIsEmpty() {
        // The booking forms page has no rows, so its empty view is visible.
        assertEquals(View.VISIBLE, page(2).getEmptyView().getVisibility());
    }
}
