/*
 * Shows the logged-in user's profile and saves changes to yb type, gender, birthday, location and
 * phone. createView loads the province-to-city table from city.xml, fills the fields through
 * setUserInfo and wires the choice dialogs in onClick, which write their picks back into the
 * fields. The modify button collects the field values, turning gender and location into server
 * codes, and loadData sends them encrypted. If the login must be refreshed first, the new token
 * comes back through handleResult, which clicks the button again. operType tells handleResult
 * which reply it has, flag makes a successful save also leave the screen, and the button's enabled
 * state marks unsaved edits for the back handling.
 */
package com.zalveno.shlyy.user.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.dialog.CustomDatePickerDialog;
import com.zalveno.shlyy.common.dialog.ProgressBar;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.model.Token;
import com.zalveno.shlyy.common.token.service.BindService;
import com.zalveno.shlyy.common.util.Encrpt;
import com.zalveno.shlyy.common.util.FileTool;
import com.zalveno.shlyy.common.util.FormatDate;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.common.util.IdcardTool;
import com.zalveno.shlyy.common.util.InputManagerTool;
import com.zalveno.shlyy.common.util.Log;
import com.zalveno.shlyy.common.util.LoginTool;
import com.zalveno.shlyy.common.util.PhoneService;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.common.util.SharedPreferencesTool;
import com.zalveno.shlyy.common.util.ToastTool;
import com.zalveno.shlyy.common.util.Tools;
import com.zalveno.shlyy.main.activity.TabActivity;
import com.zalveno.shlyy.user.adapter.ProvinceAdapter;
import com.zalveno.shlyy.user.listener.TextChangedListener;
import com.zalveno.shlyy.user.model.City;
import com.zalveno.shlyy.user.model.UrlParam;
import com.zalveno.shlyy.user.model.User;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the click listener for the yb type, gender, birthday and local fields and for
 * back_index, and as a focus listener for identity-number checks.
 */
public class ModifyPersonInfoActivity extends SuperActionBarActivity implements View.OnFocusChangeListener {

	private TextView local, modify_person_info, gender, birthday, yb_type;
	private EditText truthname, phone, idCard_num;
	private List<String> provinces, citys_name;
	private String[] genders, yb_types, arrays;
	/**
	 * Maps each province name to its cities in the order read from city.xml; the LinkedHashMap
	 * keeps that order, so provinces, built by iterating it, lines up with the province wheel
	 * indexes.
	 */
	private LinkedHashMap<String, List<City>> map;
	private List<City> list;
	private Button btn_logut;
	/**
	 * All five are handed the modify button, whose enabled state the back handling reads as
	 * unsaved edits; a successful save disables the button and calls setFirst on each of them.
	 */
	private TextChangedListener ybTypeListener, phoneListener, genderListener, birthDayListener, localListener;
	private WheelView province, citys;
	/**
	 * first_index and second_index are the wheel positions to preselect in the city dialog;
	 * operType is 1 while a token refresh is pending and 0 once a save request is sent, and
	 * handleResult branches on it.
	 */
	private int first_index = 0, second_index = 0, operType;
	/**
	 * first and second hold the province and city chosen in the wheel dialog; when they are equal
	 * the location shows as one name.
	 */
	private String TAG = "ModifyPersonInfoActivity", first = "", second = "";
	/**
	 * Values of the last save attempt, kept so handleResult can copy them into the login user
	 * after the server accepts them.
	 */
	String genderValue, birthdayValue, cityValue, ybValue, phoneValue, nickNameValue, cityCodeValue;

	/**
	 * Entry view of map, reused for every lookup of a province by name.
	 */
	Set<Map.Entry<String, List<City>>> entrys;

