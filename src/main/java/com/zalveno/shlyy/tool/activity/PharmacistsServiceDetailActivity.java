/*
 * Shows one question together with its replies. The question, passed in as the key_2 extra, fills
 * a header view above a ListView, and the replies are fetched from the server using the id in the
 * key_1 extra. initView builds the header and the adapter, while initData sends the request and
 * appends the replies to the list shared with that adapter.
 */
package com.zalveno.shlyy.tool.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.api.MedicineService;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.common.utils.ParamsBuilder;
import com.zalveno.shlyy.communicate.model.CommunicateDeatilsResult;
import com.zalveno.shlyy.communicate.model.Communication;
import com.zalveno.shlyy.communicate.model.Reply;
import com.zalveno.shlyy.tool.adapter.ReplyAdapter;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.TxImageManager;
import com.soltebex.txutils.image.ImageOptions;
import com.soltebex.txutils.network.model.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class PharmacistsServiceDetailActivity extends CancelNetWorkActivity {

    @BindView(R.id.gui_listview)
    ListView listView;
    private View headerView;

    /**
     * This same list object is handed to ReplyAdapter, so adding to it and then calling
     * notifyDataSetChanged is how new replies reach the screen.
     */
    private List<Reply> replies = new ArrayList<>();

    private Communication communication;

    private ReplyAdapter replyAdapter;

    @Override
    protected String getTitleText() {
        return getString(R.string.communicated_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_listview;
    }

    @Override
    public void initView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.commucation_item_head, null);
        // The header is added before setAdapter, which older ListView versions require;
        // bindCommunication runs after the inflate because it looks up views inside headerView.
        listView.addHeaderView(headerView);
        bindCommunication();
        replyAdapter = new ReplyAdapter(this, R.layout.pharmacists_service_item, replies);
        listView.setAdapter(replyAdapter);
    }

    @Override
    public void initData() {
        ParamsBuilder builder =  ParamsBuilder.create();
        // quest_id comes from the key_1 String extra, and branch is the same fixed value the list
        // screen sends.
        builder.addParam("quest_id",getIntent().getStringExtra("key_1"));
        builder.addParam("branch", "1073");
        ServiceFactory.getService(MedicineService.class)
                .getQuestDetailsPrice(builder.getParams()).enqueue(new NetworkCallback<CommunicateDeatilsResult>(this) {
            @Override
            public void onSuccess(CommunicateDeatilsResult result) {
                List<Reply> list  = result.getReplies();
                // A null replies field leaves the list empty; notifyDataSetChanged still runs, so
                // the adapter matches the list either way.
                if(list!=null) {
                    replies.addAll(list);
                }
                replyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResultError(HttpResult result) {}
        });
    }

    private void bindCommunication() {

        communication = (Communication) getIntent().getSerializableExtra("key_2");
        // Without the key_2 extra the header keeps its layout's default contents, and the replies
        // still load below it.
        if(communication==null) {
            return;
        }
        ImageView imageView = (ImageView)headerView.findViewById(R.id.master);
        TxImageManager.getInstance().display(this, new ImageOptions.Builder().setUrl(communication.getAvatar())
                .setView(imageView).setPlaceholder(R.mipmap.loading).build());

        TextView text = (TextView)headerView.findViewById(R.id.date);
        text.setText(communication.getCreate_time());

        text = (TextView)headerView.findViewById(R.id.author);
        text.setText(communication.getUser_name());

        text = (TextView)headerView.findViewById(R.id.contenttitle);
        text.setText(communication.getTitle());

        text = (TextView)headerView.findViewById(R.id.content);
        text.setText(communication.getContent());
    }

}
