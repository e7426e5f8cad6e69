/*
 * Read-only view over a JSONObject in which a path such as "a|b|c" walks nested objects one key
 * per segment. get converts what it finds: objects become BaseItem, arrays become lists and JSON
 * null becomes null. getString, getInt and getItems are built on get.
 */
package com.lanrerix.platform.base.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 包装一个 JSON 对象，路径 "a|b|c" 逐层进入嵌套的对象取值
 */
public class BaseItem {
	private final JSONObject json;

	public BaseItem(JSONObject json) {
		this.json = json;
	}

	/**
	 * 对象返回 BaseItem，数组返回 List（元素为 BaseItem 或 String），其余原样返回，没有则为 null
	 */
	public Object get(String path) {
		Object value = json;
		for (String key : path.split("\\|")) {
			// A path that reaches a non-object before its last key yields null. For example, "a|b"
			// yields null when a is a string.
			if (!(value instanceof JSONObject)) {
				return null;
			}
			value = ((JSONObject) value).opt(key);
		}
		if (value instanceof JSONObject) {
			return new BaseItem((JSONObject) value);
		}
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				Object item = array.opt(i);
				// Array elements that are not objects become strings, so the array [1,2] comes
				// back as "1" and "2".
				list.add(item instanceof JSONObject ? new BaseItem((JSONObject) item) : String.valueOf(item));
			}
			return list;
		}
		return value == JSONObject.NULL ? null : value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : String.valueOf(value);
	}

	public int getInt(String path) {
		Object value = get(path);
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			// A missing value becomes the text "null", which fails to parse, so the result is 0.
			return Integer.parseInt(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@SuppressWarnings("unchecked")
	public List<BaseItem> getItems(String path) {
		Object value = get(path);
		return value instanceof List ? (List<BaseItem>) value : null;
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
