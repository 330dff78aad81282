/*
 * Draws the guide rows as a title and a content text. The row at position 0 gets three marker
 * phrases colored orange, and rows 1 and 2 get phone and web auto-linking.
 */
package com.zalveno.shlyy.navigate.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.adapter.ListItemAdapter;
import com.zalveno.shlyy.common.utils.ViewHolder;
import com.zalveno.shlyy.navigate.model.ServiceAdapterModel;

import java.util.List;

public class ServiceAdapter extends ListItemAdapter<ServiceAdapterModel> {

    public ServiceAdapter(Context context, int layoutId, List<ServiceAdapterModel> list) {
        super(context, layoutId, list);
    }

    @Override
    public void convert(ViewHolder holder, final ServiceAdapterModel model, final int position) {
        holder.title.setText(model.getProject());
        // The mask is reset to 0 for other rows because row views are reused. Without the reset, a
        // recycled view would keep the linking from an earlier row.
        if (position == 1 || position == 2) {
            holder.content.setAutoLinkMask(Linkify.PHONE_NUMBERS | Linkify.WEB_URLS);
        } else {
            holder.content.setAutoLinkMask(0);
        }
        if (position == 0) {
            String infoString = (String) model.getContent();
            // Each indexOf returns -1 if its marker is absent, and setSpan with a negative start
            // throws, so row 0's text must contain all three markers.
            int first = infoString.indexOf("· 示范诊所甲号楼");
            int second = infoString.indexOf("· 示范诊所乙号楼");
            int third = infoString.indexOf("· 示范诊所丙号楼");

            SpannableStringBuilder spannDesc = new SpannableStringBuilder(infoString);
            // Example: if the marker starts at index 10, its 9 characters are colored from 10 up
            // to 19. INCLUSIVE_EXCLUSIVE would extend the color to text inserted at the start but
            // not at the end.
            spannDesc.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.span_orange)), first, first + "· 示范诊所甲号楼".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannDesc.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.span_orange)), second, second + "· 示范诊所乙号楼".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannDesc.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.span_orange)), third, third + "· 示范诊所丙号楼".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.content.setText(spannDesc);
        } else {
            holder.content.setText((String) model.getContent());
        }
    }

    @Override
    protected void initHolder(ViewHolder holder, View view) {
        holder.title = (TextView) view.findViewById(R.id.guide_name);
        holder.content = (TextView) view.findViewById(R.id.guide_content);
    }
}
