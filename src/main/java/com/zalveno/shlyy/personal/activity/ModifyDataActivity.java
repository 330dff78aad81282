/*
 * Shows the signed-in user's profile in fields and sends the edited values to the server, with a
 * picker for the medical-insurance type. initData fills the fields from UserPrefs. initView turns
 * the toolbar's right text into a submit button, which runs submitData only after the phone number
 * passes validation. On success the returned user replaces the one held by SessionManager, and the
 * screen closes after a short delay. Each request is handed to setRequest from the
 * CancelNetWorkActivity base class before it is enqueued.
 */
package com.zalveno.shlyy.personal.activity;

import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.pickview.OptionsPickerView;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.api.ApiService;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.common.utils.InputValidator;
import com.zalveno.shlyy.common.utils.KeyboardUtils;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.common.utils.ParamsBuilder;
import com.zalveno.shlyy.common.utils.UserPrefs;
import com.zalveno.shlyy.main.model.User;
import com.zalveno.shlyy.map.util.ToastHelper;
import com.zalveno.shlyy.personal.model.ChangeUserInfoResult;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.SessionManager;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.model.HttpResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 修改资料界面
 */
public class ModifyDataActivity extends CancelNetWorkActivity {

    /**
     * 用户名
     */
    @BindView(R.id.et_username)
    TextView etUsername;
    /**
     * 真实姓名
     */
    @BindView(R.id.et_real_name)
    TextView etRealName;
    /**
     * 手机号
     */
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    /**
     * 医保类型
     */
    @BindView(R.id.rg_health_insurance)
    TextView rgHealthInsurance;
    /**
     * 身份证号 证件号码
     */
    @BindView(R.id.et_ID_num)
    TextView etIDNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_data;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.md_title);
    }

    @Override
    public void initView() {
        /**
         * 初始化右上角修改资料
         */
            setRightTextVisible(true);
            // The right title text doubles as the commit button, and its click handler is the only
            // path to submitData.
            getRightTextView().setText(R.string.commit);
            getRightTextView().setTextColor(ContextCompat.getColor(this, R.color.white));
            getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // validatePhone receives the raw, untrimmed text, while submitData sends the
                    // trimmed text. If validation fails nothing is sent, and any message shown is
                    // up to InputValidator.
                    if (InputValidator.getInstance().validatePhone(ModifyDataActivity.this, etPhoneNum.getText().toString())) {
                        submitData();
                    }
                }
            });
    }

    private void submitData() {
        // All six values are read from the views at the moment of submission, so edits and picker
        // choices made since initData are what get sent.
        ParamsBuilder params = ParamsBuilder.create();
        params.addParam("user_name",etUsername.getText().toString().trim());  //用户名
        params.addParam("name",etRealName.getText().toString().trim());  //真实姓名
        params.addParam("phone",etPhoneNum.getText().toString().trim());  //手机号
        // The document type is fixed, and only the number taken from etIDNum varies.
        params.addParam("card_type","身份证");  //证件类型
        params.addParam("card_number",etIDNum.getText().toString().trim());  //身份证号
        // Unlike the other fields this one is not trimmed, so the picker label or the value loaded
        // from UserPrefs is sent exactly as displayed.
        params.addParam("medical_type",rgHealthInsurance.getText().toString());  //医保类型
        ApiCall<ChangeUserInfoResult> call = ServiceFactory.getService(ApiService.class).modifyUserInfo(params.getParams());
        // The call goes to the base activity before it is enqueued, so the base class holds it
        // while the request is in flight.
        setRequest(call);
        call.enqueue(new NetworkCallback<ChangeUserInfoResult>(this) {
            @Override
            public void onSuccess(ChangeUserInfoResult result) {
                // A null user leaves the session copy unchanged, but the success toast and the
                // delayed close still happen.
                User user =  result.getUser();  //获取用户信息
                if (user != null) {
                    //将修改后的用户信息同步更新
                    SessionManager.getInstance().setUser(user);
                }
                ToastHelper.showText(ModifyDataActivity.this, "资料修改成功");  //显示Toast信息
                // The 700 ms delay keeps the toast visible briefly before finish removes the
                // activity.
                new Handler().postDelayed(new Runnable() {  //handle延时
                    @Override
                    public void run() {
                        finish();  //退出当前Activity
                    }
                }, 700);  //延时0.7秒
            }

            @Override
            public void onResultError(HttpResult httpResult) {

            }
        });
    }

    /*************************************
     * 医保类型选择
     ******************************************/
    @OnClick(R.id.rg_health_insurance)
    public void healthInsurance() {
        // The keyboard is hidden first so it does not cover the picker.
        KeyboardUtils.hideKeyboard(this, getCurrentFocus());  //隐藏键盘  新打开选择器
        OptionsPickerView pvOptions = new OptionsPickerView<>(this);  //选择器对象
        //从资源文件中获取医保保险类型
        List<String> stringList = Arrays.asList(this.getResources().getStringArray(R.array.healthinsurance));
        // The labels are copied into a final ArrayList so the listener below can look up the
        // chosen label by index.
        final ArrayList<String> items = new ArrayList<>();
        items.addAll(stringList);  //添加元素
        pvOptions.setPicker(items);  //选择器设置数据
        pvOptions.setTitle("医保类型");  //设置标题
        pvOptions.setCyclic(false);
        // The picker always starts on the first option, not on the value currently shown in the
        // field.
        pvOptions.setSelectOptions(0);
        //确认按钮回调
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // Only the first column index is used, because a single list was given to
                // setPicker; options2 and options3 are ignored.
                rgHealthInsurance.setText(items.get(options1));  //文本框内置显示选中的文本
            }
        });
        pvOptions.show();  //选择器显示
    }
    /*************************************
     * 用户资料信息初始化
     ******************************************/
    @Override
    public void initData() {
        // Every field is filled from locally stored preferences rather than from the server, so
        // the screen shows whatever was last saved on the device.
        etUsername.setText(UserPrefs.getUserAccount(this));  //用户名
        etRealName.setText(UserPrefs.getRealName(this));  //真实姓名
        etIDNum.setText(UserPrefs.getCardNumber(this));  //身份证号
        rgHealthInsurance.setText(UserPrefs.getMedicalType(this));  //医保类型
        etPhoneNum.setText(UserPrefs.getPhone(this));  //手机号
    }
}
