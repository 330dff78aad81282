/*
 * Fills each account_item row from a User: user name and nickname go into two text views, and the
 * photo is loaded asynchronously by the universal image loader. The check box state is worked out
 * from shared preferences for every row.
 */
package com.zalveno.shlyy.user.adapter;

import android.content.Context;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.adapter.SuperAdapter;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.model.ViewHolder;
import com.zalveno.shlyy.common.util.ImageLoaderTool;
import com.zalveno.shlyy.common.util.SharedPreferencesTool;
import com.zalveno.shlyy.user.model.User;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Saved accounts: photo, user name and nickname; the check box marks the account logged in now.
 */
public class AccountControlAdapter extends SuperAdapter<User> {

	public AccountControlAdapter(Context context, List<User> list) {
		super(context, list);
	}

	@Override
	protected void displayView(ViewHolder holder, int position) {
		User user = list.get(position);
		holder.mTextView_1.setText(user.getUsername());
		holder.mTextView_2.setText(user.getNickname());
		ImageLoader.getInstance().displayImage(user.getPhoto(), holder.mImageView_1,
				ImageLoaderTool.getDisplayImageOptions(), ImageLoaderTool.getAnimateFirstDisplayListener());
		// Both values are read again for every row, so a change in preferences shows on the next
		// redraw without the list being rebuilt.
		boolean islogin = SharedPreferencesTool.getSharedPreferences(getContext()).getBoolean(Constant.ISLOGIN, false);
		String current = SharedPreferencesTool.getSharedPreferences(getContext()).getString(Constant.USERNAME, null);
		// A null user name never matches. With no saved name, current is null and equals returns
		// false. For example, islogin true but no USERNAME saved leaves every box unchecked.
		holder.mCheckBox_1.setChecked(islogin && user.getUsername() != null && user.getUsername().equals(current));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.account_item;
	}
}
