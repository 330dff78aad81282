/*
 * Lists the user's past questionnaires. loadData sends hospital, app_type and work_id as encrypted
 * JSON to EXAMINATION_HISTORY, and handleResult binds the reply's list when errcode is 0. A row
 * click passes that row's id under key_1 to ExamHistoryDetails, which loads the matching details
 * page.
 */
package com.zalveno.shlyy.reservation.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.dialog.ProgressBar;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.util.Encrpt;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.reservation.adapter.ExamHistoryAdapter;
import com.zalveno.shlyy.reservation.model.ExamHistory;
import com.zalveno.shlyy.reservation.model.ExamHistoryItem;

import java.util.HashMap;
import java.util.Map;

/**
 * <h2>问卷历史页面</h3>
 */
public class ExaminationHistory extends SuperActionBarActivity implements
		AdapterView.OnItemClickListener {
	private WebView webView;
	private ProgressBar progressbar;
	private ListView exh_listview;
	/**
	 * Kept from handleResult so onItemClick reads the clicked row's id from the same list the
	 * adapter shows.
	 */
	private ExamHistory history;

	@Override
	public int getLayoutId() {
		return R.layout.activity_examination_history;
	}

	@Override
	protected void createView(int layoutId) {
		super.createView(layoutId);
		title.setText(getString(R.string.examinationhistory_title));
		exh_listview = (ListView) findViewById(R.id.exh_listview);
		exh_listview.setOnItemClickListener(this);
		loadData();

	}

	private void loadData() {
		pb = new ProgressBar(this, 0);
		String work_id = null;
		if (map.get("work_id") != null) {
			work_id = map.get("work_id").toString();
		}
		Map<String, Object> url = new HashMap<String, Object>();
		url.put("hospital", "1010");
		url.put("app_type", "patient");
		url.put("work_id", work_id);
		// The map is serialized with GsonTool before encryption. The encrypted text then replaces
		// every entry as the json parameter.
		String json = Encrpt.encryptStr(GsonTool.toString(url));
		url.clear();
		url.put("json", json);
		httpTool = new HttpTool(Constant.EXAMINATION_HISTORY, url);
		pb.getProgressDialog().show();
		httpTool.get(true, handler);
	}

	@Override
	public boolean handleResult(Object obj) {
		if (obj != null) {
			history = GsonTool.fromJson(obj.toString(), ExamHistory.class);
			// An errcode other than 0, an unparseable reply or a null obj all show the empty view
			// instead of a list.
			if (history != null && "0".equals(history.getErrcode())) {
				exh_listview.setAdapter(new ExamHistoryAdapter(this, history
						.getList()));
			} else {
				exh_listview.setEmptyView(findViewById(R.id.empty));
			}
		} else {
			exh_listview.setEmptyView(findViewById(R.id.empty));
		}
		// The parent class's handleResult supplies the return value here, where the other screens
		// return true directly.
		return super.handleResult(obj);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		param.put("com.zalveno.shlyy.common.model.constant.classType", ExaminationHistory.class);
		String id = null;
		if (history != null) {
			// Each list item is cast to ExamHistoryItem to read its id. With no parsed history the
			// id stays null and is still passed on.
			id = ((ExamHistoryItem) history.getList().get(position)).getId();
		}
		param.put("com.zalveno.shlyy.common.model.constant.key_1", id);
		RedirectActivity.go(this, setBundle(param, ExamHistoryDetails.class));
	}
}
