/*
 * Reply to a news detail request: the HttpResult fields plus one News, null if unset.
 */
package com.zalveno.shlyy.news.model;

import com.soltebex.txutils.network.model.HttpResult;

/**
 * 新闻详情
 */
public class NewDetailsResult extends HttpResult {

    private News news;

    public News getNews() {
        return news;
    }
}
