/*
 * Shows one question thread and lets the user reply to it. loadData fetches the detail for the id
 * in map entry key_1, and handleResult shows it as a one-element list through
 * CommunicationDetailAdapter. The isReply field tells handleResult how to read each answer: 0 for
 * a detail load, -1 for a token refresh, and 1 for a posted reply. The TextWatcher enables the
 * reply button once the text is longer than two chars. Clicking it runs the same login check as
 * asking a question, and reply sends the encrypted id, uid, token and content to REPLY. A
 * successful reply clears the input, puts the returned replies on the first item and scrolls to
 * the bottom.
 */
package com.zalveno.shlyy.communication.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.dialog.ProgressBar;
import com.zalveno.shlyy.common.model.BaseParam;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.model.Token;
import com.zalveno.shlyy.common.util.Encrpt;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.common.util.InputManagerTool;
import com.zalveno.shlyy.common.util.LoginTool;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.common.util.ToastTool;
import com.zalveno.shlyy.common.util.Tools;
import com.zalveno.shlyy.common.view.CustomListView;
import com.zalveno.shlyy.communication.adapter.CommunicationDetailAdapter;
import com.zalveno.shlyy.communication.model.CommunicationDetail;
import com.zalveno.shlyy.communication.model.UrlParam;
import com.zalveno.shlyy.main.activity.TabActivity;
import com.zalveno.shlyy.user.activity.LoginActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommunicationDetailActivity extends SuperActionBarActivity implements TextWatcher {

	private CustomListView listView;
	private Button submit;
	private EditText reply_content;
	private List<CommunicationDetail> list;
	/**
	 * 0 while loading the detail, -1 while a token refresh is pending, and 1 after a reply request
	 * is sent.
	 */
	private int isReply = 0;

	@Override
	public int getLayoutId() {
		return R.layout.communication_detail;
	}

	@Override
	protected void createView(int layoutId) {
		super.createView(layoutId);
		pb = new ProgressBar(this, 0);
		title.setText(R.string.problem_content);
		listView = (CustomListView) this.findViewById(R.id.communication_list);
		submit = (Button) this.findViewById(R.id.submit);
		// Stays disabled until afterTextChanged sees more than two chars.
		submit.setEnabled(false);
		reply_content = (EditText) this.findViewById(R.id.reply);
		reply_content.addTextChangedListener(this);
		submit.setOnClickListener(this);
		listView.setSelector(R.drawable.listselectnull);// 去除listview点击时四周边线的黄色
		listView.setDivider(null);// 去除listview每个条线间的边线的黄色
		loadData();
	}

	private void loadData() {
		this.isReply = 0;
		BaseParam param = new BaseParam();
		param.setId(map.get("com.zalveno.shlyy.common.model.constant.key_1").toString());
		httpTool = new HttpTool(Constant.CUMMUNICATION_DETAIL, param.toMap());
		pb.getProgressDialog().show();
		httpTool.get(handler);
	}

	@Override
	public boolean handleResult(Object obj) {
		// Returns false only when the answer cannot be parsed into a CommunicationDetail on the
		// reply or load path. The token path always returns true.
		boolean flag = false;
		if (isReply == -1) {
			Token token = GsonTool.fromJson(obj.toString(), Token.class);
			if ("10000".equals(token.getCode())) {
				LoginTool.refresh(this, token);
				reply();
			} else {
				LoginTool.refresh_fail(this);
				param.put("com.zalveno.shlyy.common.model.constant.classType", TabActivity.class);
				RedirectActivity.go(this, setBundle(param, LoginActivity.class));
			}
			flag = true;
		} else if (isReply == 1) {
			CommunicationDetail detail = GsonTool.fromJson(obj.toString(), CommunicationDetail.class);
			if (detail != null) {
				flag = true;
				if ("10000".equals(detail.getCode())) {
					this.reply_content.setText(null);
					this.submit.setEnabled(false);
					// The replies from the answer replace item 0's replies, and the adapter is
					// rebuilt. Selecting the last row brings the newest reply into view. If the
					// detail was never loaded, the list is null or empty and the reply is not
					// shown.
					if (this.list != null && this.list.size() > 0) {
						this.list.get(0).setReply(detail.getReply());
						CommunicationDetailAdapter adapter = new CommunicationDetailAdapter(this, list);
						listView.setAdapter(adapter);
						listView.setSelection(listView.getAdapter().getCount() - 1);
					}
				} else {
					ToastTool.show(this, detail.getDesc());
				}
			} else {
				ToastTool.show(this, R.string.nomore);
			}
		} else {
			CommunicationDetail detail = GsonTool.fromJson(obj.toString(), CommunicationDetail.class);
			if (detail != null) {
				flag = true;
				list = new ArrayList<CommunicationDetail>();
				list.add(detail);
				CommunicationDetailAdapter adapter = new CommunicationDetailAdapter(this, list);
				listView.setAdapter(adapter);
			} else {
				ToastTool.show(this, R.string.nomore);
			}
		}
		return flag;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (!isBack) {
			if (v.getId() == R.id.submit) {
				// The keyboard is hidden before the login check, whichever branch follows.
				InputManagerTool.hideInputSoft(this, this.getCurrentFocus());
				if (Tools.isLogin((new Date()).getTime(), this) == -1) {
					param.put("com.zalveno.shlyy.common.model.constant.classType", CommunicationDetailActivity.class);
					RedirectActivity.go(this, setBundle(param, LoginActivity.class));
				} else if (Tools.isLogin((new Date()).getTime(), this) == 1) {
					// Marks the refresh so handleResult reads the answer as a Token, and calls
					// reply only if the code is 10000.
					this.isReply = -1;
					LoginTool.refresh(this.getcApp().getLoginUser().getToken(), handler);
				} else {
					reply();
				}

			}
		}
	}

	/**
	 * Sets isReply to 1 before sending so the answer is read as a reply. Apart from trimming, the
	 * content is not checked here, so the button's enabled state is the only length check.
	 */
	private void reply() {
		this.isReply = 1;
		String content = reply_content.getText().toString().trim();
		UrlParam param = new UrlParam();
		param.setId(this.map.get("com.zalveno.shlyy.common.model.constant.key_1").toString());
		param.setUid(this.getcApp().getLoginUser().getUid());
		param.setToken(this.getcApp().getLoginUser().getToken());
		param.setContent(content);
		// As when asking a question, the fields are encrypted into one json value and the plain
		// map is cleared before sending.
		String base = Encrpt.encryptStr(GsonTool.toString(param.toMap()));
		param.clear();
		param.setJson(base);
		HttpTool httpTool = new HttpTool(Constant.REPLY, param.toMap());
		pb.getProgressDialog().show();
		httpTool.get(handler);
	}

	/**
	 * Counts the raw length, spaces included. For example, "ab" leaves the button disabled and
	 * "abc" enables it.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (null != s && s.length() > 2)
			submit.setEnabled(true);
		else
			submit.setEnabled(false);

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
