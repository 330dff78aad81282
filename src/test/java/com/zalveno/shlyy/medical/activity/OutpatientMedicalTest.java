/*
 * Checks outpatient record lookup by record number and date. A search screen is opened with an
 * OlderSession intent carrying Constant.CLASSTYPE mapped to TabActivity.
 * OlderSession.searchByNumberAndDate fills and submits that screen and returns the intent that
 * would start OutpatientMedicalDetails, which the test builds itself. The details screen shows the
 * summary fields and a list made of one header row plus one row per section. Clicking a section
 * row opens MedicalDetailsItem with that section's items.
 */
package com.zalveno.shlyy.medical.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalveno.shlyy.AppTest;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.model.OlderSession;
import com.zalveno.shlyy.main.activity.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class OutpatientMedicalTest extends AppTest {

    /**
     * The CLASSTYPE extra pointing at TabActivity is part of the intent that OlderSession builds
     * for the screen.
     */
    private OutpatientMedical openSearch() {
        return Robolectric.buildActivity(OutpatientMedical.class, OlderSession.intent(RuntimeEnvironment.getApplication(),
                OutpatientMedical.class, Constant.CLASSTYPE, TabActivity.class)).setup().get();
    }

    /**
     * Each call builds a new search screen, so two searches in one test share no view state.
     */
    private OutpatientMedicalDetails search(String number, int year, int month, int day) {
        Intent next = OlderSession.searchByNumberAndDate(openSearch(), number, year, month, day);
        return Robolectric.buildActivity(OutpatientMedicalDetails.class, next).setup().get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aRecordByNumberAndDateShowsItsSummaryAndSectionsAndASectionItsItems() {
        OutpatientMedicalDetails record = search("TJ20240310001", 2024, 3, 10);
        ListView list = record.findViewById(R.id.outpatient_listview);
        // The list's adapter appears only after the record arrives, so the summary fields are read
        // after this wait.
        waitUntil("the record", () -> list.getAdapter() != null);
        assertEquals("张伟", text(record, R.id.od_name));
        assertEquals("示例科技有限公司", text(record, R.id.od_unit_name));
        assertEquals("2024-03-10", text(record, R.id.od_check_date));
        // The record has two sections, and the count also includes the one header row.
        assertEquals(1 + 2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0); // the header opens nothing
        // No intent is recorded for the header click.
        assertNull(shadowOf(record).getNextStartedActivity());

        // Position 2 is the second section, since position 0 is the header.
        shadowOf(list).performItemClick(2);
        Intent next = shadowOf(record).getNextStartedActivity();
        MedicalDetailsItem section = Robolectric.buildActivity(MedicalDetailsItem.class, next).setup().get();
        assertEquals("血脂四项", text(section, R.id.title));
        ListView items = section.findViewById(R.id.medical_item_listview);
        assertEquals(3, items.getAdapter().getCount());
        View first = items.getAdapter().getView(0, null, items);
        // Item rows add the "结果:" and "异常:" prefixes to the raw result and abnormal-info values.
        assertEquals("结果:6.3", ((TextView) first.findViewById(R.id.odi_result)).getText().toString());
        assertEquals("异常:偏高", ((TextView) first.findViewById(R.id.odi_abnormal_info)).getText().toString());
    }

    @Test
    public void anEmptyNumberIsRefusedAndAWrongDateFindsNoRecord() {
        OutpatientMedical search = openSearch();
        // Searching with the number field still empty shows a toast and starts nothing.
        search.findViewById(R.id.inspect_search).performClick();
        assertEquals("请输入体检编号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        // The same number one day later matches no record.
        OutpatientMedicalDetails record = search("TJ20240310001", 2024, 3, 11);
        ListView list = record.findViewById(R.id.outpatient_listview);
        // Once the empty view is set the answer has arrived; the name field stays blank because no
        // record was loaded.
        waitUntil("the answer", () -> list.getEmptyView() != null);
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
        assertEquals("", text(record, R.id.od_name));
    }
}
