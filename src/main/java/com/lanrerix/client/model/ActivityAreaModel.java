/*
 * Holds one zone product as public strings. DiscountAdapter and HomeListAdapter turn marketprice
 * and sales from it into display text.
 */
package com.lanrerix.client.model;

/**
 * 专区里的一个商品
 */
public class ActivityAreaModel {
	public String id;
	public String credit;
	public String title;
	public String thumb;
	public String description;
	public String marketprice;
	public String privateprice;
	public String viewcount;
	public String recount;
	public String shop_type;
	public String sales;
	public String max_commission;
}
