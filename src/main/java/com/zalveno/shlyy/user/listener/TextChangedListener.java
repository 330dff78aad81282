package com.zalveno.shlyy.user.listener;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Enables the save button when the watched text differs from the text it had before its first
 * change. setFirst() (after a save) starts over, so the saved text becomes that first text.
 */
public class TextChangedListener implements TextWatcher {
	private TextView button;
	private String first = null;

	public TextChangedListener(TextView button) {
		this.button = button;
	}

	public void setFirst() {
		first = null;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if (first == null) {
			first = s.toString();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (first != null && !first.equals(s.toString())) {
			button.setEnabled(true);
			button.setTextColor(Color.WHITE);
		}
	}
}
