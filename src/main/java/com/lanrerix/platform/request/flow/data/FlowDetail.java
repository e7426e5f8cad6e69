/*
 * One data package: id, operator, price and flow amount, all kept as strings.
 */
package com.lanrerix.platform.request.flow.data;

/**
 * 一个流量套餐
 */
public class FlowDetail {
	public String id;
	public String operators;
	public String my_price;
	public String packet_flow;
}
