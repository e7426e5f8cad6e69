package com.lanrerix.platform.net.request;

/**
 * 一次请求的应答；JSON 应答的数据是 BaseItem
 */
public interface IResponseItem {
	Object getResultData();
}
