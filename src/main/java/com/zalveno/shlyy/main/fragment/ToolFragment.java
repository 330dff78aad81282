/*
 * Shows a fixed four-row list of tools, each row built from a title, a description and a logo, and
 * opens one activity per row when it is clicked. initView builds the rows into maps and binds them
 * to tool_item views through a SimpleAdapter. onItemClick resets the shared param map, sets the
 * return class and redirects by position.
 */
package com.zalveno.shlyy.main.fragment;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.fragment.SuperFragment;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.common.view.CustomListView;
import com.zalveno.shlyy.guide.activity.GuideActivity;
import com.zalveno.shlyy.main.activity.TabActivity;
import com.zalveno.shlyy.medicineprice.activity.MedicalPriceActivity;
import com.zalveno.shlyy.serviceprice.activity.ServiceChooseActivity;
import com.zalveno.shlyy.triage.activity.IntelligentTriageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToolFragment extends SuperFragment implements AdapterView.OnItemClickListener
{
	
	/**
	 * Number of rows built; must not exceed the length of titles, descs or logos.
	 */
	private static final int ARRAY_LENGTH = 4;
	
	private FragmentActivity fa;
	
	private int[] titles = { R.string.price_display, R.string.service_display, R.string.map_display, R.string.triage };
	private int[] descs = { R.string.price_describe, R.string.service_describe, R.string.map_display, R.string.triage };
	private int[] logos = { R.drawable.tool_drug_bulletin, R.drawable.tool_service_price, R.drawable.tool_map, R.drawable.triage };
	private CustomListView listView = null;
	
	@Override
	public void onAttach( Activity activity )
	{
		super.onAttach( activity );
		// initView passes fa to SimpleAdapter, so it relies on onAttach having run first.
		fa = (FragmentActivity)activity;
	}
	
	@Override
	protected int getLayoutId()
	{
		return R.layout.customlistview;
	}
	
	@Override
	protected void initView( View view )
	{
		listView = (CustomListView)view.findViewById( R.id.customlistview );
		List< Map< String, Object >> listItems = new ArrayList< Map< String, Object >>();
		Map< String, Object > map;
		for ( int i = 0; i < ARRAY_LENGTH; i++ )
		{
			map = new HashMap< String, Object >();
			map.put( "title", getString( titles[ i ] ) );
			map.put( "desc", getString( descs[ i ] ) );
			map.put( "logo", logos[ i ] );
			listItems.add( map );
		}
		// The key order here matches the view id order, so title goes to tv_title, desc to tv_desc
		// and logo to iv_logo.
		SimpleAdapter sa = new SimpleAdapter( fa, listItems, R.layout.tool_item, new String[] { "title", "desc", "logo" },
				new int[] { R.id.tv_title, R.id.tv_desc, R.id.iv_logo } );
		listView.setOnItemClickListener( this );
		listView.setAdapter( sa );
		
	}
	
	@Override
	public void onItemClick( AdapterView< ? > parent, View view, int position, long id )
	{
		// Clearing first keeps entries from earlier clicks out of the bundle.
		param.clear();
		param.put( "com.zalveno.shlyy.common.model.constant.classType", TabActivity.class );
		if ( position == 0 )
		{
			RedirectActivity.go( fa, setBundle( param, MedicalPriceActivity.class ) );
		}
		else if ( position == 1 )
		{
			RedirectActivity.go( fa, setBundle( param, ServiceChooseActivity.class ) );
		}
		else if ( position == 2 )
		{
			RedirectActivity.go( fa, setBundle( param, GuideActivity.class ) );
		}
		else
		{
			// Any position other than 0 to 2 opens triage.
			RedirectActivity.go( fa, setBundle( param, IntelligentTriageActivity.class ) );
		}
	}
	
}
