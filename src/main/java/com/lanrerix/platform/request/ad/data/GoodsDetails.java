/*
 * Plain holder for product fields, all kept as strings, prices and sales included.
 */
package com.lanrerix.platform.request.ad.data;

/**
 * 商品详情的基本信息
 */
public class GoodsDetails {
	public String title;
	public String marketprice;
	public String productprice;
	public String credit;
	public String sales;
	public String max_commission;
	public String share_url;
	public String content_url;
}
