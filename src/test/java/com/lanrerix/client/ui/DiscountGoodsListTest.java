/*
 * Tests the discount list and a category's goods list driven by pull gestures, and how a goods
 * list reacts to a missing token. Both activities take their arguments from public static fields,
 * so discount() and goods() set them before launch. The first page shows four rows in both lists;
 * pulling up at the bottom loads the next page, pulling down at the top reloads the first, and
 * tapping a row opens HomeGoodsDetailActivity with a goods id and a type.
 */
package com.lanrerix.client.ui;

import static com.lanrerix.stub.ShopServer.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.lanrerix.ShopTestCase;
import com.lanrerix.client.ui.home.DiscountActivity;
import com.lanrerix.client.ui.home.HomeGoodsDetailActivity;
import com.lanrerix.client.ui.home.HomeGoodsListActivtiy;
import com.lanrerix.client.ui.login.LoginActivity;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.shop5_sm8807.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;

@Config(qualifiers = "h800dp")// 一页的行都放得下，列表到底才能上拉
public class DiscountGoodsListTest extends ShopTestCase {

	private DiscountActivity discount(String field) {
		// The error test passes null here, which the server answers with an error code.
		DiscountActivity.field = field;
		DiscountActivity.shoptype = "0";
		DiscountActivity.type = "zhe";
		DiscountActivity.titlestr = "推荐";
		return launch(DiscountActivity.class);
	}

	@Test
	public void theDiscountListLoadsMoreRefreshesAndGoesBack() throws Exception {
		DiscountActivity a = discount("isrecommand");
		ListView list = (ListView) a.findViewById(R.id.lv_discount);
		View refresh = a.findViewById(R.id.refresh_discountlist);
		waitUntil(() -> list.getAdapter().getCount() == 4);
		assertEquals("推荐", text(a, R.id.center));
		// Dragging up 500 pixels at the bottom loads more: four rows are appended, giving 8.
		pull(refresh, 100, -400);
		waitUntil(() -> list.getAdapter().getCount() == 8);
		// One second of looper time lets delayed work from the load run before the list is
		// scrolled back for the next gesture.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		list.scrollTo(0, 0);
		// Pulling down 500 pixels from the top refreshes: the list is replaced by the first page,
		// so the count drops back to 4 instead of growing.
		pull(refresh, 100, 600);
		waitUntil(() -> list.getAdapter().getCount() == 4);
		a.findViewById(R.id.left_ll).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void aDiscountReplyWithAnErrorCodeShowsItsMsg() throws Exception {
		// With field null the reply carries an error code, and its msg is shown as a toast.
		discount(null);
		awaitToast("商城ID和专区不能为空");
	}

	private HomeGoodsListActivtiy goods(String shoptype, String typeid) {
		HomeGoodsListActivtiy.shoptype = shoptype;
		HomeGoodsListActivtiy.typeid = typeid;
		HomeGoodsListActivtiy.listname = "服装鞋包";
		// page is set to 1 on every launch, so the list starts at its first page.
		HomeGoodsListActivtiy.page = 1;
		return launch(HomeGoodsListActivtiy.class);
	}

	@Test
	public void aCategorysGoodsPageAndOpenTheirDetail() throws Exception {
		login();
		HomeGoodsListActivtiy a = goods("0", "1");
		ListView list = (ListView) a.findViewById(R.id.lv_goodslist);
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		pull(a.findViewById(R.id.refresh_goodslist), 100, -400);
		// The next page holds a single item, giving five rows; row 4 is that item, id 5, and it
		// opens with type home.
		waitUntil(() -> list.getAdapter().getCount() == 5);
		list.getAdapter().getView(4, null, list).performClick();
		awaitStarted(HomeGoodsDetailActivity.class);
		assertEquals("5", HomeGoodsDetailActivity.goodsid);
		assertEquals("home", HomeGoodsDetailActivity.type);
	}

	@Test
	public void merchantsExchangeGoodsOpenAsExchange() throws Exception {
		login();
		// shoptype 1 with typeid 3 lists a merchant's exchange goods in lv_goods, a different
		// ListView, with the pull-to-refresh view hidden; its rows open with type exchange.
		HomeGoodsListActivtiy a = goods("1", "3");
		ListView list = (ListView) a.findViewById(R.id.lv_goods);
		waitUntil(() -> list.getAdapter().getCount() == 2);
		assertEquals(View.GONE, a.findViewById(R.id.refresh_goodslist).getVisibility());
		list.getAdapter().getView(0, null, list).performClick();
		awaitStarted(HomeGoodsDetailActivity.class);
		assertEquals(EXCHANGE_GOODS_ID, HomeGoodsDetailActivity.goodsid);
		assertEquals("exchange", HomeGoodsDetailActivity.type);
	}

	@Test
	public void aRefusedTokenLogsInAgainWithTheStoredPhoneOrOpensLogin() throws Exception {
		// With no token and no saved phone, the refused request opens LoginActivity.
		goods("0", "1");
		awaitStarted(LoginActivity.class);
		// With phone and password saved, the next refused request logs in again by itself;
		// 1342177308 is the code LogicTest's successful login waits for, and the new token is then
		// stored.
		PlatformConfig.setValue("user_phoneno", USER_PHONE);
		PlatformConfig.setValue("user_password", USER_PASSWORD);
		goods("1", "3");
		awaitMessage(1342177308);
		assertEquals(USER_TOKEN, PlatformConfig.getString("token"));
	}
}
