/*
 * Holds one ordered product line: its ids, quantity, chosen option and prices, all as strings.
 * OrderWechatsModel groups these lines per merchant.
 */
package com.lanrerix.client.model;

/**
 * 订单里的一个商品
 */
public class OrderGoodsModel {
	public String id;
	public String weid;
	public String goodsid;
	public String goodstype;
	public String from_user;
	public String total;
	public String optionid;
	public String marketprice;
	public String shop_type;
	public String optionname;
	public String title;
	public String thumb;
	public String unit;
	public String totalprice;
}
