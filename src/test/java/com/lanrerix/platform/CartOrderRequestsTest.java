/*
 * Drives the cart, order, payment and gold-exchange requests against the stub shop server and
 * checks the fields each result returns. Each test logs in, fills the cart through add, and then
 * reads it through cart or turns it into an order through submit, so later requests see the state
 * earlier ones left. Cart line "1" and order "5001" are the first ids the server issues in a test,
 * which is why the assertions can name them directly.
 */
package com.lanrerix.platform;

import static com.lanrerix.stub.ShopServer.*;
import static org.junit.Assert.assertEquals;

import com.lanrerix.ShopTestCase;
import com.lanrerix.client.model.OrderWechatsModel;
import com.lanrerix.platform.request.shopcart.cart.RequesAddShoppingCart;
import com.lanrerix.platform.request.shopcart.cart.RequestShoppingCart;
import com.lanrerix.platform.request.shopcart.cart.RequestUpdataShoppingCartNum;
import com.lanrerix.platform.request.shopcart.cart.RequsetDeleteShoppingCart;
import com.lanrerix.platform.request.shopcart.cart.data.AddShoppCartItem;
import com.lanrerix.platform.request.shopcart.cart.data.RequestCleanShoppingCart;
import com.lanrerix.platform.request.shopcart.cart.data.ShoppingCartImte;
import com.lanrerix.platform.request.shopcart.order.RequestGoldDetails;
import com.lanrerix.platform.request.shopcart.order.RequestSubmitFreeExchangeOrder;
import com.lanrerix.platform.request.shopcart.order.RequestSubmitOrders;
import com.lanrerix.platform.request.shopcart.order.RequestWXPlay;
import com.lanrerix.platform.request.shopcart.order.RequestWXPlayBack;
import com.lanrerix.platform.request.shopcart.order.RequsetOrderSettlement;
import com.lanrerix.platform.request.shopcart.order.data.OrderSettlementItem;
import com.lanrerix.platform.request.shopcart.order.data.SubmitFreeExchangeOrderItem;
import com.lanrerix.platform.request.shopcart.order.data.SubmitOrdersItem;

import org.junit.Before;
import org.junit.Test;

public class CartOrderRequestsTest extends ShopTestCase {

	/**
	 * Cart requests need the logged-in user's token; NetLayerTest shows that without it the server
	 * answers with code -9.
	 */
	@Before
	public void loggedIn() {
		login();
	}

	/**
	 * optionid chooses the spec and is left null for goods that have none.
	 */
	private AddShoppCartItem add(String goodsid, String optionid) throws Exception {
		return send(RequesAddShoppingCart::new, q -> {
			q.goodid = goodsid;
			q.optionid = optionid;
			q.weid = PLATFORM_WEID;
		});
	}

	private ShoppingCartImte cart() throws Exception {
		return send(RequestShoppingCart::new, q -> {
			q.shoptype = "0";
			q.weid = PLATFORM_WEID;
		});
	}

	/**
	 * Submits the whole cart as one order with fixed address, dispatch and pay type ids.
	 */
	private SubmitOrdersItem submit() throws Exception {
		return send(RequestSubmitOrders::new, q -> {
			q.addressid = "1";
			q.dispatchid = "1";
			q.paytypeid = "2";
			q.weids = PLATFORM_WEID;
		});
	}

	@Test
	public void requesAddShoppingCartCountsTheItemsAndNeedsASpec() throws Exception {
		// Adding the same goods and spec again raises the count to "2" instead of failing; a
		// missing spec, or spec "104", gets the same refusal.
		assertEquals("1", add(SPEC_GOODS_ID, "103").total);
		assertEquals("2", add(SPEC_GOODS_ID, "103").total);
		assertEquals("请选择商品规格", add(SPEC_GOODS_ID, null).msg);
		assertEquals("请选择商品规格", add(SPEC_GOODS_ID, "104").msg);
	}

	@Test
	public void requestShoppingCartGroupsTheLinesByShop() throws Exception {
		add(PLAIN_GOODS_ID, null);
		add(SPEC_GOODS_ID, "101");
		ShoppingCartImte r = cart();
		assertEquals(1, r.code);
		assertEquals("2", r.total);
		// Both goods belong to the platform, so they share one group with two child lines.
		assertEquals(PLATFORM_NAME, r.cartgrouplist.get(0).getTitle());
		assertEquals(2, r.cartgrouplist.get(0).getChildren().size());
	}

	@Test
	public void requestUpdataShoppingCartNumSetsTheCount() throws Exception {
		add(PLAIN_GOODS_ID, null);
		assertEquals("1", send(RequestUpdataShoppingCartNum::new, q -> {
			q.cartid = "1";// 第一行购物车
			q.num = "5";
		}).result);
		// One line with count 5 gives total "5", so total sums the counts of the lines, not the
		// number of lines.
		assertEquals("5", cart().total);
	}

