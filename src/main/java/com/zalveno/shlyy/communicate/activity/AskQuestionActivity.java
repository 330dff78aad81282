/*
 * A screen for posting a question. The title bar's right-hand text acts as the submit button: it
 * trims the title and content, checks that each has at least three characters, then sends them
 * through ApiService.createQuest. On success it shows a toast, sets result code 12 and finishes.
 * The intent's int extra "key_1" controls whether a branch parameter is added and which toast text
 * appears.
 */
package com.zalveno.shlyy.communicate.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.api.ApiService;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.common.utils.ParamsBuilder;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.model.HttpResult;

/**
 * 提问
 */

public class AskQuestionActivity extends CancelNetWorkActivity {

    @BindView(R.id.question_title)
    EditText qTitle;
    @BindView(R.id.question_content)
    EditText qCntent;

    @Override
    protected String getTitleText() {
        return getString(R.string.communicatea_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_question;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        setRightTextVisible(true);
        // The right-hand title text is reused as the submit button.
        getRightTextView().setText(R.string.communicatea_summit);
        getRightTextView().setTextColor(ContextCompat.getColor(this, R.color.white));
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = qTitle.getText().toString().trim();
                String content = qCntent.getText().toString().trim();
                if (validateInput(title, content)) {
                    submitQuestion(title, content);
                }
            }

        });
    }

    private void submitQuestion(String title, String content) {
        ParamsBuilder builder = ParamsBuilder.create();
        // A missing extra gives 0. The value 2 adds the branch parameter and 1 only changes the
        // success toast.
        final int type = getIntent().getIntExtra("key_1", 0);
        if (type == 2) {
            Long l = 1073L;
            // Concatenating with "" turns the Long into the string "1073".
            builder.addParam("branch", l + "");
        }
        builder.addParam("title", title);
        builder.addParam("content", content);
        ApiCall<HttpResult<String>> call = ServiceFactory.getService(ApiService.class)
                .createQuest(builder.getParams());
        // The call is handed to the CancelNetWorkActivity base before it is enqueued.
        setRequest(call);
        call.enqueue(new NetworkCallback<HttpResult<String>>() {
            @Override
            public void onSuccess(HttpResult<String> onResponse) {
                if (type == 1) {
                    showToast("提交成功，请在我的问答查看!");
                } else {
                    showToast("提交成功!");
                }
                // The activity closes only on success. onResultError is empty, so on failure the
                // screen stays open with the input intact.
                setResult(12);
                finish();
            }

            @Override
            public void onResultError(HttpResult error) {
            }
        });
    }

    private boolean validateInput(String title, String content) {
        // Length is counted after trimming, so "  ab " fails and "abc" passes.
        if (TextUtils.isEmpty(title) || title.length() < 3) {
            showToast("标题至少三个字符");
            return false;
        }
        if (TextUtils.isEmpty(content) || content.length() < 3) {
            showToast("内容至少三个字符");
            return false;
        }
        return true;
    }
}
