/*
 * Extends the inherited loading with a GET to the department detail endpoint. The request carries
 * hospital code 1010 and the department id that a list fragment put under key_1, both sent as one
 * encrypted JSON parameter.
 */
package com.zalveno.shlyy.dept.activity;

import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.util.Encrpt;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.common.webview.WebActivity;

import java.util.HashMap;
import java.util.Map;

public class DepartDetailActivity extends WebActivity {

	@Override
	protected void loadData() {
		super.loadData();
		// 创建请求参数
		Map<String, Object> pMap = new HashMap<String, Object>();
		pMap.put("hospital", "1010");// 医院信息代码
		pMap.put("id", map.get("com.zalveno.shlyy.common.model.constant.key_1").toString());// 科室图文介绍Id
		String json = Encrpt.encryptStr(GsonTool.toString(pMap));
		pMap.clear();
		pMap.put("json", json);
		// 创建请求工具类
		httpTool = new HttpTool(Constant.DEPARTMENT_DETAIL, pMap);
		// 请求数据
		httpTool.get(handler);
	}
}
