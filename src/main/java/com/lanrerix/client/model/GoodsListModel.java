/*
 * Holds a category list product; GoodsListAdapter shows its title, thumb, marketprice and sales.
 */
package com.lanrerix.client.model;

/**
 * 分类商品列表的一个商品
 */
public class GoodsListModel {
	public String id;
	public String title;
	public String thumb;
	public String marketprice;
	public String productprice;
	public String sales;
}
