/*
 * Holds one merchant's section of the cart: merchant fields set through setters, plus a list of
 * ShoppingCartChild items appended one by one through addChildrenItem.
 */
package com.lanrerix.client.model;

import java.util.ArrayList;

/**
 * 购物车里一个商家的商品
 */
public class ShoppingCartGroup {
	private String weid;
	private String title;
	private String money;
	private String total;
	/**
	 * Final and created empty, so getChildren never returns null.
	 */
	private final ArrayList<ShoppingCartChild> children = new ArrayList<ShoppingCartChild>();

	public void setWeid(String weid) {
		this.weid = weid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	/**
	 * Returns the live list rather than a copy, so any change the caller makes alters this group.
	 */
	public ArrayList<ShoppingCartChild> getChildren() {
		return children;
	}

	public void addChildrenItem(ShoppingCartChild child) {
		children.add(child);
	}
}
