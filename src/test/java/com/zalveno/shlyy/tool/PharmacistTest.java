/*
 * Checks the pharmacist-question screen for a logged-in user: the list loads that user's one
 * question, a question opens its detail with the pharmacist's answer, and the ask form stores a
 * new question on the server, which appears first after the list reloads. A second test runs a
 * western medicine price search first and then checks that the question list still loads.
 * Session.logIn sets the token both on the server's users row and in the session before any screen
 * is built.
 */
package com.zalveno.shlyy.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.soltebex.txutils.ServiceFactory;
import com.zalveno.shlyy.AppTest;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.communicate.AnswersTest;
import com.zalveno.shlyy.communicate.activity.AskQuestionActivity;
import com.zalveno.shlyy.communicate.model.Communication;
import com.zalveno.shlyy.medicineprice.activity.MedicialListActivity;
import com.zalveno.shlyy.personal.Session;
import com.zalveno.shlyy.tool.activity.PharmacistsServiceActivity;
import com.zalveno.shlyy.tool.activity.PharmacistsServiceDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

public class PharmacistTest extends AppTest {

    @SuppressWarnings("unchecked")
    private static List<Communication> shown(RecyclerView rv) {
        return ((BaseQuickAdapter<Communication, ?>) rv.getAdapter()).getData();
    }

    @Test
    public void myPharmacistQuestionsShowTheirAnswerAndANewOneCanBeAsked() {
        // Logging in before building the screen is needed because the list is loaded for the
        // session's user when the screen opens.
        Session.logIn(server);
        PharmacistsServiceActivity activity = Robolectric.buildActivity(PharmacistsServiceActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.activity_recyclelist);
        waitUntil("my pharmacist questions", () -> shown(rv).size() == 1);
        assertEquals("头孢和酒能一起吗", shown(rv).get(0).getTitle());

        AnswersTest.clickRow(rv, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        PharmacistsServiceDetailActivity detail = Robolectric.buildActivity(PharmacistsServiceDetailActivity.class, open).setup().get();
        ListView replies = detail.findViewById(R.id.gui_listview);
        // The detail shows the question and then its answer, so index 1 is the answer.
        waitUntil("the pharmacist's answer", () -> replies.getAdapter().getCount() == 2);
        TextView answer = replies.getAdapter().getView(1, null, replies).findViewById(R.id.content);
        assertEquals("服用头孢类药物期间及停药一周内不要饮酒。", answer.getText().toString());

        // The title bar's right icon starts the ask form from the list screen, so its result comes
        // back to the list.
        activity.findViewById(R.id.ivRightOne).performClick();
        Intent ask = shadowOf(activity).getNextStartedActivity();
        AskQuestionActivity form = Robolectric.buildActivity(AskQuestionActivity.class, ask).setup().get();
        ((EditText) form.findViewById(R.id.question_title)).setText("布洛芬能和感冒药同服吗");
        ((EditText) form.findViewById(R.id.question_content)).setText("感冒发烧，家里有布洛芬和复方感冒灵。");
        form.findViewById(R.id.tvRight).performClick();
        waitUntil("the question is sent", form::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        // The new question is the last row of the table; it carries the branch and the logged-in
        // user's name.
        JsonObject stored = server.table("questions").get(server.table("questions").size() - 1);
        assertEquals("1073", stored.get("branch").getAsString());
        assertEquals(Session.ACCOUNT, stored.get("user_name").getAsString());

        // Returning with result code 12 makes the list load again, with the newest question first.
        shadowOf(activity).receiveResult(ask, 12, null);
        waitUntil("the list shows it", () -> shown(rv).size() == 2);
        assertEquals("布洛芬能和感冒药同服吗", shown(rv).get(0).getTitle());
    }

    @Test
    public void afterAWesternPriceSearchMyPharmacistQuestionsStillLoad() {
        // Emptying ServiceFactory's static service cache means the price search builds its service
        // fresh rather than reusing one an earlier test left there.
        ReflectionHelpers.<Map<?, ?>>getStaticField(ServiceFactory.class, "serviceCache").clear();
        MedicialListActivity prices = Robolectric.buildActivity(MedicialListActivity.class,
                new Intent().putExtra("key_2", "阿莫西林")).setup().get();
        RecyclerView found = prices.findViewById(R.id.activity_recyclelist);
        waitUntil("the western search", () -> found.getAdapter().getItemCount() > 0);
        Session.logIn(server);
        PharmacistsServiceActivity activity = Robolectric.buildActivity(PharmacistsServiceActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.activity_recyclelist);
        waitUntil("my pharmacist questions", () -> shown(rv).size() == 1);
    }
}
