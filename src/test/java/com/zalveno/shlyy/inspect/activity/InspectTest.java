/*
 * Tests the inspection-report search. OlderSession builds the search screen's intent, and
 * searchByNumberAndDate types the card number, picks the date and returns the intent the search
 * starts. InspectProtectActivity lists report names, and a report opens InspectImageActivity. The
 * same intent also opens InspectDetailActivity with the report's items. A search that finds
 * reports is saved through DBTool in the history_search table, and the number field offers saved
 * cards, filters them by typed prefix and fills in the chosen entry's date. A search for an empty
 * number or a date with no reports saves nothing.
 */
package com.zalveno.shlyy.inspect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalveno.shlyy.AppTest;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.model.OlderSession;
import com.zalveno.shlyy.common.util.DBTool;
import com.zalveno.shlyy.common.view.MyAutoCompleteTextView;
import com.zalveno.shlyy.inspect.model.History_search;
import com.zalveno.shlyy.main.activity.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class InspectTest extends AppTest {

    private InspectActivity openSearch() {
        // The search screen's intent carries Constant.CLASSTYPE with TabActivity.
        return Robolectric.buildActivity(InspectActivity.class, OlderSession.intent(RuntimeEnvironment.getApplication(),
                InspectActivity.class, Constant.CLASSTYPE, TabActivity.class)).setup().get();
    }

    /** Types the card number, picks the date in the app's date dialog, searches, and opens the reports screen. */
    private InspectProtectActivity search(String card, int year, int month, int day) {
        // month is a calendar month: 2024, 3, 15 is read back as 2024-03-15.
        Intent next = OlderSession.searchByNumberAndDate(openSearch(), card, year, month, day);
        return Robolectric.buildActivity(InspectProtectActivity.class, next).setup().get();
    }

    @Test
    public void reportsOfACardOnADateOpenAsImageAndItemsAndAreKeptInHistory() {
        InspectProtectActivity reports = search("1000234501", 2024, 3, 15);
        ListView list = reports.findViewById(R.id.customlistview);
        // The adapter is set only when the answer arrives, so the test polls for it before
        // counting.
        waitUntil("the reports", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // Each list item is the report's name as a plain string.
        assertEquals("血常规", list.getAdapter().getItem(0));
        assertEquals("肝功能", list.getAdapter().getItem(1));

        shadowOf(list).performItemClick(0);
        Intent image = shadowOf(reports).getNextStartedActivity();
        assertEquals(InspectImageActivity.class.getName(), image.getComponent().getClassName());
        ImageView photo = Robolectric.buildActivity(InspectImageActivity.class, image).setup().get().findViewById(R.id.iv_photo);
        // A positive bitmap height shows that the image screen drew the report.
        assertTrue(((BitmapDrawable) photo.getDrawable()).getBitmap().getHeight() > 0);

        // the context menu's "查看列表" opens the items with the same extras
        InspectDetailActivity items = Robolectric.buildActivity(InspectDetailActivity.class, image).setup().get();
        // The report has three item groups.
        ExpandableListView groups = items.findViewById(R.id.check_detail);
        assertEquals(3, groups.getExpandableListAdapter().getGroupCount());
        assertEquals("血常规", ((TextView) items.findViewById(R.id.title)).getText().toString());

        // The table holds one row, dated as searched.
        List<History_search> history = DBTool.getInstance(reports, "history_search").select(History_search.class, null, null);
        assertEquals(1, history.size());
        assertEquals("2024-03-15", history.get(0).getDate());
        MyAutoCompleteTextView num = openSearch().findViewById(R.id.inspect_num);
        // A fresh search screen offers the saved card first.
        assertEquals("1000234501", num.getAdapter().getItem(0));
    }

    @Test
    public void pickingAFilteredHistoryEntryFillsInItsOwnDate() {
        // two searches kept in history; the full list shows the later one first
        ListView first = search("1000567802", 2024, 3, 15).findViewById(R.id.customlistview);
        // Waiting here keeps the first search's history entry ahead of the second search.
        waitUntil("the first search", () -> first.getAdapter() != null);
        ListView second = search("1000234501", 2024, 2, 2).findViewById(R.id.customlistview);
        waitUntil("the second search", () -> second.getAdapter() != null);
        InspectActivity again = openSearch();
        MyAutoCompleteTextView num = again.findViewById(R.id.inspect_num);
        num.performClick(); // the tap opens the history
        // The prefix matches only the first card, so filtering leaves one entry.
        num.setText("10005");
        waitUntil("the filtered history", () -> num.getAdapter().getCount() == 1);
        num.setListSelection(0);
        // The filtered entry 0 is the earlier search, so its date 2024-03-15 must be filled in
        // rather than the later search's date.
        num.performCompletion();
        assertEquals("1000567802", num.getText().toString());
        assertEquals("2024-03-15", ((TextView) again.findViewById(R.id.inspect_date)).getText().toString());
    }

    @Test
    public void anEmptyNumberIsRefusedAndAnUnknownCardShowsNothingAndIsNotKept() {
        InspectActivity search = openSearch();
        search.findViewById(R.id.inspect_search).performClick();
        // An empty number stops at the prompt and starts nothing.
        assertEquals("请输入检验单号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        InspectProtectActivity reports = search("1000234501", 2024, 3, 16);
        ListView list = reports.findViewById(R.id.customlistview);
        // A date without reports gets an empty view, so the test polls for it being set.
        waitUntil("the empty answer", () -> list.getEmptyView() != null);
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
        // The unanswered search leaves the history table empty.
        assertTrue(DBTool.getInstance(reports, "history_search").select(History_search.class, null, null).isEmpty());
    }
}
