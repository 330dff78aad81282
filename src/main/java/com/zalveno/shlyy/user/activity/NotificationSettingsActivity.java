/*
 * Shows one check box for push messages, set from Tools.isNeedPush when the screen is built. Each
 * change is stored under Constant.PUSH_SERVICE first. Then, only if a login user with a RecJson
 * exists, push is bound with that record's user name or unbound.
 */
package com.zalveno.shlyy.user.activity;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.util.SharedPreferencesTool;
import com.zalveno.shlyy.common.util.Tools;

/**
 * 通知设置: switches push messages on or off (Tools.isNeedPush). A logged-in account is bound to
 * or unbound from push at once.
 */
public class NotificationSettingsActivity extends SuperActionBarActivity {

	@Override
	public int getLayoutId() {
		return R.layout.notification_settings;
	}

	@Override
	public void createView(int layoutId) {
		super.createView(layoutId);
		title.setText(R.string.notification_settings);
		CheckBox push = (CheckBox) findViewById(R.id.push_switch);
		// setChecked runs before the listener is attached, so setting the first state does not
		// trigger a save or a bind.
		push.setChecked(Tools.isNeedPush(this));
		push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// commit() writes synchronously, so the new setting is stored before any binding
				// starts.
				SharedPreferencesTool.getEditor(NotificationSettingsActivity.this).putBoolean(Constant.PUSH_SERVICE, isChecked).commit();
				// Both null checks guard getUserName(); with no user or no RecJson, only the
				// preference changes.
				if (getcApp().getLoginUser() != null && getcApp().getLoginUser().getRecJson() != null) {
					if (isChecked) {
						Tools.bind(NotificationSettingsActivity.this, getcApp().getLoginUser().getRecJson().getUserName());
					} else {
						Tools.unBind(NotificationSettingsActivity.this);
					}
				}
			}
		});
	}
}
