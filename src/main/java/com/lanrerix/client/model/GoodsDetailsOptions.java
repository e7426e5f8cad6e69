/*
 * Holds one spec combination: its id, spec text and two prices.
 */
package com.lanrerix.client.model;

/**
 * 商品的一个规格组合
 */
public class GoodsDetailsOptions {
	public String id;
	public String specs;
	public String marketprice;
	public String productprice;
}
