/*
 * An enum with only JSON, plus a nested method enum with only GET.
 */
package com.lanrerix.platform.net.base;

/**
 * 请求与应答的数据格式，以及请求方式
 */
public enum DataType {
	JSON;

	public enum HttpMethod {
		GET
	}
}
