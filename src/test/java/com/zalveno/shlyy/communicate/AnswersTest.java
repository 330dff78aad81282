/*
 * Exercises the questions tab against the server's questions table. Covered are paging to the end
 * and refreshing, opening a question with its replies, asking a question, and replying with and
 * without a login. openAnswersTab builds MainActivity into the main field, which later calls read
 * started intents from, so it must run before those calls. shown reads the adapter's data,
 * listRequests counts list requests in the server log, and addQuestions seeds extra rows.
 */
package com.zalveno.shlyy.communicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.zalveno.shlyy.AppTest;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.communicate.activity.AskQuestionActivity;
import com.zalveno.shlyy.communicate.activity.CommunicateDetailsActivity;
import com.zalveno.shlyy.communicate.fragment.CommunicateFragment;
import com.zalveno.shlyy.communicate.model.Communication;
import com.zalveno.shlyy.main.activity.LoginActivity;
import com.zalveno.shlyy.main.activity.MainActivity;
import com.zalveno.shlyy.personal.Session;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class AnswersTest extends AppTest {

    private MainActivity main;

    private CommunicateFragment openAnswersTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 1 is the questions tab, and idling lets the fragment transaction commit before the
        // lookup by tag.
        main.onTabSelect(1);
        shadowOf(Looper.getMainLooper()).idle();
        return (CommunicateFragment) main.getSupportFragmentManager().findFragmentByTag("communicate");
    }

    private static RecyclerView list(CommunicateFragment fragment) {
        return fragment.getView().findViewById(R.id.rv_list);
    }

    /**
     * The adapter's item type is erased at runtime, so the cast cannot be checked.
     */
    @SuppressWarnings("unchecked")
    private static List<Communication> shown(CommunicateFragment fragment) {
        return ((BaseQuickAdapter<Communication, ?>) list(fragment).getAdapter()).getData();
    }

    /** Clicks a row of a RecyclerView, scrolled into view first. */
    public static void clickRow(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, and the
        // idle runs the layout pass after scrolling.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void scrollToEnd(RecyclerView rv) {
        // Reaching the last row is what makes the list ask for the next page, as the waits after
        // each call show.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int listRequests() {
        // Every page load counts, including the empty page after the end and a refresh.
        return (int) server.log().stream().filter(p -> p.endsWith("/v2/quest/quests")).count();
    }

    private void addQuestions(int count, int firstId) {
        for (int id = firstId; id < firstId + count; id++) {
            JsonObject q = new JsonObject();
            q.addProperty("id", String.valueOf(id));
            // The user name is the prefix followed by the id, so id 200 gives "1380000200".
            q.addProperty("user_name", "1380000" + id);
            q.addProperty("create_time", "2017-04-01 08:00");
            q.addProperty("title", "问题" + id);
            q.addProperty("content", "内容" + id);
            q.add("replies", new com.google.gson.JsonArray());
            server.table("questions").add(q);
        }
    }

    @Test
    public void listLoadsPagesUntilTheEndAndRefreshes() {
        addQuestions(40, 200); // 44 public questions: pages of 20, 20 and 4
        CommunicateFragment fragment = openAnswersTab();
        waitUntil("first page", () -> shown(fragment).size() == 20);
        // Newest comes first: the highest seeded id, 239, heads the first page.
        assertEquals("问题239", shown(fragment).get(0).getTitle());

        scrollToEnd(list(fragment));
        waitUntil("second page", () -> shown(fragment).size() == 40);
        scrollToEnd(list(fragment));
        waitUntil("last page", () -> shown(fragment).size() == 44);
        // Index 43, the last row, is the oldest of the four questions the server starts with.
        assertEquals("孩子发烧三天不退怎么办", shown(fragment).get(43).getTitle());
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list(fragment).getAdapter();
        assertEquals(1, adapter.getFooterLayoutCount()); // the "no more" footer

        // the page after the last item is empty: no further requests
        scrollToEnd(list(fragment));
        // Four requests: three pages holding 20, 20 and 4 questions, plus one that came back
        // empty.
        waitUntil("the empty page after the end", () -> listRequests() == 4);
        // Gives a request that should not happen time to reach the log before the count is
        // checked.
        settle();
        scrollToEnd(list(fragment));
        settle();
        assertEquals(4, listRequests());
        assertEquals(44, shown(fragment).size());

        addQuestions(1, 300);
        // Refresh restarts from page one, so the list shrinks to 20 and the end footer goes away.
        fragment.onRefresh();
        waitUntil("refreshed list", () -> "问题300".equals(shown(fragment).get(0).getTitle()));
        assertEquals(20, shown(fragment).size());
        assertEquals(0, adapter.getFooterLayoutCount());
    }

    /**
     * Unlike waitUntil, this has no condition and always spends the full 300 ms idling.
     */
    private static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aQuestionOpensWithItsReplies() {
        CommunicateFragment fragment = openAnswersTab();
        waitUntil("questions", () -> shown(fragment).size() == 4);
        // Row 3 is question 101; its id is what travels to the details screen as key_1.
        clickRow(list(fragment), 3);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CommunicateDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("key_1"));

        CommunicateDetailsActivity details = Robolectric.buildActivity(CommunicateDetailsActivity.class, intent).setup().get();
        ListView replies = details.findViewById(R.id.communicationd_list);
        assertEquals("孩子发烧三天不退怎么办", ((TextView) details.findViewById(R.id.contenttitle)).getText().toString());
        waitUntil("replies", () -> replies.getAdapter().getCount() == 3); // header + 2 replies
        // Position 2 is the second reply, since the header holds position 0.
        View second = replies.getAdapter().getView(2, null, replies);
        assertEquals("2楼", ((TextView) second.findViewById(R.id.xuhao)).getText().toString());
        assertTrue(((TextView) second.findViewById(R.id.content)).getText().toString().startsWith("好的，谢谢医生"));
    }

    @Test
    public void askingAddsTheQuestionToTheList() {
        Session.logIn(server);
        CommunicateFragment fragment = openAnswersTab();
        waitUntil("questions", () -> shown(fragment).size() == 4);
        main.findViewById(R.id.main_right).performClick();
        Intent ask = shadowOf(main).getNextStartedActivity();
        // The extra 1 is the value MainActivity passes to the ask screen from this tab.
        assertEquals(1, ask.getIntExtra("key_1", 0));

        AskQuestionActivity activity = Robolectric.buildActivity(AskQuestionActivity.class, ask).setup().get();
        ((EditText) activity.findViewById(R.id.question_title)).setText("ab");
        ((EditText) activity.findViewById(R.id.question_content)).setText("胃疼两天了");
        // A two-character title is refused with a toast, and the screen stays open.
        activity.findViewById(R.id.tvRight).performClick();
        assertEquals("标题至少三个字符", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.question_title)).setText("胃疼挂什么科");
        activity.findViewById(R.id.tvRight).performClick();
        waitUntil("the question is sent", activity::isFinishing);
        assertEquals("提交成功，请在我的问答查看!", ShadowToast.getTextOfLatestToast());
        assertEquals(12, shadowOf(activity).getResultCode());

        // Robolectric does not pass results back on its own, so result 12 is handed to
        // MainActivity by hand; the fragment then reloads and shows the new question first.
        shadowOf(main).receiveResult(ask, 12, null);
        waitUntil("the list shows it", () -> shown(fragment).size() == 5);
        assertEquals("胃疼挂什么科", shown(fragment).get(0).getTitle());
        assertEquals(Session.ACCOUNT, shown(fragment).get(0).getUser_name());
    }

    @Test
    public void replyingNeedsALoginAndShowsTheReply() {
        Session.logOut();
        // The details screen is opened straight from an intent carrying only the question id, 102.
        Intent intent = new Intent().putExtra("key_1", "102");
        CommunicateDetailsActivity details = Robolectric.buildActivity(CommunicateDetailsActivity.class, intent).setup().get();
        ListView replies = details.findViewById(R.id.communicationd_list);
        // The header plus the one reply this question already has.
        waitUntil("replies", () -> replies.getAdapter().getCount() == 2);
        EditText text = details.findViewById(R.id.communicationd_reply);
        View submit = details.findViewById(R.id.communicationd_submit);
        text.setText("谢谢");
        // The short text keeps submit disabled; the longer text below enables it.
        assertFalse(submit.isEnabled());
        text.setText("谢谢医生解答");
        submit.performClick();
        // Without a login, submitting opens LoginActivity instead of sending.
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        Session.logIn(server);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        submit.performClick();
        waitUntil("the reply", () -> replies.getAdapter().getCount() == 3);
        // The box is cleared once the reply has been sent and shown.
        assertEquals("", text.getText().toString());
        // Index 1 of the table holds question 102, whose existing reply is at index 0, so the new
        // one lands at index 1.
        JsonObject reply = server.table("questions").get(1).getAsJsonArray("replies").get(1).getAsJsonObject();
        assertEquals(Session.ACCOUNT, reply.get("user_name").getAsString());
        assertEquals("谢谢医生解答", reply.get("content").getAsString());
    }
}