	@Test
	public void requsetDeleteShoppingCartRemovesTheLine() throws Exception {
		add(PLAIN_GOODS_ID, null);
		assertEquals(1, send(RequsetDeleteShoppingCart::new, q -> q.cartid = "1").code);
		assertEquals("0", cart().total);
		// Deleting a line that is already gone is refused with a message rather than reported as
		// success.
		assertEquals("购物车中没有这件商品", send(RequsetDeleteShoppingCart::new, q -> q.cartid = "1").msg);
	}

	@Test
	public void requestCleanShoppingCartEmptiesIt() throws Exception {
		add(PLAIN_GOODS_ID, null);
		add(SPEC_GOODS_ID, "102");
		// The clean request takes no fields, so the lambda is empty.
		assertEquals(1, send(RequestCleanShoppingCart::new, q -> {
		}).code);
		assertEquals(0, cart().cartgrouplist.size());
	}

	@Test
	public void requsetOrderSettlementShowsTheAddressAndTheChosenLine() throws Exception {
		add(PLAIN_GOODS_ID, null);
		add(SPEC_GOODS_ID, "103");
		// itemid "103" picks the spec line; the platform group adds a dispatch price of "10.00" to
		// it.
		OrderSettlementItem r = send(RequsetOrderSettlement::new, q -> q.itemid = "103");
		assertEquals(1, r.code);
		assertEquals("张晓明", r.realname);
		assertEquals("69.00", r.money);
		OrderWechatsModel shop = r.orderaddresslist.get(0);
		assertEquals("蓝色+S", shop.ordergoodslist.get(0).optionname);
		assertEquals("10.00", shop.dispatchprice);
	}

	@Test
	public void requestSubmitOrdersTurnsTheCartIntoAnOrder() throws Exception {
		add(SPEC_GOODS_ID, "103");
		SubmitOrdersItem r = submit();
		assertEquals(1, r.code);
		assertEquals("5001", r.ids);
		// "79.00" matches the 69.00 line plus the 10.00 dispatch price from the settlement test.
		assertEquals("79.00", r.total);
		assertEquals("wx5001", r.prepay_id);
		// A successful submit empties the cart, so a second one is refused.
		assertEquals("购物车是空的", submit().msg);
	}

	@Test
	public void requestWXPlayGivesThePaymentOfAnOrder() throws Exception {
		add(PLAIN_GOODS_ID, null);
		String ordersn = submit().ordersn;
		// "5001" is the order just submitted; WXPlay must return the same ordersn as submit.
		SubmitOrdersItem r = send(RequestWXPlay::new, q -> q.orderid = "5001");
		assertEquals(ordersn, r.ordersn);
		assertEquals("订单不存在", send(RequestWXPlay::new, q -> q.orderid = "9999").msg);
	}

	@Test
	public void requestWXPlayBackJoinsItsParamsAfterTheOrderNumber() throws Exception {
		add(PLAIN_GOODS_ID, null);
		submit();
		assertEquals("支付成功", send(RequestWXPlayBack::new, q -> q.ids = "5001").msg);
		// The payment callback succeeds once per order; a repeat for the same order is refused.
		assertEquals("订单已支付", send(RequestWXPlayBack::new, q -> q.ids = "5001").msg);
		assertEquals("订单不存在", send(RequestWXPlayBack::new, q -> q.ids = "9999").msg);
	}

	@Test
	public void requestSubmitFreeExchangeOrderSpendsGold() throws Exception {
		// The starting gold covers EXCHANGE_GOODS_ID but not DEAR_EXCHANGE_GOODS_ID.
		SubmitFreeExchangeOrderItem r = send(RequestSubmitFreeExchangeOrder::new, q -> q.id = EXCHANGE_GOODS_ID);
		assertEquals(1, r.code);
		assertEquals(8, r.exchange_code.length());
		assertEquals("金币不足", send(RequestSubmitFreeExchangeOrder::new, q -> q.id = DEAR_EXCHANGE_GOODS_ID).msg);
	}

	@Test
	public void requestGoldDetailsListsTheGoldLog() throws Exception {
		send(RequestSubmitFreeExchangeOrder::new, q -> q.id = EXCHANGE_GOODS_ID);
		// The exchange just made is the first entry on page 1, spending 30 gold.
		assertEquals("-30", send(RequestGoldDetails::new, q -> q.page = "1").gdlist.get(0).income);
		assertEquals("新用户注册赠送", send(RequestGoldDetails::new, q -> q.type = "1").gdlist.get(0).note);
	}
}
