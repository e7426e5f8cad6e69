/*
 * Holds one merchant's part of an order: totals, deduction and dispatch amounts as strings, plus
 * its product lines in ordergoodslist, which stays null until it is assigned.
 */
package com.lanrerix.client.model;

import java.util.ArrayList;

/**
 * 订单里的一个商家
 */
public class OrderWechatsModel {
	public String weid;
	public String title;
	public String money;
	public String total;
	public String max_phone_fee;
	public String proportion_money;
	public String unit;
	public String dikou_money;
	public String is_valid;
	public String dikou_money_msg;
	public String dispatchprice;
	/**
	 * Holds the order lines belonging to this merchant.
	 */
	public ArrayList<OrderGoodsModel> ordergoodslist;
}
