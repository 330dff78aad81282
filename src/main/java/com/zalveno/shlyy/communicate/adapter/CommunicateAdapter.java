/*
 * Binds Communication items into list rows: the library calls convert for each row, which casts
 * the untyped item and passes it to bindItem to fill author, date, title, content and avatar.
 */
package com.zalveno.shlyy.communicate.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.communicate.model.Communication;
import com.soltebex.txutils.TxImageManager;
import com.soltebex.txutils.image.ImageOptions;

import java.util.List;

public class CommunicateAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is raw, so items arrive as Object; an element that is not a Communication
        // fails here with ClassCastException.
        this.bindItem(helper, (Communication) item);
    }

    public CommunicateAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }
    protected void bindItem(BaseViewHolder holder,Communication communication) {
        holder.setText(R.id.fc_author, communication.getUser_name());
        holder.setText(R.id.fc_date, communication.getCreate_time());
         holder.setText(R.id.fc_title, communication.getTitle());
         holder.setText(R.id.fc_content, communication.getContent());
         // The avatar loads asynchronously, with the loading image shown until it arrives.
         TxImageManager.getInstance().display(mContext,new ImageOptions.Builder().setUrl(communication.getAvatar()).setView((ImageView) holder.getView(R.id.fc_authorimage)).setPlaceholder(R.mipmap.loading).build());

    }
}
