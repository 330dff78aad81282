/*
 * Hosts the app's main screen: a radio-group tab bar that swaps four fragments, a slide-out side
 * menu, and a two-press back exit. createView wires the views, listeners and fragments before
 * showing the index tab, runs a one-time version check, starts the token service for a logged-in
 * user and registers a connectivity receiver that onDestroy unregisters. Each onResume checks for
 * a push-notification click and routes its JSON "intent" value to an activity. Routes that need a
 * token refresh store operType first and are finished in handleResult. whichChecked remembers the
 * last tab really shown, so a refused personal tab can be reverted.
 */
package com.zalveno.shlyy.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.broadcast.NetWorkBroadcastReceiver;
import com.zalveno.shlyy.common.token.service.BindService;
import com.zalveno.shlyy.common.token.service.ServiceToken;
import com.zalveno.shlyy.common.token.service.Token;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.Log;
import com.zalveno.shlyy.common.util.LoginTool;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.common.util.SharedPreferencesTool;
import com.zalveno.shlyy.common.util.ToastTool;
import com.zalveno.shlyy.common.util.Tools;
import com.zalveno.shlyy.common.util.UpdateSoftTool;
import com.zalveno.shlyy.common.view.CutomHorizontalScrollView;
import com.zalveno.shlyy.communication.activity.AskQuestionActivity;
import com.zalveno.shlyy.communication.activity.CommunicationDetailActivity;
import com.zalveno.shlyy.inspect.activity.InspectProtectActivity;
import com.zalveno.shlyy.main.fragment.CommunicationFragment;
import com.zalveno.shlyy.main.fragment.IndexFragment;
import com.zalveno.shlyy.main.fragment.PersonalFragment;
import com.zalveno.shlyy.main.fragment.ToolFragment;
import com.zalveno.shlyy.medication.activity.MedicationActivity;
import com.zalveno.shlyy.news.activity.NewsActivity;
import com.zalveno.shlyy.reservation.activity.ReservationListActivity;
import com.zalveno.shlyy.user.activity.AccountControlActivity;
import com.zalveno.shlyy.user.activity.FeedBackActivity;
import com.zalveno.shlyy.user.activity.LoginActivity;
import com.zalveno.shlyy.user.activity.NotificationSettingsActivity;
import com.zalveno.shlyy.user.activity.SoftAboutActivity;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主activity
 * @ClassName: TabActivity 
 * @Description: 承载4个fragment
 */

public class TabActivity extends SuperActionBarActivity implements OnCheckedChangeListener,OnClickListener,OnItemClickListener,OnTouchListener{

	private FragmentManager fm;   //Fragment管理类
	private RadioGroup tab_group; //tab控件
	
	/**
	 * Holds the radio id of the last tab actually displayed; the personal case sets it only when
	 * the user is logged in, so it is the tab to fall back to when login is refused.
	 */
	private int whichChecked;    //那个tab页被选中
	
	private CutomHorizontalScrollView horizontal;  //自定义的HorizontalScrollView
	
	private ListView listView;
	
	/**
	 * Back presses inside the current two-second window; the timer task sets it back to 0 on its
	 * own thread.
	 */
	private int count = 0;
	private Timer timer;
	
	/**
	 * Set just before an asynchronous token refresh, then read and cleared in handleResult.
	 */
	private int operType = 0; // 1代表点击的是用药推送， 2代表点击的是门诊预约，其余代表正常点击
	
	private NetWorkBroadcastReceiver receiver;
	
	//不同功能模块的fragment
	private Fragment  index,answer,tool,personal;
	
	/**
	  * 获取侧滑菜单控件
	  * @Title: getCutomHorizontalScrollView 
	  * @return: CutomHorizontalScrollView
	  */
	public CutomHorizontalScrollView getCutomHorizontalScrollView() {
		return horizontal;
	}

	@Override
	public int getLayoutId() {
		return R.layout.tab;
	}

	@Override
	public void setTitleView() {
		// The action bar is hidden because the layout's own title_view, with title, rightpress and
		// back, serves as the header.
		ab.hide();
	}

