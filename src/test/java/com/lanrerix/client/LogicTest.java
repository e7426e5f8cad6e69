/*
 * Drives the logic objects from LogicFactory directly, with no screen open, against the ShopServer
 * data. Each test calls an IMarketLogic, IUserLogic or IContactLogic method, waits with
 * awaitMessage for the broadcast with a given what code, and checks the object it carries against
 * ShopServer's constants, in some tests also what landed in PlatformConfig or ShopInfoDao. login()
 * comes first wherever the request needs the user's token.
 */
package com.lanrerix.client;

import static com.lanrerix.stub.ShopServer.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanrerix.ShopTestCase;
import com.lanrerix.client.logic.db.ShopInfoDao;
import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.contact.data.LineItem;
import com.lanrerix.platform.request.freegold.data.SigninfoResult;
import com.lanrerix.platform.request.market.exchange.data.MerchantListItem;
import com.lanrerix.platform.request.market.goods.data.GoodsDetailsRequest;
import com.lanrerix.platform.request.market.goods.data.GoodsListItem;
import com.lanrerix.platform.request.market.home.data.ActivityAreaItem;
import com.lanrerix.platform.request.market.home.data.ShopHomeItem;
import com.lanrerix.platform.request.market.user.data.MaketAuthResult;
import com.lanrerix.platform.request.message.data.MessageResult;
import com.lanrerix.platform.request.shopcart.cart.data.AddShoppCartItem;
import com.lanrerix.platform.request.shopcart.cart.data.ShoppingCartImte;
import com.lanrerix.platform.request.user.data.ReauestUserItem;
import com.lanrerix.platform.request.user.data.SignItem;
import com.lanrerix.platform.request.user.data.UserInfoResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class LogicTest extends ShopTestCase {
	private final IMarketLogic market = LogicFactory.getLogicByClass(IMarketLogic.class);
	private final IUserLogic user = LogicFactory.getLogicByClass(IUserLogic.class);

	@Test
	public void requestShopHomeBroadcastsTheShopsHome() throws Exception {
		market.requestShopHome("0", MERCHANT1_WEID);
		ShopHomeItem r = awaitMessage(1342177302);
		assertEquals("城东鲜果铺", r.wechatsName);
		assertEquals(2, r.homeTopList.size());
		assertEquals("0", r.zhuanxianpeizi);
	}

	@Test
	public void requestShopAdKeepsTheAdsByType() throws Exception {
		market.requestShopAd();
		// Besides broadcasting all seven ads, the logic stores them in ShopInfoDao by type: three
		// have type 201, and the first of type 202 is titled 广告位202.
		assertEquals(7, this.<ShopHomeItem>awaitMessage(1342177310).adList.size());
		ShopInfoDao dao = ShopInfoDao.getInstance(RuntimeEnvironment.getApplication());
		assertEquals(3, dao.getAdList(201).size());
		assertEquals("广告位202", dao.getAdList(202).get(0).title);
	}

	@Test
	public void requesGoodsListBroadcastsAPage() throws Exception {
		login();
		// The reply for these arguments holds a single goods item, with id 5.
		market.requesGoodsList("1", "0", "2");
		GoodsListItem r = awaitMessage(1342177314);
		assertEquals("5", r.goodsList.get(0).id);
		assertEquals(1, r.goodsList.size());
	}

	@Test
	public void resquesGoodsDetailBroadcastsSpecsAndOptions() throws Exception {
		login();
		market.resquesGoodsDetail(SPEC_GOODS_ID);
		GoodsDetailsRequest r = awaitMessage(1342177316);
		assertEquals("颜色", r.specslist.get(0).title);
		assertEquals("11_21", r.optionslist.get(0).specs);
		assertFalse(r.picstr.isEmpty());
	}

	@Test
	public void requestAddShoppingCartThenResquesShoppingCart() throws Exception {
		login();
		// The cart is read only after the add has been broadcast, so its total of 1 reflects
		// PLAIN_GOODS_ID added once.
		market.requestAddShoppingCart(PLAIN_GOODS_ID, PLATFORM_WEID, null);
		assertEquals("1", this.<AddShoppCartItem>awaitMessage(1342177320).total);
		market.resquesShoppingCart("0", "");
		assertEquals("1", this.<ShoppingCartImte>awaitMessage(1342177318).total);
	}

	@Test
	public void requestActivityAreaBroadcastsTheZone() throws Exception {
		market.requestActivityArea("0", "zhe", PLATFORM_WEID, "1");
		ActivityAreaItem r = awaitMessage(1342177336);
		assertEquals(3, r.arealist.size());
		assertEquals("3", r.arealist.get(0).id);
	}

	@Test
	public void requestMerchantListBroadcastsExchangeGoods() throws Exception {
		login();
		market.requestMerchantList("", "1");
		MerchantListItem r = awaitMessage(1342177348);
		assertEquals(EXCHANGE_GOODS_ID, r.merchantitem.get(0).id);
	}

	@Test
	public void requestShpMyAndRequestInteractionNeedTheUser() throws Exception {
		// Without login the reply code is -9, and it still arrives as a broadcast, so failures are
		// checked the same way as successes.
		market.requestShpMy();
		assertEquals(-9, this.<CommonResult>awaitMessage(1342177304).code);
		login();
		market.requestInteraction();
		assertEquals(1, this.<CommonResult>awaitMessage(1342177306).code);
	}

	@Test
	public void loginStoresTheTokenPhoneAndPasswordOrBroadcastsTheFailure() throws Exception {
		// The wrong password comes first: its failure message arrives under its own code, and only
		// the later correct login fills token, user_phoneno and user_password, since login() is
		// never called in this test.
		user.login(USER_PHONE, "wrong");
		assertEquals("手机号或密码错误", this.<MaketAuthResult>awaitMessage(1342177309).msg);
		user.login(USER_PHONE, USER_PASSWORD);
		awaitMessage(1342177308);
		assertEquals(USER_TOKEN, PlatformConfig.getString("token"));
		assertEquals(USER_PHONE, PlatformConfig.getString("user_phoneno"));
		assertEquals(USER_PASSWORD, PlatformConfig.getString("user_password"));
	}

	@Test
	public void requestUserStoresIdAndLevel() throws Exception {
		login();
		// Besides broadcasting the user, the logic keeps the user's id and level in PlatformConfig
		// under the keys id and level.
		user.requestUser();
		assertEquals(USER_PHONE, this.<ReauestUserItem>awaitMessage(268435528).mobile);
		assertEquals(USER_ID, PlatformConfig.getString("id"));
		assertEquals("com_member", PlatformConfig.getString("level"));
	}

	@Test
	public void requestSignBroadcastsTheSignIn() throws Exception {
		login();
		user.requestSign();
		assertTrue(this.<SignItem>awaitMessage(268435536).info.startsWith("签到成功"));
	}

	@Test
	public void collectionBroadcastsOnlyASuccess() throws Exception {
		login();
		// The first collection of this item broadcasts 268435538, and awaitMessage removes that
		// message from messages.
		user.collection("post", "1", MERCHANT1_WEID);
		awaitMessage(268435538);
		// The same collection again must not broadcast: one second of looper time, half a real
		// second for the network and a last idle give any reply time to arrive, after which
		// messages must hold no message with that code.
		user.collection("post", "1", MERCHANT1_WEID);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(messages.stream().noneMatch(m -> m.what == 268435538));
	}

	@Test
	public void freegoldBroadcastsTheState() throws Exception {
		login();
		// A fresh user's sign-in detail has info 1 and day_signDays 0.
		user.freegold("detail");
		SigninfoResult r = awaitMessage(268435556);
		assertEquals("1", r.info);
		assertEquals("0", r.day_signDays);
	}

	@Test
	public void requestPlateMessageBroadcastsTheMessages() throws Exception {
		login();
		user.requestPlateMessage();
		assertEquals("欢迎加入平台商城", this.<MessageResult>awaitMessage(268435582).list.get(0).title);
	}

	@Test
	public void queryUserInfoBroadcastsHeadAndNick() throws Exception {
		login();
		user.QueryUserInfo();
		assertEquals("小明", this.<UserInfoResult>awaitMessage(268435482).nick);
	}

	@Test
	public void postLineBroadcastsTheLine() throws Exception {
		// PostLine is called without login(), so it works with no token stored.
		LogicFactory.getLogicByClass(IContactLogic.class).PostLine();
		assertEquals("平台专线", this.<LineItem>awaitMessage(268435534).name);
	}
}
