/*
 * Shows a paged, pull-to-refresh list of news for the category passed in the intent, and opens a
 * details screen when an item is tapped. initView wires up the views and the adapter, and initData
 * starts the first load. Both onRefresh and onLoadMoreRequested lead into loadNews, which asks the
 * news API for a page and merges it into newsList, the list the adapter shows. The flags
 * isLoadingMore and hasLoaded are set around a request and read in its callbacks. They decide
 * whether to finish or fail the load-more state and whether the delayed spinner should still
 * appear.
 */
package com.zalveno.shlyy.news.activity;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.common.utils.DividerItemDecoration;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.common.utils.ParamsBuilder;
import com.zalveno.shlyy.common.utils.UserViewUtils;
import com.zalveno.shlyy.news.adapter.NewsAdapter;
import com.zalveno.shlyy.news.api.NewsApi;
import com.zalveno.shlyy.news.model.NewResult;
import com.zalveno.shlyy.news.model.News;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.exception.TxException;
import com.soltebex.txutils.network.model.HttpResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表
 */

public class NewsActivity extends CancelNetWorkActivity implements SwipeRefreshLayout
        .OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recyclerView;
    private FloatingActionButton floatButton;
    private NewsAdapter adapter;
    private SwipeRefreshLayout swipeLayout;

    private boolean isRefreshing = false;
    /**
     * True while a load-more request is in flight. onLoadMoreRequested sets it, and the callbacks
     * read it to call loadMoreComplete or loadMoreFail and to judge whether a short page is the
     * last one.
     */
    private boolean isLoadingMore = false;
    /**
     * Becomes true once any request has answered, so the posted spinner start in initView does not
     * show a spinner after the data has already arrived.
     */
    private boolean hasLoaded = false;

    /**
     * Inflated the first time a short page arrives during load-more and reused after that. A
     * refresh removes it from the adapter again.
     */
    private View footerView;
    /**
     * A load-more page shorter than this is taken as the last one. For example, 13 items add the
     * end footer and 20 do not.
     */
    private int pageSize = 20;
    /**
     * The adapter is built on this same list instance, so clearing it on refresh empties what the
     * adapter shows. Its last entry's news_id is the paging cursor.
     */
    private List<News> newsList = new ArrayList<>();

    @Override
    protected String getTitleText() {
        // Title comes from the "key_1" string extra and is null when the caller did not supply it.
        return getIntent().getStringExtra("key_1");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        floatButton = (FloatingActionButton) findViewById(R.id.news_floatbutton);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.colorPrimary);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.listview_line_gry_1dp));

        // Posted so setRefreshing runs after the layout is attached. The hasLoaded check skips it
        // if a response has already come back.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                if (!hasLoaded) {
                    swipeLayout.setRefreshing(true);
                }
            }
        });

        // 点击FloatingActionButton事件,回到顶部
        floatButton.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.smoothScrollToPosition(0);
            }
        });

        // Creates the adapter that the callbacks in loadNews write to, so it has to exist before
        // any answer arrives.
        initAdapter();
    }

    @Override
    public void initData() {
        // First page: no max_id is sent because newsList is still empty.
        loadNews(false);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        isRefreshing = true;
        // Passing true keeps the current list from being used as a cursor and makes the success
        // callback clear it.
        loadNews(true);
    }

    /**
     * 加载新闻
     *
     * @param isRefresh 是否用于刷新
     */

    public void loadNews(final boolean isRefresh) {
        ParamsBuilder params = ParamsBuilder.create();
        params.addParam("category", getIntent().getStringExtra("category"));
        // Paging cursor. A load-more sends the news_id of the last loaded item as max_id. A
        // refresh or an empty list sends only the category.
        if (newsList != null && newsList.size() > 0 && !isRefresh) {
            params.addParam("max_id", newsList.get(newsList.size() - 1)
                    .getNews_id());
        }
        ApiCall<NewResult> call = ServiceFactory.getService(NewsApi
                .class).listNews(params.getParams());
        // The call is handed to the base activity before it is queued, so the base class holds the
        // in-flight request.
        setRequest(call);

        call.enqueue(new NetworkCallback<NewResult>() {
            @Override
            public void onSuccess(NewResult result) {
                hasLoaded = true;
                // The spinner stops on every outcome, whether this was the first load, a refresh
                // or a load-more.
                swipeLayout.setRefreshing(false);
                List<News> resultNewList = result.getNews();
                if (isRefresh) {
                    // The list is cleared only when the answer arrives, so old items stay visible
                    // during a refresh. The end footer goes too because paging starts over from
                    // the first page.
                    newsList.clear();
                    adapter.removeFooterView(footerView);
                    isRefreshing = false;
                }
                if (isLoadingMore) {
                    adapter.loadMoreComplete();
                }
                if (resultNewList != null) {
                    // The adapter wraps newsList, so addData appends to it. After a refresh the
                    // list was just cleared, so this page replaces the old items.
                    adapter.addData(resultNewList);
                    // 最后一页
                    if (resultNewList.size() < pageSize && isLoadingMore) {
                        // Inflated against the RecyclerView's parent for layout params but not
                        // attached; addFooterView attaches it.
                        if (footerView == null) {
                            footerView = getLayoutInflater().inflate(R.layout
                                    .not_loading, (ViewGroup) recyclerView
                                    .getParent(), false);
                        }
                        // A footer that already has a parent is not added a second time if another
                        // short page arrives.
                        if (footerView.getParent() == null) {
                            adapter.addFooterView(footerView);
                        }
                    }
                }

                // data empty view
                if (newsList.size() == 0) {
                    UserViewUtils.bindEmptyView(NewsActivity.this,
                            recyclerView, adapter);
                }
                adapter.notifyDataSetChanged();
                // Reset last, because the checks above must still see whether this request was a
                // load-more.
                isLoadingMore = false;
            }

            @Override
            public void onResultError(HttpResult result) {
                // Error paths leave newsList untouched, so items already shown stay. A failed
                // load-more is reported to the adapter.
                hasLoaded = true;
                swipeLayout.setRefreshing(false);
                isRefreshing = false;
                if (isLoadingMore) {
                    adapter.loadMoreFail();
                }
                isLoadingMore = false;

                // data empty view
                if (newsList.size() == 0) {
                    UserViewUtils.bindEmptyView(NewsActivity.this, recyclerView, adapter);
                }
            }

            @Override
            public void onError(TxException e) {
                // The shared NetworkCallback's own error handling runs first.
                super.onError(e);
                hasLoaded = true;
                swipeLayout.setRefreshing(false);
                isRefreshing = false;

                // data empty view
                if (newsList.size() == 0) {
                    UserViewUtils.bindEmptyView(NewsActivity.this, recyclerView, adapter);
                }
                if (isLoadingMore) {
                    adapter.loadMoreFail();
                }
                isLoadingMore = false;
            }
        });
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        // Set before loadNews so the callback knows this request was a load-more.
        isLoadingMore = true;
        loadNews(false);
    }

    private void initAdapter() {
        // The adapter gets newsList itself, so the list and the adapter change together.
        adapter = new NewsAdapter(R.layout.news_item, newsList);

        adapter.openLoadAnimation();
        adapter.setEnableLoadMore(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter
                .OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int
                    position) {
                // position indexes newsList directly. The News is sent as a Serializable under
                // "key_1", which NewsDetailsActivity reads back.
                startActivity(new Intent(NewsActivity.this, NewsDetailsActivity
                        .class)
                        .putExtra("key_1", (Serializable) newsList.get(position)));
            }
        });
    }

}
