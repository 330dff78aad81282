package com.zalveno.shlyy.register.adapter;

import android.content.Context;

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
	 * Each position is its own view type, so a recycled row only ever comes back for the position
	 * it was built for.
	 */
	@Override
	public int getItemViewType(int position)
	{
		return position;
	}

	@Override
	public int getViewTypeCount()
	{
		return list.size();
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
		if ( section != null)
		{
			viewHolder.mTextView_1.setText( section.getDoctorName() );
			viewHolder.mTextView_2.setText( section.getTitle() );

			String url = section.getAvatar();

			// Rows without an avatar URL skip image loading.
			if ( url != null && ! "".equals( url ) )
			{
				if ( position == getItemViewType( position ) )
				{
					ImageLoader.getInstance().displayImage( url, viewHolder.mImageView_1, ImageLoaderTool.getDisplayImageOptions(), ImageLoaderTool.getAnimateFirstDisplayListener() );
				}
			}
		}
	}
}
