/*
 * A base activity for screens with a custom action bar title and a back button. onCreate runs a
 * fixed sequence: register in the application's activity list, unpack the incoming bundle into map
 * and classType, install the title bar, create the handler, then build the view. This order lets
 * subclasses use map, title and handler inside createView. classType names the screen to return
 * to, and setBundle packs a param map for the next screen in the form getBundle reads. The handler
 * turns background-task messages into toasts, result handling and back navigation.
 */
package com.zalveno.shlyy.common.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.dialog.ProgressBar;
import com.zalveno.shlyy.common.model.BundleParam;
import com.zalveno.shlyy.common.model.CustomApplication;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.common.util.InputManagerTool;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.common.util.ToastTool;
import com.zalveno.shlyy.main.activity.TabActivity;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("HandlerLeak")
public abstract class SuperActionBarActivity extends AppCompatActivity implements View.OnClickListener
{
	protected ActionBar ab;
	protected ImageButton back;
	protected TextView rightpress;
	protected ProgressBar pb;
	protected TextView title;
	protected Handler handler;
	private Intent intent;

	/**
	 * The screen to go back to, read from the incoming map; while it is null the back button goes
	 * to TabActivity.
	 */
	protected Class<?> classType;
	/**
	 * Outgoing values for the next screen. The map is reused across clicks, so keys set earlier
	 * remain unless overwritten.
	 */
	protected Map<String, Object> param = new HashMap<String, Object>();
	protected Map<String, Object> map;
	protected HttpTool httpTool;
	protected boolean isBack = false;
	/**
	 * False lets one network-error message keep the user on the screen; the handler resets it to
	 * true after that single use.
	 */
	protected boolean needBack = true;

	private CustomApplication cApp;

	public CustomApplication getcApp()
	{
		return cApp;
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		cApp = ((CustomApplication) getApplication());
		// Added before anything else and removed in onDestroy, so the application's list holds
		// each instance of this base until it is destroyed.
		cApp.getmList().add(this);
		super.onCreate(savedInstanceState);
		getBundle();
		setActionBar();
		initHandler();
		if (isInitView()) {
			createView();
		} else {
			createView(getLayoutId());
		}

	}

	/**
	 * 取得bundle的内容
	 * @return
	 */
	public Bundle getBundle()
	{
		Bundle bundle = getIntent().getBundleExtra("com.zalveno.shlyy.bundle");
		if (null != bundle) {
			BundleParam para = (BundleParam) bundle.getSerializable("com.zalveno.shlyy.serializable");
			// map and classType stay null when the intent carries no bundle.
			map = para.getMap();
			classType = (Class<?>) map.get("com.zalveno.shlyy.common.model.constant.classType");
		}
		return bundle;
	}

	/**
	 * 设置Bundle
	 * 
	 * @param param
	 * @param destClass
	 * @return
	 */
	public Intent setBundle(Map<String, Object> param, Class<?> destClass)
	{
		return setBundle(intent, param, destClass);
	}

	/**
	 * 设置Bundle
	 * 
	 * @param param
	 * @param destClass
	 * @return
	 */
	public Intent setBundle(Intent intent, Map<String, Object> param,Class<?> destClass)
	{
		// A new Intent is always built here, so the intent argument serves only as a local
		// variable and the private intent field is never changed.
		intent = new Intent(this, destClass);
		Bundle bundle = new Bundle();
		// These key names must match the ones getBundle reads, or the destination gets no map.
		bundle.putSerializable("com.zalveno.shlyy.serializable", new BundleParam().convert(param));
		intent.putExtra("com.zalveno.shlyy.bundle", bundle);
		return intent;
	}

	/**
	 * 指示视图是否初始化,默认为false，当视图id为-1的时候，返回true
	 * 
	 * @return
	 */
	private boolean isInitView()
	{
		return getLayoutId() == -1;
	}

	/**
	 * 设置视图
	 * 
	 * @param layoutId
	 */
	protected void createView(int layoutId)
	{
		this.setContentView(layoutId);
	}

	/**
	 * 视图
	 */
	protected void createView()
	{

	}

	/**
	 * 自定义handler
	 */
	protected void initHandler()
	{
		// Bound to the main looper so handleMessage can show toasts and touch views. The progress
		// dialog, when pb exists, is dismissed before the message is examined.
		handler = new Handler(getMainLooper())
		{
			@Override
			public void handleMessage(Message msg)
			{
				if (pb != null)
					pb.getProgressDialog().dismiss();

				// what 0 shows a network-error toast, then back() unless needBack was false. what
				// 1 lets handleResult decide. what 3 shows a no-wifi toast and always stays. Any
				// other what goes straight to back().
				if (msg.what == 0) {
					ToastTool.show(SuperActionBarActivity.this,R.string.networkerro);
					if(!needBack){
						needBack=true;
						return;
					}
				} else if (msg.what == 1) {
					if(handleResult(msg.obj.toString())){
						return;
					}
				}else if (msg.what == 3) {
					ToastTool.show(SuperActionBarActivity.this,R.string.connection_err_nowifi);
					return;
				}
				back();
			}
		};
	}

	/**
	 * 设置顶部栏
	 */
	public void setActionBar()
	{
		ab = getSupportActionBar();
		ab.setDisplayShowHomeEnabled(false);
		ab.setDisplayShowTitleEnabled(false);
		ab.setDisplayHomeAsUpEnabled(false);
		ab.setDisplayUseLogoEnabled(false);
		setTitleView();
	}

	public void setTitleView()
	{
		ab.setDisplayShowCustomEnabled(true);
		// back and title live in this custom view, so setCustomView must run before the lookups
		// below.
		ab.setCustomView(R.layout.title);
		back = (ImageButton) findViewById(R.id.back_index);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The hardware back key is routed through the title bar button so both take the same
			// path in onClick; returning true consumes the key.
			back.performClick();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.back_index) {
			InputManagerTool.hideInputSoft(this, getCurrentFocus());
			if(classType ==null){
				RedirectActivity.back(this, TabActivity.class);
			}else{
				RedirectActivity.back(this, classType);
			}
			// isBack records whether the last handled click was the back button.
			isBack = true;
		}else{
			isBack=false;
		}

	}

	/**
	 * 获取当前activity真实布局
	 * 
	 * @return
	 */
	public abstract int getLayoutId();
	
	/**
	 * 处理访问后台数据异步任务的执行结果
	 */
	public boolean handleResult(Object obj){
		// The default reports the result as handled, which keeps the screen open; an override
		// returning false makes the handler call back().
		return true;
	}
	
	public void back(){
		RedirectActivity.backAfterDelay(this, classType);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (cApp != null) {
			cApp.getmList().remove(this);
		}
		if (httpTool != null) {
			// Cancels the HttpTool request when one was started.
			httpTool.cancel();
		}
	}

}
