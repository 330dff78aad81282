/*
 * Shows child departments in a white CustomListView without dividers. On a tap it opens
 * SectionActivity, passing the tapped CHildNode and DepartmentChooseActivity as the calling class.
 * The fragment sets no adapter itself, and onItemClick casts the list's adapter to
 * DepartmentNameAdapter, so only that adapter type may be placed on the list returned by
 * getCustomListView.
 */
package com.zalveno.shlyy.register.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.fragment.SuperFragment;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.common.view.CustomListView;
import com.zalveno.shlyy.register.activity.DepartmentChooseActivity;
import com.zalveno.shlyy.register.activity.SectionActivity;
import com.zalveno.shlyy.register.adapter.DepartmentNameAdapter;
import com.zalveno.shlyy.register.model.CHildNode;

public class DepartmentNameFragment extends SuperFragment implements OnItemClickListener
{

	private CustomListView listview;

	private FragmentActivity fa;

	public CustomListView getCustomListView()
	{
		return listview;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);

		// Kept so that onItemClick can start the next screen from the host activity; the cast
		// requires the host to be a FragmentActivity.
		fa = (FragmentActivity)activity;
	}

	protected int getLayoutId()
	{
		return R.layout.customlistview;
	}

	protected void initView( View view )
	{
		listview = (CustomListView)view.findViewById( R.id.customlistview );

		listview.setBackgroundColor( Color.WHITE );

		listview.setDivider( null );

		listview.setOnItemClickListener( this );
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onItemClick( AdapterView<?> parent, View view, int position, long id )
	{
		DepartmentNameAdapter departmentNameAdapter = (DepartmentNameAdapter) listview.getAdapter();
		// getItem returns the typed CHildNode held at the tapped row.
		CHildNode cHildNode = departmentNameAdapter.getItem( position );

		param.put( "com.zalveno.shlyy.common.model.constant.classType", DepartmentChooseActivity.class );
		// The node itself goes into the bundle under key_1 for SectionActivity to read.
		param.put( "com.zalveno.shlyy.common.model.constant.key_1", cHildNode );
		RedirectActivity.go( fa, setBundle( param, SectionActivity.class ) );
	}
}