	@Override
	public void createView(int layoutId) {
		super.createView(layoutId);
		// fm must be set before Tools.changeTab below uses it.
		fm = getSupportFragmentManager();
		
		initView();    //初始化界面控件
		setListener(); //设置监听器
		initFragmnet();//加载Fragment
		// Order matters: initView must run before setListener so the views are not null, and
		// initFragmnet before changeTab because index is null until then.
		Tools.changeTab(fm, index,0); //替换界面内容
		//使用该值限制只比较一次版本号
		if (getcApp().isLoadOnce()) {
			// Passes false here, while the side-menu "check update" item passes true; the flag is
			// kept on the application object, so recreating this activity does not repeat the
			// check.
			UpdateSoftTool.compareVersion(this,false); //比较版本号
			getcApp().setLoadOnce(false);
		}
		SharedPreferences preferences = SharedPreferencesTool.getSharedPreferences(TabActivity.this);
		if (preferences.getBoolean("com.zalveno.shlyy.common.model.constant.islogin", false) && getcApp().getLoginUser() != null) {
			// The stored expiresIn string is parsed as a long and multiplied by 1000 before it
			// goes to Token, so "7200" becomes 7200000; a non-numeric value would throw
			// NumberFormatException.
			getcApp().setServiceToken(new Token(this,Long.parseLong(getcApp().getLoginUser().getExpiresIn()) * 1000L));
			BindService.bindService(getApplicationContext(), ServiceToken.class, getcApp().getServiceToken());
		}
		// Paired with unregisterBoardcast in onDestroy.
		registerBoardcast();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each case records whichChecked, swaps the fragment, sets whether the side menu may
		// scroll (only the index tab allows it), and sets the title and header buttons.
		switch (checkedId) {
		case R.id.index:
			whichChecked = checkedId;
			Tools.changeTab(fm, index,FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			horizontal.setNeedScroll(true);
			title.setText(R.string.index);
			rightpress.setVisibility(View.GONE);
			
			back.setVisibility(View.VISIBLE);
			break;
			
		case R.id.answer:
			whichChecked = checkedId;
			Tools.changeTab(fm, answer,FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			horizontal.setNeedScroll(false);
			title.setText(R.string.answer);
			// onClick compares rightpress's text with R.string.ask, so this label is what enables
			// the ask action.
			rightpress.setVisibility(View.VISIBLE);
			rightpress.setText(R.string.ask);
			back.setVisibility(View.GONE);
			break;

		case R.id.personal: {
			SharedPreferences preference = SharedPreferencesTool.getSharedPreferences(TabActivity.this);
			// Same preference key that createView reads to decide on binding the token service.
			boolean islogin = preference.getBoolean("com.zalveno.shlyy.common.model.constant.islogin", false);
			if (islogin) {
				whichChecked = checkedId;
				horizontal.setNeedScroll(false);
				Tools.changeTab(fm, personal, FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				
				rightpress.setVisibility(View.GONE);
				back.setVisibility(View.GONE);
				title.setText(R.string.personal);
			} else {
				((RadioButton) group.findViewById(R.id.personal)).setChecked(false);
				((RadioButton) group.findViewById(whichChecked)).setChecked(true);
				// Rechecking whichChecked fires onCheckedChanged again and reruns that tab's case;
				// login then opens with request code 1, and onActivityResult checks personal again
				// on success.
				param.put("com.zalveno.shlyy.common.model.constant.classType", TabActivity.class);
				RedirectActivity.goForResult(this, setBundle(param, LoginActivity.class), 1);
			}
		}break;

		case R.id.tool:
			whichChecked = checkedId;
			Tools.changeTab(fm, tool,FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			horizontal.setNeedScroll(false);
			title.setText(R.string.tool);
			
			rightpress.setVisibility(View.GONE);
			back.setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * 初始化界面控件
	 * @Title: initView 
	 * @return: void
	 */
	private void initView(){
		// Matches the index fragment that createView shows first.
		whichChecked = R.id.index;
		RelativeLayout title_view = (RelativeLayout) findViewById(R.id.title_view);
		// onTouch always returns true, so touches on the title bar are consumed and never reach
		// views beneath it.
		title_view.setOnTouchListener(this);
		horizontal = (CutomHorizontalScrollView)findViewById(R.id.hor);
		listView = (ListView)findViewById(R.id.layout_memu);
		tab_group = (RadioGroup)findViewById(R.id.TabGroup);
		
		title = (TextView) findViewById(R.id.title);
		title.setText(R.string.index);
		
		rightpress = (TextView) findViewById(R.id.rightpress);
		rightpress.setVisibility(View.GONE);
		rightpress.setOnClickListener(this);
		
		back = (ImageButton) findViewById(R.id.back_index);
		back.setVisibility(View.VISIBLE);
		// The back button is reused as the side-menu button: onClick calls showMenu for it.
		back.setImageDrawable(getResources().getDrawable(R.drawable.set_selector));
		back.setOnClickListener(this);
	}
	
	private void setListener() {
		tab_group.setOnCheckedChangeListener(this);
		listView.setOnItemClickListener(this);
	}
	
	private void initFragmnet(){
		index = new IndexFragment();
		answer = new CommunicationFragment();
		personal = new PersonalFragment();
		tool = new ToolFragment();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_index:
			horizontal.showMenu();
			break;
		case R.id.rightpress:
			String ask = rightpress.getText().toString();
			// Acts only when the label is the ask text, which only the answer tab sets.
			if(getString(R.string.ask).equals(ask)){
				param.put("com.zalveno.shlyy.common.model.constant.classType", TabActivity.class);
				// A flag of -1 opens login without expecting a result; any other value opens
				// AskQuestionActivity with request code 2, handled in onActivityResult.
				int flag = Tools.isLogin(new Date().getTime(), TabActivity.this);
				if (flag == -1) {
					RedirectActivity.go(this, setBundle(param, LoginActivity.class));
				} else {
					RedirectActivity.goForResult(this, setBundle(param, AskQuestionActivity.class), 2);
				}
			}
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			count++;
			// The first press shows a toast and schedules a reset after 2000 ms, creating a new
			// Timer each time; a second press before the reset exits.
			if(count==1){
				ToastTool.show(this, "再按一次退出");
				timer = new Timer();
				timer.schedule(new TimerTask() {
					
					@Override
					public void run() {
						count = 0;
					}
				}, 2000);
			}
			
			if(count == 2){
				// Clears the application's run flag before finishing this activity.
				getcApp().setRun(false);//退出软件
				finish();
			}
			// The back key is always consumed here, so the default back handling never runs for
			// it.
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any pending count reset so the timer thread does not outlive the activity.
		if (timer != null) {
			timer.cancel();//停止定时器
			timer = null;
			count = 0;
		}
		
		unregisterBoardcast();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 comes from the personal-tab login gate and code 2 from the ask button;
		// both need RESULT_OK.
		if (requestCode == 1 && resultCode == RESULT_OK) { //登录成功跳转到个人界面
			((RadioButton) tab_group.findViewById(R.id.personal)).setChecked(true);
		} else if (requestCode == 2 && resultCode == RESULT_OK) {
			((RadioButton) tab_group.findViewById(R.id.answer)).setChecked(true);
			// Checking answer first runs the answer case with the cached fragment; this then
			// replaces it with a new instance built with true.
			Fragment communicationFragment = CommunicationFragment.newInstance(true);
			Tools.changeTab(fm, communicationFragment, FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it; push handling itself runs in
		// onResume.
		setIntent(intent);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with XGPushManager.onActivityStarted in getClickResult.
		XGPushManager.onActivityStoped(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		getClickResult();
	}
	
	private void getClickResult(){
		// A non-null result means the activity was opened by a push-notification click.
		XGPushClickedResult click = XGPushManager.onActivityStarted(this);
		Log.d("TPush", "onResumeXGPushClickedResult:" + click);
		if (click != null) { // 判断是否来自信鸽的打开方式
			String text = click.getCustomContent();
			// Custom content must be JSON with an "intent" key; unknown intent values do nothing,
			// and malformed JSON is only printed.
			if (text != null && text.length() != 0) {
				try {
					JSONObject obj = new JSONObject(text);
					if (!obj.isNull("intent")) {
						String value = obj.getString("intent"); // 获取自定义key-value
						Log.d("onResumeXGPushClickedResult", "get custom value:" + value);
						if ("news".equals(value)) {
							param.put("com.zalveno.shlyy.common.model.constant.key_1", true);
							RedirectActivity.go(this, setBundle(param, NewsActivity.class));
						} else if ("answer".equals(value)) {
							// The answer route needs a login flag other than -1 and an "id" field;
							// otherwise nothing opens.
							int flag = Tools.isLogin(System.currentTimeMillis(), TabActivity.this);
							if (flag != -1) {
								if (!obj.isNull("id")) {
									String id = obj.getString("id");
									param.put("com.zalveno.shlyy.common.model.constant.key_1", id);
									RedirectActivity.go(TabActivity.this, setBundle(param, CommunicationDetailActivity.class));
								} 
							}
						} else if ("medicine".equals(value)) {
							int flag = Tools.isLogin(System.currentTimeMillis(), TabActivity.this);
							if (flag != -1) {
								// A flag of 1 refreshes the token first and handleResult opens the
								// screen; any other non -1 flag opens MedicationActivity at once.
								if (flag == 1) {
									operType = 1;
									//token需要更新时先刷新token，在handleResult中再跳转界面
									LoginTool.refresh(getcApp().getLoginUser().getToken(), handler);
								} else {
									RedirectActivity.go(TabActivity.this, setBundle(param, MedicationActivity.class));
								}
							}
						} else if ("inspect".equals(value)) {
							// The inspect route needs both "num" and "date" and does no login
							// check.
							if (!obj.isNull("num") && !obj.isNull("date")) {
								String num = obj.getString("num");
								param.put("com.zalveno.shlyy.common.model.constant.key_1", num);
								String date = obj.getString("date");
								param.put("com.zalveno.shlyy.common.model.constant.key_2", date);
								RedirectActivity.go(TabActivity.this, setBundle(param, InspectProtectActivity.class));
							} 
						} else if ("reservation".equals(value)) {
							int flag = Tools.isLogin(System.currentTimeMillis(), TabActivity.this);
							if (flag != -1) {
								if (flag == 1) {
									// Same refresh-then-navigate path as medicine, with operType 2
									// selecting ReservationListActivity.
									operType = 2;
									LoginTool.refresh(getcApp().getLoginUser().getToken(), handler);
								} else {
									RedirectActivity.go(TabActivity.this, setBundle(param, ReservationListActivity.class));
								}
							}
						}
					} 
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else { //通过其他方式启动
			if(getcApp().isRegister()){ //注册完成后选中个人界面
				// Cleared at once so the personal tab is auto-selected only once per registration.
				getcApp().setRegister(false);
				((RadioButton) tab_group.findViewById(R.id.personal)).setChecked(true);
			}else {
				SharedPreferences preference = SharedPreferencesTool.getSharedPreferences(TabActivity.this);
				boolean islogin = preference.getBoolean("com.zalveno.shlyy.common.model.constant.islogin", false);
				//如果没有登录并且选中项为个人界面则还原之前的选中项
				if(!islogin && ((RadioButton) tab_group.findViewById(R.id.personal)).isChecked()){
					// If personal is checked while logged out, restore whichChecked, or index when
					// whichChecked is itself personal.
					if(whichChecked != R.id.personal)
					{
						((RadioButton) tab_group.findViewById(whichChecked)).setChecked(true);
					}else{
						((RadioButton) tab_group.findViewById(R.id.index)).setChecked(true);
					}
				}
			}
		}
	}
	
	@Override
	public boolean handleResult(Object obj) {
		// Parses the refresh response with the model Token class, which is separate from the
		// service Token bound in createView.
		com.zalveno.shlyy.common.model.Token oj = GsonTool.fromJson(obj.toString(), com.zalveno.shlyy.common.model.Token.class);
		// Only code "10000" stores the refreshed token and navigates; on any other code operType
		// stays set.
		if ("10000".equals(oj.getCode())) {
			LoginTool.refresh(TabActivity.this, oj);
			if (operType == 1) {
				RedirectActivity.go(this, setBundle(param, MedicationActivity.class));
			} else if (operType == 2) {
				RedirectActivity.go(TabActivity.this, setBundle(param, ReservationListActivity.class));
			}
			// Reset so a later refresh with no pending push route navigates nowhere.
			operType = 0;
		}
		return true;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// classType is put for every item, including those that open no activity.
		param.put("com.zalveno.shlyy.common.model.constant.classType", TabActivity.class);
		horizontal.showMenu();
		// Positions follow the side-menu list order, 0 to 5.
		if (position == 0) { // 帐户控制
			RedirectActivity.go(TabActivity.this, setBundle(param, AccountControlActivity.class));
		} else if (position == 1) { // 通知设置
			RedirectActivity.go(TabActivity.this, setBundle(param, NotificationSettingsActivity.class));
			
		} else if (position == 2) { // 检查更新
			UpdateSoftTool.compareVersion(this,true);
			
		} else if (position == 3) { // 关于软件
			RedirectActivity.go(TabActivity.this, setBundle(param, SoftAboutActivity.class));
			
		} else if (position == 4) { // 意见反馈
			RedirectActivity.go(TabActivity.this, setBundle(param, FeedBackActivity.class));
			ToastTool.show(this, "正在建设中");
		} else if (position == 5) {
			ToastTool.show(this, "正在建设中");
		}
	}

	@SuppressLint("ClickableViewAccessibility") @Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consumes every touch on the views this is attached to.
		return true;
	}

	/**
	 * 注册网络状态监听
	 * @Title: registerBoardcast 
	 * @return: void
	 */
 	public void registerBoardcast() {
		receiver = new NetWorkBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Listens for connectivity changes only while this activity is alive.
		registerReceiver(receiver, filter);
	}
 	
 	/**
 	 * 注销网络状态变化监听
 	 * @Title: unregisterBoardcast 
 	 * @return: void
 	 */
 	public void unregisterBoardcast() {
 		// Guards against unregistering when registerBoardcast never ran.
 		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}
}
