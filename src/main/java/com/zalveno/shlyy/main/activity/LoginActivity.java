/*
 * Login screen. On the login button it checks that both fields are non-blank after trimming, then
 * sends the username and an MD5 hash of the trimmed password through LoginApi. On success it
 * stores the user as JSON and the token in SessionManager, registers for push under the user's
 * uid, saves the username in UserPrefs and finishes. The register link opens RegisterActivity with
 * request code 2, and a result code of 2 from it reloads the saved username. A launch extra for an
 * expired token clears the stored user and token first, and any pending login call is cancelled in
 * onDestroy.
 */
package com.zalveno.shlyy.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.api.LoginApi;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.common.utils.KeyboardUtils;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.common.utils.UserPrefs;
import com.zalveno.shlyy.main.model.LoginBean;
import com.zalveno.shlyy.main.model.User;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.SessionManager;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.model.HttpResult;
import com.soltebex.txutils.network.model.LoginResult;
import com.soltebex.txutils.network.model.TxUser;
import com.soltebex.txutils.util.JsonUtils;
import com.soltebex.txutils.util.Md5Utils;
import com.soltebex.txutils.util.ToastUtils;

/**
 * 描述：登录页面
 */

public class LoginActivity extends CancelNetWorkActivity {

    /**
     * Kept so that onDestroy can cancel a request still in flight; each login press replaces it
     * with a new call.
     */
    private ApiCall<LoginBean> loginCall;
    @BindView(R.id.et_username)
    EditText username;
    @BindView(R.id.et_password)
    EditText pwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.login);
    }


    @Override
    public void initView() {
        // When launched with extra_token_expires set to true, the stored user and token are
        // cleared so the old session is not kept while the user signs in again.
        if (getIntent().getBooleanExtra("extra_token_expires", false)) {
            SessionManager.getInstance().setUser((TxUser) null);
            SessionManager.getInstance().setToken("");
        }

    }

    @Override
    public void initData() {
        // Prefills the username saved by an earlier successful login or registration.
        username.setText(UserPrefs.getUsername(this));
    }

    // 处理登录逻辑
    @OnClick({R.id.btn_login, R.id.tv_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                if (validateInput()) {
                    doLogin();
                }
                break;
            case R.id.tv_register:
                startActivityForResult(new Intent(this, RegisterActivity.class), 2);
                break;
            default:
                break;
        }
    }

    private void doLogin() {
        // Hides the soft keyboard from the focused view before the request starts.
        KeyboardUtils.hideKeyboard(this, getCurrentFocus());
        String userName = username.getText().toString().trim();
        String password = pwd.getText().toString().trim();
        // Only the MD5 hash of the trimmed password goes into the request; the plain text is not
        // sent from here.
        loginCall = ServiceFactory.getService(LoginApi.class).login(userName, Md5Utils.md5(password));
        loginCall.enqueue(new NetworkCallback<LoginBean>(this) {
            @Override
            public void onSuccess(LoginBean response) {
                User user = response.getUser();
                LoginResult.AuthBean auth = response.getAuth();

                String userJson = JsonUtils.toJson(user);
                SessionManager.getInstance().setUserJson(userJson);

                String token = auth.getToken();
                SessionManager.getInstance().setToken(token);

                // The user's uid, turned into a string, is the account that the push registration
                // is bound to.
                registerPush(String.valueOf(user.getUid()));
                // The username is saved only on success, so a failed attempt leaves the stored
                // name unchanged.
                UserPrefs.saveUsername(LoginActivity.this, username.getText().toString().trim());
                finish();
            }

            @Override
            public void onResultError(HttpResult httpResult) {

            }
        });

    }

    /**
     * 对输入进行验证
     */
    private boolean validateInput() {

        // Both values are trimmed first, so input of only spaces counts as empty; the username is
        // checked before the password, so only its toast shows when both are empty.
        String userName = username.getText().toString().trim();
        String password = pwd.getText().toString().trim();

        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showToastInContext(LoginActivity.this, "请输入用户名!");
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToastInContext(LoginActivity.this, "请输入密码!");
            return false;
        }

        return true;
    }

    //注册信鸽推送,绑定推送token和设备
    private void registerPush(String uid) {
        // The outcome is only written to the log; finish is called right after this returns and
        // does not wait for registration to complete.
        XGPushManager.registerPush(getApplicationContext(), uid,
                new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object o, int i) {
                        Log.e("TPush", "+++ register push sucess. token:" + o);
                    }

                    @Override
                    public void onFail(Object o, int i, String s) {
                        Log.e("TPush", "+++ register push fail. token:" + o
                                + ", errCode:" + i + ",msg:" + s);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the setResult(2) that RegisterActivity calls on success; the request code is not
        // checked.
        if (resultCode == 2) {
            username.setText(UserPrefs.getUsername(this));
        }
    }

    @Override
    protected void onDestroy() {
        // loginCall is still null if no login was ever attempted, hence the check.
        if (loginCall != null) {
            loginCall.cancel();
        }
        super.onDestroy();
    }
}
