/*
 * Feeds a GridView with cells built from GridViewItem entries, each cell showing the item's image
 * resource and title. Cell views are recycled through a tagged ViewHolder, so findViewById runs
 * only when a new cell is inflated.
 */
package com.zalveno.shlyy.tool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.tool.model.GridViewItem;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter {

	private List<GridViewItem> items;

	private Context context;

	public GridViewAdapter(Context context, List<GridViewItem> items) {
		this.context = context;
		// A null list becomes an empty one, so getCount returns zero instead of throwing.
		this.items = (items == null) ? new ArrayList<GridViewItem>() : items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids stay stable only while the list order is
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.main_grid_item, parent, false);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.icon.setImageResource(items.get(position).getImageId());
		holder.title.setText(items.get(position).getTitle());
		return convertView;
	}

	public class ViewHolder {
		public ImageView icon;
		public TextView title;
	}
}
