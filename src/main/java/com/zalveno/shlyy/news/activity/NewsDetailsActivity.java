/*
 * Shows one news article. It starts from the News handed over by the list screen, requests the
 * full article by that item's id, and renders the title, author, time and HTML body. On either
 * kind of failure it falls back to showing the item it was given.
 */
package com.zalveno.shlyy.news.activity;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.common.utils.ParamsBuilder;
import com.zalveno.shlyy.news.api.NewsApi;
import com.zalveno.shlyy.news.model.NewDetailsResult;
import com.zalveno.shlyy.news.model.News;
import com.zalveno.shlyy.news.model.NewsImage;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.exception.TxException;
import com.soltebex.txutils.network.model.HttpResult;

import java.util.List;

/**
 * 新闻详情
 */

public class NewsDetailsActivity extends CancelNetWorkActivity {

    @BindView(R.id.title)
    TextView newsTitle;
    @BindView(R.id.author)
    TextView newsAuthor;
    @BindView(R.id.time)
    TextView newsTime;
    @BindView(R.id.webView)
    WebView newsContent;

    private News newsItem;
    private News detailNews;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_details;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.newsdetails_title);
    }

    @Override
    public void initView() {
        // initData reads this item's news_id, so the caller has to pass a News under "key_1".
        newsItem = (News) getIntent().getSerializableExtra("key_1");
    }

    @Override
    public void initData() {

        ParamsBuilder params = ParamsBuilder.create();
        // 新闻ID
        params.addParam("news_id", newsItem.getNews_id());
        ApiCall<NewDetailsResult> call = ServiceFactory.getService
                (NewsApi.class).getArticle(params.getParams());
        setRequest(call);

        call.enqueue(new NetworkCallback<NewDetailsResult>(this) {

            @Override
            public void onSuccess(NewDetailsResult result) {
                detailNews = result.getNews();
                showNews(detailNews);
            }

            @Override
            public void onResultError(HttpResult result) {
                // A server-side error shows the list item instead, which may carry less content.
                showNews(newsItem);
            }

            @Override
            public void onError(TxException e) {
                super.onError(e);
                showNews(newsItem);
            }
        });
    }

    private void showNews(News news) {
        // A null news, for example a success reply without one, leaves the views as they are.
        if (news == null) {
            return;
        }

        newsTitle.setText(news.getTitle());
        // The time always comes from the item passed in, even when the fetched article is shown.
        newsTime.setText(newsItem.getTime());
        newsAuthor.setText(news.getAuthor());

        String content = news.getContent();

        // Each image's ref text in the body is replaced by an img tag for its src, centred at 95%
        // width. A body holding the refs of two images ends up with two img tags.
        if (news.getImg() != null) {
            List<NewsImage> img = news.getImg();
            for (int i = 0; i < img.size(); i++) {
                final String tag = "<img src=\""+img.get(i).getSrc()+" \"  style=\"width:95%;margin:0 auto;display:block;\"/>";
                if (content != null)
                    content = content.replace(img.get(i).getRef(), tag);
            }
        }
        // With a null base URL, relative paths in the HTML have no page origin to resolve against.
        newsContent.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }
}
