/*
 * Shows department categories and, when one is tapped, highlights it and swaps the child
 * department list to that category's entries. initChild must be called before taps take effect,
 * because it supplies the category map, the child list to refill and the adapter that displays
 * that list. The list's adapter must be a DepartmentTypeAdapter, since onItemClick casts to it.
 */
package com.zalveno.shlyy.register.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.fragment.SuperFragment;
import com.zalveno.shlyy.common.view.CustomListView;
import com.zalveno.shlyy.register.adapter.DepartmentNameAdapter;
import com.zalveno.shlyy.register.adapter.DepartmentTypeAdapter;
import com.zalveno.shlyy.register.model.CHildNode;

import java.util.List;
import java.util.Map;

public class DepartmentTypeFragment extends SuperFragment implements OnItemClickListener
{
	private CustomListView listview;

	// 科室大类、小类
	private Map<String, List<CHildNode>> map;

	// 切换的数据
	private List<CHildNode> childNodes;

	private DepartmentNameAdapter nameAdapter;

	public void initChild( Map<String, List<CHildNode>> map, DepartmentNameAdapter nameAdapter, List<CHildNode> childNodes )
	{
		this.map = map;
		this.nameAdapter = nameAdapter;
		this.childNodes = childNodes;
	}

	public CustomListView getCustomListView()
	{
		return listview;
	}

	@Override
	public void onAttach( Activity activity )
	{
		super.onAttach( activity );
	}

	protected int getLayoutId()
	{
		return R.layout.customlistview;
	}

	protected void initView( View view )
	{
		listview = (CustomListView)view.findViewById( R.id.customlistview );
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
		// If initChild has not been called, map is null and taps are ignored.
		if ( map != null )
		{
			// The category name is read back from the tapped row's text and used as the map key,
			// so the text must match a key exactly.
			TextView textView = (TextView)view.findViewById( R.id.department_type_name );
			// 切换科室大类
			String ksmc = textView.getText().toString();
			// 切换大类
			DepartmentTypeAdapter adapter = (DepartmentTypeAdapter) listview.getAdapter();
			adapter.setSelection( position );
			adapter.notifyDataSetChanged();

			// 切换子科室
			childNodes.clear();
			// childNodes is cleared and refilled rather than replaced, so the list object handed
			// in through initChild keeps its identity before nameAdapter redraws.
			childNodes.addAll( map.get( ksmc ) );

			nameAdapter.notifyDataSetChanged();
		}

	}
}
