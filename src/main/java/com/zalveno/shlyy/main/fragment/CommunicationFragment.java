/*
 * Shows a pull-to-refresh, pull-to-load list of communication posts. Requests go through HttpTool,
 * which reports back to a main-thread Handler; message 1 carries a JSON page, which is parsed,
 * stored in SharedPreferences under the class name and appended to the list backing the adapter.
 * The refreshable flag makes the next successful page replace the list instead of extending it. On
 * first view the fragment either forces a refresh after layout or replays the cached JSON through
 * the same handler.
 */
package com.zalveno.shlyy.main.fragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.fragment.SuperFragment;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.common.util.SharedPreferencesTool;
import com.zalveno.shlyy.common.util.ToastTool;
import com.zalveno.shlyy.common.view.RefreshableView;
import com.zalveno.shlyy.communication.activity.CommunicationDetailActivity;
import com.zalveno.shlyy.main.activity.TabActivity;
import com.zalveno.shlyy.main.adapter.CommunicationAdapter;
import com.zalveno.shlyy.main.model.Communication;
import com.zalveno.shlyy.main.model.UrlParam;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CommunicationFragment extends SuperFragment implements
		AdapterView.OnItemClickListener, RefreshableView.PullToRefreshListener,
		RefreshableView.PullToLoadListener,
		ViewTreeObserver.OnGlobalLayoutListener {

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		fa = (FragmentActivity) activity;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.canpulllistview;
	}

	@Override
	protected void initView(View view) {
		initHandler();
		communicationList = new ArrayList<Communication>();
		refreshableView = (RefreshableView) view
				.findViewById(R.id.refreshable_view);
		listview = (ListView) view.findViewById(R.id.listview);
		adapter = new CommunicationAdapter(fa, communicationList);
		// The footer is added before setAdapter and removed right after, because older ListView
		// versions only accept footers if one existed when the adapter was set; the handler
		// removes it again after each response.
		listview.addFooterView(refreshableView.getFooterView());
		listview.setAdapter(adapter);
		listview.removeFooterView(refreshableView.getFooterView());
		listview.setOnItemClickListener(this);
		refreshableView.setOnRefreshListener(this, 3);
		refreshableView.setOnLoadListener(this);
		refreshableView.setNeedLoad(true);
		// load is static and set by newInstance, and it is flipped off here, so only the first
		// view created after newInstance(true) forces a network refresh; later ones use the cache.
		if (load) {
			load = !load;
			refreshableView.getViewTreeObserver().addOnGlobalLayoutListener(
					this);
		} else {
			String result = SharedPreferencesTool.getSharedPreferences(fa)
					.getString(CommunicationFragment.class.getName(), null);
			if (result == null) {
				refreshableView.getViewTreeObserver()
						.addOnGlobalLayoutListener(this);
			} else {
				// Cached JSON is replayed as message 1, so it is parsed, shown and re-stored
				// exactly like a live response.
				handler.sendMessage(handler.obtainMessage(1, result));
			}
		}
	}

	@Override
	protected void initHandler() {
		handler = new Handler(fa.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Codes handled: 0 shows a network error toast, 1 is a JSON page, 3 shows a
				// no-wifi toast; any other code only resets refreshable.
				if (msg.what == 0) {
					ToastTool.show(fa, R.string.networkerro);
				} else if (msg.what == 1) {
					result = GsonTool.fromJson(msg.obj.toString(),
							new TypeToken<List<Communication>>() {
							});
					// Only non-empty pages are cached, so an empty response keeps the previously
					// stored list.
					if (result != null && result.size() > 0) {
						SharedPreferencesTool.getEditor(fa).putString(
								CommunicationFragment.class.getName(),
								msg.obj.toString());
						SharedPreferencesTool.getEditor(fa).commit();
						if (refreshable) {
							refreshable = !refreshable;
							communicationList.clear();
							refreshableView.setNeedLoad(true);
						}
						// A page shorter than 20 is taken as the last one; for example, 12 items
						// are still appended, but further loading is switched off.
						if (result.size() < 20) {
							ToastTool.show(fa, R.string.over);
							refreshableView.setNeedLoad(false);
						}
						communicationList.addAll(result);
						adapter.notifyDataSetChanged();
						listview.removeFooterView(refreshableView
								.getFooterView());
						refreshableView.setLoad(false);
					} else {
						ToastTool.show(fa, R.string.over);
						listview.removeFooterView(refreshableView
								.getFooterView());
						refreshableView.setLoad(false);
						refreshableView.setNeedLoad(false);
					}
				} else if (msg.what == 3) {
					ToastTool.show(fa, R.string.connection_err_nowifi);
				}
				// Covers the branches that did not already clear the flag, so after any message
				// refreshable is false.
				if (refreshable) {
					refreshable = refreshable ? false : true;
				}
			}
		};
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		param.put("com.zalveno.shlyy.common.model.constant.classType",
				TabActivity.class);
		param.put("com.zalveno.shlyy.common.model.constant.key_1",
				communicationList.get(position).getId());
		RedirectActivity.go(fa, setBundle(param,
				CommunicationDetailActivity.class));
	}

	@Override
	public void onRefresh() {
		refreshable = true;
		UrlParam url = new UrlParam();
		url.setSinceId(null);
		url.setMaxId(null);
		httpTool = new HttpTool(Constant.CUMMUNICATION_LIST, url.toMap());
		httpTool.getData(true, handler);
		refreshableView.finishRefreshing();
	}

	@Override
	public void onLoad() {
		UrlParam url = new UrlParam();
		url.setSinceId(null);
		// Pages backwards by passing the id of the last shown item as maxId, which requires at
		// least one item in the list.
		url.setMaxId(communicationList.get(communicationList.size() - 1)
				.getId());
		httpTool = new HttpTool(Constant.CUMMUNICATION_LIST, url.toMap());
		httpTool.get(handler);
		refreshableView.finishLoad();
	}

	@Override
	public void onGlobalLayout() {
		refreshableView.getViewTreeObserver().removeGlobalOnLayoutListener(
				this);
		refreshableView.refresh();
	}

	public static CommunicationFragment newInstance(boolean load) {
		// Stored statically before construction because initView reads it, and every instance
		// shares the same value.
		CommunicationFragment.load = load;
		return new CommunicationFragment();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			adapter.clearMenory();
		}
	}

	private RefreshableView refreshableView;
	private FragmentActivity fa;
	private List<Communication> communicationList, result;
	private ListView listview;
	private CommunicationAdapter adapter;
	private Handler handler;
	private boolean refreshable = false;
	private static boolean load = false;
}
