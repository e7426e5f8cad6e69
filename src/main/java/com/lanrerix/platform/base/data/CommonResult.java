package com.lanrerix.platform.base.data;

/**
 * 所有请求结果的公共部分：code 为 1 表示成功，msg 为服务器或网络层的说明
 */
public class CommonResult {
	public int code;
	public String msg;
	public String showno;
}
