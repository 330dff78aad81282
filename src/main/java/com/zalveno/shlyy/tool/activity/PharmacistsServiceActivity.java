/*
 * Lists question threads fetched from the server in a recycler list and links each one to its
 * detail screen. initData2 requests the threads, replaces the inherited dataList with them and
 * refreshes the inherited adapter, binding an empty view when nothing comes back. A header icon
 * opens AskQuestionActivity, and when that screen returns result code 12 the list is fetched
 * again. A tap passes both the tapped item and its id to PharmacistsServiceDetailActivity.
 */
package com.zalveno.shlyy.tool.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.api.MedicineService;
import com.zalveno.shlyy.common.activity.RecyclerViewActivity;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.common.utils.ParamsBuilder;
import com.zalveno.shlyy.common.utils.UserViewUtils;
import com.zalveno.shlyy.communicate.activity.AskQuestionActivity;
import com.zalveno.shlyy.communicate.model.Communication;
import com.zalveno.shlyy.communicate.model.CommunicationResult;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.TxImageManager;
import com.soltebex.txutils.image.ImageOptions;
import com.soltebex.txutils.network.model.HttpResult;

import java.util.List;

public class PharmacistsServiceActivity extends RecyclerViewActivity<Communication> {

    @Override
    protected String getTitleText() {
        return getString(R.string.pbarmacists_service_title);
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.communicate_item;
    }

    @Override
    protected void onAdapterReady() {
        super.onAdapterReady();
        // key_1 carries 2 to AskQuestionActivity; request code 0 is never checked later, because
        // onActivityResult looks only at the result code.
        setRightOneIcon(R.mipmap.ask_question, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PharmacistsServiceActivity.this, AskQuestionActivity.class);
                intent.putExtra("key_1", 2);
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, PharmacistsServiceDetailActivity.class);
        // The detail screen reads the item under key_2 to fill its header and the id under key_1
        // for its reply request, so both extras are needed.
        intent.putExtra("key_2", dataList.get(position));
        intent.putExtra("key_1", dataList.get(position).getId());
        startActivity(intent);
    }

    @Override
    protected void convertItem(BaseViewHolder helper, Communication item) {
        helper.setText(R.id.fc_author, item.getUser_name());
        helper.setText(R.id.fc_date, item.getCreate_time());
        helper.setText(R.id.fc_title, item.getTitle());
        helper.setText(R.id.fc_content, item.getContent());
        // The loading placeholder stays in the avatar view until the image from the avatar URL is
        // displayed.
        TxImageManager.getInstance().display(this, new ImageOptions.Builder().setUrl(item.getAvatar())
                .setView((ImageView) helper.getView(R.id.fc_authorimage)).setPlaceholder(R.mipmap.loading).build());
    }

    @Override
    protected void initData2() {
        ParamsBuilder builder = ParamsBuilder.create();
        // The branch value is sent as a fixed string, the same one the detail screen sends.
        builder.addParam("branch", "1073");
        ServiceFactory.getService(MedicineService.class).getMyQuestsPrice(builder.getParams())
                .enqueue(new NetworkCallback<CommunicationResult>(this) {
                    @Override
                    public void onSuccess(CommunicationResult result) {
                        // Clearing first makes a reload replace the rows instead of appending, so
                        // fetching again after a new question shows no duplicates.
                        dataList.clear();
                        List<Communication> communications = result.getQuests();
                        if (communications != null) {
                            dataList.addAll(communications);
                        }
                        // The empty view is bound when the reply has no quests, whether the quest
                        // list was null or empty.
                        if (dataList.size() <= 0) {
                            UserViewUtils.bindEmptyView(PharmacistsServiceActivity.this, recyclerView, adapter);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResultError(HttpResult result) {
                        // On an error reply dataList is left as it was, so rows already shown stay
                        // in the list while the empty view is bound.
                        UserViewUtils.bindEmptyView(PharmacistsServiceActivity.this, recyclerView, adapter);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 12) {
            initData2();
        }
    }
}
