/*
 * Lists the user's questions in a pull-to-refresh list. After the first layout, onGlobalLayout
 * removes itself and calls refresh, which leads to onRefresh sending the encrypted uid and token
 * to CUMMUNICATION_MY. onLoad asks for the next page with a plain since_id set to the last item's
 * id. A custom handler takes the answers: what 0 shows a network error and goes back after a
 * delay, and what 1 parses a list of Communication. The refreshable flag makes a refresh answer
 * replace the list, while a load answer appends to it. Tapping a row opens
 * CommunicationDetailActivity with that row's id as key_1.
 */
package com.zalveno.shlyy.communication.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.util.Encrpt;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.common.util.ToastTool;
import com.zalveno.shlyy.common.view.RefreshableView;
import com.zalveno.shlyy.communication.model.UrlParam;
import com.zalveno.shlyy.main.adapter.CommunicationAdapter;
import com.zalveno.shlyy.main.model.Communication;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class QuestionListActivity extends SuperActionBarActivity implements AdapterView.OnItemClickListener,
		RefreshableView.PullToRefreshListener, RefreshableView.PullToLoadListener,
		ViewTreeObserver.OnGlobalLayoutListener {

	private RefreshableView refreshableView;
	private ListView listview;
	private CommunicationAdapter adapter;
	private List<Communication> communicationList;
	private List<Communication> result;
	/**
	 * Set to true by onRefresh, so the next non-empty result clears the list before adding. The
	 * handler resets it to false after any message.
	 */
	private boolean refreshable = false;

	@Override
	public int getLayoutId() {
		return R.layout.canpulllistview;
	}

	@Override
	public void createView(int layoutId) {
		super.createView(layoutId);
		title.setText(R.string.question);
		communicationList = new ArrayList<Communication>();
		refreshableView = (RefreshableView) this.findViewById(R.id.refreshable_view);
		listview = (ListView) this.findViewById(R.id.listview);
		adapter = new CommunicationAdapter(QuestionListActivity.this, communicationList);
		// Adding the footer before setAdapter lets the ListView wrap the adapter so the footer can
		// be added and removed later. It is removed at once, so it stays hidden.
		listview.addFooterView(refreshableView.getFooterView());
		listview.setAdapter(adapter);
		listview.removeFooterView(refreshableView.getFooterView());
		listview.setOnItemClickListener(this);
		refreshableView.setOnRefreshListener(this, 3);
		refreshableView.setOnLoadListener(this);
		refreshableView.setNeedLoad(false);
		refreshableView.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	public void initHandler() {
		handler = new Handler(getMainLooper()) {

			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0) {
					ToastTool.show(QuestionListActivity.this, R.string.networkerro);
					RedirectActivity.backAfterDelay(QuestionListActivity.this, classType);
				} else if (msg.what == 1) {
					result = GsonTool.fromJson(msg.obj.toString(), new TypeToken<List<Communication>>() {
					});
					// An empty or unparsable result ends paging. It toasts "over", hides the
					// footer, disables further loads and shows the empty view only if nothing was
					// ever loaded.
					if (result != null && result.size() > 0) {
						if (refreshable) {
							refreshable = !refreshable;
							communicationList.clear();
						}
						communicationList.addAll(result);
						adapter.notifyDataSetChanged();
						listview.removeFooterView(refreshableView.getFooterView());
						refreshableView.setLoad(false);
					} else {
						ToastTool.show(QuestionListActivity.this, R.string.over);
						listview.removeFooterView(refreshableView.getFooterView());
						refreshableView.setLoad(false);
						refreshableView.setNeedLoad(false);
						if (communicationList.size() == 0) {
							listview.setEmptyView(findViewById(R.id.empty));
						}
					}
				}
				// Clears the flag on the paths that did not already clear it, such as a network
				// error or an empty refresh, so a later load appends instead of replacing.
				if (refreshable) {
					refreshable = refreshable ? false : true;
				}

			}

		};

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		param.put("com.zalveno.shlyy.common.model.constant.classType", QuestionListActivity.class);
		param.put("com.zalveno.shlyy.common.model.constant.key_1", communicationList.get(position).getId());
		RedirectActivity.go(this, setBundle(param, CommunicationDetailActivity.class));
	}

	@Override
	public void onRefresh() {
		refreshable = true;
		UrlParam param = new UrlParam();
		param.setUid(this.getcApp().getLoginUser().getUid());
		param.setToken(this.getcApp().getLoginUser().getToken());
		String base = Encrpt.encryptStr(GsonTool.toString(param.toMap()));
		param.clear();
		param.setJson(base);
		httpTool = new HttpTool(Constant.CUMMUNICATION_MY, param.toMap());
		// The refresh indicator is finished right after the request is issued, not when the answer
		// arrives.
		httpTool.getData(true, handler);
		refreshableView.finishRefreshing();
	}

	@Override
	public void onLoad() {
		UrlParam param = new UrlParam();
		param.setAct("myQuest");
		param.setUid(this.getcApp().getLoginUser().getUid());
		// Needs at least one loaded item, because an empty list makes get(size - 1) throw
		// IndexOutOfBoundsException.
		param.setSince_id(communicationList.get(communicationList.size() - 1).getId());
		httpTool = new HttpTool(Constant.CUMMUNICATION_MY, param.toMap());
		httpTool.get(false, handler);
		refreshableView.finishLoad();
	}

	@Override
	public void onGlobalLayout() {
		// Removing the listener first means the automatic refresh runs only once, on the first
		// layout pass.
		refreshableView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		refreshableView.refresh();
	}

}
