/*
 * Holds one cart product as strings: its ids, quantity, prices, display fields and status. Each
 * field is filled through its own setter, and getTitle is the only getter.
 */
package com.lanrerix.client.model;

/**
 * 购物车里的一个商品
 */
public class ShoppingCartChild {
	private String id;
	private String weid;
	private String goodsid;
	private String goodstype;
	private String from_user;
	private String total;
	private String optionid;
	private String marketprice;
	private String shop_type;
	private String title;
	private String thumb;
	private String unit;
	private String totalprice;
	private String status;

	/**
	 * Setters store the value exactly as given, including null; nothing is parsed or checked.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public void setWeid(String weid) {
		this.weid = weid;
	}

	public void setGoodsid(String goodsid) {
		this.goodsid = goodsid;
	}

	public void setGoodstype(String goodstype) {
		this.goodstype = goodstype;
	}

	public void setFrom_user(String from_user) {
		this.from_user = from_user;
	}

	/**
	 * total and totalprice are stored independently, with no check that they agree.
	 */
	public void setTotal(String total) {
		this.total = total;
	}

	public void setOptionid(String optionid) {
		this.optionid = optionid;
	}

	public void setMarketprice(String marketprice) {
		this.marketprice = marketprice;
	}

	public void setShop_type(String shop_type) {
		this.shop_type = shop_type;
	}

	/**
	 * Title is the one value read back; callers reach it through ShoppingCartGroup.getChildren.
	 */
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setTotalprice(String totalprice) {
		this.totalprice = totalprice;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
