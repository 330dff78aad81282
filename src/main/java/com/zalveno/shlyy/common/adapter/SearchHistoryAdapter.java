/*
 * Shows search-history entries followed by a single footer row. It uses two view types so the
 * ListView recycles each row only into a row of the same kind. Entry rows are bound by the
 * subclass's bindItem, and their close button sends the row position to the
 * HistoryActionListener's onDelete. The footer's clear button calls onClear. Both callbacks pass
 * getItemClass, so one listener can handle several history types. An empty list shows nothing, not
 * even the footer.
 */
package com.zalveno.shlyy.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.callback.HistoryActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史基类适配器
 */
public abstract class SearchHistoryAdapter<T> extends BaseAdapter {
    /**
     * The two type values must stay 0 and 1, within the range set by getViewTypeCount.
     */
    private final int ITEM_TYPE_ITEM=0;
    private final int ITEM_TYPE_FOOTER=1;
    private Context context;
    private List<T> data;
    private HistoryActionListener listener;

    public SearchHistoryAdapter(Context context, List<T> list,HistoryActionListener listener){
        this.listener=listener;
        this.context = context;
        this.data = list == null ? new ArrayList<T>() : list;
    }

    /**
     * Holds the clear button of the footer row.
     */
    public class FooterHolder{
        private TextView clearButton;
    }

    /**
     * Holds the views of one entry row; bindItem fills contentText and dateText.
     */
    public class ItemHolder{
        public TextView contentText;
        public TextView dateText;
        public ImageView closeButton;
    }

    @Override
    public int getCount() {
        // The footer is added only when there is data: 3 entries give 4 rows, and 0 entries give 0
        // rows.
        return data.size() == 0 ? 0 : data.size()+1;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last entry is the footer. With 3 entries, positions 0 to 2
        // are entries and position 3 is the footer.
        if(data.size()!=position)return ITEM_TYPE_ITEM;
        else return ITEM_TYPE_FOOTER;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ItemHolder itemHolder;
        FooterHolder footerHolder;
        switch (getItemViewType(position)) {
            case ITEM_TYPE_ITEM:
                if (convertView == null) {
                    itemHolder = new ItemHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.search_history_item, parent, false);
                    itemHolder.contentText = (TextView) convertView.findViewById(R.id.sh_content);
                    itemHolder.dateText = (TextView) convertView.findViewById(R.id.sh_date);
                    itemHolder.closeButton = (ImageView) convertView.findViewById(R.id.sh_close);
                    convertView.setTag(itemHolder);
                } else {
                    itemHolder = (ItemHolder) convertView.getTag();
                }
                bindItem(itemHolder, data.get(position), position);
                // The listener is set again on every bind so that the captured position matches
                // the row's current position after recycling.
                itemHolder.closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onDelete(position,getItemClass());
                    }
                });
                return convertView;
            case ITEM_TYPE_FOOTER:
                if (convertView == null) {
                    footerHolder = new FooterHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.search_history_item_bootm, parent, false);
                    footerHolder.clearButton = (TextView) convertView.findViewById(R.id.sh_clear);
                    convertView.setTag(footerHolder);
                } else {
                    footerHolder = (FooterHolder) convertView.getTag();
                }
                // It is re-set on each bind like the close button. The footer carries no position.
                footerHolder.clearButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onClear(getItemClass());
                    }
                });
                return convertView;
            default:
                break;
        }
        return convertView;
    }

    /**
     * The class token passed to onDelete and onClear so the listener knows which kind of history
     * to change.
     */
    public abstract Class<T> getItemClass();

    /**
     * Called for entry rows only. The close button listener is attached after this returns.
     */
    public abstract void bindItem(ItemHolder holder, T t, int position);
}
