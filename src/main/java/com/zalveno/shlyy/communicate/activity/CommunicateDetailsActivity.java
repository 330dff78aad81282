/*
 * Shows one question with its replies and lets a logged-in user post a reply. initView builds a
 * header from the serializable "key_2" extra and attaches a ReplyAdapter over the shared replies
 * list. initData loads the replies through the "show" path, using the question id from the "key_1"
 * extra. Submitting sends the reply through the "reply" path. Both requests go through
 * requestReplies, which replaces the list after a reply or appends on the first load. The
 * TextWatcher enables the submit button only when the text has more than two characters.
 */
package com.zalveno.shlyy.communicate.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.api.ApiService;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.common.utils.KeyboardUtils;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.common.utils.ParamsBuilder;
import com.zalveno.shlyy.communicate.adapter.ReplyAdapter;
import com.zalveno.shlyy.communicate.model.CommunicateDeatilsResult;
import com.zalveno.shlyy.communicate.model.Communication;
import com.zalveno.shlyy.communicate.model.Reply;
import com.zalveno.shlyy.main.activity.LoginActivity;
import com.soltebex.txutils.SessionManager;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.TxImageManager;
import com.soltebex.txutils.image.ImageOptions;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.model.HttpResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答详情页面
 */
public class CommunicateDetailsActivity extends CancelNetWorkActivity implements TextWatcher {

    @BindView(R.id.communicationd_list)
    ListView listView;

    @BindView(R.id.communicationd_submit)
    TextView submit;

    @BindView(R.id.communicationd_reply)
    EditText reply_content;

    private ReplyAdapter replyAdapter;

    /**
     * The adapter holds this same list, so it is changed in place and then notified, never
     * reassigned.
     */
    private List<Reply> replies = new ArrayList<>();

    private View headerView;

    private Communication communication;

    @Override
    protected String getTitleText() {
        return getString(R.string.communicated_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_communicate_details;
    }

    @Override
    public void initView() {
        // The button stays disabled until afterTextChanged sees more than two characters.
        submit.setEnabled(false);
        reply_content.addTextChangedListener(this);
        // The header is added before setAdapter so the ListView can wrap the adapter with header
        // support. bindHeader needs headerView to exist first.
        headerView = LayoutInflater.from(this).inflate(R.layout.commucation_item_head, null);
        listView.addHeaderView(headerView);
        bindHeader();
        replyAdapter = new ReplyAdapter(this, replies);
        listView.setAdapter(replyAdapter);
    }

    @Override
    public void initData() {
        requestReplies(false, "");
    }

    /**
     * Both paths send quest_id from "key_1". The reply path also sends the content, and the path
     * string is passed to getQuestDetails.
     */
    private void requestReplies(final boolean isReply, String content) {
        ApiCall<CommunicateDeatilsResult> call;
        ParamsBuilder paramsBuilder = ParamsBuilder.create();
        String path;
        if (isReply) {
            paramsBuilder.addParam("quest_id", getIntent().getStringExtra("key_1"));
            paramsBuilder.addParam("content", content);
            path = "reply";
        } else {
            paramsBuilder.addParam("quest_id", getIntent().getStringExtra("key_1"));
            path = "show";
        }
        call = ServiceFactory.getService(ApiService.class)
                .getQuestDetails(path, paramsBuilder.getParams());
        setRequest(call);
        call.enqueue(new NetworkCallback<CommunicateDeatilsResult>(
                this
        ) {
            @Override
            public void onSuccess(CommunicateDeatilsResult onResponse) {
                List<Reply> replies1 = onResponse.getReplies();
                // After a reply with no reply list in the response, nothing changes: the text and
                // the enabled button remain.
                if (isReply) {
                    if (replies1 != null) {
                        reply_content.setText(null);
                        submit.setEnabled(false);
                        // The reply response is treated as the full list, so clearing first avoids
                        // duplicates. The selection count includes the header row, so the list
                        // jumps to its end.
                        replies.clear();
                        replies.addAll(replies1);
                        replyAdapter.notifyDataSetChanged();
                        listView.setSelection(listView.getAdapter().getCount());
                    }
                } else {
                    if (replies1 != null) {
                        // On the first load, replies are appended to the empty list, and the
                        // adapter is notified even when none came back.
                        CommunicateDetailsActivity.this.replies.addAll(replies1);
                    }
                    replyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onResultError(HttpResult error) {
            }
        });
    }

    private void bindHeader() {
        communication = (Communication) getIntent().getSerializableExtra("key_2");
        // Without the extra, the header keeps its layout defaults.
        if (communication == null) {
            return;
        }
        ImageView master = (ImageView) headerView.findViewById(R.id.master);
        TextView date = (TextView) headerView.findViewById(R.id.date);
        TextView author = (TextView) headerView.findViewById(R.id.author);
        TextView contentTitle = (TextView) headerView.findViewById(R.id.contenttitle); // 标题
        TextView content = (TextView) headerView.findViewById(R.id.content);// 内容
        TxImageManager.getInstance().display(this, new ImageOptions.Builder()
                .setUrl(communication.getAvatar()).setView(master)
                .setPlaceholder(R.mipmap.loading).build());
        date.setText(communication.getCreate_time());
        author.setText(communication.getUser_name());
        contentTitle.setText(communication.getTitle());
        content.setText(communication.getContent());
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The raw text is counted: "ab" keeps submit disabled and "abc" enables it. "  a" also
        // enables it, but the trimmed content sent is just "a".
        if (s != null && s.length() > 2) {
            submit.setEnabled(true);
        } else {
            submit.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @OnClick({R.id.communicationd_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.communicationd_submit:
                // The keyboard is hidden before the login check, so it is hidden even when the
                // user is sent to log in.
                KeyboardUtils.hideKeyboard(this, this.getCurrentFocus());
                // 判断当前是否登陆了.
                if (!SessionManager.getInstance().isLoggedIn()) {
                    // A logged-out user goes to LoginActivity with the typed text kept and no
                    // request sent.
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                requestReplies(true, reply_content.getText().toString().trim());
                break;
        }
    }
}
