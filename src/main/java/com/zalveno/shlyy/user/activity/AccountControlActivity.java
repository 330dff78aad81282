/*
 * Manages the accounts stored in the local "user" table. It lists them, deletes one through a
 * long-press menu, adds one through the login screen, and switches to another by logging in with
 * its saved credentials. operType tells handleResult which request answered: 0 for a login, -1
 * once a logout of the previous user has been sent. A successful login stores the encrypted reply
 * and the credentials in shared preferences, reloads the account list and starts the token
 * service.
 */
package com.zalveno.shlyy.user.activity;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.dialog.ProgressBar;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.token.service.BindService;
import com.zalveno.shlyy.common.token.service.ServiceToken;
import com.zalveno.shlyy.common.token.service.Token;
import com.zalveno.shlyy.common.util.DBTool;
import com.zalveno.shlyy.common.util.Encrpt;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.common.util.LoginTool;
import com.zalveno.shlyy.common.util.PhoneService;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.common.util.SharedPreferencesTool;
import com.zalveno.shlyy.common.util.ToastTool;
import com.zalveno.shlyy.common.util.Tools;
import com.zalveno.shlyy.common.view.CustomListView;
import com.zalveno.shlyy.main.activity.TabActivity;
import com.zalveno.shlyy.user.adapter.AccountControlAdapter;
import com.zalveno.shlyy.user.model.UrlParam;
import com.zalveno.shlyy.user.model.User;

import java.util.Date;
import java.util.List;

public class AccountControlActivity extends SuperActionBarActivity implements AdapterView.OnItemClickListener
{
	/**
	 * 0 marks a pending login reply; -1 marks a logout reply, which handleResult passes over.
	 */
	private int operType = 0;

	private CustomListView customlistview;

	private List<User> users;

	private AccountControlAdapter adapter;

	@Override
	public int getLayoutId()
	{
		return R.layout.customlistview;
	}

	@Override
	public void createView(int layoutId)
	{
		super.createView(layoutId);

		pb = new ProgressBar(this, 0);

		title.setText(R.string.account_control);

		customlistview = (CustomListView) findViewById(R.id.customlistview);

		// A tappable footer row below the accounts opens the login screen to add an account.
		View view = PhoneService.getLayoutInflaterService(this).inflate(R.layout.account_add_textview, customlistview, false);

		customlistview.addFooterView(view);

		users = DBTool.getInstance(this, "user").select(User.class, null, null);

		adapter = new AccountControlAdapter(this, users);

		customlistview.setAdapter(adapter);

		customlistview.setOnCreateContextMenuListener(this);

		customlistview.setOnItemClickListener(this);

		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				param.put("com.zalveno.shlyy.common.model.constant.classType", TabActivity.class);

				RedirectActivity.goForResult(AccountControlActivity.this, setBundle(param, LoginActivity.class), 1);

				// This screen closes once the login screen has been opened.
				finish();
			}
		});
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		menu.add(0, 0, 0, "删除账号");

	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// The position indexes users directly, since the footer comes after all account rows.
		int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;

		switch (item.getItemId())
		{
			case 0 :
				// The account is removed from the in-memory list and from the table, matched by
				// username, before the list redraws.
				User user = users.remove(position);

				DBTool.getInstance(this, "user").delete(new String[]
				{ "username" }, new String[]
				{ user.getUsername() });

				adapter.notifyDataSetChanged();
		}

		return super.onContextItemSelected(item);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// A checked box marks the account that is already logged in, so tapping it sends nothing.
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.account_islogin);

		if (!checkBox.isChecked())
		{
			operType = 0;

			UrlParam url = new UrlParam();

			url.setUserName(users.get(position).getUsername());

			// Saved passwords are stored encrypted, so this one is decrypted to build the request.
			// The whole credential JSON is then encrypted again and sent as the single json field,
			// after clear empties the other values.
			url.setPassword(Encrpt.decryptStr(users.get(position).getPassword()));

			String json = Encrpt.encryptStr(GsonTool.toString(url.toMap()));

			url.clear();

			url.setJson(json);

			pb.getProgressDialog().show();

			httpTool = new HttpTool(Constant.LOGIN, url.toMap());

			httpTool.get(handler);
		}

	}

	@Override
	public boolean handleResult(Object obj)
	{
		if (operType == 0)
		{
			User user = GsonTool.fromJson(obj.toString(), User.class);
			if (user != null)
			{
				// "10000" is the success code of the login reply; any other code shows the
				// server's description instead.
				if ("10000".equals(user.getCode()))
				{
					if (getcApp().getLoginUser() != null && getcApp().getLoginUser().getRecJson() != null)
					{
						// The previous user's session is ended first, and changing operType keeps
						// the logout reply out of the login branch.
						operType = -1;

						LoginTool.logout(getcApp().getLoginUser().getToken(), handler);
					}

					String json = Encrpt.encryptStr(obj.toString());

					SharedPreferencesTool.getEditor(this).putString("com.zalveno.shlyy.common.model.constant.loginifo", json);

					SharedPreferencesTool.getEditor(this).putBoolean("com.zalveno.shlyy.common.model.constant.islogin", true);

					// Expiry is now plus expiresIn seconds converted to milliseconds, so "7200"
					// gives now + 7,200,000.
					SharedPreferencesTool.getEditor(this).putLong("com.zalveno.shlyy.common.model.constant.overtime", new Date().getTime() + Long.parseLong(user.getExpiresIn()) * 1000);

					SharedPreferencesTool.getEditor(this).putString("com.zalveno.shlyy.common.model.constant.username", user.getRecJson().getUserName());

					SharedPreferencesTool.getEditor(this).putString("com.zalveno.shlyy.common.model.constant.password", user.getRecJson().getPassword());

					SharedPreferencesTool.getEditor(this).commit();

					if(Tools.isNeedPush(this))
						Tools.bind(this, user.getRecJson().getUserName());
					
					// The list is reloaded from the table rather than kept from the old list, so
					// newly stored accounts appear too.
					users = DBTool.getInstance(this, "user").select(User.class, null, null);

					adapter = new AccountControlAdapter(this, users);

					customlistview.setAdapter(adapter);

					// The token lifetime is expiresIn converted to milliseconds, as for the stored
					// expiry.
					getcApp().setServiceToken(new Token(this, Long.parseLong(getcApp().getLoginUser().getExpiresIn()) * 1000));

					BindService.bindService(getApplicationContext(), ServiceToken.class, getcApp().getServiceToken());
				}
				else
					ToastTool.show(this,user.getDesc());
				
			} else
				ToastTool.show(this,R.string.service_erro);
		}

		// Reports the result as handled whatever operType was.
		return true;
	}
}
