/*
 * Lets a logged-in user post a question. The action-bar submit button checks login state through
 * Tools.isLogin. On -1 it redirects to LoginActivity with this class as the return target; on 1 it
 * sets operType to 1 and refreshes the token; otherwise it calls validate. handleResult uses
 * operType to tell a token-refresh answer from a submission answer, and after a successful refresh
 * it calls validate again, which continues into submit. submit encrypts the token, title and
 * content into a single json parameter and sends it to ASK_PROBLEM.
 */
package com.zalveno.shlyy.communication.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.dialog.ProgressBar;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.model.Token;
import com.zalveno.shlyy.common.util.AnimationTool;
import com.zalveno.shlyy.common.util.Encrpt;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.common.util.InputManagerTool;
import com.zalveno.shlyy.common.util.LoginTool;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.common.util.ToastTool;
import com.zalveno.shlyy.common.util.Tools;
import com.zalveno.shlyy.communication.model.UrlParam;
import com.zalveno.shlyy.main.activity.TabActivity;
import com.zalveno.shlyy.user.activity.LoginActivity;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AskQuestionActivity extends SuperActionBarActivity {

	private EditText question_title;

	private EditText question_content;

	private TextView submit;

	/**
	 * Is 1 while a token refresh is outstanding. submit sets it back to 0 before the question
	 * request goes out.
	 */
	private int operType = 0;

	@Override
	public int getLayoutId() {
		return R.layout.askquestion;
	}

	@Override
	protected void createView(int layoutId) {
		super.createView(layoutId);
		pb = new ProgressBar(this, 0);
		title.setText(R.string.ask);
		submit = (TextView) this.findViewById(R.id.rightpress);
		question_title = (EditText) this.findViewById(R.id.question_title);
		question_content = (EditText) this.findViewById(R.id.question_content);
		submit.setVisibility(View.VISIBLE);
		submit.setText(R.string.submit);
		submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (!this.isBack) {
			if (v.getId() == R.id.rightpress) {
				if (Tools.isLogin((new Date()).getTime(), this) == -1) {
					param.put("com.zalveno.shlyy.common.model.constant.classType", AskQuestionActivity.class);
					RedirectActivity.go(this, setBundle(param, LoginActivity.class));
				} else if (Tools.isLogin((new Date()).getTime(), this) == 1) {
					operType = 1;
					LoginTool.refresh(this.getcApp().getLoginUser().getToken(), handler);
				} else {
					validate();
				}
			}
		}

	}

	/**
	 * Both fields must hold at least 3 chars after trimming. For example, "ab" shows the condition
	 * toast and stops, while "abc" passes.
	 */
	private void validate() {
		String title = question_title.getText().toString().trim();
		if (title == null || title.length() < 3) {
			ToastTool.show(this, "标题" + this.getString(R.string.condition));
			return;
		}
		String content = question_content.getText().toString().trim();
		if (content == null || content.length() < 3) {
			ToastTool.show(this, "内容" + this.getString(R.string.condition));
			return;
		}
		submit(title, content);
	}

	private void submit(String title, String content) {
		this.needBack = false;
		operType = 0;
		UrlParam param = new UrlParam();
		param.setToken(this.getcApp().getLoginUser().getToken());
		param.setTitle(title);
		param.setContent(content);
		// The field map is serialized to JSON and encrypted, then the map is cleared, so the
		// request carries only the encrypted json field.
		String base = Encrpt.encryptStr(GsonTool.toString(param.toMap()));
		param.clear();
		param.setJson(base);
		httpTool = new HttpTool(Constant.ASK_PROBLEM, param.toMap());
		pb.getProgressDialog().show();
		httpTool.get(handler);
	}

	@Override
	public boolean handleResult(Object obj) {
		// Returns false only when the submission answer has code 10000. Every other path,
		// including a refresh answer or a parse failure, returns true.
		boolean flag = true;
		if (operType == 1) {
			Token token = GsonTool.fromJson(obj.toString(), Token.class);
			if ("10000".equals(token.getCode())) {
				LoginTool.refresh(this, token);
				validate();
			} else {
				// A failed refresh calls refresh_fail and sends the user to login, with
				// TabActivity as the return target.
				LoginTool.refresh_fail(this);
				param.put("com.zalveno.shlyy.common.model.constant.classType", TabActivity.class);
				RedirectActivity.go(this, setBundle(param, LoginActivity.class));
			}
		} else {
			try {
				JSONObject jsonObject = new JSONObject(obj.toString());
				if ("10000".equals(jsonObject.optString("code"))) {
					flag = false;
					ToastTool.show(this, jsonObject.optString("desc"));
				} else {
					ToastTool.show(this, jsonObject.optString("desc"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastTool.show(this, "提交失败，稍后再试");
			}
		}
		return flag;
	}

	@Override
	public void back() {
		// -1 is Activity.RESULT_OK. The soft keyboard is hidden before the exit animation and
		// finish.
		setResult(-1);
		InputManagerTool.hideInputSoft(this, this.getCurrentFocus());
		AnimationTool.exit(this);
		this.finish();
	}

}
