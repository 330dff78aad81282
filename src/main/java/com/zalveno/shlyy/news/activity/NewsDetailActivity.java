/*
 * Web page for one news item: after the base loadData, it requests Constant.NEWS_DETAIL with the
 * nid passed under key_1 and hands the reply to the shared handler.
 */
package com.zalveno.shlyy.news.activity;

import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.common.webview.WebActivity;
import com.zalveno.shlyy.news.model.NewsURL;

/**
 * 新闻详情
 * 
 * */
public class NewsDetailActivity extends WebActivity {

	private NewsURL newsURL = new NewsURL();

	@Override
	protected void loadData() {
		super.loadData();
		newsURL.setNid(map.get("com.zalveno.shlyy.common.model.constant.key_1").toString());
		httpTool = new HttpTool(Constant.NEWS_DETAIL, newsURL.toMap());
		httpTool.get(handler);
	}

}
