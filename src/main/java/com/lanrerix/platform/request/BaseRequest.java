/*
 * Template for API calls. sendRequest creates a fresh NetRequest and lets the subclass fill it in
 * buildParams on the calling thread. It then runs the request and parseData on a shared cached
 * thread pool. The filled result is posted to the main looper, so the callback runs on the main
 * thread once per sendRequest.
 */
package com.lanrerix.platform.request;

import android.os.Handler;
import android.os.Looper;

import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.net.request.NetRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 所有请求的基类：子类在 buildParams 中填写 request，在 parseData 中把应答填进结果
 */
public abstract class BaseRequest<T extends CommonResult> {
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	protected NetRequest request;
	private final IReturnCallback<T> callBack;

	public BaseRequest(IReturnCallback<T> callBack) {
		this.callBack = callBack;
	}

	protected abstract T getResultObj();

	protected abstract void buildParams();

	protected abstract void parseData(T result, IResponseItem response);

	protected abstract String getTypeURL();

	/**
	 * 在后台线程中发出请求；失败时结果的 code 为 -1，msg 说明原因
	 */
	public void sendRequest() {
		request = new NetRequest();
		buildParams();
		final Handler main = new Handler(Looper.getMainLooper());
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final T result = getResultObj();
				try {
					parseData(result, request.execute());
				} catch (Exception e) {
					// Any exception from executing or parsing, including a runtime one, becomes
					// code -1, so the callback still runs.
					result.code = -1;
					result.msg = "网络请求失败：" + e;
				}
				main.post(new Runnable() {
					@Override
					public void run() {
						callBack.onReturn(result);
					}
				});
			}
		});
	}
}
