/*
 * Builds rows for a list of type names and paints the selected row white while the others use the
 * bg_color resource. Callers set the index with setSelection and then notify the adapter so that
 * the highlight redraws.
 */
package com.zalveno.shlyy.register.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.model.ViewHolder;
import com.zalveno.shlyy.common.util.PhoneService;

import java.util.List;

public class DepartmentTypeAdapter extends ArrayAdapter<String>
{
	private List<String> type;

	private LayoutInflater mInflater;

	/**
	 * -1 matches no position, so no row is highlighted until setSelection is called.
	 */
	private int selection = -1;

	public DepartmentTypeAdapter( Context context, List<String> objects )
	{
		// Resource id 0 is passed because getView inflates department_item itself.
		super( context, 0, objects );
		this.type = objects;
		mInflater = PhoneService.getLayoutInflaterService( context );
	}

	public void setSelection( int selection )
	{
		this.selection = selection;
	}

	public int getCount()
	{
		return type.size();
	}

	public View getView( int position, View convertView, ViewGroup parent )
	{
		ViewHolder viewHolder = null;
		if ( convertView == null )
		{
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate( R.layout.department_item, parent, false );
			viewHolder.mTextView_1 = (TextView) convertView.findViewById( R.id.department_type_name );
			convertView.setTag( viewHolder );
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Both branches set the background because a recycled row may still be white from the
		// position it showed before.
		if ( selection == position )
			convertView.setBackgroundColor( Color.WHITE );
		else
			convertView.setBackgroundColor( getContext().getResources().getColor( R.color.bg_color ) );

		viewHolder.mTextView_1.setText( type.get( position ) );

		return convertView;
	}

}
