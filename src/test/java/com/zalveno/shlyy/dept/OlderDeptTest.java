/*
 * Checks the department browser. Pressing the east-area tab moves the pager to page 1, that page's
 * list fills with three departments, and tapping the first row starts DepartDetailActivity. The
 * started intent is built into a real activity, so the detail screen's title and web content come
 * from exactly the extras the list sent.
 */
package com.zalveno.shlyy.dept;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalveno.shlyy.OlderScreens;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.dept.activity.DepartDetailActivity;
import com.zalveno.shlyy.dept.activity.DepartmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OlderDeptTest extends OlderScreens {

    @Test
    public void areasListTheirDepartmentsAndARowOpensItsIntroduction() {
        DepartmentActivity screen = Robolectric.buildActivity(DepartmentActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.exper_viewpager);
        screen.findViewById(R.id.exp_east).performClick();
        assertEquals(1, pager.getCurrentItem());
        // areaList is an inherited helper, called with page 1 to match the pager item just
        // selected.
        ListView east = areaList(screen, 1);
        waitUntil("east area departments", () -> east.getAdapter() != null);
        assertEquals(3, east.getAdapter().getCount());
        TextView row = east.getAdapter().getView(0, null, east).findViewById(R.id.department_type_name);
        assertEquals("心血管内科", row.getText().toString());

        east.performItemClick(null, 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DepartDetailActivity.class.getName(), next.getComponent().getClassName());
        DepartDetailActivity detail = Robolectric.buildActivity(DepartDetailActivity.class, next).setup().get();
        assertEquals("心血管内科", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        WebView web = detail.findViewById(R.id.wv_dept_detail);
        // The introduction is loaded as HTML data with a base URL rather than as a URL, so the
        // shadow's last loadDataWithBaseURL call is what gets polled.
        waitUntil("introduction", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        org.junit.Assert.assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("冠心病介入"));
    }
}
