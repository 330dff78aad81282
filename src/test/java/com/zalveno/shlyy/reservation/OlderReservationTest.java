/*
 * Checks the older users' reservation list and doctor list against one reservation that the setup
 * adds to the server's older_reservations table. The list shows it on the east page, its cancel
 * button and dialog make the server set isQuit to 1, and the reloaded row shows the new status.
 * The doctor list is built from the doctors booked with, and a doctor opens the expert detail page
 * with its sessions.
 */
package com.zalveno.shlyy.reservation;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalveno.shlyy.OlderScreens;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.model.OlderSession;
import com.zalveno.shlyy.expert.activity.ExpertDetialActivity;
import com.zalveno.shlyy.reservation.activity.DoctorListActivity;
import com.zalveno.shlyy.reservation.activity.ReservationListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

public class OlderReservationTest extends OlderScreens {

    /** A reservation as the stand-in's registration stores it, for the logged-in user, in the east area (branch 2). */
    @Before
    public void reservation() throws Exception {
        // Logging in first matters because the list is loaded for the session's user, and the
        // row's idCard and uid must match that user.
        logIn();
        // isQuit '0' means the reservation is still active; cancelling changes it to '1'.
        server.table("older_reservations").add(JsonParser.parseString("{SN:'older-100001', idCard:'320102198001011234', uid:'u1001',"
                + " doctorId:'e2011', doctorName:'王建国', departName:'心血管内科', branch:'2', date:'2099-01-05', half:'上午',"
                + " startTime:'08:00', clinicDateTime:'2099-01-05 08:00-09:00', clinicSN:'1', isQuit:'0', avatar:''}").getAsJsonObject());
    }

    @Test
    public void reservationsOfAnAreaAreListedAndOneIsCancelled() {
        Map<String, Object> params = new HashMap<>();
        params.put("branch", "2");
        ReservationListActivity screen = Robolectric.buildActivity(ReservationListActivity.class,
                OlderSession.intent(app, ReservationListActivity.class, params)).setup().get();
        ViewPager pager = screen.findViewById(R.id.exper_viewpager);
        // The branch parameter "2" selects pager page 1, the east area.
        assertEquals(1, pager.getCurrentItem());
        ListView east = areaList(screen, 1);
        waitUntil("reservations", () -> east.getAdapter() != null && east.getAdapter().getCount() == 1);
        assertEquals("王建国", row(east, 0).mTextView_1.getText().toString());
        assertEquals("状态：已预约", row(east, 0).mTextView_3.getText().toString());
        ListView cadre = areaList(screen, 0);
        // A page without reservations gets no adapter at all.
        assertEquals(null, cadre.getAdapter()); // none in the cadre area

        // The row's button cancels after a confirm dialog; the list is then loaded again from the
        // server.
        row(east, 0).mButton_1.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("cancel", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = server.table("older_reservations").get(0);
        assertEquals("1", stored.get("isQuit").getAsString());
        waitUntil("reloaded list", () -> "状态：已取消".equals(row(east, 0).mTextView_3.getText().toString()));
    }

    @Test
    public void myDoctorsAreThoseBookedWith() {
        DoctorListActivity screen = Robolectric.buildActivity(DoctorListActivity.class).setup().get();
        // The doctors here come from the reservation the setup added.
        ListView doctors = loaded(screen, R.id.customlistview, 1);
        assertEquals("王建国", row(doctors, 0).mTextView_1.getText().toString());
        doctors.performItemClick(null, 0, 0);
        ExpertDetialActivity detail = open(screen, ExpertDetialActivity.class);
        ListView sessions = detail.findViewById(R.id.customlistview);
        waitUntil("sessions", () -> sessions.getAdapter() != null && sessions.getAdapter().getCount() == 3);
    }
}
