/*
 * Shows a paged list of Communication items with pull-to-refresh and load-more, and opens a detail
 * screen on tap. onCreateView binds the views, builds the adapter over the fragment's
 * communications list and requests the first page. onRefresh and onLoadMoreRequested both go
 * through loadCommunications, which differs only in whether it sends max_id and whether it clears
 * the list on success. The flags loaded and loadingMore are shared by the callbacks: loaded keeps
 * the delayed spinner from appearing after a response, and loadingMore decides whether the end
 * footer or loadMoreFail applies.
 */
package com.zalveno.shlyy.communicate.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.api.ApiService;
import com.zalveno.shlyy.common.utils.DividerItemDecoration;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.common.utils.ParamsBuilder;
import com.zalveno.shlyy.common.utils.UserViewUtils;
import com.zalveno.shlyy.communicate.activity.CommunicateDetailsActivity;
import com.zalveno.shlyy.communicate.adapter.CommunicateAdapter;
import com.zalveno.shlyy.communicate.model.Communication;
import com.zalveno.shlyy.communicate.model.CommunicationResult;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.exception.TxException;
import com.soltebex.txutils.network.model.HttpResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommunicateFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    private List<Communication> communications=new ArrayList<Communication>();
    private CommunicateAdapter adapter;
    private  View footerView;
    private ApiCall<CommunicationResult> request;
    /**
     * Only compared against the returned count to detect the last page; it is not sent with the
     * request.
     */
    private int pageSize = 20;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * Set by every response, success or error, and read by the runnable posted in setupViews.
     */
    private boolean loaded=false;
    public static CommunicateFragment newInstance() {
        CommunicateFragment fragment = new CommunicateFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_communicate, null);
        ButterKnife.bind(this, view);
        // setupViews must run before loadFirstPage, because it sets adapter and the refresh
        // listener that the response callbacks use.
        setupViews();
        loadFirstPage();
        return view;
    }
    private void setupViews() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, 1.0f, ContextCompat.getColor(getActivity(), R.color.commnunicat_line)));
        // Runs after the current message; if a response has already set loaded, the spinner is not
        // turned on, so a fast response does not leave it spinning.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (!loaded) {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            }
        });
        setupAdapter();
    }
    private void setupAdapter() {
        // The adapter is built over communications, and the fragment reads that same list for
        // clicks and empty checks.
        adapter = new CommunicateAdapter(R.layout.communicate_item, communications);
        adapter.openLoadAnimation();
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getActivity(), CommunicateDetailsActivity.class);
                // The detail screen receives the whole item under key_2 and its id under key_1;
                // the cast needs the item to be Serializable at runtime.
                intent.putExtra("key_2", (Serializable) communications.get(position));
                intent.putExtra("key_1",communications.get(position).getId());
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }
    private void loadFirstPage() {
        loadCommunications(false);
    }
    @Override
    public void onRefresh() {
        refreshing = true;
        loadCommunications(true);
    }

    @Override
    public void onLoadMoreRequested() {
        loadingMore = true;
        loadCommunications(false);
    }

    public void loadCommunications(final boolean refresh) {
        ParamsBuilder params = ParamsBuilder.create();
        // When paging, continue from the id of the last loaded item
        if (communications != null && communications.size() > 0 && !refresh) {
            // Example: with 20 items loaded, a load-more request sends the id of the 20th; a
            // refresh or the first load sends no max_id and gets the newest page.
            params.addParam("max_id", communications.get(communications.size() - 1).getId());
        }
        // Only the latest call is kept in request, and that is the one onDestroy cancels.
        request = ServiceFactory.getService(ApiService.class).getQuestList(params.getParams());
        request.enqueue(new NetworkCallback<CommunicationResult>() {
            @Override
            public void onSuccess(CommunicationResult result) {
                loaded=true;
                mSwipeRefreshLayout.setRefreshing(false);
                List<Communication> result_communications=result.getQuests();
                if (refresh) {
                    // Cleared before addData so a refresh replaces rows instead of appending, and
                    // the end footer is dropped since more pages may exist again.
                    communications.clear();
                    adapter.removeFooterView(footerView);
                    refreshing = false;
                }
                adapter.loadMoreComplete();
                if(result_communications!=null){
                    adapter.addData(result_communications);
                    // Example: a load-more that returns 7 items, fewer than 20, marks the end and
                    // adds the footer; a short first page or refresh adds none because loadingMore
                    // is false then.
                    if (result_communications.size() < pageSize&&loadingMore) {
                        if(footerView==null){
                            footerView = LayoutInflater.from(getActivity()).inflate(R.layout.not_loading, (ViewGroup) mRecyclerView.getParent(), false);
                        }
                        // The parent check keeps the footer from being added twice when several
                        // short pages arrive.
                        if (footerView.getParent() == null) {
                            adapter.addFooterView(footerView);
                        }
                    }
                }
                // A null or empty result on an empty list shows the empty view.
                if(communications.size()==0){
                    UserViewUtils.bindEmptyView(getActivity(),mRecyclerView,adapter);
                }
                adapter.notifyDataSetChanged();
                // Reset last so the footer check above still sees this call's mode.
                loadingMore=false;
            }
            @Override
            public void onResultError(HttpResult result) {
                loaded=true;
                mSwipeRefreshLayout.setRefreshing(false);
                refreshing = false;
                // Only a load-more request puts the adapter into its failed load-more state; a
                // failed refresh keeps the current rows.
                if (loadingMore) {
                    adapter.loadMoreFail();
                }
                loadingMore=false;
                if(communications.size()==0){
                    UserViewUtils.bindEmptyView(getActivity(),mRecyclerView,adapter);
                }
            }
            @Override
            public void onError(TxException cause) {
                // The base callback's handling runs first, then the same cleanup as onResultError.
                super.onError(cause);
                loaded=true;
                mSwipeRefreshLayout.setRefreshing(false);
                refreshing = false;
                if(communications.size()==0){
                    UserViewUtils.bindEmptyView(getActivity(),mRecyclerView,adapter);
                }
                if (loadingMore) {
                    adapter.loadMoreFail();
                }
                loadingMore=false;
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // request stays null if no load was ever started.
        if (request != null) {
            request.cancel();
        }
    }
}
