/*
 * Runs the examination-report query form with three inputs: a card number, a date and a hospital.
 * The hospital comes from an action sheet and the date from a picker. The query button checks the
 * input, saves a new history record to the local database unless the same search is already
 * stored, then opens ExamineDetailsActivity for a result. On return, the history is refreshed.
 * Tapping a history row reruns that search without saving. hospitalValue holds the code of the
 * chosen hospital and is shared by the picker, the save step and the intents.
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

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.alertview.pickview.TimePickerView;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SearHistoryActyivity;
import com.zalveno.shlyy.common.adapter.SearchHistoryAdapter;
import com.zalveno.shlyy.common.utils.DatabaseHelper;
import com.zalveno.shlyy.common.utils.KeyboardUtils;
import com.zalveno.shlyy.home.adapter.InspectHistoryAdapter;
import com.zalveno.shlyy.home.model.InspectSearchHistory;
import com.soltebex.txutils.db.DbManager;
import com.soltebex.txutils.db.ex.DbException;
import com.soltebex.txutils.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ExamineQueryActivity extends SearHistoryActyivity<InspectSearchHistory, SearchHistoryAdapter> implements AdapterView.OnItemClickListener, OnItemClickListener {


    @BindView(R.id.exmineq_date)
    TextView exmineq_date;
    @BindView(R.id.exmineq_num)
    EditText exmineq_num;
    @BindView(R.id.exmineq_hospital)
    TextView exmineq_hospital;
    @BindView(R.id.title_note)
    RelativeLayout title_note;
    @BindView(R.id.title_note_content)
    TextView note_content;
    private InspectHistoryAdapter historyAdapter;
    @BindView(R.id.history_listview)
    ListView historyListView;
    private TimePickerView timePicker;
    private String[] hospitalNames;

    /**
     * Starts at 1 to match hospitalNames[0], which initData shows by default.
     */
    private int hospitalValue=1;

    /**
     * Action-sheet callback; the other onItemClick overload below handles the history ListView.
     * Position 0 maps to code 1 and position 1 to code 3. Any other position leaves both the text
     * and the value as they were.
     */
    @Override
    public void onItemClick(Object item, int position) {
        if (position == 0) {
            exmineq_hospital.setText(hospitalNames[0]);
            hospitalValue=1;
        } else if (position == 1) {
            exmineq_hospital.setText(hospitalNames[1]);
            hospitalValue = 3;
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.examineq_title);
    }

    @Override
    public DbManager getDbManager() {
        return DatabaseHelper.getDbManager();
    }

    @Override
    public void initView() {
        historyListView.setOnItemClickListener(this);
        note_content.setText(R.string.physicalq_titlenote);
        // hospitalNames is loaded here, before initData reads index 0. The array needs at least
        // two entries for position 1 of the picker.
        hospitalNames=getResources().getStringArray(R.array.examineq_hispital);
    }

    @Override
    public void initData() {
        // The date and hospital fields always start with text, so validateInput only has to check
        // the card number.
        exmineq_hospital.setText(hospitalNames[0]);
        exmineq_date.setText(DateUtils.getToday());
        loadHistory(InspectSearchHistory.class);
        // The adapter is built over historyList after loadHistory, so it starts with whatever that
        // call placed in the list.
        historyAdapter = new InspectHistoryAdapter(this, historyList, new HistoryCallbackImpl());
        bindAdapter(historyAdapter);
    }

    @OnClick({R.id.exmineq_hospital, R.id.exmineq_date, R.id.title_note_clear, R.id.btn_query})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exmineq_hospital:
                // The keyboard is hidden first so it does not cover the sheet or picker that opens
                // next.
                KeyboardUtils.hideKeyboard(this, getCurrentFocus());
                showHospitalPicker();
                break;
            case R.id.exmineq_date:
                KeyboardUtils.hideKeyboard(this, getCurrentFocus());
                showDatePicker();
                break;
            case R.id.btn_query:
                if (validateInput()) {
                    KeyboardUtils.hideKeyboard(this, getCurrentFocus());
                    InspectSearchHistory history = new InspectSearchHistory();
                    history.setMedicalNume(exmineq_num.getText().toString().trim());
                    history.setTime(exmineq_date.getText().toString().trim());
                    history.setHospitalName(exmineq_hospital.getText().toString().trim());
                    history.setHospitalValue(hospitalValue);
                    try {
                        // A DbException only prints its stack trace. The query still opens, so a
                        // storage failure never blocks the search.
                        if (!isDuplicate(history, queryHistory(InspectSearchHistory.class)))
                            getDbManager().save(history);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(this, ExamineDetailsActivity.class);
                    intent.putExtra("key_1", exmineq_num.getText().toString().trim());
                    intent.putExtra("key_2", exmineq_date.getText().toString().trim());
                    // The code goes as text, for example 3 becomes "3". ExamineDetailsActivity
                    // sends it as the branch param.
                    intent.putExtra("key_3", hospitalValue+"");
                    // Request code 4 is what onActivityResult checks before it refreshes the
                    // history.
                    startActivityForResult(intent, 4);
                }
                break;
            case R.id.title_note_clear:
                title_note.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Two searches match when card number, date and hospital code are all equal; the hospital name
     * is ignored. Example: a stored ("A1", same date, 1) and a new ("A1", same date, 3) do not
     * match, so the new one is saved. A null list gives false.
     */
    private boolean isDuplicate(InspectSearchHistory history, List<InspectSearchHistory> dataSource) {
        boolean stop = false;
        if (null != dataSource) {
            for (int i = 0; i < dataSource.size(); i++) {
                InspectSearchHistory obj = dataSource.get(i);
                if(history.getMedicalNume().equals(obj.getMedicalNume()) && history.getTime().equals(obj.getTime())&&history.getHospitalValue()==obj.getHospitalValue()){
                    return true;
                }
            }
        }
        // stop is never changed, so reaching the end of the loop returns false.
        return stop;
    }

    private boolean validateInput() {
        // Only blank or whitespace-only input fails; the card number's format is not checked.
        if (TextUtils.isEmpty(exmineq_num.getText().toString().trim())) {
            showToast("请输入医保卡号");
            return false;
        }
        return true;
    }

    private void showHospitalPicker() {
        new AlertView("选择医院", null, "取消", null, hospitalNames, this, AlertView.Style.ActionSheet, this)
                .setCancelable(true)
                .show();
    }

    /**
     * A new picker is created on every tap and opens on the current date, not on the date already
     * in the field.
     */
    public void showDatePicker() {

        // 年月日
        timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        timePicker.setTime(new Date());
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                exmineq_date.setText(formatDate(date));
            }
        });

        timePicker.show();
    }

    /**
     * A new formatter is made on each call, using the default locale. Month and day are
     * zero-padded: month 3, day 5 gives "-03-05".
     */
    public static String formatDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so the history refreshes however the detail screen was
        // closed.
        if (requestCode == 4) {
            refreshHistory(InspectSearchHistory.class);
        }
    }

    /**
     * The base class receives the InspectHistoryAdapter as its SearchHistoryAdapter. It is null
     * until initData has built it.
     */
    @Override
    public SearchHistoryAdapter getAdapter() {
        return getHistoryAdapter();
    }

    @Override
    public ListView getListView() {
        return historyListView;
    }

    public InspectHistoryAdapter getHistoryAdapter() {
        return historyAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        //自动查询
        String num = historyList.get(position).getMedicalNume();
        String date = historyList.get(position).getTime();
        String value = (historyList.get(position).getHospitalValue()) + "";
        startActivity(new Intent(this, ExamineDetailsActivity.class).putExtra("key_1", num).putExtra("key_2", date).putExtra("key_3", value));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_examine_query;
    }
}
