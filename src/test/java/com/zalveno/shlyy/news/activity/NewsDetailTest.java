/*
 * Opens NewsDetailActivity for one news id and checks the HTML it loads into the WebView. The
 * intent carries the news id under KEY_1 and the screen title under KEY_2. The title is shown at
 * once, while the body arrives later, so the test waits for the first loadDataWithBaseURL call.
 * The HTML must start with the heading, time and body text, and each image appears as an img tag
 * numbered from mypic0 with a script line setting its source.
 */
package com.zalveno.shlyy.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.zalveno.shlyy.AppTest;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.model.OlderSession;
import com.zalveno.shlyy.main.activity.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

public class NewsDetailTest extends AppTest {

    @Test
    public void aNewsItemShowsItsTitleTimeBodyAndImages() {
        NewsDetailActivity news = Robolectric.buildActivity(NewsDetailActivity.class, OlderSession.intent(
                RuntimeEnvironment.getApplication(), NewsDetailActivity.class, Constant.CLASSTYPE, TabActivity.class,
                Constant.KEY_1, "301", Constant.KEY_2, "新闻详情")).setup().get();
        // The title comes straight from KEY_2 and needs no wait.
        assertEquals("新闻详情", ((TextView) news.findViewById(R.id.title)).getText().toString());
        ShadowWebView web = shadowOf((WebView) news.findViewById(R.id.wv_dept_detail));
        // The WebView has no loaded data until the news item arrives.
        waitUntil("the news item", () -> web.getLastLoadDataWithBaseURL() != null);
        String html = web.getLastLoadDataWithBaseURL().data;
        assertTrue(html.startsWith("<h3>我院开展世界肾脏日义诊活动</h3><p>2024-03-14</p><p>3月14日上午"));
        // Images are numbered from 0, so the first one is mypic0, and its source is assigned
        // through obj0.
        assertTrue(html.contains("<img id=\"mypic0\""));
        assertTrue(html.contains("obj0.src = \"http://records-api.example/upload/news/301-1.jpg\";"));
    }
}
