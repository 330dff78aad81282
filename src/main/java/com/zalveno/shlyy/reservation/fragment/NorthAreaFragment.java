/*
 * Lists the user's reservations for branch "3" and supports cancelling one. initView calls
 * loadData to send an encrypted list request, and the row listener's confirm dialog leads to
 * cancel, with a token refresh first when the login check asks for it. Every reply comes through
 * the one handler, and handleResult picks the parser from operType, which is set before each send.
 * A good cancel triggers loadData again, and a good refresh triggers cancel.
 */
package com.zalveno.shlyy.reservation.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.dialog.ProgressBar;
import com.zalveno.shlyy.common.fragment.SuperFragment;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.model.CustomApplication;
import com.zalveno.shlyy.common.model.Token;
import com.zalveno.shlyy.common.util.Encrpt;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.common.util.LoginTool;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.common.util.ToastTool;
import com.zalveno.shlyy.common.util.Tools;
import com.zalveno.shlyy.main.activity.TabActivity;
import com.zalveno.shlyy.reservation.activity.ReservationListActivity;
import com.zalveno.shlyy.reservation.adapter.ReservationListAdapter;
import com.zalveno.shlyy.reservation.model.DelReg;
import com.zalveno.shlyy.reservation.model.Reservation;
import com.zalveno.shlyy.reservation.model.ReservationOnclickListener;
import com.zalveno.shlyy.reservation.model.UrlParam;
import com.zalveno.shlyy.user.activity.LoginActivity;
import com.zalveno.shlyy.user.model.User;
import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 北院区
 * 
 */
public class NorthAreaFragment extends SuperFragment {

	/**
	 * Tells handleResult which reply is expected: 0 for the list, 1 for a token refresh, -1 for a
	 * cancel.
	 */
	public int operType = 0;

	/**
	 * Held so handleResult can attach the empty view after an empty reply.
	 */
	private View view;

	/**
	 * Holds the first visible row from before the last list reply, used to restore scrolling.
	 */
	public int firstVisiable = 0;

	private List<Reservation> reservations;

	private ListView listView;

	private ReservationListAdapter adapter;

	/**
	 * Index of the row picked for cancelling; cancel reads it, including when it runs after a
	 * token refresh.
	 */
	public int position;

	@Override
	protected int getLayoutId() {
		return R.layout.expert_fragment_cadre;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		this.view = view;
		// Created before loadData, because loadData and cancel show its dialog.
		pb = new ProgressBar(getActivity(), 0);
		listView = (ListView) view.findViewById(R.id.exp_listview);
		// The list is loaded right after the view is set up.
		loadData();
	}

	/**
	 * 加载数据
	 * 
	 */
	private void loadData() {
		// Back to 0 so this request's reply is parsed as a reservation list.
		operType = 0;
		UrlParam url = new UrlParam();
		CustomApplication app = ((CustomApplication) getActivity().getApplication());
		User user = app.getLoginUser();
		url.setIdCard(user.getRecJson().getIdCard());// 用户正在的ID
		url.setToken(user.getToken());
		// Branch "3" selects this fragment's reservations; cancel sends the same value.
		url.setBranch("3");
		// The params go to JSON and are encrypted. After the param object is cleared, the
		// encrypted string is set as the json value of the map that is sent.
		String json = Encrpt.encryptStr(GsonTool.toString(url.toMap()));
		url.clear();
		url.setJson(json);
		httpTool = new HttpTool(Constant.RESERVATION_INFO_LIST, url.toMap());
		pb.getProgressDialog().show();
		httpTool.get(handler);
	}

