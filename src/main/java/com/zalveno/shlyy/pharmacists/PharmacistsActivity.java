/*
 * Screen that shows the pharmacists layout under the index_g title string.
 */
package com.zalveno.shlyy.pharmacists;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;

public class PharmacistsActivity extends SuperActionBarActivity {

	@Override
	public int getLayoutId() {
		return R.layout.pharmacists;
	}

	@Override
	protected void createView(int layoutId) {
		super.createView(layoutId);
		title.setText(R.string.index_g);
	}

}