	@Override
	public int getLayoutId() {
		return R.layout.modify_person_info;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void createView(int layoutId) {
		super.createView(layoutId);
		pb = new ProgressBar(this, 0);
		// The cast relies on FileTool.toMap returning a LinkedHashMap keyed by province name.
		map = (LinkedHashMap<String, List<City>>) FileTool.toMap(this, City.class, "city.xml");
		entrys = map.entrySet();
		provinces = new ArrayList<String>();
		for (Map.Entry<String, List<City>> entry : entrys) {
			provinces.add(entry.getKey());
		}
		modify_person_info = (TextView) findViewById(R.id.rightpress);
		modify_person_info.setVisibility(View.VISIBLE);
		modify_person_info.setText(R.string.modify_person_info);

		yb_type = (TextView) findViewById(R.id.yb_type);
		gender = (TextView) findViewById(R.id.gender);
		birthday = (TextView) findViewById(R.id.birthday);
		local = (TextView) findViewById(R.id.local);
		truthname = (EditText) findViewById(R.id.truthname);
		idCard_num = (EditText) findViewById(R.id.idCard_num);
		phone = (EditText) findViewById(R.id.phone);
		yb_types = this.getResources().getStringArray(R.array.yb_types);
		genders = this.getResources().getStringArray(R.array.genders);
		ybTypeListener = new TextChangedListener(modify_person_info);
		yb_type.addTextChangedListener(ybTypeListener);
		yb_type.setOnClickListener(this);
		genderListener = new TextChangedListener(modify_person_info);
		gender.addTextChangedListener(genderListener);
		gender.setOnClickListener(this);
		birthDayListener = new TextChangedListener(modify_person_info);
		birthday.addTextChangedListener(birthDayListener);
		birthday.setOnClickListener(this);
		localListener = new TextChangedListener(modify_person_info);
		local.addTextChangedListener(localListener);
		local.setOnClickListener(this);
		// setUserInfo runs after the listeners are attached, so its setText calls reach them; the
		// button is disabled only at the end of this method, which leaves it disabled however the
		// listeners reacted to that initial fill.
		setUserInfo();
		modify_person_info.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// When Tools.isLogin reports 1 for the current time, the token is refreshed
				// instead of saving; handleResult then clicks this button again to reach the save
				// branch.
				if (Tools.isLogin(new Date().getTime(), ModifyPersonInfoActivity.this) == 1) {
					operType = 1;
					LoginTool.refresh(getcApp().getLoginUser().getToken(), handler);
				} else {
					// Gender text maps to the server code: "男" gives "0", and any other text,
					// including empty, gives "1".
					genderValue = gender.getText().toString().trim();
					if (genderValue.equals("男")) {
						genderValue = "0";
					} else {
						genderValue = "1";
					}
					birthdayValue = birthday.getText().toString().trim();
					String cityValue = local.getText().toString().trim();
					// The location text is "province city", or one name when province and city
					// share it, as written by isEqual and the wheel dialog. For "A B" the code of
					// city B under province A is taken; for "A" the code of city A under province
					// A. No match leaves cityCodeValue empty.
					String[] provinces = cityValue.split(" ");
					cityCodeValue = "";
					if (provinces.length == 2) {
						for (Map.Entry<String, List<City>> entry : entrys) {
							if (entry.getKey().equals(provinces[0])) {
								int size = entry.getValue().size();
								Log.i(TAG, "【size】=" + size);
								for (int m = 0; m < size; m++) {
									String cityName = entry.getValue().get(m).getName();
									if (provinces[1].equals(cityName)) {
										cityCodeValue = entry.getValue().get(m).getCode();
										Log.i(TAG, "【code】=" + cityCodeValue);
									}
								}
							}
						}
					} else {
						for (Map.Entry<String, List<City>> entry : entrys) {
							if (entry.getKey().equals(provinces[0])) {
								int size = entry.getValue().size();
								Log.i(TAG, "【size】=" + size);
								for (int m = 0; m < size; m++) {
									String cityName = entry.getValue().get(m).getName();
									if (provinces[0].equals(cityName)) {
										cityCodeValue = entry.getValue().get(m).getCode();
										Log.i(TAG, "【code】=" + cityCodeValue);
									}
								}
							}
						}
					}

					ybValue = yb_type.getText().toString().trim();
					phoneValue = phone.getText().toString().trim();
					loadData(genderValue, birthdayValue, cityCodeValue, ybValue, phoneValue);
				}
			}
		});
		btn_logut = (Button) findViewById(R.id.btn_logout);
		btn_logut.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Logout runs in this order: unbind, release the bound service and clear its
				// token, ask the server to log out, clear the stored login flag, login info and
				// overtime, then return to TabActivity and close this screen.
				Tools.unBind(ModifyPersonInfoActivity.this);
				//------------------------【服务】---------------
				BindService.unBindService(getApplicationContext(), getcApp().getServiceToken());
				getcApp().setServiceToken(null);
				//------------------------【服务】---------------
				LoginTool.logout(getcApp().getLoginUser().getToken(), handler);
				SharedPreferencesTool.getEditor(ModifyPersonInfoActivity.this).putBoolean("com.zalveno.shlyy.common.model.constant.islogin", false);
				SharedPreferencesTool.getEditor(ModifyPersonInfoActivity.this).remove("com.zalveno.shlyy.common.model.constant.loginifo");
				SharedPreferencesTool.getEditor(ModifyPersonInfoActivity.this).remove("com.zalveno.shlyy.common.model.constant.overtime");
				SharedPreferencesTool.getEditor(ModifyPersonInfoActivity.this).commit();
				RedirectActivity.back(ModifyPersonInfoActivity.this, TabActivity.class);
				ModifyPersonInfoActivity.this.finish();
			}
		});
		modify_person_info.setTextColor(Color.GRAY);
		modify_person_info.setEnabled(false);
	}

	private void setUserInfo() {
		// Fields are filled from the login user's rec JSON; name and phone are not focusable and
		// the identity number is disabled, so the phone changes only through the dialog below.
		title.setText(getcApp().getLoginUser().getRecJson().getUserName());
		truthname.setText(getcApp().getLoginUser().getRecJson().getNickName());
		truthname.setFocusable(false);
		yb_type.setText(getcApp().getLoginUser().getRecJson().getYb());

		phone.setText(getcApp().getLoginUser().getRecJson().getPhone());
		phone.setFocusable(false);
		phoneListener = new TextChangedListener(modify_person_info);
		phone.addTextChangedListener(phoneListener);
		phone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final EditText et_phone = new EditText(ModifyPersonInfoActivity.this);
				et_phone.setText(phone.getText().toString().trim());
				et_phone.setSelection(phone.getText().length());
				AlertDialog.Builder builder = new AlertDialog.Builder(ModifyPersonInfoActivity.this);
				builder.setTitle("请输入手机号码");
				builder.setIcon(R.drawable.phone);
				builder.setView(et_phone);
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Only a trimmed entry of exactly 11 characters replaces the phone; a
						// 10-character entry, for example, only shows the toast and leaves the
						// field as it was.
						if (et_phone.getText().toString().trim().length() == 11) {
							phone.setText(et_phone.getText().toString().trim());
							InputManagerTool.hideInputSoft(ModifyPersonInfoActivity.this, et_phone);
						} else {
							ToastTool.show(ModifyPersonInfoActivity.this, "请输入正确的电话号码!");
						}
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						InputManagerTool.hideInputSoft(ModifyPersonInfoActivity.this, et_phone);
					}
				});
				AlertDialog dialog = builder.create();
				dialog.show();
			}
		});
		idCard_num.setText(getcApp().getLoginUser().getRecJson().getIdCard());
		idCard_num.setEnabled(false);
		// Stored code "0" shows "男" and any other code shows "女", the inverse of the mapping used
		// when saving.
		if (getcApp().getLoginUser().getRecJson().getGender().equals("0")) {
			gender.setText("男");
		} else {
			gender.setText("女");
		}
		Log.i(TAG, "【性别】" + getcApp().getLoginUser().getRecJson().getGender() + "-----------------------");
		birthday.setText(getcApp().getLoginUser().getBirthDayStr());
		String c = "", p = "";
		// Searches every province for the login user's city code. break leaves only the inner
		// loop, so later provinces are still scanned and a later match would replace c and p. With
		// no match both stay empty and the location shows an empty string.
		for (Map.Entry<String, List<City>> entry : entrys) {
			List<City> city = entry.getValue();
			for (int i = 0; i < city.size(); i++) {
				if (getcApp().getLoginUser().getCity().equals(city.get(i).getCode())) {
					c = city.get(i).getName();
					p = entry.getKey();
					break;
				}
			}
		}
		local.setText(isEqual(p, c));
	}

	/**
	 * Joins province and city for display, collapsing equal names: ("X", "X") gives "X", ("A",
	 * "B") gives "A B". The save click splits this text on the space.
	 */
	private String isEqual(String province, String city) {
		if (province.equals(city)) {
			return province;
		} else {
			return province + " " + city;
		}
	}

	@SuppressWarnings("deprecation")
	private void loadData(String genderValue, String birthdayValue, String cityCode, String yb, String phoneValue) {
		UrlParam url = new UrlParam();
		url.setYb(yb);
		url.setPhone(phoneValue);
		url.setBirthDay(birthdayValue);
		url.setGender(genderValue);
		url.setCity(cityCode);
		url.setToken(getcApp().getLoginUser().getToken());
		// The plain parameters, token included, are turned into JSON and encrypted; url is then
		// cleared and only the encrypted string is set on it before toMap builds the request
		// parameters.
		String json = Encrpt.encryptStr(GsonTool.toString(url.toMap()));
		url.clear();
		url.setJson(json);
		pb.getProgressDialog().show();
		// operType 0 makes handleResult treat the next reply as a save result.
		operType = 0;
		httpTool = new HttpTool(Constant.MOD, url.toMap());
		httpTool.get(handler);
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean handleResult(Object obj) {
		// operType 1 means the reply is a token refresh. Code "10000" stores the new token; any
		// other code marks the refresh as failed and opens LoginActivity with TabActivity as the
		// class to return to.
		if (operType == 1) {
			Token token = GsonTool.fromJson(obj.toString(), Token.class);
			if ("10000".equals(token.getCode())) {
				LoginTool.refresh(ModifyPersonInfoActivity.this, token);
				// The field values are read only by the click's save branch, so saving goes through it again now that the token is fresh.
				modify_person_info.performClick();
			} else {
				LoginTool.refresh_fail(ModifyPersonInfoActivity.this);
				param.put("com.zalveno.shlyy.common.model.constant.classType", TabActivity.class);
				RedirectActivity.go(ModifyPersonInfoActivity.this, setBundle(param, LoginActivity.class));
			}
		} else {
			// A save reply: only code "10000" counts as success, and JSON that cannot be parsed is
			// reported the same way as a refused update.
			String jsonText = obj.toString().trim();
			try {
				JSONObject json = new JSONObject(jsonText);
				String code = json.optString("code");
				Log.i(TAG, "【code】=" + code);
				if (code.equals("10000")) {
					User user = getcApp().getLoginUser();
					// Without a login user there is nothing to update; the method returns here
					// before flag is cleared.
					if (user == null) {
						return true;
					}
					// 将“修改”按钮设置成不可点击状态
					modify_person_info.setTextColor(Color.GRAY);
					modify_person_info.setEnabled(false);
					Log.i(TAG, "【gender】=" + genderValue);
					Log.i(TAG, "【birthday】=" + birthdayValue);
					Log.i(TAG, "【cityCode】=" + cityCodeValue);
					Log.i(TAG, "【yb】=" + ybValue);
					Log.i(TAG, "【phone】=" + phoneValue);
					// 将修改的数据存储到shared中（user.rec_json）
					user.setBirthDayStr(birthdayValue);
					user.getRecJson().setPhone(phoneValue);
					user.getRecJson().setYb(ybValue);
					user.getRecJson().setGender(genderValue);
					user.setCity(cityCodeValue);
					// The whole user, with the saved values, is encrypted and written back under
					// the stored login info key, so the stored copy matches what the server
					// accepted.
					String userInfo = Encrpt.encryptStr(GsonTool.toString(user));
					SharedPreferencesTool.getEditor(ModifyPersonInfoActivity.this).putString("com.zalveno.shlyy.common.model.constant.loginifo", userInfo).commit();
					ybTypeListener.setFirst();
					phoneListener.setFirst();
					genderListener.setFirst();
					birthDayListener.setFirst();
					localListener.setFirst();
					ToastTool.show(ModifyPersonInfoActivity.this, "更新成功");
					// flag is set only by the save-and-exit choice of the back dialog; a
					// successful save then also leaves, to classType or to TabActivity when
					// classType is null.
					if (flag) {
						if (classType == null) {
							RedirectActivity.back(ModifyPersonInfoActivity.this, TabActivity.class);
						} else {
							RedirectActivity.back(ModifyPersonInfoActivity.this, classType);
						}
					}
				} else {
					ToastTool.show(ModifyPersonInfoActivity.this, "更新失败");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastTool.show(ModifyPersonInfoActivity.this, "更新失败");
			}
			// Cleared after every save reply, success or not, so a later ordinary save does not
			// leave the screen.
			flag = false;
			Log.i(TAG, "【JSON返回数据】=" + obj.toString().trim());
		}
		return true;
	}

	/**
	 * True while a save-and-exit from the back dialog waits for the save reply.
	 */
	private boolean flag = false;

	@SuppressLint("InflateParams")
	@Override
	public void onClick(final View v) {
		String title = "请选择";
		switch (v.getId()) {
		// yb type and gender only choose which array the list dialog at the end shows; the other
		// cases return before reaching it.
		case R.id.yb_type:
			arrays = yb_types;
			break;
		case R.id.gender:
			arrays = genders;
			break;
		case R.id.birthday:
			// A birthday text that is not "year-month-day" with three numeric parts opens the
			// picker on today. The text holds a 1-based month and DatePicker expects a 0-based one. For
			// example, "1990-05-07" opens on month index 4, and onDateSet adds 1 back.
			String[] dates = birthday.getText().toString().trim().split("-");
			Calendar cal = Calendar.getInstance();
			int[] ymd = { cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH) };
			try {
				ymd = new int[] { Integer.parseInt(dates[0]), Integer.parseInt(dates[1]) - 1, Integer.parseInt(dates[2]) };
			} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
				// keeps today's date
			}
			CustomDatePickerDialog dateDialog = new CustomDatePickerDialog(ModifyPersonInfoActivity.this, new DatePickerDialog.OnDateSetListener() {
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					birthday.setText(year + "-" + FormatDate.format(monthOfYear + 1) + "-" + FormatDate.format(dayOfMonth));
				}
			}, ymd[0], ymd[1], ymd[2]);
			dateDialog.show();
			return;
		case R.id.local:
			// Splits the current location to preselect the wheels; a single name is used as both
			// province and city.
			String[] text = local.getText().toString().split(" ");
			if (text.length < 2) {
				first = text[0];
				second = text[0];
			} else {
				first = text[0];
				second = text[1];
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(ModifyPersonInfoActivity.this);
			builder.setTitle(title);
			View view = PhoneService.getLayoutInflaterService(ModifyPersonInfoActivity.this).inflate(R.layout.city_choose, null, false);
			province = (WheelView) view.findViewById(R.id.province);
			citys = (WheelView) view.findViewById(R.id.citys);
			province.setWheelBackground(R.drawable.wheel_bg_holo);
			province.setWheelForeground(R.drawable.wheel_val_holo);
			province.setShadowColor(0xffffffff, 0x00ffffff, 0x00ffffff);
			citys.setWheelBackground(R.drawable.wheel_bg_holo);
			citys.setWheelForeground(R.drawable.wheel_val_holo);
			citys.setShadowColor(0xffffffff, 0x00ffffff, 0x00ffffff);
			// Finds the province index; if the name is not in provinces, first_index keeps its
			// previous value, which is 0 the first time.
			for (int i = 0; i < provinces.size(); i++) {
				if (first.equals(provinces.get(i))) {
					first_index = i;
					break;
				}
			}
			province.setViewAdapter(new ProvinceAdapter(ModifyPersonInfoActivity.this, provinces));
			province.setCurrentItem(first_index);
			// updateCitys preselects the city that matches second. The listeners are added after
			// the initial setCurrentItem, so that preselection does not reset second.
			updateCitys(first_index);
			province.addChangingListener(new OnWheelChangedListener() {
				public void onChanged(WheelView wheel, int oldValue, int newValue) {
					updateCitys(newValue);
					// Changing the province clears the city, so confirming without touching the
					// city wheel takes that province's first city.
					first = provinces.get(newValue);
					second = "";
				}
			});
			citys.addChangingListener(new OnWheelChangedListener() {
				public void onChanged(WheelView wheel, int oldValue, int newValue) {
					second = citys_name.get(newValue);
				}
			});
			builder.setView(view);
			builder.setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// For example, moving to province P and leaving the city wheel alone sets
					// second to P's first city; if that name equals P, the location shows just P.
					if ("".equals(second)) {
						second = citys_name.get(0);
					}
					if (first.equals(second)) {
						local.setText(first);
					} else {
						local.setText(first + " " + second);
					}
				}
			}).create();
			builder.show();
			return;
		case R.id.back_index:
			// An enabled modify button stands for unsaved edits. Cancel leaves without saving;
			// save-and-exit sets flag and clicks the button, so leaving waits for a successful
			// save reply.
			if (modify_person_info.isEnabled()) {
				new AlertDialog.Builder(ModifyPersonInfoActivity.this).setTitle("提示").setMessage("您的修改还没保存，是否需要保存后退出？").setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (classType == null) {
							RedirectActivity.back(ModifyPersonInfoActivity.this, TabActivity.class);
						} else {
							RedirectActivity.back(ModifyPersonInfoActivity.this, classType);
						}
					}
				}).setPositiveButton("保存并退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						flag = true;
						modify_person_info.performClick();
					}
				}).create().show();
			} else {
				if (classType == null) {
					RedirectActivity.back(ModifyPersonInfoActivity.this, TabActivity.class);
				} else {
					RedirectActivity.back(ModifyPersonInfoActivity.this, classType);
				}
			}
			return;
		}
		// List dialog for yb type and gender: the chosen entry of arrays is written into the
		// tapped view, which fires the text listener attached to it.
		AlertDialog.Builder builder = new AlertDialog.Builder(ModifyPersonInfoActivity.this);
		builder.setTitle(title);
		builder.setItems(arrays, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				((TextView) v).setText(arrays[which]);
			}
		});
		builder.setNegativeButton(R.string.cancel, null);
		builder.create();
		builder.show();
	}

	/**
	 * Rebuilds the city wheel for the province at index. second_index ends at the last city whose
	 * name equals second, or at 0 when none does. citys must already be inflated, so this is
	 * called only from the location dialog.
	 */
	private void updateCitys(int index) {
		list = map.get(provinces.get(index));
		citys_name = new ArrayList<String>();
		citys_name.clear();
		second_index = 0;
		for (int i = 0; i < list.size(); i++) {
			citys_name.add(list.get(i).getName());
			if (second.equals(list.get(i).getName())) {
				second_index = i;
			}
		}
		citys.setViewAdapter(new ProvinceAdapter(ModifyPersonInfoActivity.this, citys_name));
		citys.setCurrentItem(second_index);
	}

	/**
	 * On leaving a field, an entry of 15 or 18 characters is checked as an identity number, and
	 * other lengths are ignored. A valid number fills birthday when the formatted date contains
	 * "-", and sets gender to genders[0] for code M or genders[1] for code F. v must be an
	 * EditText.
	 */
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			String text = ((EditText) v).getText().toString().trim();
			if (text.length() == 15 || text.length() == 18) {
				if (!IdcardTool.validateCard(text)) {
					ToastTool.show(ModifyPersonInfoActivity.this, "身份证不合法");
				} else {
					String date = IdcardTool.getBirthByIdCard(text);
					date = FormatDate.formatCompactDate(date);
					if (date.contains("-")) {
						birthday.setText(date);
					}
					String s = IdcardTool.getGenderByIdCard(text);
					if ("M".equals(s)) {
						gender.setText(genders[0]);
					} else if ("F".equals(s)) {
						gender.setText(genders[1]);
					}
				}
			}
		}
	}
}
