/*
 * Checks that the tool grid holds four entries, each with the expected title, and that clicking
 * each entry starts its own screen. The fragment is hosted in a plain FragmentActivity, and the
 * intents are read back in click order from that host.
 */
package com.zalveno.shlyy.tool.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.TextView;

import com.zalveno.shlyy.AppTest;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.diagnose.activity.DiagnoseActivity;
import com.zalveno.shlyy.medicineprice.activity.MedicalPriceActivity;
import com.zalveno.shlyy.navigate.activity.HospitalNavigationActivity;
import com.zalveno.shlyy.serviceprice.activity.ServiceChooseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ToolFragmentTest extends AppTest {

    @Test
    public void gridOfFourOpensEachTool() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ToolFragment fragment = ToolFragment.newInstance();
        // commitNow runs the transaction synchronously; with a plain commit, getView on the next
        // line could still return null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        GridView grid = fragment.getView().findViewById(R.id.gv_tool);

        String[] titles = {"服务价格", "药品价格", "医院导航", "智能导诊"};
        Class<?>[] opens = {ServiceChooseActivity.class, MedicalPriceActivity.class, HospitalNavigationActivity.class,
                DiagnoseActivity.class};
        assertEquals(4, grid.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            // getView with a null convertView inflates a fresh row, so the title can be read
            // without the grid being laid out.
            TextView title = grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_title);
            assertEquals(titles[i], title.getText().toString());
            // Each click must start exactly one activity. getNextStartedActivity takes the oldest
            // queued intent, so an extra start would shift every later comparison by one.
            grid.performItemClick(null, i, i);
            assertEquals(opens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
