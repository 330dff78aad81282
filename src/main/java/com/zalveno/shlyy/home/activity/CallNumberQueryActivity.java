/*
 * Lets the user enter a number, pick one of two hospitals and open CallNumberDetailsActivity for
 * that pair, saving each new pair as search history. loadHistory is called before
 * CallNumberHistoryAdapter is built on historyList, and tapping a history row reopens the details
 * for that saved pair. Returning from the details screen opened with request code 4 reloads the
 * history.
 */
package com.zalveno.shlyy.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SearHistoryActyivity;
import com.zalveno.shlyy.common.adapter.SearchHistoryAdapter;
import com.zalveno.shlyy.common.utils.DatabaseHelper;
import com.zalveno.shlyy.common.utils.KeyboardUtils;
import com.zalveno.shlyy.home.adapter.CallNumberHistoryAdapter;
import com.zalveno.shlyy.home.model.CallNumberSearchHistory;
import com.soltebex.txutils.db.DbManager;
import com.soltebex.txutils.db.ex.DbException;

import java.util.List;

public class CallNumberQueryActivity extends SearHistoryActyivity<CallNumberSearchHistory, SearchHistoryAdapter> implements AdapterView.OnItemClickListener, OnItemClickListener {

	@BindView(R.id.history_listview)
	ListView historyListView;
	@BindView(R.id.callnumberq_num)
	EditText callnumberq_num;
	@BindView(R.id.callnumberq_hospital)
	TextView callnumberq_hospital;
	private CallNumberHistoryAdapter historyAdapter;
	private String[] hospitals;
	/**
	 * Starts at 1 to match hospitals[0], the default shown by initData; the picker's onItemClick
	 * keeps the label and this value in step.
	 */
	private int hospitalValue = 1;

	@Override
	protected String getTitleText() {
		return getString(R.string.home_call_number);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_call_number_query;
	}

	@Override
	public void initView() {
		hospitals = getResources().getStringArray(R.array.examineq_hispital);
		historyListView.setOnItemClickListener(this);
	}

	@Override
	public void initData() {
		// Uses the hospitals array read in initView, so initView has to run before this.
		callnumberq_hospital.setText(hospitals[0]);
		loadHistory(CallNumberSearchHistory.class);
		historyAdapter = new CallNumberHistoryAdapter(this, historyList, new HistoryCallbackImpl());
		bindAdapter(historyAdapter);
	}

	@Override
	public SearchHistoryAdapter getAdapter() {
		return getAdapter2();
	}

	@Override
	public ListView getListView() {
		return historyListView;
	}

	@Override
	public DbManager getDbManager() {
		return DatabaseHelper.getDbManager();
	}

	/**
	 * Two entries match when their numbers are equal and their hospital values are equal; the
	 * hospital name is not compared. For example, number A with value 1 and number A with value 3
	 * are not duplicates. The new history's number must not be null, and a null list counts as no
	 * match.
	 */
	private boolean isDuplicate(CallNumberSearchHistory history, List<CallNumberSearchHistory> list) {
		if (list == null) {
			return false;
		}
		for (int index = 0; index < list.size(); index++) {
			CallNumberSearchHistory item = list.get(index);
			if (history.getNumber().equals(item.getNumber()) && history.getHospitalValue() == item.getHospitalValue()) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 4 is the request code the query button uses to open the details screen, so coming back
		// from it reloads the history with any new entry.
		case 4:
			refreshHistory(CallNumberSearchHistory.class);
			break;
		}
	}

	public CallNumberHistoryAdapter getAdapter2() {
		return historyAdapter;
	}

	@OnClick({ R.id.callnumberq_hospital, R.id.btn_query })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.callnumberq_hospital:
			KeyboardUtils.hideKeyboard(this, getCurrentFocus());
			showHospitalPicker();
			break;
		case R.id.btn_query:
			// The entry is saved before navigating, and a database failure is only logged, so the
			// details screen still opens.
			if (validateInput()) {
				KeyboardUtils.hideKeyboard(this, getCurrentFocus());
				CallNumberSearchHistory history = new CallNumberSearchHistory();
				history.setNumber(callnumberq_num.getText().toString().trim());
				history.setHospitalName(callnumberq_hospital.getText().toString().trim());
				history.setHospitalValue(hospitalValue);
				try {
					// queryHistory reads the stored entries, and only a number and hospital pair
					// not already stored is saved.
					if (!isDuplicate(history, queryHistory(CallNumberSearchHistory.class))) {
						getDbManager().save(history);
					}
				} catch (DbException e) {
					e.printStackTrace();
				}
				Intent intent = new Intent(this, CallNumberDetailsActivity.class);
				intent.putExtra("key_1", callnumberq_num.getText().toString().trim());
				// The hospital value is sent as a string extra because the details screen reads
				// key_2 with getStringExtra.
				intent.putExtra("key_2", "" + hospitalValue);
				startActivityForResult(intent, 4);
			}
			break;
		}
	}

	private boolean validateInput() {
		String number = callnumberq_num.getText().toString().trim();
		if (TextUtils.isEmpty(number)) {
			showToast("请输入门诊号码");
			return false;
		}
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Uses the saved number and hospital value, not the current inputs. It starts without a
		// request code, so onActivityResult does not refresh the history on return.
		String num1 = historyList.get(position).getNumber();
		String num2 = historyList.get(position).getHospitalValue() + "";
		startActivity(new Intent(this, CallNumberDetailsActivity.class).putExtra("key_1", num1).putExtra("key_2", num2));
	}

	private void showHospitalPicker() {
		// This activity is both the context and the item listener, so a choice arrives in
		// onItemClick(Object, int).
		AlertView alertView = new AlertView("选择医院", null, "取消", null, hospitals, this, AlertView.Style.ActionSheet, this);
		alertView.setCancelable(true).show();
	}

	@Override
	public void onItemClick(Object obj, int position) {
		// Maps picker position to hospital value: position 0 gives 1 and position 1 gives 3. Any
		// other position leaves both the label and the value unchanged.
		if (position == 0) {
			callnumberq_hospital.setText(hospitals[0]);
			hospitalValue = 1;
		} else if (position == 1) {
			callnumberq_hospital.setText(hospitals[1]);
			hospitalValue = 3;
		}
	}

}