	@Override
	public void handleResult(Object obj) {
		// 取消的处理业务
		if (operType == -1) {
			// DelReg reply: the message is toasted regardless, and a result code of "0" reloads
			// the list.
			DelReg delReg = GsonTool.fromJson(obj.toString(), DelReg.class);
			ToastTool.show(getActivity(), delReg.getResult().getResultMsg());
			if ("0".equals(delReg.getResult().getResultCode())) {
				loadData();
			}
			// token过期的处理业务
		} else if (operType == 1) {
			// Token reply: code "10000" saves the new token and re-runs cancel on the stored
			// position. Any other code leads to LoginActivity with TabActivity as classType.
			Token token = GsonTool.fromJson(obj.toString(), Token.class);
			if ("10000".equals(token.getCode())) {
				// The host activity must be ReservationListActivity for this cast.
				LoginTool.refresh((ReservationListActivity) getActivity(), token);
				cancel();
			} else {
				LoginTool.refresh_fail(getActivity());
				param.put("com.zalveno.shlyy.common.model.constant.classType", TabActivity.class);
				RedirectActivity.go(getActivity(), setBundle(param, LoginActivity.class));
			}
			// 获取预约信息的业务逻辑
		} else {
			// Saved before the adapter changes, so setSelection can restore it. If row 7 was first
			// visible, the reloaded list opens at row 7.
			firstVisiable = listView.getFirstVisiblePosition();
			reservations = GsonTool.fromJson(obj.toString(), new TypeToken<List<Reservation>>() {
			});
			// When the reply is null or empty, the list is cleared and the empty view attached.
			if (reservations != null && reservations.size() > 0) {
				adapter = new ReservationListAdapter(getActivity(), reservations, new onlick());
				listView.setAdapter(adapter);
				listView.setSelection(firstVisiable);
			} else {
				adapter = null;
				listView.setAdapter(null);
				listView.setEmptyView(view.findViewById(R.id.empty));
			}
		}

	}

	public ProgressBar getPb() {
		return pb;
	}

	public Handler getHandler() {
		return handler;
	}

	/**
	 * 取消(关闭)挂号信息
	 */
	public void cancel() {
		// Set first so the shared handler's reply is parsed as a DelReg result.
		operType = -1;
		UrlParam url = new UrlParam();
		url.setAct("DelReg");
		// position must be within the reservations list from the last list reply.
		url.setSN(reservations.get(position).getSN());// 预约的序号，用在取消预约上面
		CustomApplication app = ((CustomApplication) getActivity().getApplication());
		User user = app.getLoginUser();
		url.setIdCard(user.getRecJson().getIdCard());
		url.setName(user.getNickName());
		url.setPhone(user.getRecJson().getPhone());
		// Must match the branch sent by loadData.
		url.setBranch("3");
		url.setToken(user.getToken());
		String json = Encrpt.encryptStr(GsonTool.toString(url.toMap()));
		url.clear();
		url.setJson(json);
		HttpTool httpTool = new HttpTool(Constant.REGISTER, url.toMap());
		pb.getProgressDialog().show();
		httpTool.get(handler);
	}

	public class onlick implements ReservationOnclickListener {
		@Override
		public void reflash(final int onclikpPosition) {
			// Each tap shows a confirmation dialog; only "确认" proceeds, and "取消" just closes it.
			new AlertDialog.Builder(NorthAreaFragment.this.getActivity()).setTitle("确认取消").setPositiveButton("确认", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					Map<String, Object> param = new HashMap<String, Object>();
					// The check uses the current time. A result of -1 redirects to LoginActivity
					// with the current intent and ReservationListActivity as classType. A result
					// of 1 refreshes the token before cancelling, and any other value cancels
					// immediately.
					if (Tools.isLogin((new Date()).getTime(), NorthAreaFragment.this.getActivity()) == -1) {
						param.put("com.zalveno.shlyy.common.model.constant.classType", ReservationListActivity.class);
						RedirectActivity.go(NorthAreaFragment.this.getActivity(), ((ReservationListActivity) NorthAreaFragment.this.getActivity()).setBundle(NorthAreaFragment.this.getActivity().getIntent(), param, LoginActivity.class));
					} else if (Tools.isLogin((new Date()).getTime(), NorthAreaFragment.this.getActivity()) == 1) {
						NorthAreaFragment.this.operType = 1;
						position = onclikpPosition;
						CustomApplication app = (CustomApplication) (NorthAreaFragment.this.getActivity().getApplication());
						User u = app.getLoginUser();
						// The refreshed token arrives via this fragment's handler; operType 1, set
						// just above, routes it to the token branch.
						LoginTool.refresh(u.getToken(), getHandler());
					} else {
						position = onclikpPosition;
						NorthAreaFragment.this.cancel();
					}
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			}).show();
		}
	}
}
