/*
 * Receives a CommonResult subtype; BaseRequest calls it on the main looper.
 */
package com.lanrerix.platform.request;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 请求完成后在主线程收到结果
 */
public interface IReturnCallback<T extends CommonResult> {
	void onReturn(T result);
}
