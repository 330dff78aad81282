/*
 * Renders each reply as a list row with author name, time, text and avatar, building on
 * ListItemAdapter. initHolder stores the row's four views in the ViewHolder and convert then fills
 * them from the Reply, so initHolder must have run for a row before convert uses it.
 */
package com.zalveno.shlyy.tool.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.adapter.ListItemAdapter;
import com.zalveno.shlyy.common.utils.ViewHolder;
import com.zalveno.shlyy.communicate.model.Reply;
import com.soltebex.txutils.TxImageManager;
import com.soltebex.txutils.image.ImageOptions;

import java.util.List;

public class ReplyAdapter extends ListItemAdapter<Reply> {

    public ReplyAdapter(Context context, int layoutId, List<Reply> list) {
        super(context, layoutId, list);
    }

    @Override
    public void convert(ViewHolder holder, Reply item, int position) {
        holder.nameView.setText(item.getUser_name());
        holder.timeView.setText(item.getCreate_time());
        holder.contentView.setText(item.getContent());
        TxImageManager.getInstance().display(context, new ImageOptions.Builder().setUrl(item.getAvatar()).
                setView(holder.iconView).setPlaceholder(R.mipmap.loading).build());
    }

    @Override
    protected void initHolder(ViewHolder holder, View convertView) {
        // The row layout must contain the author, date, content and master ids; these are the same
        // ids the question header uses in the detail screen.
        holder.nameView = (TextView) convertView.findViewById(R.id.author);
        holder.timeView = (TextView) convertView.findViewById(R.id.date);
        holder.contentView = (TextView) convertView.findViewById(R.id.content);
        holder.iconView = (ImageView) convertView.findViewById(R.id.master);
    }
}
