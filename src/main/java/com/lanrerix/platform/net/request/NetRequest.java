/*
 * Collects a URL, query parameters, an HTTP method and a response format. execute then performs
 * the request synchronously on the calling thread. The parameters are appended to the URL as a
 * query string. A JSON response is parsed into a BaseItem; any other format is kept as raw text.
 */
package com.lanrerix.platform.net.request;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一次 HTTP 请求：地址、参数、方式与应答格式
 */
public class NetRequest {
	private String url;
	private DataType dataType;
	private DataType.HttpMethod method;
	/**
	 * LinkedHashMap keeps parameters in the order they were added, and adding a key again replaces
	 * its value in place.
	 */
	private final Map<String, Object> params = new LinkedHashMap<String, Object>();

	public void setUrl(String url) {
		this.url = url;
	}

	public void setDataType(DataType dataType) {
		this.dataType = dataType;
	}

	/**
	 * 请求体的格式；GET 请求没有请求体，所以不用记下
	 */
	public void setBodyType(DataType bodyType) {
	}

	public void setMethod(DataType.HttpMethod method) {
		this.method = method;
	}

	public void addParam(String key, Object value) {
		params.put(key, value);
	}

	/**
	 * GET 的参数接在地址末尾的 ? 或 & 之后，否则先补一个 &；值为 null 的参数不传
	 */
	public String getFullUrl() throws IOException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			if (entry.getValue() != null) {
				// Values are URL-encoded as UTF-8; keys are appended as given.
				sb.append(sb.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
		}
		// Example: base "list?x=1" with a=2 gives "list?x=1&a=2", and base "list?" gives
		// "list?a=2".
		if (sb.length() == 0 || url.endsWith("?") || url.endsWith("&")) {
			return url + sb;
		}
		return url + "&" + sb;
	}

	/**
	 * 发出请求并读取应答，在调用者的线程中执行
	 */
	public IResponseItem execute() throws IOException, JSONException {
		HttpURLConnection conn = (HttpURLConnection) new URL(getFullUrl()).openConnection();
		// setMethod must have been called, because the method's name becomes the request method
		// here.
		conn.setRequestMethod(method.name());
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = conn.getInputStream()) {
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		} finally {
			conn.disconnect();
		}
		String text = out.toString("UTF-8");
		// Parsing expects the body to be a JSON object; a JSON array or plain text throws
		// JSONException.
		final Object data = dataType == DataType.JSON ? new BaseItem(new JSONObject(text)) : text;
		return new IResponseItem() {
			@Override
			public Object getResultData() {
				return data;
			}
		};
	}
}
