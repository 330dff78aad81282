/*
 * Fills a list widget with Reply rows, switching between a left and a right layout by position.
 * The row count comes from the list passed to the constructor. getView inflates a fresh view on
 * each call without reusing convertView, then fills avatar, author, a one-based floor number, date
 * and content. The string communicated_introduce is read once at construction and appended to each
 * non-empty reply content.
 */
package com.zalveno.shlyy.communicate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.communicate.model.Reply;
import com.soltebex.txutils.TxImageManager;
import com.soltebex.txutils.image.ImageOptions;

import java.util.ArrayList;
import java.util.List;

public class ReplyAdapter extends ArrayAdapter<Reply> {
    private List<Reply> replies;
    private String introText;
    public ReplyAdapter(Context context, List<Reply> objects) {
        super(context,0, objects);
        if(replies==null){
            replies=new ArrayList<Reply>();
        }
        // From here on replies is the caller's list itself, so later changes to that list show up
        // once the adapter is notified.
        replies=objects;
        introText=context.getResources().getString(R.string.communicated_introduce);
    }

    @Override
    public int getCount() {
        // Reports the size of that shared list, so getView is asked only for positions 0 to
        // size-1.
        return replies.size();
    }

    // Even positions use the left-aligned layout, odd positions the right-aligned one
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Both branches run the same lookups, so both layouts must define patientimage, author,
        // xuhao, date and content.
        if (position % 2 == 0) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.commucation_item_bodyleft, parent, false);
            Reply reply=replies.get(position);
            ImageView imageView=(ImageView)view.findViewById(R.id.patientimage);
            // Without an avatar URL the loading image is set directly instead of starting a load.
            if(!TextUtils.isEmpty(reply.getAvatar())){
                TxImageManager.getInstance().display(getContext(),new ImageOptions.Builder().setUrl(reply.getAvatar()).setView(imageView).centerCrop().setPlaceholder(R.mipmap.loading).build());
            }else{
                imageView.setImageResource(R.mipmap.loading);
            }
            ((TextView) view.findViewById(R.id.author)).setText(reply.getUser_name());
            ((TextView) view.findViewById(R.id.xuhao)).setText((position+1)+"楼");
            ((TextView) view.findViewById(R.id.date)).setText(reply.getCreate_time());
            TextView contentTv=(TextView) view.findViewById(R.id.content);
            // Empty or null content is shown as it is, without introText; otherwise introText
            // follows the content, so content Hi shows as Hi followed by the intro string.
            if(TextUtils.isEmpty(reply.getContent())){
                contentTv.setText(reply.getContent());
            }else{
                contentTv.setText(reply.getContent()+introText);
            }

        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.communication_item_bodyright, parent, false);
            Reply reply=replies.get(position);
            ImageView imageView=(ImageView)view.findViewById(R.id.patientimage);
            // Same avatar rule as the left branch; the row number is still position+1, so position
            // 1 shows 2.
            if(!TextUtils.isEmpty(replies.get(position).getAvatar())){
                TxImageManager.getInstance().display(getContext(),new ImageOptions.Builder().setUrl(reply.getAvatar()).setView(imageView).centerCrop().setPlaceholder(R.mipmap.loading).build());
            }else{
                imageView.setImageResource(R.mipmap.loading);
            }
            ((TextView) view.findViewById(R.id.author)).setText(reply.getUser_name());
            ((TextView) view.findViewById(R.id.xuhao)).setText((position+1)+"楼");
            ((TextView) view.findViewById(R.id.date)).setText(reply.getCreate_time());
            TextView contentTv=(TextView) view.findViewById(R.id.content);
            if(TextUtils.isEmpty(reply.getContent())){
                contentTv.setText(reply.getContent());
            }else{
                contentTv.setText(reply.getContent()+introText);
            }
        }
        return view;
    }


}
