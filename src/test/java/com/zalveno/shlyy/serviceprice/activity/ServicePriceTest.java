/*
 * Searches service prices by type and name and opens one result. The type comes from a number
 * picker in a dialog, the name from a text field, and the search starts a result screen whose rows
 * are loaded from the server. Tapping a row opens a detail screen that lists the service's fields
 * as name and content rows.
 */
package com.zalveno.shlyy.serviceprice.activity;

import static com.zalveno.shlyy.MapToolViews.find;
import static com.zalveno.shlyy.MapToolViews.row;
import static com.zalveno.shlyy.MapToolViews.tapInDialog;
import static com.zalveno.shlyy.MapToolViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zalveno.shlyy.AppTest;
import com.zalveno.shlyy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ServicePriceTest extends AppTest {

    @Test
    public void chooseTypeAndNameListPricesAndOpenOne() {
        ServiceChooseActivity choose = Robolectric.buildActivity(ServiceChooseActivity.class).setup().get();
        ((EditText) choose.findViewById(R.id.service_name)).setText("彩色");
        choose.findViewById(R.id.service_type).performClick();
        // Value 1 of the dialog's number picker is the type whose label is checked below.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).setValue(1);
        tapInDialog("确定");
        assertEquals("检查费", ((TextView) choose.findViewById(R.id.service_type)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle(); // butterknife's click debouncing lets the next click through
        choose.findViewById(R.id.service_search).performClick();

        Intent results = shadowOf(choose).getNextStartedActivity();
        ServiceResultActivity list = Robolectric.buildActivity(ServiceResultActivity.class, results).setup().get();
        RecyclerView rows = list.findViewById(R.id.activity_recyclelist);
        waitUntil("service prices", () -> rows.getAdapter().getItemCount() > 0);
        // 检查费 covers its sub-type 21 (ultrasound); both rows hold "彩色"
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("彩色多普勒超声常规检查", text(row(rows, 0), R.id.line_title));
        // Rows show price as a label with the amount; the second row costs 200.00.
        assertEquals("价格(元):200.00", text(row(rows, 1), R.id.line_content));

        row(rows, 0).performClick();
        ServiceDetailActivity detail = Robolectric.buildActivity(ServiceDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView fields = detail.findViewById(R.id.activity_recyclelist);
        // The detail lists seven fields; row 3 is the price and row 6 the note on extra charges.
        assertEquals(7, fields.getAdapter().getItemCount());
        assertEquals("价格(元)", text(row(fields, 3), R.id.simple_name));
        assertEquals("120.00", text(row(fields, 3), R.id.simple_content));
        assertEquals("每增加一个部位加收40元", text(row(fields, 6), R.id.simple_content));
    }
}
