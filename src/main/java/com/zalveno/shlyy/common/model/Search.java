/*
 * Indexes objects under three kinds of text key (full pinyin, pinyin initials and the raw Chinese
 * text) and returns those whose key contains a query. Callers add each item through the three
 * adder methods. search scans the initials map, then the full-pinyin map, then the raw-text map,
 * keeping only the first occurrence of each value.
 */
package com.zalveno.shlyy.common.model;

import com.zalveno.shlyy.common.util.PinYin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 用于查找:汉字，汉语拼音全拼，汉字拼音首字母. 可保存图片或其它对象
 *
 * @param <T>
 */
public class Search<T> {
	private Map<String, T> fullPy = new HashMap<String, T>();// 汉字拼音，如：zhang
	private Map<String, T> firstPy = new HashMap<String, T>();// 汉字拼音首字母，如：z
	private Map<String, T> hanzi = new HashMap<String, T>();

	// 中文全称
	public void getFullPy(String hz, T t) {
		// Two texts with the same pinyin produce one key, so the later put replaces the earlier
		// object.
		fullPy.put(PinYin.getFullPinYin(hz), t);
	}

	public void getFirstPy(String hz, T t) {
		firstPy.put(PinYin.getFirstPinYin(hz), t);

	}

	public void getHanzi(String hz, T t) {
		hanzi.put(hz, t);
	}

	public Map<String, T> getFullPy() {
		return fullPy;
	}

	public Map<String, T> getFirstPy() {
		return firstPy;
	}

	public Map<String, T> getHanzi() {
		return hanzi;
	}

	/**
	 * Matching is a case-sensitive substring test, so an empty query returns every indexed value
	 * and a null query throws; repeats are dropped through equals in List.contains.
	 */
	public List<T> search(String s) {
		Set<Entry<String, T>> firstPySet = firstPy.entrySet();
		List<T> tList = new ArrayList<T>();
		for (Entry<String, T> entry : firstPySet) {
			if (entry.getKey().contains(s)) {
				if (!tList.contains(entry.getValue())) {
					tList.add(entry.getValue());
				}

			}
		}
		Set<Entry<String, T>> fullPySet = fullPy.entrySet();

		for (Entry<String, T> entry : fullPySet) {
			if (entry.getKey().contains(s)) {
				if (!tList.contains(entry.getValue())) {
					tList.add(entry.getValue());
				}

			}
		}
		Set<Entry<String, T>> hanziSet = hanzi.entrySet();

		for (Entry<String, T> entry : hanziSet) {
			if (entry.getKey().contains(s)) {
				if (!tList.contains(entry.getValue())) {
					tList.add(entry.getValue());
				}

			}
		}
		return tList;
	}
}
