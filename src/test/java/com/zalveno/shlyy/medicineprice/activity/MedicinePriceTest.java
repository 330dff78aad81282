/*
 * Checks the medicine-price lookup for western and Chinese medicines. MedicalPriceActivity offers
 * a type grid inside an expandable list, a Chinese tab, and a name field that searches on the IME
 * search action. Which tab is current, whether set by a click or by the pager, decides whether a
 * search opens MedicialListActivity or ChineseMedicineListActivity. Each screen change is followed
 * by taking the recorded intent from the shadow and building the next activity by hand, because
 * Robolectric only records starts. List and detail screens are read through RecyclerView rows,
 * using the row and text helpers.
 */
package com.zalveno.shlyy.medicineprice.activity;

import static com.zalveno.shlyy.MapToolViews.row;
import static com.zalveno.shlyy.MapToolViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalveno.shlyy.AppTest;
import com.zalveno.shlyy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MedicinePriceTest extends AppTest {

    @Test
    public void westernByTypeListsItsMedicinesAndOpensOne() {
        MedicalPriceActivity activity = Robolectric.buildActivity(MedicalPriceActivity.class).setup().get();
        ExpandableListView groups = activity.findViewById(R.id.medicine_content);
        // Both groups are expanded before any child view is asked for, so each group has a child
        // view to bind.
        groups.expandGroup(0);
        groups.expandGroup(1);
        // Group 0's first child holds the type grid, and that grid is what receives the click.
        GridView types = groups.getExpandableListAdapter().getChildView(0, 0, true, null, groups)
                .findViewById(R.id.medicine_type_item);
        groups.getExpandableListAdapter().getChildView(1, 0, true, null, groups); // the open group below binds after it
        // The item click has no view and id 0; only position 0 matters, which picks the first
        // type.
        types.performItemClick(null, 0, 0);

        MedicialListActivity list = Robolectric.buildActivity(MedicialListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.activity_recyclelist);
        // The list fills after a delay, so the exact count is asserted only once it is non-zero.
        waitUntil("medicines of the type", () -> rows.getAdapter().getItemCount() > 0);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("阿莫西林胶囊", text(row(rows, 0), R.id.line_title));

        row(rows, 0).performClick();
        MedicialDetailActivity detail = Robolectric.buildActivity(MedicialDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView fields = detail.findViewById(R.id.activity_recyclelist);
        // The detail's fields are asserted without a wait, unlike the list; row 9 holds the
        // highest retail price as a name and content pair.
        assertEquals(14, fields.getAdapter().getItemCount());
        assertEquals("最高零售价", text(row(fields, 9), R.id.simple_name));
        assertEquals("12.50", text(row(fields, 9), R.id.simple_content));
    }

    @Test
    public void chineseBySearchTextListsMatchesAndOpensOne() {
        MedicalPriceActivity activity = Robolectric.buildActivity(MedicalPriceActivity.class).setup().get();
        // Switching to the Chinese tab loads all five Chinese medicines before any search is made.
        activity.findViewById(R.id.chinese).performClick();
        RecyclerView all = activity.findViewById(R.id.rv_chinesemedicine);
        waitUntil("the Chinese medicines tab", () -> all.getAdapter().getItemCount() == 5);
        EditText name = activity.findViewById(R.id.medicine_name);

        // Searching with an empty field shows a toast and starts no list.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入药品名称", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The one-character query "黄" matches two medicines; the second row is the one checked and
        // opened.
        name.setText("黄");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = shadowOf(activity).getNextStartedActivity();
        ChineseMedicineListActivity list = Robolectric.buildActivity(ChineseMedicineListActivity.class, search).setup().get();
        RecyclerView rows = list.findViewById(R.id.activity_recyclelist);
        waitUntil("matches", () -> rows.getAdapter().getItemCount() > 0);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("黄连", text(row(rows, 1), R.id.simple_text));

        row(rows, 1).performClick();
        ChineseMedicineDetailActivity detail = Robolectric.buildActivity(ChineseMedicineDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView fields = detail.findViewById(R.id.activity_recyclelist);
        // The Chinese detail needs a wait before its fields are read, unlike the western detail
        // above.
        waitUntil("detail", () -> fields.getAdapter().getItemCount() > 0);
        assertEquals("3.20", text(row(fields, 9), R.id.simple_content));
    }

    @Test
    public void westernSearchesByNameAndAChineseSearchWithoutMatchShowsNoData() {
        MedicalPriceActivity activity = Robolectric.buildActivity(MedicalPriceActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.medicine_name);
        // The query keeps its surrounding spaces, and the search still lists the western match.
        name.setText(" amxl ");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        MedicialListActivity western = Robolectric.buildActivity(MedicialListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView rows = western.findViewById(R.id.activity_recyclelist);
        waitUntil("search results", () -> rows.getAdapter().getItemCount() > 0);
        assertEquals("阿莫西林胶囊", text(row(rows, 0), R.id.line_title));

        // The same EditText is reused after the tab switch, so the next search goes to the Chinese
        // list instead.
        activity.findViewById(R.id.chinese).performClick();
        name.setText("人参");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ChineseMedicineListActivity chinese = Robolectric.buildActivity(ChineseMedicineListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView none = chinese.findViewById(R.id.activity_recyclelist);
        // With no match, a "暂无数据" toast appears and the adapter shows its empty-view row at
        // position 0.
        waitUntil("no data", () -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, none.getAdapter().getItemViewType(0));
    }

    @Test
    public void aSearchAfterSwipingToTheChineseTabListsChineseMedicines() {
        MedicalPriceActivity activity = Robolectric.buildActivity(MedicalPriceActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.vp_medicalcontent)).setCurrentItem(1); // where a swipe ends
        EditText name = activity.findViewById(R.id.medicine_name);
        name.setText("黄");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only the target class is checked; the paged tab alone makes the search open the Chinese
        // list.
        assertEquals(ChineseMedicineListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
