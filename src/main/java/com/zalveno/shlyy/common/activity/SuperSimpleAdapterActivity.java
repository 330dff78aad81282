/*
 * A base list screen: subclasses fill list, from, to and stringId, then call setAdapter to show
 * the rows. createView builds the progress bar the parent handler dismisses and attaches the
 * subclass's click listener.
 */
package com.zalveno.shlyy.common.activity;

import android.widget.AdapterView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.adapter.AdapterTool;
import com.zalveno.shlyy.common.dialog.ProgressBar;
import com.zalveno.shlyy.common.view.CustomListView;

import java.util.List;

/**
 * 编写目的: 使用简单信息显示
 * 
 */
public class SuperSimpleAdapterActivity<T> extends SuperActionBarActivity
{
	public int resource = R.layout.servicelist;
	public String[] from = null;
	/**
	 * Target view ids, paired in order with the keys in from.
	 */
	public int[] to = { R.id.service_result_price, R.id.service_result_name };
	public int[] stringId = null;
	public CustomListView listview = null;
	public List<T> list;

	public int getLayoutId()
	{
		return R.layout.customlistview;
	}

	public void setAdapter()
	{
		// A null or empty list clears the rows and shows the layout's empty view instead.
		if (list != null && list.size() > 0) {
			listview.setAdapter(AdapterTool.getSimpleAdapter(this, list, resource, from, to, stringId));
		} else {
			listview.setAdapter(null);
			listview.setEmptyView(findViewById(R.id.empty));
		}
	}

	protected AdapterView.OnItemClickListener getOnItemClickListener()
	{
		// Null by default, which leaves rows without a click listener; subclasses override to
		// handle taps.
		return null;
	}

	@Override
	protected void createView(int layoutId)
	{
		super.createView(layoutId);
		pb = new ProgressBar(this, 0);
		listview = (CustomListView) findViewById(R.id.customlistview);
		if (listview != null) {
			listview.setOnItemClickListener(this.getOnItemClickListener());
		}
	}
}
