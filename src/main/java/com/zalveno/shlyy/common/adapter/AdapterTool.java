package com.zalveno.shlyy.common.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.zalveno.shlyy.common.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterTool {

	/**
	 * A SimpleAdapter over the objects' fields: each object becomes a HashMap of its fields
	 * (Tools.toMap) and the field named from[i] is shown in the view to[i]. When stringId is given,
	 * the text of the string resource stringId[i] is put before that value.
	 */
	public static <T> SimpleAdapter getSimpleAdapter(Context context, List<T> list, int resource, String[] from,
			int[] to, int[] stringId) {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (T t : list) {
			HashMap<String, Object> map = Tools.toMap(t);
			if (stringId != null) {
				for (int i = 0; i < from.length && i < stringId.length; i++) {
					Object value = map.get(from[i]);
					map.put(from[i], context.getString(stringId[i]) + (value == null ? "" : value));
				}
			}
			data.add(map);
		}
		return new SimpleAdapter(context, data, resource, from, to);
	}
}
