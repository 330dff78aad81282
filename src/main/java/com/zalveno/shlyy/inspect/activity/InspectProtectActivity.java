/*
 * Looks up one inspection slip on the server and lists its report tables by name. loadData reads
 * the slip number and date from the passed map, encrypts them into a single json parameter and
 * sends the request. handleResult parses the reply into InspectDetail objects, fills projectName
 * in the same order, and records the number in search history. A row tap opens the report as an
 * image, and the context menu item opens it as an expandable list; both pass the table name and
 * its content under key_1 and key_2.
 */
package com.zalveno.shlyy.inspect.activity;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.dialog.ProgressBar;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.util.DBTool;
import com.zalveno.shlyy.common.util.Encrpt;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.inspect.adapter.InspectProjectAdapter;
import com.zalveno.shlyy.inspect.model.History_search;
import com.zalveno.shlyy.inspect.model.InspectDetail;
import com.zalveno.shlyy.inspect.model.InspectUrl;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InspectProtectActivity extends SuperActionBarActivity implements
		AdapterView.OnItemClickListener{
	private ListView listview;
	private List<InspectDetail> inspectDeatils;
	private InspectDetail inspectDeatil;
	private InspectProjectAdapter adapter;
	/**
	 * Table names in reply order: index i always matches index i of inspectDeatils, which row taps
	 * and the context menu both rely on.
	 */
	private List<String> projectName;
	private String num, date;

	@Override
	public int getLayoutId() {
		return R.layout.customlistview;
	}

	@Override
	public void createView(int layoutId) {
		super.createView(layoutId); 
		title.setText(R.string.inspectprotect);
		listview = (ListView) findViewById(R.id.customlistview);
		listview.setOnItemClickListener(this);
		listview.setOnCreateContextMenuListener(this);
		pb = new ProgressBar(this, 0);
		loadData();
	}
	
	@Override
	public boolean handleResult(Object obj) {
	 	inspectDeatils = GsonTool.fromJson(obj.toString(),
				new TypeToken<List<InspectDetail>>() {});
	 	if (inspectDeatils != null && inspectDeatils.size() > 0) {
			projectName = new ArrayList<String>();
			for (int i = 0; i < inspectDeatils.size(); i++) {
				inspectDeatil = inspectDeatils.get(i);
				projectName.add(inspectDeatil.getTableName());
			}
			adapter = new InspectProjectAdapter(this, projectName);
			listview.setAdapter(adapter);
			// The number is saved only when the select finds no history row with it, so a number
			// already in history is not saved again and keeps its first date.
			List<History_search> history_search = DBTool.getInstance(this,"history_search").select(History_search.class,new String []{"num"}, new String []{num});
			if(history_search.size()==0){
				Map<String,Object> map=new HashMap<String, Object>();
				map.put("num",num);
				map.put("date", date);
				DBTool.getInstance(this, "history_search").save(map);
			}
		} else	listview.setEmptyView(findViewById(R.id.empty));
		return true;
	}
	
	private void loadData() {
		num = map.get("com.zalveno.shlyy.common.model.constant.key_1").toString();
		date = map.get("com.zalveno.shlyy.common.model.constant.key_2").toString();
		InspectUrl url = new InspectUrl();
		url.setDate(date);
		url.setId(num);
		// The number and date are first put into url, turned into JSON and encrypted. url is then
		// cleared, and the encrypted string is set as json before the request parameters are
		// built.
		String json = Encrpt.encryptStr(GsonTool.toString(url.toMap()));
		url.clear();
		url.setJson(json);
		httpTool = new HttpTool(Constant.INSPECT, url.toMap());
		pb.getProgressDialog().show();
		httpTool.get(handler);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		param.put("com.zalveno.shlyy.common.model.constant.classType", InspectProtectActivity.class);
		param.put("com.zalveno.shlyy.common.model.constant.key_1", projectName.get(position));
		param.put("com.zalveno.shlyy.common.model.constant.key_2", inspectDeatils.get(position).getContent());
		RedirectActivity.go(this, setBundle(param, InspectImageActivity.class));
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// Adds a single item with id 0, which onContextItemSelected handles.
		menu.add(0, 0, 0, "查看列表");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// The long-pressed row's position indexes both parallel lists.
		int position = menuInfo.position;
		switch (item.getItemId()) {
		case 0:
			param.put("com.zalveno.shlyy.common.model.constant.classType", InspectProtectActivity.class);
			param.put("com.zalveno.shlyy.common.model.constant.key_1", projectName.get(position));
			param.put("com.zalveno.shlyy.common.model.constant.key_2", inspectDeatils.get(position).getContent());
			RedirectActivity.go(this,setBundle(param, InspectDetailActivity.class));
			break;
		}
		return super.onContextItemSelected(item);
	}
}
