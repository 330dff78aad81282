/*
 * Registers a new account: createView wires the form, and onClick handles the yb_type picker, the
 * terms page and the confirm button. doTask validates the fields and sends an encrypted register
 * request. When the ID card field loses focus holding a valid number, and the phone field does not
 * hold 11 characters, a lookup by ID and name is sent instead. Both replies reach handleResult
 * through the shared handler, and the query flag tells it which kind it is reading, so the flag is
 * set before query_phone runs and cleared when the reply arrives. A successful registration saves
 * the login in preferences and the local user table and starts the token service.
 */
package com.zalveno.shlyy.user.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.dialog.ProgressBar;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.token.service.BindService;
import com.zalveno.shlyy.common.token.service.ServiceToken;
import com.zalveno.shlyy.common.token.service.Token;
import com.zalveno.shlyy.common.util.DBTool;
import com.zalveno.shlyy.common.util.Encrpt;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.common.util.IdcardTool;
import com.zalveno.shlyy.common.util.InputManagerTool;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.common.util.SharedPreferencesTool;
import com.zalveno.shlyy.common.util.ToastTool;
import com.zalveno.shlyy.common.util.Tools;
import com.zalveno.shlyy.main.activity.TabActivity;
import com.zalveno.shlyy.user.model.UrlParam;
import com.zalveno.shlyy.user.model.User;
import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class EnrollActivity extends SuperActionBarActivity implements
		View.OnFocusChangeListener {

	private EditText truthname;
	private EditText username;
	private EditText password;
	private EditText password_again;
	private EditText idCard_num;
	private EditText phone;
	private TextView yb_type;
	/**
	 * Items of the picker dialog being built; onClick points it at yb_types, and the dialog's item
	 * listener reads it back by index.
	 */
	private String[] arrays;
	private String[] yb_types;
	private TextView protocol;
	private TextView sure;

	private CheckBox agree;

	/**
	 * True while the ID-card phone lookup is outstanding; handleResult uses it to parse the reply
	 * as a lookup map rather than a registration result, and resets it on entry.
	 */
	private boolean query = false;

	@Override
	public int getLayoutId() {
		return R.layout.enroll;
	}

	@Override
	public void createView(int layoutId) {
		super.createView(layoutId);

		pb = new ProgressBar(this, 0);

		title.setText(R.string.register);

		sure = (TextView) findViewById(R.id.rightpress);
		sure.setVisibility(View.VISIBLE);
		sure.setText(R.string.sure);

		yb_type = (TextView) findViewById(R.id.yb_type);
		protocol = (TextView) findViewById(R.id.protocol);

		truthname = (EditText) findViewById(R.id.truthname);
		username = (EditText) findViewById(R.id.username);
		password = (EditText) findViewById(R.id.password);
		password_again = (EditText) findViewById(R.id.password_again);
		idCard_num = (EditText) findViewById(R.id.idCard_num);
		phone = (EditText) findViewById(R.id.phone);

		agree = (CheckBox) findViewById(R.id.agree);

		yb_types = getResources().getStringArray(R.array.yb_types);
		// The first entry of the yb_types resource array is shown as the default until the user
		// picks one.
		yb_type.setText(yb_types[0]);

		yb_type.setOnClickListener(this);
		protocol.setOnClickListener(this);
		sure.setOnClickListener(this);
		// Only the ID card field gets this focus listener, which lets onFocusChange cast its view
		// to EditText.
		idCard_num.setOnFocusChangeListener(this);

	}

	@Override
	@SuppressLint("InflateParams")
	public void onClick(final View v) {// 注册时点击框监听
		super.onClick(v);
		// When isBack is set, nothing in this method runs.
		if (!isBack) {
			String title = "请选择";
			int id = v.getId();
			AlertDialog.Builder builder;
			switch (id) {
			// Only yb_type reaches the dialog below; the protocol and confirm cases return first.
			case R.id.yb_type:
				arrays = yb_types;
				break;
			case R.id.protocol:
				param.put("com.zalveno.shlyy.common.model.constant.classType", EnrollActivity.class);
				RedirectActivity.go(this,
						setBundle(param, ProtocolActivity.class));
				return;
			case R.id.rightpress:
				doTask();
				return;
			default:
				break;
			}
			builder = new AlertDialog.Builder(this);
			builder.setTitle(title);
			builder.setItems(arrays, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					((TextView) v).setText(arrays[which]);
					switch (v.getId()) {
					case R.id.yb_type:
						break;
					}
				}
			});
			builder.setNegativeButton(R.string.cancel, null);
			builder.create();
			builder.show();
		}
	}

	/**
	 * Checks run in a fixed order, and only the first failure is shown as a toast: username 4–20
	 * characters, password 6–20, both passwords equal, ID card valid, name 2–6 Chinese characters,
	 * phone present and exactly 11 characters, terms box ticked. All lengths are measured after
	 * trim.
	 */
	private void doTask() {// 注册
		String tn = truthname.getText().toString().trim();
		String un = username.getText().toString().trim();
		String pw = password.getText().toString().trim();
		String pw_again = password_again.getText().toString().trim();
		String idno = idCard_num.getText().toString().trim();
		String phno = phone.getText().toString().trim();
		String ybtype = yb_type.getText().toString().trim();

		if (un.length() < 4 || un.length() > 20) {
			ToastTool.show(this, "用户名" + getString(R.string.username_condition));
		} else if (pw.length() < 6 || pw.length() > 20) {
			ToastTool.show(this, "密码" + getString(R.string.password_condition));
		} else if (!pw.equals(pw_again)) {
			ToastTool.show(this, "两次密码不一致");
		} else if (!IdcardTool.validateCard(idno)) {
			ToastTool.show(this, "身份证不合法");
		} else if (tn.length() < 2 || tn.length() > 6) {
			ToastTool.show(this, "姓名2-6个汉字");
		} else if (!Tools.checkChinese(tn)) {
			ToastTool.show(this, "姓名2-6个汉字");
		} else if (phno.length() == 0) {
			ToastTool.show(this, "请输入手机号码");
		} else if (phno.length() != 11) {
			ToastTool.show(this, "手机号码不合法");
		} else if (!agree.isChecked()) {
			ToastTool.show(this, "您尚未同意《示例诊所服务条款》");
		} else {
			UrlParam url = new UrlParam();
			url.setIdCard(idno);
			url.setNickName(tn);
			url.setPassword(pw);
			url.setPhone(phno);
			url.setRePassword(pw_again);
			url.setUserName(un);
			url.setYb(ybtype);

			// The signature is this prefix joined with username, password, name, phone, ID number
			// and a fixed suffix, in that order, then hashed by Tools.getMD5; changing the order
			// or any field changes the hash.
			String md5 = "auth.service.example/signin";

			md5 += un + pw + tn + phno + idno + "1010";
			md5 = Tools.getMD5(md5, null);
			url.setMd5(md5);

			// The whole parameter map, md5 included, is serialized and encrypted first; the
			// parameters are then cleared and the encrypted string is set as json before the
			// request map is built.
			String json = Encrpt.encryptStr(GsonTool.toString(url.toMap()));
			url.clear();
			url.setJson(json);

			httpTool = new HttpTool(Constant.REGISTER_USER, url.toMap());
			// The progress dialog is shown before the request starts; query_phone shows none.
			pb.getProgressDialog().show();
			httpTool.get(handler);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {// 身份证点击框事件
		// Runs only when the field loses focus. A 15- or 18-character entry is validated, any
		// other non-empty length is reported invalid at once, and an empty field is left silent.
		if (!hasFocus) {
			String text = ((EditText) v).getText().toString().trim();
			if (text.length() == 15 || text.length() == 18) {
				if (!IdcardTool.validateCard(text)) {
					ToastTool.show(this, "身份证不合法");
					query = false;
				} else {
					// The lookup fires only when the phone field does not already hold 11
					// characters, so a number the user typed is not overwritten.
					if (phone.getText().toString().length() != 11) {
						query = true;
						query_phone();
					}
				}
			} else if (text.length() > 0) {
				ToastTool.show(this, "身份证不合法");
			}
		}
	}

	@Override
	public boolean handleResult(Object obj) {// 处理服务器返回结果
		// The lookup reply is read as a string map; phone and type are copied into the form only
		// when its success value parses as true.
		if (query) {
			query = false;
			HashMap<String, String> map = GsonTool.fromJson(obj.toString(),
					new TypeToken<HashMap<String, String>>() {
					});
			if (Boolean.parseBoolean(map.get("success"))) {
				phone.setText(map.get("phone"));
				yb_type.setText(map.get("type"));
			}
		} else {
			// For a registration reply, code 10000 takes the success path, any other code shows
			// the server's desc, and a reply that parses to null shows a generic failure toast.
			User user = GsonTool.fromJson(obj.toString(), User.class);
			if (user != null) {
				if ("10021".equals(user.getCode())) {
					ToastTool.show(this, user.getDesc());
				} else if ("10000".equals(user.getCode())) {
					ToastTool.show(this, "注册成功");
					String json = Encrpt.encryptStr(obj.toString());

					SharedPreferencesTool.getEditor(this).putString(
							"com.zalveno.shlyy.common.model.constant.loginifo", json);
					SharedPreferencesTool.getEditor(this).putBoolean(
							"com.zalveno.shlyy.common.model.constant.islogin", true);
					// Expiry is now plus expiresIn seconds in milliseconds; for example, expiresIn
					// 7200 gives now + 7,200,000 ms. A non-numeric expiresIn makes Long.parseLong
					// throw.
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

					// The local user table keeps one row per username: a new name inserts a row,
					// and an existing one has its password, photo and nickname updated. The
					// update's value array holds the three new values followed by the username for
					// the where clause, so its order must match the two column arrays.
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
						db.update(new String[] { "password", "photo",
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
					// The token lifetime is read from the application's login user, not from the
					// parsed reply, and is converted from seconds to milliseconds before the token
					// service is bound.
					getcApp().setServiceToken(
							new Token(this, Long.parseLong(getcApp()
									.getLoginUser().getExpiresIn()) * 1000L));
					BindService.bindService(getApplicationContext(),
							ServiceToken.class, getcApp().getServiceToken());
					// Only a successful registration returns false; every other path falls through
					// to true.
					return false;
				} else {
					ToastTool.show(this, user.getDesc());
				}
			} else {
				ToastTool.show(this, "注册失败");
			}
		}
		return true;
	}

	@Override
	public void back() {//点击返回按钮监听
		InputManagerTool.hideInputSoft(this, getCurrentFocus());
		RedirectActivity.back(this, TabActivity.class);
		// Leaving returns to TabActivity and sets the application's register flag before the
		// activity finishes.
		getcApp().setRegister(true);
		finish();
	}

	/**
	 * Sends the ID number and name as one encrypted json parameter, like doTask does, but only
	 * while query is set, so handleResult reads the reply as a lookup.
	 */
	private void query_phone() {// 根据身份证信息在服务器上查询手机信息
		if (query) {
			UrlParam url = new UrlParam();
			url.setIdCard(idCard_num.getText().toString());
			url.setNickName(truthname.getText().toString());
			String json = Encrpt.encryptStr(GsonTool.toString(url.toMap()));
			url.clear();
			url.setJson(json);
			httpTool = new HttpTool(Constant.QUERY_ID_NAME, url.toMap());
			httpTool.get(handler);
		}
	}

}
