/*
 * Logs a user in. createView prefills the last saved username, and onClick either opens
 * registration or validates the fields and calls loadData, which sends the encrypted credentials.
 * The reply reaches handleResult through the shared handler, and operType marks whether a result
 * is the login reply. On success the reply is stored in preferences and the local user table and
 * the token service is started, as registration does. If another user is already logged in, that
 * session is logged out first.
 */
package com.zalveno.shlyy.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.dialog.ProgressBar;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.token.service.BindService;
import com.zalveno.shlyy.common.token.service.ServiceToken;
import com.zalveno.shlyy.common.token.service.Token;
import com.zalveno.shlyy.common.util.AnimationTool;
import com.zalveno.shlyy.common.util.DBTool;
import com.zalveno.shlyy.common.util.Encrpt;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.common.util.InputManagerTool;
import com.zalveno.shlyy.common.util.LoginTool;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.common.util.SharedPreferencesTool;
import com.zalveno.shlyy.common.util.ToastTool;
import com.zalveno.shlyy.common.util.Tools;
import com.zalveno.shlyy.user.model.UrlParam;
import com.zalveno.shlyy.user.model.User;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class LoginActivity extends SuperActionBarActivity {

	private EditText username;
	private EditText password;
	private TextView register;
	private Button login;
	private String userName;
	private String passWord;
	/**
	 * 0 while a login reply is expected; it is set to -1 when a logout of the previous session
	 * starts, and handleResult parses results only while it is 0.
	 */
	private int operType = 0;

	@Override
	public int getLayoutId() {
		return R.layout.login;
	}

	@Override
	public void createView(int layoutId) {
		super.createView(layoutId);

		pb = new ProgressBar(this, 0);

		title.setText(R.string.login);
		username = (EditText) findViewById(R.id.username);
		String name = SharedPreferencesTool.getSharedPreferences(this)
				.getString("com.zalveno.shlyy.common.model.constant.username", null);
		// A null or empty saved name leaves the field blank.
		if (name != null && !"".equals(name)) {
			username.setText(name);
		}
		password = (EditText) findViewById(R.id.password);
		login = (Button) findViewById(R.id.login);
		login.setOnClickListener(this);
		register = (TextView) findViewById(R.id.register);
		register.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (!isBack) {
			param.put("com.zalveno.shlyy.common.model.constant.classType", LoginActivity.class);
			switch (v.getId()) {
			case R.id.register:
				RedirectActivity.go(this, setBundle(param, EnrollActivity.class));
				break;
			case R.id.login:
				userName = username.getText().toString().trim();
				passWord = password.getText().toString().trim();
				// Entering the name that is already logged in skips the network: the stored login
				// reply is decrypted and posted to the handler as message 1. This check comes
				// before the empty-field checks.
				if (getcApp().getLoginUser() != null
						&& userName.equals(getcApp().getLoginUser().getRecJson()
								.getUserName())) {
					ToastTool.show(this, "账号已登录");
					String json = SharedPreferencesTool
							.getSharedPreferences(this).getString(
									"com.zalveno.shlyy.common.model.constant.loginifo", null);
					if (json != null) {
						handler.sendMessage(handler.obtainMessage(1,
								Encrpt.decryptStr(json)));
					}
				} else if (userName == null || "".equals(userName)) {
					ToastTool.show(this, "请输入用户名");
				} else if (passWord == null || "".equals(passWord)) {
					ToastTool.show(this, "请输入密码");
				} else {
					loadData();
				}
				break;
			}
		}
	}

	private void loadData() {
		// Resets operType so the reply to this request is parsed as a login, even after an earlier
		// logout set it to -1.
		needBack = false;
		operType = 0;
		UrlParam url = new UrlParam();
		url.setUserName(userName);
		url.setPassword(passWord);
		String json = Encrpt.encryptStr(GsonTool.toString(url.toMap()));
		url.clear();
		url.setJson(json);
		pb.getProgressDialog().show();
		httpTool = new HttpTool(Constant.LOGIN, url.toMap());
		httpTool.get(handler);
	}

	@Override
	public boolean handleResult(Object obj) {
		if (operType == 0) {
			User user = GsonTool.fromJson(obj.toString(), User.class);
			if (user != null) {
				if ("10000".equals(user.getCode())) {
					// When a previous session exists, operType becomes -1 before the logout call,
					// so a result arriving afterwards skips parsing; the new login is still saved
					// below.
					if (getcApp().getLoginUser() != null
							&& getcApp().getLoginUser().getRecJson() != null) {
						operType = -1;
						LoginTool.logout(getcApp().getLoginUser().getToken(),
								handler);
					}
					String json = Encrpt.encryptStr(obj.toString());
					SharedPreferencesTool.getEditor(this).putString(
							"com.zalveno.shlyy.common.model.constant.loginifo", json);
					SharedPreferencesTool.getEditor(this).putBoolean(
							"com.zalveno.shlyy.common.model.constant.islogin", true);
					// Expiry is now plus expiresIn seconds in milliseconds; for example, 3600
					// gives now + 3,600,000 ms.
					SharedPreferencesTool.getEditor(this).putLong(
							"com.zalveno.shlyy.common.model.constant.overtime",
							new Date().getTime()
									+ Long.parseLong(user.getExpiresIn())
									* 1000L);
					SharedPreferencesTool.getEditor(this).putString(
							"com.zalveno.shlyy.common.model.constant.username",
							user.getRecJson().getUserName());
					SharedPreferencesTool.getEditor(this).putString(
							"com.zalveno.shlyy.common.model.constant.password",
							user.getRecJson().getPassword());
					SharedPreferencesTool.getEditor(this).commit();

					// Keeps one row per username: insert it when absent, otherwise update
					// password, photo and nickname, with the username last in the value array for
					// the where clause.
					DBTool db = DBTool.getInstance(this, "user");
					List<User> us = db.select(User.class,
							new String[] { "username" },
							new String[] { user.getRecJson().getUserName() });
					if (us.size() == 0) {
						HashMap<String, Object> user_map = new HashMap<String, Object>();
						user_map.put("username", user.getRecJson()
								.getUserName());
						user_map.put("password",
								Encrpt.encryptStr(user.getRecJson()
										.getPassword()));
						user_map.put("nickname", user.getNickName());
						user_map.put("photo", user.getAvatar());
						db.save(user_map);
					} else {
						db.update(
								new String[] {
										"password",
										"photo",
										"nickname" },
								new String[] { "username" },
								new String[] { Encrpt.encryptStr(user
										.getRecJson().getPassword()),
										user.getAvatar(),
										user.getNickName(),
										user.getRecJson().getUserName() });
					}
					if (Tools.isNeedPush(this)) {
						Tools.bind(this, user.getRecJson().getUserName());
					}
					// The token lifetime is read from the application's login user and converted
					// from seconds to milliseconds.
					getcApp().setServiceToken(
							new Token(this, Long.parseLong(getcApp()
									.getLoginUser().getExpiresIn()) * 1000L));
					BindService.bindService(getApplicationContext(),
							ServiceToken.class, getcApp().getServiceToken());
					// Only a successful login returns false; every other path returns true.
					return false;
				} else {
					ToastTool.show(this, user.getDesc());
				}
			} else {
				// A reply that does not parse into a User shows the service error string.
				ToastTool.show(this, R.string.service_erro);
			}
		}
		return true;
	}

	@Override
	public void back() {
		// Every back press returns RESULT_OK, hides the keyboard and plays the exit animation
		// before finishing.
		setResult(RESULT_OK);
		InputManagerTool.hideInputSoft(this, getCurrentFocus());
		AnimationTool.exit(this);
		finish();
	}

}
