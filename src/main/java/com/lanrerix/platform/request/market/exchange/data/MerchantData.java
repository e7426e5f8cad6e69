/*
 * One exchange item: id, title, thumbnail, market price and sales count.
 */
package com.lanrerix.platform.request.market.exchange.data;

/**
 * 商家的一个兑换商品
 */
public class MerchantData {
	public String id;
	public String title;
	public String thumb;
	public String marketprice;
	public String sales;
}
