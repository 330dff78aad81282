/*
 * Shows an expert's bookable time slots for one date and half-day, and books a chosen slot.
 * createView reads the ExpertSchedules passed under key_1 and calls loadData, whose encrypted
 * request is answered in handleResult. operType tells handleResult which of three requests it is
 * reading: 0 for the slot list, 1 for a token refresh, -1 for a booking. Tapping a row checks
 * login and may refresh the token first; showMessage then asks for confirmation and order sends
 * the booking. A successful booking opens ResultDisplayActivity for a result, and coming back with
 * that request code reloads the slots.
 */
package com.zalveno.shlyy.expert.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.dialog.ProgressBar;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.model.Token;
import com.zalveno.shlyy.common.util.Encrpt;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.common.util.LoginTool;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.common.util.ToastTool;
import com.zalveno.shlyy.common.util.Tools;
import com.zalveno.shlyy.common.view.CustomListView;
import com.zalveno.shlyy.expert.adapter.ExpertScheduleAdapter;
import com.zalveno.shlyy.expert.model.ExpertSchedules;
import com.zalveno.shlyy.expert.model.Order;
import com.zalveno.shlyy.expert.model.PoolInfo;
import com.zalveno.shlyy.expert.model.Times;
import com.zalveno.shlyy.expert.model.UrlParam;
import com.zalveno.shlyy.main.activity.TabActivity;
import com.zalveno.shlyy.user.activity.LoginActivity;
import com.zalveno.shlyy.user.model.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExpertScheduleActivity extends SuperActionBarActivity implements
		AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
	private CustomListView listView;
	private ExpertScheduleAdapter adapter;
	// 专家的出诊信息
	private ExpertSchedules workTime;
	/**
	 * Rows the adapter shows, refilled in place from canList or custList, so the adapter created
	 * in createView never needs replacing.
	 */
	private List<PoolInfo> list = new ArrayList<PoolInfo>();
	// 还有剩余号的时间段
	private List<PoolInfo> canList = new ArrayList<PoolInfo>();
	/**
	 * Every slot from the last slot response; null until a response with pool info arrives.
	 */
	private List<PoolInfo> custList;
	private RadioGroup selector;
	private RadioButton selector_a, selector_b;
	/**
	 * Decides how handleResult parses the next response, so each request method sets it before
	 * sending.
	 */
	private int operType = 0;
	private final int REQUEST_CODE = 5;
	/**
	 * Row index kept across a token refresh so showMessage can be resumed for it when the new
	 * token arrives.
	 */
	private int pos;

	@Override
	public int getLayoutId() {
		return R.layout.activity_expert_schedule;
	}

	@Override
	public void createView(int layoutId) {
		super.createView(layoutId);
		workTime = (ExpertSchedules) map.get("com.zalveno.shlyy.common.model.constant.key_1");
		title.setText(workTime.getDate());
		pb = new ProgressBar(this, 0);
		listView = (CustomListView) findViewById(R.id.customlistview);
		listView.setOnItemClickListener(this);
		selector = (RadioGroup) findViewById(R.id.selector);
		selector_a = (RadioButton) findViewById(R.id.selector_a);
		selector_b = (RadioButton) findViewById(R.id.selector_b);
		adapter = new ExpertScheduleAdapter(this, list);
		selector.setOnCheckedChangeListener(this);
		loadData();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	/**
	 * Builds the slot query from the schedule and branch and encrypts the whole map into one JSON
	 * string. It resets operType to 0 so the answer is read as a Times list.
	 */
	private void loadData() {
		operType = 0;
		UrlParam url = new UrlParam();
		url.setSectionName(workTime.getDept_name());
		url.setDoctorName(workTime.getExpert_name());
		url.setDate(workTime.getDate());
		url.setBranch(map.get("branch") == null ? null : map.get("branch")
				.toString());
		// Any half value other than "1" is sent as afternoon.
		if ("1".equals(workTime.getHalf())) {
			url.setHalf("上午");
		} else
			url.setHalf("下午");
		String json = Encrpt
				.encryptStr(GsonTool.toString(url.toMap()));
		// Clearing first leaves the encrypted json as the only field in the map given to HttpTool.
		url.clear();
		url.setJson(json);
		httpTool = new HttpTool(Constant.RESERVATION_SECHDUAL, url.toMap());
		pb.getProgressDialog().show();
		httpTool.get(handler);
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean handleResult(Object obj) {
		// Booking response: result code "0" shows the message, fills the order's doctor and
		// section names from workTime and opens the result screen expecting a result back. Any
		// other code only shows the message.
		if(operType==-1){
			Order order=GsonTool.fromJson(obj.toString(), Order.class);
			if(order!=null){
				if("0".equals(order.getResult().getResultCode())){
					ToastTool.show(this, order.getResult().getResultMsg());
					param.put("com.zalveno.shlyy.common.model.constant.classType", ExpertScheduleActivity.class);
					order.setDoctorName(workTime.getExpert_name());
					order.setSectionName(workTime.getDept_name());
					param.put("com.zalveno.shlyy.common.model.constant.key_1", order);
					param.put("branch", map.get("branch") == null ? null : map.get("branch")
							.toString());
					RedirectActivity.goForResult(this,
							setBundle(param, ResultDisplayActivity.class), REQUEST_CODE);
				}else{
					ToastTool.show(this, order.getResult().getResultMsg());
				}
			}
		}else if (operType == 1) {
			// Token refresh response: "10000" passes the token to LoginTool.refresh and resumes
			// the confirmation for the saved pos. Any other code sends the user to login with
			// TabActivity as classType.
			Token token = GsonTool.fromJson(obj.toString(), Token.class);
			if ("10000".equals(token.getCode())) {
				LoginTool.refresh(ExpertScheduleActivity.this, token);
				showMessage(pos);
			} else {
				LoginTool.refresh_fail(this);
				param.put("com.zalveno.shlyy.common.model.constant.classType", TabActivity.class);
				RedirectActivity.go(this,
						setBundle(param, LoginActivity.class));
			}
		} else {
			Times times = GsonTool.fromJson(obj.toString(), Times.class);
			if (times != null) {
				// A non-zero result code only shows a toast; any pool info that came back is still
				// listed.
				if (!"0".equals(times.getRseult().getResultCode())) {
					ToastTool.show(ExpertScheduleActivity.this, times
							.getRseult().getResultMsg());
				}
				custList = times.getPoolInfo();
				canList.clear();
				if (custList != null) {
					// Slots whose leftNum is "0" are left out of canList. For example, leftNum
					// values "3", "0", "1" give canList two slots while custList keeps three.
					for (int i = 0; i < custList.size(); i++) {
						if (!"0".equals(custList.get(i).getLeftNum())) {
							canList.add(custList.get(i));
						}
					}
				}
				list.clear();
				// The selector_a view shows only slots with numbers left; the other view shows
				// every slot.
				if (selector_a.isChecked()) {
					list.addAll(canList);
				} else if (custList != null) {
					list.addAll(custList);
				}
				if (list == null || list.size() <= 0) {
					listView.setEmptyView(findViewById(R.id.empty));
				} else {
					listView.setAdapter(adapter);
				}
			} else {
				// A null parse result leaves list unchanged and only sets the empty view.
				listView.setEmptyView(findViewById(R.id.empty));
			}
		}
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Tools.isLogin is evaluated twice with fresh times. -1 goes to login, 1 refreshes the
		// token and continues in handleResult, and anything else shows the dialog at once.
		if (Tools.isLogin(new Date().getTime(), this) == -1) {// 未登录
			param.put("com.zalveno.shlyy.common.model.constant.classType", ExpertScheduleActivity.class);
			RedirectActivity.go(this, setBundle(param, LoginActivity.class));
		} else if (Tools.isLogin(new Date().getTime(), this) == 1) {// 需要刷新token
			operType = 1;
			pos = position;
			LoginTool.refresh(getcApp().getLoginUser().getToken(), handler);
		} else {// 已登录
			showMessage(position);
		}
	}

	private void showMessage(int position) {
		// A full slot stops here with a toast, so no booking is sent for it.
		if ("0".equals(list.get(position).getLeftNum())) {
			ToastTool.show(this, "该时间段已被预约");
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("\n确定预约" + list.get(position).getStartTime() + "~"
				+ list.get(position).getEndTime() + "时间段吗\n");
		builder.setNegativeButton(R.string.cancel, null);
		// Final copy for the listener; it shadows the pos field.
		final int pos = position;
		builder.setPositiveButton(R.string.sure,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						order(pos);
					}

				});
		builder.setCancelable(false);
		builder.create();
		builder.show();
	}

	/**
	 * Sends the booking for list[position] with the logged-in user's ID card, name, phone,
	 * insurance type and token, plus the slot's times. Like loadData, it encrypts the map into a
	 * single json field. operType -1 routes the reply to the booking branch of handleResult.
	 */
	private void order(int position) {
		operType=-1;
		PoolInfo poolInfo = list.get(position);
		UrlParam url = new UrlParam();
		User user = getcApp().getLoginUser();
		url.setIdCard(user.getRecJson().getIdCard());
		url.setName(user.getRecJson().getNickName());
		url.setPhone(user.getRecJson().getPhone());
		url.setInsureType(user.getRecJson().getYb());
		url.setToken(user.getToken());
		url.setSectionName(workTime.getDept_name());
		url.setDoctorName(workTime.getExpert_name());
		url.setStartTime(poolInfo.getStartTime());
		url.setEndTime(poolInfo.getEndTime());
		url.setDate(workTime.getDate());
		url.setBranch(map.get("branch") == null ? null : map.get("branch")
				.toString());
		if ("1".equals(workTime.getHalf())) {
			url.setHalf("上午");
		} else
			url.setHalf("下午");
		String json = Encrpt
				.encryptStr(GsonTool.toString(url.toMap()));
		url.clear();
		url.setJson(json);
		httpTool = new HttpTool(Constant.REGISTER, url.toMap());
		pb.getProgressDialog().show();
		httpTool.get(handler);
		
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Both buttons rebuild list through setAdapter and reattach the adapter so the ListView
		// redraws.
		switch (checkedId) {
		case R.id.selector_a:
			setAdapter(checkedId);
			listView.setAdapter(adapter);
			break;
		case R.id.selector_b:
			setAdapter(checkedId);
			listView.setAdapter(adapter);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from the result screen refetches the slots, so the remaining counts reflect
		// the booking just made.
		if (requestCode == REQUEST_CODE && requestCode == REQUEST_CODE) {
			loadData();
		}
	}

	/**
	 * Rebuilds list from canList or custList without a new request. A custList that no response
	 * has filled becomes an empty list, so the all-slots view shows nothing instead of throwing.
	 */
	public void setAdapter(int id) {
		list.clear();
		if (custList == null) {
			custList = new ArrayList<PoolInfo>();
		}
		if (id == R.id.selector_a) {
			list.addAll(canList);
		} else {
			list.addAll(custList);
		}
		if (list == null || list.size() == 0) {
			listView.setEmptyView(findViewById(R.id.empty));
		}
	}

}
