/*
 * Reply to a news list request: the HttpResult fields plus a News list, null if unset.
 */
package com.zalveno.shlyy.news.model;

import com.soltebex.txutils.network.model.HttpResult;
import java.util.List;

/**
 * 新闻列表
 */
public class NewResult extends HttpResult {

    private List<News> news;

    public List<News> getNews() {
        return news;
    }
}
