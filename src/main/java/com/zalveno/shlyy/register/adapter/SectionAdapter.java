/*
 * Renders Section rows from sections_item, putting the doctor name and title in two text views.
 * The avatar URL is loaded into the image view through the shared ImageLoader, using
 * ImageLoaderTool's display options and first-display listener.
 */
package com.zalveno.shlyy.register.adapter;

import android.content.Context;
import android.widget.AdapterView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.adapter.SuperAdapter;
import com.zalveno.shlyy.common.model.ViewHolder;
import com.zalveno.shlyy.common.util.ImageLoaderTool;
import com.zalveno.shlyy.register.model.Section;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SectionAdapter extends SuperAdapter<Section>
{
	public SectionAdapter(Context context, List<Section> objects)
	{
		super(context, objects);
	}

	/**
	 * Rows are not recycled, so a row is only ever used for the position
	 * it was built for.
	 */
	@Override
	public int getItemViewType(int position)
	{
		return AdapterView.ITEM_VIEW_TYPE_IGNORE;
	}

	/**
	 * A single type is reported here, but getItemViewType marks every row as ignored.
	 */
	@Override
	public int getViewTypeCount()
	{
		return 1;
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.sections_item;
	}

	@Override
	protected void displayView( ViewHolder viewHolder, int position )
	{
		Section section = (Section)this.list.get( position );
		// A null entry leaves the row's views as they were inflated.
		if ( section != null)
		{
			viewHolder.mTextView_1.setText( section.getDoctorName() );
			viewHolder.mTextView_2.setText( section.getTitle() );

			String url = section.getAvatar();

			if ( url != null && ! "".equals( url ) )
			{
				// getItemViewType returns the ignore type for every position, so the image load
				// runs whenever the URL is non-null and non-empty.
				if ( getItemViewType( position ) == AdapterView.ITEM_VIEW_TYPE_IGNORE )
				{
					ImageLoader.getInstance().displayImage( url, viewHolder.mImageView_1, ImageLoaderTool.getDisplayImageOptions(), ImageLoaderTool.getAnimateFirstDisplayListener() );
				}
			}
		}
	}
}
