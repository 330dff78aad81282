/*
 * Shows an appointment booking for the user to confirm, then submits it. initView reads a Schedule
 * and a NumberSource from the launching intent and fills the text views. The confirm button opens
 * a dialog. Its positive button calls reserve, which builds the request from those same two
 * objects, the stored user id and a hospital name, then enqueues the registration call. On success
 * the screen shows a toast, sets result code 2 and finishes. initView must run before any click,
 * because reserve reads the fields it sets.
 */
package com.zalveno.shlyy.home.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.api.ApiService;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.common.utils.ParamsBuilder;
import com.zalveno.shlyy.common.utils.UserPrefs;
import com.zalveno.shlyy.home.model.NumberSource;
import com.zalveno.shlyy.home.model.Schedule;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.model.HttpResult;
import com.soltebex.txutils.util.ToastUtils;

/**
 * 预约挂号信息确认页面
 */

public class ReserveResultActivity extends CancelNetWorkActivity {
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.tv_dept)
    TextView tvDept;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_patient)
    TextView tvPatient;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Set in initView from extra "key_1", and read again by reserve, so the request sends the same
     * schedule the user saw on screen.
     */
    private Schedule schedule;
    private NumberSource numberSource;

    @Override
    protected String getTitleText() {
        return getString(R.string.reserved_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserve_detail;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Both extras are cast directly, so the caller must put a Schedule under "key_1" and a
        // NumberSource under "key_2".
        schedule = (Schedule) getIntent().getSerializableExtra("key_1");
        numberSource = (NumberSource) getIntent().getSerializableExtra("key_2");
        setTextOrEmpty(tvDate, schedule.getDate());
        setTextOrEmpty(tvDept, schedule.getDept_name());
        setTextOrEmpty(tvDoctor, schedule.getExpert_name());
        // The slot is shown as "start - end". This joined string is never empty, so the
        // placeholder never applies to this view.
        setTextOrEmpty(tvTime, numberSource.getStart_time() + " - " + numberSource.getEnd_time());
        tvPatient.setText(UserPrefs.getRealName(this));
    }

    /**
     * Shows the placeholder string resource in place of null or empty text, so a row never looks
     * blank.
     */
    public void setTextOrEmpty(TextView view, String s) {
        if (TextUtils.isEmpty(s)) {
            view.setText(R.string.string_empty_line);
        } else {
            view.setText(s);
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onClick(View view) {
        // Only the confirm button is bound to this handler.
        switch (view.getId()) {
            case R.id.btn_confirm:
                final AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle(R.string.note).setMessage("请确认预约信息");
                dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                dialog.setPositiveButton(R.string.confirmed, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is closed before the request starts.
                        dialog.cancel();
                        reserve();
                    }
                }).show();
                break;
        }
    }

    /**
     * 预约挂号
     */
    private void reserve() {
        ParamsBuilder params = ParamsBuilder.create();
        params.addParam("dept_name", schedule.getDept_name());
        params.addParam("expert_name", schedule.getExpert_name());
        params.addParam("dept_id", schedule.getDept_id());
        params.addParam("expert_id", schedule.getExpert_id());
        // half is a number in Schedule and is sent as its decimal string.
        params.addParam("half", String.valueOf(schedule.getHalf()));
        params.addParam("start_time", numberSource.getStart_time());
        params.addParam("end_time", numberSource.getEnd_time());
        params.addParam("date", schedule.getDate());
        int uid = UserPrefs.getUid(this);
        // A uid of -1 is sent as an empty pid rather than as the number.
        params.addParam("pid", uid != -1 ? String.valueOf(uid) : "");
        // The values "1", "2" and "3" of extra "key_3" each pick a fixed hospital name. Any other
        // value, including null, falls back to the name in extra "key_4".
        String KEY_3 = getIntent().getStringExtra("key_3");
        if ("1".equals(KEY_3)) {
            params.addParam("hospital_name", "示范医疗中心甲院区");
        } else if ("2".equals(KEY_3)) {
            params.addParam("hospital_name", "示范医疗中心乙院区");
        } else if ("3".equals(KEY_3)) {
            params.addParam("hospital_name", "示范医疗中心丙院区");
        } else {
            params.addParam("hospital_name", getIntent().getStringExtra("key_4"));
        }

        ApiCall<HttpResult<String>> create = ServiceFactory.getService(ApiService.class).createRegister(params.getParams());
        setRequest(create);
        create.enqueue(new NetworkCallback<HttpResult<String>>(this) {
            @Override
            public void onSuccess(HttpResult<String> result) {
                ToastUtils.showToastInContext(ReserveResultActivity.this, "预约成功");
                // Result code 2 tells the launching screen that a booking was made.
                setResult(2);
                finish();
            }

            @Override
            public void onResultError(HttpResult result) {
            }
        });
    }
}
