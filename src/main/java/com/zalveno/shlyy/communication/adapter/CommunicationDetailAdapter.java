/*
 * Lists one discussion thread: position 0 shows the opening post taken from the first
 * CommunicationDetail, and each later position shows one of that post's replies. Replies alternate
 * between a right-side layout on even positions and a left-side layout on odd ones. The
 * constructor caches the post, its replies and the introduce string, and getCount, getItemViewType
 * and getView all work from those cached fields rather than from the adapter's own list. getView
 * inflates a new row on every call and does not use convertView.
 */
package com.zalveno.shlyy.communication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.util.ImageLoaderTool;
import com.zalveno.shlyy.common.util.PhoneService;
import com.zalveno.shlyy.communication.model.CommunicationDetail;
import com.zalveno.shlyy.communication.model.Reply;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class CommunicationDetailAdapter extends ArrayAdapter<CommunicationDetail> {
	private List<CommunicationDetail> list;// 数据源
	private LayoutInflater mInflater;
	private CommunicationDetail details;
	private List<Reply> replys;// 回复的集合 楼上
	/**
	 * Used only for reply avatars. It draws rounded corners of radius 90 and shows the loading
	 * drawable while loading, for an empty URI and on failure, with memory and disk caching. The
	 * header avatar uses ImageLoaderTool's options instead.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.loading).showImageForEmptyUri(R.drawable.loading)
			.showImageOnFail(R.drawable.loading).cacheInMemory(true).cacheOnDisk(true)
			.displayer(new RoundedBitmapDisplayer(90)).build();
	private String text;

	public CommunicationDetailAdapter(Context context, List<CommunicationDetail> objects) {
		super(context, 0, objects);
		this.list = objects;
		this.mInflater = PhoneService.getLayoutInflaterService(context);

		// Reads the first element, so the list must hold at least one item; any further elements
		// are never shown.
		details = list.get(0);// 详情
		replys = details.getReply();// 后面的回复
		text = context.getResources().getString(R.string.introduce);

	}

	@Override
	public int getCount() {

		// One header row plus one row per reply, e.g. 4 replies give 5 rows; a null reply list
		// gives only the header.
		int count = 0;
		if (replys == null) {
			count = 1;
		} else {
			count = replys.size() + 1;
		}
		return count;
	}

	@Override
	public int getItemViewType(int position) {

		// The type equals the position, so getView's branches and the floor label below work
		// directly from the row index.
		return position;

	}

	@Override
	public int getViewTypeCount() {

		return list.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;

		int type = getItemViewType(position);

		if (type == 0) {

			view = mInflater.inflate(R.layout.commucation_item_head, parent, false);
			ImageView image = (ImageView) view.findViewById(R.id.master);
			ImageLoader.getInstance().displayImage(details.getAvatar(), image,
					ImageLoaderTool.getDisplayImageOptions(),
					ImageLoaderTool.getAnimateFirstDisplayListener());
			TextView date = (TextView) view.findViewById(R.id.date);
			date.setText(details.getTime());
			TextView author = (TextView) view.findViewById(R.id.author);
			author.setText(details.getName());

			TextView contenttitle = (TextView) view.findViewById(R.id.contenttitle);
			contenttitle.setText(details.getTitle());

			TextView content = (TextView) view.findViewById(R.id.content);
			content.setText(details.getDetail());

		} else {

			// Even positions take the right-side layout and odd ones the left, so position 2 goes
			// right and position 3 goes left.
			if ((type == 0) || (type % 2) == 0) {
				view = mInflater.inflate(R.layout.communication_item_bodyright, parent, false);

				// Subtracting one skips the header row: position 3 shows replys.get(2).
				Reply reply = replys.get(position - 1);

				ImageView image = (ImageView) view.findViewById(R.id.patientimage);
				// A null or empty avatar URL sets the loading drawable directly, without going
				// through the image loader.
				if (reply.getAvatar() == null || "".equals(reply.getAvatar())) {
					image.setImageResource(R.drawable.loading);
				} else {
					ImageLoader.getInstance().displayImage(reply.getAvatar(), image, options,
							ImageLoaderTool.getAnimateFirstDisplayListener());
				}

				TextView author = (TextView) view.findViewById(R.id.author);
				author.setText(reply.getName());
				TextView xuhao = (TextView) view.findViewById(R.id.xuhao);
				// The floor label is the row position itself, so the first reply, at position 1,
				// is labelled 1楼.
				xuhao.setText(type + "楼");
				TextView date = (TextView) view.findViewById(R.id.date);
				date.setText(reply.getTime());

				TextView content = (TextView) view.findViewById(R.id.content);
				// Every reply's text has the introduce string resource appended to it.
				content.setText(reply.getDetail() + text);

			} else {

				view = mInflater.inflate(R.layout.commucation_item_bodyleft, parent, false);
				Reply reply = replys.get(position - 1);

				ImageView image = (ImageView) view.findViewById(R.id.patientimage);
				if (reply.getAvatar() == null || "".equals(reply.getAvatar())) {
					image.setImageResource(R.drawable.loading);
				} else {
					ImageLoader.getInstance().displayImage(reply.getAvatar(), image, options,
							ImageLoaderTool.getAnimateFirstDisplayListener());
				}

				TextView author = (TextView) view.findViewById(R.id.author);
				author.setText(reply.getName());
				TextView date = (TextView) view.findViewById(R.id.xuhao);
				date.setText(type + "楼");
				TextView datetime = (TextView) view.findViewById(R.id.date);
				datetime.setText(reply.getTime());
				TextView content = (TextView) view.findViewById(R.id.content);
				content.setText(reply.getDetail() + text);

			}

		}

		return view;
	}

}
