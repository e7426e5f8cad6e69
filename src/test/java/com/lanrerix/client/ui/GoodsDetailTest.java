/*
 * Drives the goods detail screen under Robolectric against ShopServer. Each test logs in, sets the
 * static goodsid and type that HomeGoodsDetailActivity reads, launches it, and waits for the goods
 * name before checking views or clicking. Clicks that leave the screen are checked in two ways:
 * awaitStarted, and the static fields or PlatformConfig values the next screen reads. Toasts are
 * checked with awaitToast. Shares are checked through WXAPIFactory.sentRequests, which is cleared
 * before each share so index 0 is the first request the test caused.
 */
package com.lanrerix.client.ui;

import static com.lanrerix.stub.ShopServer.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.lanrerix.ShopTestCase;
import com.lanrerix.client.component.widget.PredicateLayout;
import com.lanrerix.client.ui.home.DetailsWebActivity;
import com.lanrerix.client.ui.home.HomeGoodsDetailActivity;
import com.lanrerix.client.ui.shoppingcart.ShoppingCart_Mian;
import com.lanrerix.client.ui.shoppingcart.SubmitOrdersActivity;
import com.lanrerix.client.yuntongxun.ui.LauncherActivity;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.shop5_sm8807.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class GoodsDetailTest extends ShopTestCase {

	/**
	 * The statics are set before launch so the activity sees them when it starts. The name view
	 * stays empty until the detail reply is shown, so waiting on it means every later assertion
	 * sees loaded data.
	 */
	private HomeGoodsDetailActivity open(String goodsid, String type) throws Exception {
		login();
		HomeGoodsDetailActivity.goodsid = goodsid;
		HomeGoodsDetailActivity.type = type;
		HomeGoodsDetailActivity detail = launch(HomeGoodsDetailActivity.class);
		waitUntil(() -> !text(detail, R.id.tv_goodsname).isEmpty());
		return detail;
	}

	@Test
	public void homeGoodsShowPicturesPricesAndSpecGroups() throws Exception {
		HomeGoodsDetailActivity d = open(SPEC_GOODS_ID, "home");
		assertEquals("纯棉短袖T恤", text(d, R.id.tv_goodsname));
		// The picture pager holds three pages for this goods.
		assertEquals(3, ((ViewPager) d.findViewById(R.id.keyboard_viewpager)).getAdapter().getCount());
		assertEquals("会员价：", text(d, R.id.tv_hyjtxt));
		assertEquals("59金币", text(d, R.id.tv_rebate));
		// The colour options are radio buttons inside the first child of the PredicateLayout. The
		// screen gives them view ids such as 11 and 12, and the first one, 11, starts checked.
		RadioGroup colors = (RadioGroup) ((PredicateLayout) d.findViewById(R.id.ll_colortype)).getChildAt(0);
		assertEquals(2, colors.getChildCount());
		assertEquals(11, colors.getCheckedRadioButtonId());
		assertEquals("颜色", text(d, R.id.tv_attribute));
		assertEquals("尺码", text(d, R.id.tv_attribute1));
		assertEquals("59.00", text(d, R.id.tv_marketprice));// 红色+S
		// Clicking option 12 picks the other colour, and the shown price follows the new
		// combination.
		d.findViewById(12).performClick();
		assertEquals("69.00", text(d, R.id.tv_marketprice));// 蓝色+S
	}

	@Test
	public void addToCartAndBuyUseTheChosenOptionOrAskForOne() throws Exception {
		HomeGoodsDetailActivity d = open(SPEC_GOODS_ID, "home");
		// Adding to the cart works with the default options, without the user choosing any.
		d.findViewById(R.id.tv_addshopcart).performClick();
		awaitToast("已加入购物车");
		d.findViewById(R.id.tv_immediately_buy).performClick();
		awaitStarted(SubmitOrdersActivity.class);
		// Buying passes the chosen item id and goods id through SubmitOrdersActivity statics and
		// records "home" in buy_or_exchange.
		assertEquals("101", SubmitOrdersActivity.itemid);
		assertEquals(SPEC_GOODS_ID, SubmitOrdersActivity.goodsid);
		assertEquals("home", PlatformConfig.getString("buy_or_exchange"));
		// After options 12 and 22 are clicked, buy shows the toast asking for a spec instead of
		// opening an order.
		d.findViewById(12).performClick();
		d.findViewById(22).performClick();
		d.findViewById(R.id.tv_immediately_buy).performClick();
		awaitToast("请选择商品规格");
	}

	@Test
	public void inAMerchantsHomeItsGoodsGoToItsCart() throws Exception {
		// Merchant mode is switched on in PlatformConfig before the screen opens, so adding to the
		// cart goes to that merchant.
		PlatformConfig.setValue("shangjia", "1");
		PlatformConfig.setValue("belong_to_weid", MERCHANT1_WEID);
		open(MERCHANT_SPEC_GOODS_ID, "home").findViewById(R.id.tv_addshopcart).performClick();
		awaitToast("已加入购物车");
	}

	@Test
	public void exchangeGoodsShowTheMerchantWhosePhoneDials() throws Exception {
		HomeGoodsDetailActivity d = open(EXCHANGE_GOODS_ID, "exchange");
		assertEquals("城东鲜果铺提供免费兑换", text(d, R.id.tv_gd_shangjiastr));
		assertEquals("兑换价：", text(d, R.id.tv_hyjtxt));
		d.findViewById(R.id.tv_gd_phonestr).performClick();
		// Tapping the phone text starts an intent whose data is a tel: URI with the merchant's
		// number.
		assertEquals("tel:02087654321", nextStarted().getDataString());
		d.findViewById(R.id.ll_exchange_buy).performClick();
		awaitStarted(SubmitOrdersActivity.class);
		assertEquals(EXCHANGE_GOODS_ID, SubmitOrdersActivity.goodsid);
		assertEquals("exchange", PlatformConfig.getString("buy_or_exchange"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)// 真的解码：没有存下的图就没有缩略图
	public void theDetailPageServicesAndCartOpenAndSharingNeedsNoPicture() throws Exception {
		HomeGoodsDetailActivity d = open(PLAIN_GOODS_ID, "home");// 没有大图
		assertEquals(View.GONE, d.findViewById(R.id.ll_guige).getVisibility());
		// The cached share picture is deleted so the share sent next has no file to build a
		// thumbnail from.
		new File(Environment.getExternalStorageDirectory(), "yypic/goodspic.png").delete();
		WXAPIFactory.sentRequests.clear();
		// Tapping item 0 of the share sheet sends exactly one request, read back at index 0.
		d.findViewById(R.id.right_share).performClick();
		((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_share)).performItemClick(null, 0, 0);
		assertNull(WXAPIFactory.sentRequests.get(0).message.thumbData);
		d.findViewById(R.id.rl_goodsdatels).performClick();
		awaitStarted(DetailsWebActivity.class);
		// The details row opens DetailsWebActivity with a content page URL built from the goods
		// id.
		assertEquals("http://app.shop.example/goods/content.html?id=3", DetailsWebActivity.weburl);
		d.findViewById(R.id.ll_buy_service).performClick();
		awaitStarted(LauncherActivity.class);
		d.findViewById(R.id.right_image).performClick();
		awaitStarted(ShoppingCart_Mian.class);
	}

	@Test
	public void aRefusedTokenLogsInAgain() throws Exception {
		PlatformConfig.setValue("user_phoneno", USER_PHONE);
		PlatformConfig.setValue("user_password", USER_PASSWORD);
		HomeGoodsDetailActivity.goodsid = SPEC_GOODS_ID;
		launch(HomeGoodsDetailActivity.class);
		awaitMessage(1342177308);
		assertEquals(USER_TOKEN, PlatformConfig.getString("token"));
	}

	@Test
	public void theShareSheetSendsTheGoodsPageToWeChat() throws Exception {
		HomeGoodsDetailActivity d = open(SPEC_GOODS_ID, "home");
		// Waits for the goods picture to be saved, so the share has a file to build its thumbnail
		// from.
		waitUntil(() -> new File(Environment.getExternalStorageDirectory(), "yypic/goodspic.png").exists());
		WXAPIFactory.sentRequests.clear();
		// A fresh sheet is opened for each tap. Item 0 and then item 1 each add one request, in
		// that order.
		for (int item = 0; item < 2; item++) {
			d.findViewById(R.id.right_share).performClick();
			GridView sheet = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_share);
			sheet.performItemClick(null, item, item);
		}
		SendMessageToWX.Req friend = WXAPIFactory.sentRequests.get(0);
		assertEquals("纯棉短袖T恤", friend.message.title);
		assertEquals("http://app.shop.example/goods/share.html?id=1", ((com.tencent.mm.sdk.modelmsg.WXWebpageObject) friend.message.mediaObject).webpageUrl);
		assertNotNull(friend.message.thumbData);
		// Item 0 shares to a chat session and item 1 to the timeline.
		assertEquals(SendMessageToWX.Req.WXSceneSession, friend.scene);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, WXAPIFactory.sentRequests.get(1).scene);
	}
}
