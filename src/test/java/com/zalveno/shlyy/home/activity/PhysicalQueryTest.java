/*
 * Tests the physical-exam query with the shared QueryScreenTest helpers. An exam number and a
 * picked date open a report listing a header and its sections, and tapping a section opens its
 * items. The OutPatientSearchHistory table is emptied before each test. A report for a date with
 * no exam is checked by building the report screen directly from an intent.
 */
package com.zalveno.shlyy.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.utils.DatabaseHelper;
import com.zalveno.shlyy.home.model.OutPatientSearchHistory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PhysicalQueryTest extends QueryScreenTest {

    @Before
    public void clearHistory() throws Exception {
        DatabaseHelper.getDbManager().deleteAll(OutPatientSearchHistory.class);
    }

    @Test
    public void queryByNumberAndDateOpensReportAndItem() {
        PhysicalQueryActivity screen = Robolectric.buildActivity(PhysicalQueryActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.exmineq_num)).setText("TJ20240315001");
        click(screen.findViewById(R.id.exmineq_date));
        pickDate(2024, 3, 15);
        // The picked date is written back to the field as year-month-day with zero padding.
        assertEquals("2024-03-15", ((TextView) screen.findViewById(R.id.exmineq_date)).getText().toString());
        click(screen.findViewById(R.id.btn_query));

        Intent next = shadowOf(screen).getNextStartedActivity();
        PhysicalDetailsActivity report = Robolectric.buildActivity(PhysicalDetailsActivity.class, next).setup().get();
        RecyclerView list = report.findViewById(R.id.activity_recyclelist);
        waitUntil("report", () -> list.getAdapter().getItemCount() == 3); // header and two sections
        // Position 0 is the header, which carries the patient's name.
        assertEquals("张伟", rowText(list, 0, R.id.od_name));
        assertEquals("血脂四项", rowText(list, 2, R.id.medical_itemtitle));

        // Position 2, the second section, opens that section's items.
        click(row(list, 2));
        PhysicalDetailsItemActivity item = Robolectric.buildActivity(PhysicalDetailsItemActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        RecyclerView items = item.findViewById(R.id.activity_recyclelist);
        // The item list is asserted without waiting: its two items are present right after setup.
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals("检查结果:6.2", rowText(items, 0, R.id.odi_result));
    }

    @Test
    public void emptyNumberShowsPromptAndAnotherDateFindsNoReport() {
        PhysicalQueryActivity screen = Robolectric.buildActivity(PhysicalQueryActivity.class).setup().get();
        click(screen.findViewById(R.id.btn_query));
        assertEquals("请输入体检编号", ShadowToast.getTextOfLatestToast());

        // Builds the report intent by hand with the same number and the next day, bypassing the
        // query screen.
        Intent intent = new Intent().putExtra("key_1", "TJ20240315001").putExtra("key_2", "2024-03-16");
        PhysicalDetailsActivity report = Robolectric.buildActivity(PhysicalDetailsActivity.class,
                intent.setClass(screen, PhysicalDetailsActivity.class)).setup().get();
        // The server's message arrives as a toast, so the test polls for that exact text.
        waitUntil("server's message", () -> "未查询到该日期的体检报告".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ((RecyclerView) report.findViewById(R.id.activity_recyclelist)).getAdapter().getItemCount()); // the empty view
    }
}
