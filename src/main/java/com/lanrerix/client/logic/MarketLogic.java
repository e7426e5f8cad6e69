/*
 * Issues the shop-related server requests. Each method builds a request object, sets its arguments
 * on the request's public fields and then calls sendRequest; the fields have to be set before
 * sending. Most requests take broadcast with a message id of their own as the callback.
 * requestShopAd instead uses its own callback, which caches the returned ads in ShopInfoDao before
 * posting message 1342177310.
 */
package com.lanrerix.client.logic;

import com.lanrerix.client.logic.db.ShopInfoDao;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.platform.base.BaseLogic;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.exchange.RequestMerchantList;
import com.lanrerix.platform.request.market.goods.RequestGoodsDetail;
import com.lanrerix.platform.request.market.goods.RequestGoodsList;
import com.lanrerix.platform.request.market.home.RequestActivityArea;
import com.lanrerix.platform.request.market.home.RequestInteraction;
import com.lanrerix.platform.request.market.home.RequestShopAd;
import com.lanrerix.platform.request.market.home.RequestShopHome;
import com.lanrerix.platform.request.market.home.RequestShopMy;
import com.lanrerix.platform.request.market.home.data.ShopHomeItem;
import com.lanrerix.platform.request.shopcart.cart.RequesAddShoppingCart;
import com.lanrerix.platform.request.shopcart.cart.RequestShoppingCart;

/**
 * 商城逻辑
 */
public class MarketLogic extends BaseLogic implements IMarketLogic {

	@Override
	public void requestShopHome(String shoptype, String weid) {
		// The request is created with its callback first, and its fields are filled in afterwards;
		// sendRequest must come last.
		RequestShopHome request = new RequestShopHome(broadcast(1342177302));
		request.shoptype = shoptype;
		request.weid = weid;
		request.sendRequest();
	}

	@Override
	public void requestShopAd() {
		RequestShopAd request = new RequestShopAd(new IReturnCallback<ShopHomeItem>() {
			@Override
			public void onReturn(ShopHomeItem result) {
				// The cache is rewritten only when the response carries an ad list. A null list
				// leaves the previously cached ads in place, but the message is sent in either
				// case.
				if (result.adList != null) {
					// ShopInfoDao.getInstance switches to the application context, so passing the
					// logic's context here does not keep an activity alive.
					ShopInfoDao.getInstance(context).saveAdList(result.adList);
				}
				sendMessage(1342177310, result);
			}
		});
		// The shop id is not passed in by the caller. It is read from the PlatformConfig key wedid
		// each time the request is made.
		request.weid = PlatformConfig.getString("wedid");
		request.sendRequest();
	}

	@Override
	public void requesGoodsList(String typeid, String shoptype, String page) {
		RequestGoodsList request = new RequestGoodsList(broadcast(1342177314));
		request.typeid = typeid;
		request.shoptype = shoptype;
		// page is sent as a string, so the caller keeps track of which page to ask for next.
		request.page = page;
		request.sendRequest();
	}

	@Override
	public void resquesGoodsDetail(String goodsid) {
		RequestGoodsDetail request = new RequestGoodsDetail(broadcast(1342177316));
		request.goodsid = goodsid;
		request.sendRequest();
	}

	@Override
	public void resquesShoppingCart(String shoptype, String weid) {
		RequestShoppingCart request = new RequestShoppingCart(broadcast(1342177318));
		request.shoptype = shoptype;
		request.weid = weid;
		request.sendRequest();
	}

	@Override
	public void requestAddShoppingCart(String goodsid, String weid, String optionid) {
		RequesAddShoppingCart request = new RequesAddShoppingCart(broadcast(1342177320));
		// The argument goodsid is copied onto the request field named goodid.
		request.goodid = goodsid;
		request.weid = weid;
		request.optionid = optionid;
		request.sendRequest();
	}

	@Override
	public void requestActivityArea(String shoptype, String field, String weid, String page) {
		// Unlike the other list requests, this one carries four fields: shoptype, field, weid and
		// page.
		RequestActivityArea request = new RequestActivityArea(broadcast(1342177336));
		request.shoptype = shoptype;
		request.field = field;
		request.weid = weid;
		request.page = page;
		request.sendRequest();
	}

	@Override
	public void requestMerchantList(String typeid, String page) {
		RequestMerchantList request = new RequestMerchantList(broadcast(1342177348));
		request.typeid = typeid;
		request.page = page;
		request.sendRequest();
	}

	@Override
	public void requestShpMy() {
		// Takes no arguments and sets no fields before sending; the result is posted under message
		// 1342177304.
		new RequestShopMy(broadcast(1342177304)).sendRequest();
	}

	@Override
	public void requestInteraction() {
		new RequestInteraction(broadcast(1342177306)).sendRequest();
	}
}
