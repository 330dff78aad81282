/*
 * Lets the user enter an examination number and pick a date, records each new number/date pair as
 * search history, and opens PhysicalDetailsActivity with the pair under "key_1" and "key_2". The
 * superclass supplies history loading through loadHistory, queryHistory, refreshHistory and the
 * shared historyList. This class supplies the layout, database manager, list view and adapter.
 * getAdapter returns null until initData creates historyAdapter. Tapping a history row reopens the
 * details for that saved pair. Coming back from a query started with request code 4 refreshes the
 * list so the newly saved entry appears.
 */
package com.zalveno.shlyy.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.pickview.TimePickerView;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SearHistoryActyivity;
import com.zalveno.shlyy.common.adapter.SearchHistoryAdapter;
import com.zalveno.shlyy.common.utils.DatabaseHelper;
import com.zalveno.shlyy.common.utils.KeyboardUtils;
import com.zalveno.shlyy.home.adapter.OutPatientHistoryAdapter;
import com.zalveno.shlyy.home.model.OutPatientSearchHistory;
import com.soltebex.txutils.db.DbManager;
import com.soltebex.txutils.db.ex.DbException;
import com.soltebex.txutils.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PhysicalQueryActivity extends SearHistoryActyivity<OutPatientSearchHistory, SearchHistoryAdapter> implements AdapterView.OnItemClickListener {
    @BindView(R.id.history_listview)
    ListView          historyListView;
    @BindView(R.id.exmineq_num)
    EditText          exmineq_num;
    @BindView(R.id.exmineq_date)
    TextView          exmineq_date;
    @BindView(R.id.title_note_content)
    TextView          note_content;
    @BindView(R.id.title_note)
    RelativeLayout    title_note;
    /**
     * Replaced by a fresh picker each time showTimePicker runs; nothing else reads it.
     */
    private TimePickerView    timePicker;
    private OutPatientHistoryAdapter historyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_physical_query;
    }
    
    @Override
    public DbManager getDbManager() {
        return DatabaseHelper.getDbManager();
    }
    
    @Override
    public ListView getListView() {
        return historyListView;
    }
    
    @Override
    public SearchHistoryAdapter getAdapter() {
        // Returns the same OutPatientHistoryAdapter as getHistoryAdapter, so it is null before
        // initData assigns it.
        return getHistoryAdapter();
    }
    
    public OutPatientHistoryAdapter getHistoryAdapter() {
        return historyAdapter;
    }
    
    @Override
    protected String getTitleText() {
        return getString(R.string.physicalq_title);
    }

    @Override
    public void initView() {
        historyListView.setOnItemClickListener(this);
        note_content.setText(R.string.physicalq_titlenote);
    }

    @Override
    public void initData() {
        // The date field starts at today, so a query made without opening the picker searches
        // today.
        exmineq_date.setText(DateUtils.getToday());
        // historyList must be loaded before the adapter is built over it below.
        loadHistory(OutPatientSearchHistory.class);
        historyAdapter = new OutPatientHistoryAdapter(this, historyList, new HistoryCallbackImpl());
        bindAdapter(historyAdapter);
    }
    
    @OnClick({R.id.exmineq_date, R.id.btn_query, R.id.title_note_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_note_clear:
                title_note.setVisibility(View.GONE);
                break;
            case R.id.btn_query:
                // An empty or whitespace-only number stops the query with a toast. The date is
                // never checked, because it always holds either today or a picked value.
                if (checkInput()) {
                    KeyboardUtils.hideKeyboard(this, getCurrentFocus());
                    OutPatientSearchHistory history = new OutPatientSearchHistory();
                    history.setMedicalNume(exmineq_num.getText().toString().trim());
                    history.setTime(exmineq_date.getText().toString().trim());
                    try {
                        // Saves only when no stored row matches both number and date. For example,
                        // number "123" already saved with the same date is skipped, while "123"
                        // with a different date is saved. A DbException from reading or saving is
                        // only printed, and the details screen still opens.
                        if (!isHistoryExists(history, queryHistory(OutPatientSearchHistory.class)))
                            getDbManager().save(history);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(this, PhysicalDetailsActivity.class);
                    intent.putExtra("key_1", exmineq_num.getText().toString().trim());
                    intent.putExtra("key_2", exmineq_date.getText().toString().trim());
                    // Request code 4 is what onActivityResult matches to refresh the history list.
                    startActivityForResult(intent, 4);
                }
                break;
            case R.id.exmineq_date:
                KeyboardUtils.hideKeyboard(this, getCurrentFocus());
                showTimePicker();
                break;
        }
    }

    /**
     * Linear scan that needs both fields to match. A null list counts as no match. equals is
     * called on entity's values, which come from trimmed text and so are never null.
     */
    private boolean isHistoryExists(OutPatientSearchHistory entity, List<OutPatientSearchHistory> all) {
        if (all != null) {
            OutPatientSearchHistory history;
            for (int i = 0; i < all.size(); i++) {
                history = all.get(i);
                if (entity.getMedicalNume().equals(history.getMedicalNume()) && entity.getTime().equals(history.getTime()))
                    return true;
            }
        }
        return false;
    }

    private boolean checkInput() {
        if (TextUtils.isEmpty(exmineq_num.getText().toString().trim())) {
            showToast("请输入体检编号");
            return false;
        }
        return true;
    }

    public void showTimePicker() {
        // The picker offers only year, month and day, does not wrap around, and can be dismissed
        // without choosing.
        timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        timePicker.setTime(new Date());     //设置为当前时间
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // A chosen date replaces the field text in formatDate's pattern. Cancelling leaves
                // the previous date.
                exmineq_date.setText(formatDate(date));
            }
        });
        timePicker.show();
    }

    /**
     * A new SimpleDateFormat is made on each call, giving a zero-padded year-month-day joined by
     * hyphens in the device's default time zone.
     */
    public static String formatDate(Date date) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        return fmt.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes on any result code, including a cancelled return.
        if (requestCode == 4)
            refreshHistory(OutPatientSearchHistory.class);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String num = historyList.get(position).getMedicalNume();
        String date = historyList.get(position).getTime();
        // Opens details with plain startActivity, so the history is neither saved again nor
        // refreshed on return.
        startActivity(new Intent(this, PhysicalDetailsActivity.class).putExtra("key_1", num).putExtra("key_2", date));
    }

}
