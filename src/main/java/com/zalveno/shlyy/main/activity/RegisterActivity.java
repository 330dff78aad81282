/*
 * Registration form. The confirm text in the title bar runs validateForm and, if it passes,
 * submitRegister. Validation hands six field values to InputValidator in form order and then
 * requires the terms checkbox. Submission sends the form through RegisterApi with both passwords
 * MD5-hashed and a fixed card type. On success it saves the username, sets result code 2, which
 * LoginActivity reads, and finishes. The terms link opens ServiceBarActivity, and the insurance
 * field is filled from a picker built from a string-array resource.
 */
package com.zalveno.shlyy.main.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.pickview.OptionsPickerView;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.api.RegisterApi;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.common.utils.InputValidator;
import com.zalveno.shlyy.common.utils.KeyboardUtils;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.common.utils.UserPrefs;
import com.zalveno.shlyy.personal.activity.ServiceBarActivity;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.model.HttpResult;
import com.soltebex.txutils.util.Md5Utils;
import com.soltebex.txutils.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：注册
 */

public class RegisterActivity extends CancelNetWorkActivity {

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_ID_num)
    EditText etIDNum;
    @BindView(R.id.rg_health_insurance)
    TextView rgHealthInsurance;
    @BindView(R.id.rg_agree_check)
    CheckBox gree_check;

    @Override
    protected String getTitleText() {
        return getString(R.string.rg_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rigister;
    }

    @Override
    public void initView() {
        // The title bar's right text view serves as the submit control; it is shown, labelled,
        // coloured and given the validate-then-submit listener here.
        setRightTextVisible(true);
        getRightTextView().setText(R.string.confirm);
        getRightTextView().setTextColor(ContextCompat.getColor(this, R.color.white));
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateForm()) {
                    submitRegister();
                }
            }
        });
    }

    private void submitRegister() {
        // Unlike LoginActivity, values are not trimmed, so leading or trailing spaces are sent as
        // typed and become part of the hashed passwords.
        Map<String , String> map = new HashMap<>();
        map.put("user_name", etUsername.getText().toString());
        map.put("password", Md5Utils.md5(etPassword.getText().toString()));
        map.put("repassword", Md5Utils.md5(etConfirmPwd.getText().toString()));
        map.put("name", etRealName.getText().toString());
        map.put("phone", etPhoneNum.getText().toString());
        // card_type is fixed, since the form has no control for choosing another type.
        map.put("card_type", "身份证");
        map.put("card_number", etIDNum.getText().toString());
        // medical_type is whatever text the insurance view shows, so it is the view's initial text
        // if the picker was never used.
        map.put("medical_type", rgHealthInsurance.getText().toString());
        RegisterApi api = ServiceFactory.getService(RegisterApi.class);
        ApiCall<HttpResult<String>> call = api.createUser(map);
        // The call is handed to the base activity before it is enqueued; this class keeps no field
        // of its own for it.
        setRequest(call);
        call.enqueue(new NetworkCallback<HttpResult<String>>(this) {
            @Override
            public void onSuccess(HttpResult<String> response) {
                handleRegisterSuccess(response);
            }

            @Override
            public void onResultError(HttpResult httpResult) {

            }

            public void handleRegisterSuccess(HttpResult<String> response) {
                ToastUtils.showToastInContext(RegisterActivity.this, "注册成功！");
                // The untrimmed username is saved, which is the name LoginActivity prefills
                // afterwards.
                UserPrefs.saveUsername(RegisterActivity.this, etUsername.getText().toString());
                // Result code 2 is what LoginActivity checks before reloading the saved username.
                setResult(2);
                finish();
            }
        });
    }

    /**
     * 验证输入
     */
    private boolean validateForm() {
        String username = etUsername.getText().toString();
        String userpass = etPassword.getText().toString();
        String userrepass = etConfirmPwd.getText().toString();
        String userrealname = etRealName.getText().toString();
        String userphone = etPhoneNum.getText().toString();
        String userID = etIDNum.getText().toString();
        // LinkedHashMap keeps insertion order, so InputValidator gets the fields in the order they
        // appear on the form, with username first.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("username", username);
        params.put("userpass", userpass);
        params.put("userrepass", userrepass);
        params.put("userrealname", userrealname);
        params.put("userphone", userphone);
        params.put("useridcard", userID);
        if (!InputValidator.getInstance().validateAll(this, params)) {
            return false;
        }
        // The terms checkbox is only checked after every field passes, so its toast appears only
        // for otherwise valid input.
        if (!gree_check.isChecked()) {
            ToastUtils.showToastInContext(this, "您尚未同意《示例机构服务条款》");
            return false;
        }
        return true;
    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.rg_agree, R.id.rg_health_insurance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rg_agree:
                startActivity(new Intent(this, ServiceBarActivity.class));
                break;
            case R.id.rg_health_insurance:
                showInsurancePicker();
                break;
            default:
                break;
        }
    }

    /**
     * 选择医保类型
     */
    public void showInsurancePicker() {
        // Hides the soft keyboard before the picker is shown.
        KeyboardUtils.hideKeyboard(this, getCurrentFocus());
        OptionsPickerView pickerView = new OptionsPickerView<>(this);
        // Options come from the healthinsurance string array and are copied into the ArrayList
        // that is passed to setPicker.
        String[] items = getResources().getStringArray(R.array.healthinsurance);
        final List<String> mOptions1Items = Arrays.asList(items);
        final ArrayList<String> builder = new ArrayList<>();
        builder.addAll(mOptions1Items);
        pickerView.setPicker(builder);
        pickerView.setTitle("医保类型");
        pickerView.setCyclic(false);
        // The picker starts on the first option, and setCyclic(false) stops the wheel from
        // wrapping around.
        pickerView.setSelectOptions(0);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // options1 indexes the single column; options2 and options3 are unused because
                // only one list is set.
                rgHealthInsurance.setText(builder.get(options1));
            }
        });
        pickerView.show();
    }

}
