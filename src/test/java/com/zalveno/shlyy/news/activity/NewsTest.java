/*
 * Checks the news list paging and opening an announcement. open() builds NewsActivity with a title
 * under "key_1" and a category string, then waits until the adapter holds exactly the expected
 * number of items. Scrolling to the last position binds the load-more row, which fetches the next
 * page until the list ends and shows a footer. Clicking an announcement row starts
 * NewsDetailsActivity, whose author, title, time and WebView body are then checked.
 */
package com.zalveno.shlyy.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalveno.shlyy.AppTest;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.news.model.News;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NewsTest extends AppTest {

    /** Opens the list the way HomeFragment does and waits for the first page. */
    private static NewsActivity open(String title, String category, int rows) {
        // The category is passed as a string ("1" for news, "2" for announcements in these tests).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)
                .putExtra("key_1", title).putExtra("category", category);
        NewsActivity screen = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        // The expected row count is part of the wait condition, so open returns only once exactly
        // that many items are loaded.
        waitUntil("news page", () -> adapter(screen).getData().size() == rows);
        return screen;
    }

    private static BaseQuickAdapter adapter(NewsActivity screen) {
        // The adapter is cast to the raw BaseQuickAdapter type, so callers cast the items they
        // read.
        return (BaseQuickAdapter) ((RecyclerView) screen.findViewById(R.id.rv_list)).getAdapter();
    }

    @Test
    public void newsListPagesByMaxIdToTheEnd() {
        // Category "1" gives a first page of 20 items.
        NewsActivity screen = open("医院新闻", "1", 20);
        assertEquals("医院新闻", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("我院召开年度科研工作总结大会", ((News) adapter(screen).getItem(0)).getTitle());

        // scrolling to the end binds the load-more row, which asks for the items after the last one shown
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // getItemCount includes the load-more row, so the last position is that row.
        list.scrollToPosition(adapter(screen).getItemCount() - 1);
        // The second page adds 3 items to the first 20, making 23, and then the list ends.
        waitUntil("second page", () -> adapter(screen).getData().size() == 23);
        assertEquals("我院开展“世界心脏日”义诊活动", ((News) adapter(screen).getItem(22)).getTitle());
        assertEquals(1, adapter(screen).getFooterLayoutCount()); // the end-of-list footer
    }

    @Test
    public void announcementOpensItsArticle() {
        NewsActivity screen = open("医院公告", "2", 3);
        assertEquals("关于医保结算系统升级暂停服务的公告", ((News) adapter(screen).getItem(0)).getTitle());

        RecyclerView list = screen.findViewById(R.id.rv_list);
        // The list screen starts NewsDetailsActivity, not NewsDetailActivity.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), next.getComponent().getClassName());
        NewsDetailsActivity details = Robolectric.buildActivity(NewsDetailsActivity.class, next).setup().get();
        TextView author = details.findViewById(R.id.author);
        // The author field fills when the article arrives, so the other fields are read after it.
        waitUntil("article", () -> author.getText().length() > 0);
        assertEquals("院办", author.getText().toString());
        assertEquals("关于医保结算系统升级暂停服务的公告", ((TextView) details.findViewById(R.id.title)).getText().toString());
        assertEquals("2016-09-20", ((TextView) details.findViewById(R.id.time)).getText().toString());
        assertTrue(shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("请广大患者相互转告"));
    }
}
