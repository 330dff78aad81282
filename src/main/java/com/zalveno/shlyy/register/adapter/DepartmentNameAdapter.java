/*
 * Shows a list of CHildNode entries with one department_item row each, setting the row's first
 * text view from the node's getKsmc value, while SuperAdapter handles inflation and the holder.
 */
package com.zalveno.shlyy.register.adapter;

import android.content.Context;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.adapter.SuperAdapter;
import com.zalveno.shlyy.common.model.ViewHolder;
import com.zalveno.shlyy.register.model.CHildNode;

import java.util.List;

public class DepartmentNameAdapter extends SuperAdapter<CHildNode>
{
	public DepartmentNameAdapter(Context context, List<CHildNode> objects)
	{
		super(context, objects);
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.department_item;
	}

	@Override
	protected void displayView( ViewHolder viewHolder, int position )
	{
		viewHolder.mTextView_1.setText( list.get( position ).getKsmc() );
	}

}
