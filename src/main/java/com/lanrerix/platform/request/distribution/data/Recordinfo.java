/*
 * One claim record: order time, coin, money and status, each kept as a string.
 */
package com.lanrerix.platform.request.distribution.data;

/**
 * 一条领取记录
 */
public class Recordinfo {
	public String ordertime;
	public String coin;
	public String money;
	public String status;
}
