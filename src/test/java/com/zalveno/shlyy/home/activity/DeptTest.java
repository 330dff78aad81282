/*
 * Tests the department browser, which the key_1 extra switches between department introductions
 * (mode 2) and expert introductions (mode 1). open builds the screen, takes the first fragment's
 * ExpandableListView and polls until the loaded group count matches. grid inflates a group's child
 * view to reach its GridView of departments. Each test then walks the chain of screens, building
 * every next activity from the intent the previous one started: department details with a WebView
 * in mode 2, and an expert list, an expert's details and their schedules tab in mode 1.
 */
package com.zalveno.shlyy.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalveno.shlyy.AppTest;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.home.model.Dept;
import com.zalveno.shlyy.home.model.Expert;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DeptTest extends AppTest {

    /** DeptActivity as HomeFragment opens it; answers the first tab's (本部) department list once loaded. */
    private static ExpandableListView open(DeptActivity[] screen, int mode, int groups) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeptActivity.class).putExtra("key_1", mode);
        // The one-element array hands the activity back to the caller while the method returns the
        // list.
        screen[0] = Robolectric.buildActivity(DeptActivity.class, intent).setup().get();
        Fragment first = screen[0].getSupportFragmentManager().getFragments().get(0);
        ExpandableListView list = first.getView().findViewById(R.id.elv_dept);
        // The groups arrive after a load, so the count is polled rather than read once.
        waitUntil("departments", () -> list.getExpandableListAdapter().getGroupCount() == groups);
        return list;
    }

    /** The grid of a group's departments. */
    private static GridView grid(ExpandableListView list, int group) {
        // Child 0 of a group holds the whole grid. A null convertView makes the adapter inflate it
        // fresh, so the grid reflects the current filter.
        return list.getExpandableListAdapter().getChildView(group, 0, true, null, list).findViewById(R.id.gv_dept);
    }

    private static String title(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void deptIntroFiltersByTextAndOpensDetails() {
        DeptActivity[] screen = new DeptActivity[1];
        ExpandableListView list = open(screen, 2, 3);
        assertEquals("科室介绍", title(screen[0]));
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        EditText search = screen[0].getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.expert_search);

        // Typing filters groups and the departments inside them: the text leaves one group with a
        // single department.
        search.setText("呼吸");
        assertEquals(1, adapter.getGroupCount());
        assertEquals("内科", ((Dept) adapter.getGroup(0)).getDept_name());
        assertEquals(1, grid(list, 0).getAdapter().getCount());
        search.setText("guke"); // pinyin
        assertEquals("外科", ((Dept) adapter.getGroup(0)).getDept_name());
        assertEquals("骨科", ((Dept.DeptsEntity) grid(list, 0).getAdapter().getItem(0)).getDept_name());
        // An empty filter restores all 3 groups.
        search.setText("");
        assertEquals(3, adapter.getGroupCount());

        // Position 1 of group 0's grid is clicked after the filter has been cleared.
        grid(list, 0).performItemClick(null, 1, 1); // 呼吸内科
        Intent next = shadowOf(screen[0]).getNextStartedActivity();
        assertEquals(DeptDetailActivity.class.getName(), next.getComponent().getClassName());
        DeptDetailActivity details = Robolectric.buildActivity(DeptDetailActivity.class, next).setup().get();
        assertEquals("呼吸内科", title(details));
        WebView web = details.findViewById(R.id.webView);
        // The introduction arrives through loadDataWithBaseURL, so the test polls until that call
        // is recorded and then checks its data.
        waitUntil("introduction", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("慢性阻塞性肺疾病"));
    }

    @Test
    public void expertIntroListsDeptExpertsAndOpensOne() {
        DeptActivity[] screen = new DeptActivity[1];
        ExpandableListView list = open(screen, 1, 3);
        assertEquals("专家介绍", title(screen[0]));
        grid(list, 0).performItemClick(null, 0, 0); // 心血管内科
        Intent next = shadowOf(screen[0]).getNextStartedActivity();
        assertEquals(ExpertListActivity.class.getName(), next.getComponent().getClassName());

        ExpertListActivity experts = Robolectric.buildActivity(ExpertListActivity.class, next).setup().get();
        assertEquals("心血管内科", title(experts));
        RecyclerView rows = experts.findViewById(R.id.activity_recyclelist);
        BaseQuickAdapter adapter = (BaseQuickAdapter) rows.getAdapter();
        // Experts load asynchronously, so the test polls until adapter item 1 is non-null before
        // reading it.
        waitUntil("experts", () -> adapter.getItem(1) != null);
        assertEquals("刘晓燕", ((Expert) adapter.getItem(1)).getName());
        // Idling lets the RecyclerView lay out its rows, so findViewHolderForAdapterPosition(0)
        // finds a holder to click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        next = shadowOf(experts).getNextStartedActivity();
        assertEquals(ExpertDetailActivity.class.getName(), next.getComponent().getClassName());

        ExpertDetailActivity expert = Robolectric.buildActivity(ExpertDetailActivity.class, next).setup().get();
        assertEquals("陈建国", title(expert));
        TextView position = expert.findViewById(R.id.tv_position);
        // The detail fields fill after the screen opens, so the test waits for the position text
        // before reading the rest.
        waitUntil("expert details", () -> position.getText().length() > 0);
        assertEquals("主任医师", position.getText().toString());
        ListView details = expert.findViewById(R.id.customlistview);
        assertTrue(((TextView) details.getAdapter().getView(1, null, details).findViewById(R.id.tv_content)).getText().toString().contains("冠心病"));

        expert.findViewById(R.id.selector_b).performClick(); // the schedules tab
        assertEquals(3, details.getAdapter().getCount()); // the header and two half days
        View row = details.getAdapter().getView(1, null, details);
        // Row 1 is the first half day, whose date text ends with the morning suffix.
        assertTrue(((TextView) row.findViewById(R.id.work_date)).getText().toString().endsWith(" 上午"));
        assertEquals("心血管内科", ((TextView) row.findViewById(R.id.expert_section)).getText().toString());
    }
}
