/*
 * Lets the user change their password. The toolbar's right text acts as a confirm button: it
 * validates the three fields, asks for confirmation in a dialog, then submits MD5 hashes of the
 * old and new passwords. validateInputs stops at the first rule that fails and shows a toast for
 * it. After a successful response the screen shows a toast and closes.
 */
package com.zalveno.shlyy.personal.activity;

import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.api.UserApi;
import com.soltebex.txutils.network.model.HttpResult;
import com.soltebex.txutils.util.Md5Utils;
import com.soltebex.txutils.util.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改密码界面
 */
public class ModifyPwdActivity extends CancelNetWorkActivity {
    /**
     * 旧密码
     */
    @BindView(R.id.cp_oldpass)
    EditText oldPass;
    /**
     * 新密码
     */
    @BindView(R.id.cp_newpass)
    EditText newPass;
    /**
     * 重复输入密码
     */
    @BindView(R.id.cp_renewpass)
    EditText reNewPass;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.mpass_title);
    }

    @Override
    public void initData() {

    }


    @Override
    public void initView() {
        setRightTextVisible(true);
        // As on the profile screen, the right title text becomes the action button.
        getRightTextView().setText(R.string.confirm);
        getRightTextView().setTextColor(ContextCompat.getColor(this, R.color.white));
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The confirmation dialog appears only after every check passes, and choosing
                // cancel just dismisses it.
                if (validateInputs()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ModifyPwdActivity.this);
                    builder.setTitle(R.string.note).setMessage("确认修改密码?");
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    });
                    builder.setPositiveButton(R.string.confirmed, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The positive button is the only route to the network request.
                            submitPasswordChange();
                        }
                    }).show();
                }
            }

        });
    }

    /**
     * 校验输入的密码
     */
    private boolean validateInputs() {

        // The values are not trimmed, so leading or trailing spaces count toward the length and
        // are caught by the whitespace check on the new password.
        String old = oldPass.getText().toString();
        String newP = newPass.getText().toString();
        String renewp = reNewPass.getText().toString();
        // The order of the checks decides which toast appears; for example, an empty old password
        // is reported before anything about the new one.
        if (TextUtils.isEmpty(old)) {
            ToastUtils.showToastInContext(this, "请输入原密码！");
            return false;
        }

        if (TextUtils.isEmpty(newP)) {
            ToastUtils.showToastInContext(this, "请输入新密码！");
            return false;
        }

        // The comparison is exact and case-sensitive: 'abc123' against 'abc123' is rejected, but
        // 'abc123' against 'ABC123' passes.
        if (old.equals(newP)) {
            ToastUtils.showToastInContext(this, "新密码与原密码相同!");
            return false;
        }

        // Length counts UTF-16 chars: 'abc12' (5) is rejected, 'abc123' (6) passes, and a 21-char
        // string fails the next check.
        if (newP.length() < 6) {
            ToastUtils.showToastInContext(this, "新密码长度不能少于6位字符!");
            return false;
        }
        if (newP.length() > 20) {
            ToastUtils.showToastInContext(this, "新密码长度不能多于20位字符!");
            return false;
        }

        // \s matches any whitespace, including tabs and line breaks, not only spaces.
        Pattern spPatten = Pattern.compile("\\s");
        Matcher spMatcher = spPatten.matcher(newP);
        if (spMatcher.find()) {
            ToastUtils.showToastInContext(this, "新密码不能包含空格!");
            return false;
        }

        // A single char in the range U+4E00 to U+9FA5, the common CJK unified ideographs, rejects
        // the password.
        Pattern cnPatten = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher cnMatcher = cnPatten.matcher(newP);
        if (cnMatcher.find()) {
            ToastUtils.showToastInContext(this, "新密码不能包含中文!");
            return false;
        }

        // The confirmation field is checked only after the new password itself is acceptable.
        if (TextUtils.isEmpty(renewp)) {
            ToastUtils.showToastInContext(this, "请输入确认新密码！");
            return false;
        }

        if (!newP.equals(renewp)) {
            ToastUtils.showToastInContext(this, "两次输入的密码不一致！");
            return false;
        }


        // The whole string must be 6 to 20 chars with none in the CJK range; for example, 'abc123'
        // matches, while a 5-char string does not.
        Pattern patten = Pattern.compile("[^\\u4e00-\\u9fa5]{6,20}");
        Matcher matcher = patten.matcher(newP);
        if (!matcher.matches()) {
            ToastUtils.showToastInContext(this, "新密码不符合要求!");
            return false;
        }
        return true;
    }

    /**
     * 密码修改
     */
    private void submitPasswordChange() {
        // Passwords are sent only as MD5 hashes of their text. The new password's hash is passed
        // as both the second and the third argument.
        ApiCall<HttpResult> call = ServiceFactory.getService(UserApi.class)
                .changePassword(Md5Utils.md5(oldPass.getText().toString()), Md5Utils.md5(newPass.getText().toString()),
                        Md5Utils.md5(newPass.getText().toString()));
        setRequest(call);
        // Unlike the profile screen, this callback is built without the activity argument.
        call.enqueue(new NetworkCallback<HttpResult>() {


            @Override
            public void onSuccess(HttpResult httpResult) {
                // showToast comes from the base activity, and finish follows at once with no
                // delay.
                showToast("密码修改成功!");
                finish();
            }

            @Override
            public void onResultError(HttpResult httpResult) {

            }
        });
    }

}
