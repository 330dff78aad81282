/*
 * Tests the examination-report query in stages. A card number and a date picked in the dialog open
 * ExamineDetailsActivity's report list. A report opens its items in an expandable list, and the
 * items open a rendered image. The class runs in native graphics mode so that bitmaps drawn by the
 * image screen hold real pixels, which hasRed samples to find the red of abnormal results. The
 * InspectSearchHistory table is emptied before each test so that history row 0 is the entry the
 * test itself made.
 */
package com.zalveno.shlyy.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.utils.DatabaseHelper;
import com.zalveno.shlyy.home.model.ExamineContent;
import com.zalveno.shlyy.home.model.InspectSearchHistory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * In native mode Canvas drawing fills the Bitmap, and getPixel in hasRed depends on that.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExamineQueryTest extends QueryScreenTest {

    @Before
    public void clearHistory() throws Exception {
        DatabaseHelper.getDbManager().deleteAll(InspectSearchHistory.class);
    }

    private static RecyclerView reports(Intent intent, int count) {
        ExamineDetailsActivity screen = Robolectric.buildActivity(ExamineDetailsActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.activity_recyclelist);
        // Polls until exactly count reports are listed, for example 2 for card 6201001234 on March
        // 15.
        waitUntil("reports", () -> list.getAdapter().getItemCount() == count);
        return list;
    }

    @Test
    public void queryByNumberAndDateOpensReportItemsAndImage() {
        ExamineQueryActivity screen = Robolectric.buildActivity(ExamineQueryActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.exmineq_num)).setText("6201001234");
        click(screen.findViewById(R.id.exmineq_date));
        // month is given as a calendar month: 3 means March, and pickDate subtracts 1 for
        // DatePicker.
        pickDate(2024, 3, 15);
        click(screen.findViewById(R.id.btn_query));

        RecyclerView list = reports(shadowOf(screen).getNextStartedActivity(), 2);
        assertEquals("血常规", rowText(list, 0, R.id.simple_text));
        click(row(list, 0));
        // The row's context is the reports screen, so that screen is the one whose started intent
        // holds the item screen.
        Intent itemIntent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        ExamineDetailsItemActivity items = Robolectric.buildActivity(ExamineDetailsItemActivity.class, itemIntent).setup().get();
        ExpandableListView groups = items.findViewById(R.id.check_detail);
        assertEquals(3, groups.getExpandableListAdapter().getGroupCount());
        TextView result = groups.getExpandableListAdapter().getGroupView(0, false, null, groups).findViewById(R.id.result);
        assertEquals("11.2", result.getText().toString());
        assertEquals(Color.RED, result.getCurrentTextColor()); // 偏高

        // find walks the decor view for a TextView with exactly this text and clicks the first
        // match.
        click(find(items.getWindow().getDecorView(), TextView.class, "图片模式"));
        ExamineDetalsImageActivity image = Robolectric.buildActivity(ExamineDetalsImageActivity.class,
                shadowOf(items).getNextStartedActivity()).setup().get();
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) image.findViewById(R.id.iv_photo)).getDrawable()).getBitmap();
        // The image is rendered 1920 pixels wide.
        assertEquals(1920, bitmap.getWidth());
        assertTrue("the abnormal row is drawn in red", hasRed(bitmap));
    }

    @Test
    public void aReportOfMoreThanFiftyItemsStillDrawsItsLastItem() {
        // Builds 60 items from Gson's lenient JSON parsing. Only item 59, the last, is marked
        // abnormal, so red appears only if drawing reaches past the first 50 items.
        ArrayList<ExamineContent> contents = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            contents.add(new Gson().fromJson("{name:'项目" + i + "',jc:'',result:'1.0',unit:'g/L',bz:'0-2',ms:'"
                    + (i == 59 ? "偏高" : "") + "'}", ExamineContent.class));
        }
        // The items go straight in as the key_2 extra, so no query or server call is involved.
        ExamineDetalsImageActivity image = Robolectric.buildActivity(ExamineDetalsImageActivity.class,
                new Intent().putExtra("key_2", contents)).setup().get();
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) image.findViewById(R.id.iv_photo)).getDrawable()).getBitmap();
        assertTrue("the last row, abnormal, is drawn in red", hasRed(bitmap));
    }

    private static boolean hasRed(Bitmap bitmap) {
        // Samples every second pixel in both directions, so a red area at least 2 pixels wide and
        // tall is still hit. Only an exact Color.RED match counts.
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                if (bitmap.getPixel(x, y) == Color.RED) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void historyEntryRerunsQueryAndEmptyNumberShowsPrompt() {
        ExamineQueryActivity screen = Robolectric.buildActivity(ExamineQueryActivity.class).setup().get();
        click(screen.findViewById(R.id.btn_query));
        // With no number the query stops at this prompt.
        assertEquals("请输入医保卡号", ShadowToast.getTextOfLatestToast());

        click(screen.findViewById(R.id.exmineq_hospital));
        // Picks the second hospital in the chooser dialog by matching its text from the same
        // string array the screen uses.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class,
                screen.getResources().getStringArray(R.array.examineq_hispital)[1]));
        ((EditText) screen.findViewById(R.id.exmineq_num)).setText("6201001234");
        click(screen.findViewById(R.id.exmineq_date));
        pickDate(2024, 3, 20);
        click(screen.findViewById(R.id.btn_query));
        // The details screen answers with code 0, and the history list still holds the entry
        // afterwards.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), 0, null);

        ListView history = screen.findViewById(R.id.history_listview);
        history.performItemClick(null, 0, 0);
        Intent again = shadowOf(screen).getNextStartedActivity();
        // key_3 carries the hospital stored with the history entry, so the rerun keeps the second
        // hospital.
        assertEquals("3", again.getStringExtra("key_3"));
        assertEquals("尿常规", rowText(reports(again, 1), 0, R.id.simple_text));
    }
}
