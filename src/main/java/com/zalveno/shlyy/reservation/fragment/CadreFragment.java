/*
 * Shows the logged-in user's reservations for branch "1" in a list and lets the user cancel one.
 * initView sets up the list and calls loadData, which sends an encrypted list request; cancel
 * sends an encrypted DelReg request, and the confirm dialog may refresh the token first. Every
 * reply arrives through the same handler, so handleResult reads operType to decide how to parse
 * it, and each request path sets operType before sending. A successful cancel calls loadData
 * again, and a successful token refresh goes straight on to cancel.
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
 * 中层干部预约信息
 * 
 * @ClassName CadreFragment
 */
public class CadreFragment extends SuperFragment {

	/* 操作类型：-1 取消挂号，1 刷新token，0 加载预约列表 */
	public int operType = 0;

	/**
	 * Kept from initView so handleResult can find the empty view when a reload comes back with no
	 * entries.
	 */
	private View view;

	/* 预约列表 */
	private List<Reservation> reservations;

	/* 滚动的位置 */
	public int firstVisiable = 0;

	private ListView listView;

	private ReservationListAdapter adapter;

	/**
	 * Index into reservations of the row whose cancel was confirmed. It is set before either
	 * cancel or the token refresh, and cancel reads it, so the retry after a refresh still targets
	 * the tapped row.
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
		// Created here because loadData and cancel show its dialog before each request.
		pb = new ProgressBar(getActivity(), 0);
		listView = (ListView) view.findViewById(R.id.exp_listview);
		// The first list request is sent as soon as the list view exists.
		loadData();
	}

	/**
	 * 加载数据
	 * 
	 */
	private void loadData() {
		// Reset so the reply to this request is parsed as a reservation list, even if an earlier
		// cancel left operType at -1.
		operType = 0;
		UrlParam url = new UrlParam();
		CustomApplication app = ((CustomApplication) getActivity().getApplication());
		User user = app.getLoginUser();
		url.setIdCard(user.getRecJson().getIdCard());// 用户正在的ID
		url.setToken(user.getToken());
		// Branch "1" selects this fragment's reservations; cancel sends the same value.
		url.setBranch("1");
		// The fields are serialized to JSON and encrypted. After the param object is cleared, the
		// encrypted string is set as its json value and that map is sent.
		String json = Encrpt.encryptStr(GsonTool.toString(url.toMap()));
		url.clear();
		url.setJson(json);
		httpTool = new HttpTool(Constant.RESERVATION_INFO_LIST, url.toMap());
		pb.getProgressDialog().show();
		httpTool.get(handler);
	}

	/**
	 * 处理业务逻辑
	 * 
	 */
	@Override
	public void handleResult(Object obj) {
		// 取消的处理业务
		if (operType == -1) {
			// Reply to cancel: the result message is always toasted, and only a result code of "0"
			// fetches the list again.
			DelReg delReg = GsonTool.fromJson(obj.toString(), DelReg.class);
			ToastTool.show(getActivity(), delReg.getResult().getResultMsg());
			if ("0".equals(delReg.getResult().getResultCode())) {
				loadData();
			}
			// token过期的处理业务
		} else if (operType == 1) {
			// Reply to the token refresh: a code of "10000" stores the new token and retries
			// cancel with the saved position. Any other code sends the user to LoginActivity with
			// TabActivity as classType.
			Token token = GsonTool.fromJson(obj.toString(), Token.class);
			if ("10000".equals(token.getCode())) {
				// The cast requires this fragment to be hosted in ReservationListActivity.
				LoginTool.refresh((ReservationListActivity) getActivity(), token);
				cancel();
			} else {
				LoginTool.refresh_fail(getActivity());
				param.put("com.zalveno.shlyy.common.model.constant.classType", TabActivity.class);
				RedirectActivity.go(getActivity(), setBundle(param, LoginActivity.class));
			}
			// 获取预约信息的业务逻辑
		} else {
			// Read before the adapter is replaced, so setSelection can return to the same row
			// after a reload. For example, if row 5 was at the top before a cancel, it is at the
			// top again afterwards.
			firstVisiable = listView.getFirstVisiblePosition();
			reservations = GsonTool.fromJson(obj.toString(), new TypeToken<List<Reservation>>() {
			});
			// A null or empty response clears the adapter and attaches the empty view.
			if (reservations != null && reservations.size() > 0) {
				adapter = new ReservationListAdapter((ReservationListActivity) getActivity(), reservations, new onlick());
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
		// Set before sending so the reply is parsed as a DelReg result.
		operType = -1;
		UrlParam url = new UrlParam();
		url.setAct("DelReg");
		// position must be a valid index into the latest reservations list.
		url.setSN(reservations.get(position).getSN());// 预约的序号，用在取消预约上面
		CustomApplication app = ((CustomApplication) getActivity().getApplication());
		User user = app.getLoginUser();
		url.setIdCard(user.getRecJson().getIdCard());
		url.setName(user.getNickName());
		url.setPhone(user.getRecJson().getPhone());
		url.setBranch("1");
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
			// Each tap opens a confirmation dialog; only the positive button acts, and the
			// negative one just closes it.
			new AlertDialog.Builder(CadreFragment.this.getActivity()).setTitle("确认取消").setPositiveButton("确认", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Map<String, Object> param = new HashMap<String, Object>();
					// isLogin is checked against the current time. A result of -1 redirects to
					// LoginActivity with ReservationListActivity as classType and the current
					// intent. A result of 1 refreshes the token first, and any other value cancels
					// at once.
					if (Tools.isLogin((new Date()).getTime(), CadreFragment.this.getActivity()) == -1) {
						param.put("com.zalveno.shlyy.common.model.constant.classType", ReservationListActivity.class);
						RedirectActivity.go(CadreFragment.this.getActivity(), ((ReservationListActivity) CadreFragment.this.getActivity()).setBundle(CadreFragment.this.getActivity().getIntent(), param, LoginActivity.class));
					} else if (Tools.isLogin((new Date()).getTime(), CadreFragment.this.getActivity()) == 1) {
						CadreFragment.this.operType = 1;
						position = onclikpPosition;
						CustomApplication app = (CustomApplication) (CadreFragment.this.getActivity().getApplication());
						User u = app.getLoginUser();
						// The refresh reply returns through this fragment's handler, where
						// operType 1 routes it to the token branch.
						LoginTool.refresh(u.getToken(), getHandler());
					} else {
						position = onclikpPosition;
						CadreFragment.this.cancel();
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
