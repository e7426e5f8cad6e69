package com.lanrerix.client.logic.i;

/**
 * 商城逻辑：每个方法发出请求，结果以消息广播
 */
public interface IMarketLogic {
	/** 商城首页，消息 1342177302 */
	void requestShopHome(String shoptype, String weid);

	/** 商城广告，存入 ShopInfoDao，消息 1342177310 */
	void requestShopAd();

	/** 分类商品列表，消息 1342177314 */
	void requesGoodsList(String typeid, String shoptype, String page);

	/** 商品详情，消息 1342177316 */
	void resquesGoodsDetail(String goodsid);

	/** 购物车，消息 1342177318 */
	void resquesShoppingCart(String shoptype, String weid);

	/** 加入购物车，消息 1342177320 */
	void requestAddShoppingCart(String goodsid, String weid, String optionid);

	/** 商品专区的一页，消息 1342177336 */
	void requestActivityArea(String shoptype, String field, String weid, String page);

	/** 商家兑换商品，消息 1342177348 */
	void requestMerchantList(String typeid, String page);

	/** 我的商城，消息 1342177304 */
	void requestShpMy();

	/** 互动，消息 1342177306 */
	void requestInteraction();
}
