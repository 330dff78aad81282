/*
 * Shows a feedback text box with a submit button in the action bar; submitting calls loadData,
 * which trims the text and checks its length.
 */
package com.zalveno.shlyy.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.util.ToastTool;

public class FeedBackActivity extends SuperActionBarActivity {

	private EditText feed;

	@Override
	public int getLayoutId() {
		return R.layout.feedback;
	}

	@Override
	public void createView(int layoutId) {
		super.createView(layoutId);
		title.setText(R.string.feedback);
		TextView submit = (TextView) findViewById(R.id.rightpress);
		submit.setVisibility(View.VISIBLE);
		submit.setText(R.string.submit);
		
		feed = (EditText) findViewById(R.id.feed);
		
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
			}
		});
	}

	private void loadData() {
		String text = feed.getText().toString().trim();
		// Empty text, or text of 100 or more characters, shows the prompt toast; lengths from 1 to
		// 99 pass the check.
		if (text.length() == 0 || text.length() >= 100) {
			ToastTool.show(this, "请输入您要反馈的信息");
		}
	}

}
