/*
 * Lists the user's reservations for branch "2" and lets the user cancel one after confirming.
 * initView calls loadData, which posts an encrypted list request; cancel posts an encrypted DelReg
 * request, sometimes after a token refresh. All three requests reply through one shared handler,
 * and handleResult chooses a parser by operType, which each sender sets beforehand. A successful
 * cancel leads back to loadData, and a successful refresh leads on to cancel.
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
 * 东院区
 * 
 */
public class EastAreaFragment extends SuperFragment {

	/**
	 * Selects how handleResult parses the next reply: -1 for a cancel, 1 for a token refresh, 0
	 * for the list.
	 */
	public int operType = 0;

	/**
	 * Saved in initView for the empty-view lookup in handleResult.
	 */
	private View view;

	/**
	 * Scroll position captured just before a list reply replaces the adapter.
	 */
	public int firstVisiable = 0;

	private List<Reservation> reservations;

	private ListView listView;

	private ReservationListAdapter adapter;

	/**
	 * Row chosen in the confirmation dialog, read later by cancel as an index into reservations.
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
		// Its dialog is shown before every request this fragment sends.
		pb = new ProgressBar(getActivity(), 0);
		listView = (ListView) view.findViewById(R.id.exp_listview);
		// The list is requested immediately once the list view is found.
		loadData();
	}

	/**
	 * 加载数据
	 * 
	 */
	private void loadData() {
		// Cleared to 0 so the reply is read as a list, not as a DelReg or Token result.
		operType = 0;
		UrlParam url = new UrlParam();
		CustomApplication app = ((CustomApplication) getActivity().getApplication());
		User user = app.getLoginUser();
		url.setIdCard(user.getRecJson().getIdCard());// 用户正在的ID
		url.setToken(user.getToken());
		// Branch "2" picks this fragment's reservations and is repeated in cancel.
		url.setBranch("2");
		// The fields are converted to JSON and encrypted. The param object is then cleared, and
		// the ciphertext is set as its json value before the map is sent.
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
			// Cancel reply: the message is toasted in every case, and a result code of "0"
			// requests the list again.
			DelReg delReg = GsonTool.fromJson(obj.toString(), DelReg.class);
			ToastTool.show(getActivity(), delReg.getResult().getResultMsg());
			if ("0".equals(delReg.getResult().getResultCode())) {
				loadData();
			}
			// token过期的处理业务
		} else if (operType == 1) {
			// Token reply: with code "10000" the token is stored and cancel is retried for the
			// saved position. Otherwise the user is sent to LoginActivity with TabActivity as
			// classType.
			Token token = GsonTool.fromJson(obj.toString(), Token.class);
			if ("10000".equals(token.getCode())) {
				// Requires ReservationListActivity as the host activity.
				LoginTool.refresh((ReservationListActivity) getActivity(), token);
				cancel();
			} else {
				LoginTool.refresh_fail(getActivity());
				param.put("com.zalveno.shlyy.common.model.constant.classType", TabActivity.class);
				RedirectActivity.go(getActivity(), setBundle(param, LoginActivity.class));
			}
			// 获取预约信息的业务逻辑
		} else {
			// Taken before the new adapter is set, so setSelection restores the row the user was
			// looking at. If row 3 was first visible before a reload, it is shown first again.
			firstVisiable = listView.getFirstVisiblePosition();
			reservations = GsonTool.fromJson(obj.toString(), new TypeToken<List<Reservation>>() {
			});
			// A null or empty list clears the adapter and sets the empty view.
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
		// Must be set before the request so the handler's reply goes to the DelReg branch.
		operType = -1;
		UrlParam url = new UrlParam();
		url.setAct("DelReg");
		// position must index an entry of the current reservations list.
		url.setSN(reservations.get(position).getSN());// 预约的序号，用在取消预约上面
		CustomApplication app = ((CustomApplication) getActivity().getApplication());
		User user = app.getLoginUser();
		url.setIdCard(user.getRecJson().getIdCard());
		url.setName(user.getNickName());
		url.setPhone(user.getRecJson().getPhone());
		// Same branch value as loadData, so the cancel applies to this fragment's list.
		url.setBranch("2");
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
			// Confirmation is required before any cancel; the negative button only dismisses the
			// dialog.
			new AlertDialog.Builder(EastAreaFragment.this.getActivity()).setTitle("确认取消").setPositiveButton("确认", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					Map<String, Object> param = new HashMap<String, Object>();
					// The login check uses the current time. A result of -1 goes to LoginActivity,
					// passing the current intent and ReservationListActivity as classType. A
					// result of 1 sets operType to 1 and refreshes the token, and anything else
					// cancels directly.
					if (Tools.isLogin((new Date()).getTime(), EastAreaFragment.this.getActivity()) == -1) {
						param.put("com.zalveno.shlyy.common.model.constant.classType", ReservationListActivity.class);
						RedirectActivity.go(EastAreaFragment.this.getActivity(), ((ReservationListActivity) EastAreaFragment.this.getActivity()).setBundle(EastAreaFragment.this.getActivity().getIntent(), param, LoginActivity.class));
					} else if (Tools.isLogin((new Date()).getTime(), EastAreaFragment.this.getActivity()) == 1) {
						EastAreaFragment.this.operType = 1;
						position = onclikpPosition;
						CustomApplication app = (CustomApplication) (EastAreaFragment.this.getActivity().getApplication());
						User u = app.getLoginUser();
						// The refresh answer comes back through getHandler, so operType must
						// already be 1 here.
						LoginTool.refresh(u.getToken(), getHandler());
					} else {
						position = onclikpPosition;
						EastAreaFragment.this.cancel();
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
