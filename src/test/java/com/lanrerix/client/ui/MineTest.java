/*
 * Tests the mine tab of MainActivity for a logged-in user. openMine waits until the gold text
 * shows USER_GOLD, which means the user reply has been applied. The tests then check the shown
 * profile, the statics that reply fills for other screens, which screen each tile opens, and
 * signing in twice.
 */
package com.lanrerix.client.ui;

import static com.lanrerix.stub.ShopServer.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.lanrerix.ShopTestCase;
import com.lanrerix.client.ui.distribution.DistributionNewActivity;
import com.lanrerix.client.ui.exchange.FreeExchangeActivity;
import com.lanrerix.client.ui.flow.FlowCharge;
import com.lanrerix.client.ui.home.DetailsWebActivity;
import com.lanrerix.client.ui.home.SJLBActivity;
import com.lanrerix.client.ui.membership.FreeGoldActivity;
import com.lanrerix.client.ui.membership.money.ChongzhiActivity;
import com.lanrerix.client.ui.membership.money.ChongzhiListActivity;
import com.lanrerix.client.ui.registershop.Register_shop_first;
import com.lanrerix.client.ui.setting.GoldDetailsActivity;
import com.lanrerix.client.ui.setting.SettingActivity;
import com.lanrerix.client.ui.setting.order.MyOrderActivity;
import com.lanrerix.client.ui.shoppingcart.ReceivingAddressActivity;
import com.lanrerix.client.ui.shoppingcart.ShoppingCart_Mian;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.shop5_sm8807.R;

import org.junit.Test;

public class MineTest extends ShopTestCase {

	private MainActivity openMine() throws Exception {
		login();
		MainActivity main = launch(MainActivity.class);
		main.findViewById(R.id.rb_mine).performClick();
		// The tab's views exist only after the tab is opened, so the null check must come before
		// text is read.
		waitUntil(() -> main.findViewById(R.id.tv_jinbi) != null && text(main, R.id.tv_jinbi).equals("金币：" + USER_GOLD));
		return main;
	}

	@Test
	public void mineShowsTheUserAndRequestsItOnStartAndOnPull() throws Exception {
		// user_tel is stored before opening, so both the name and the number show it.
		PlatformConfig.setValue("user_tel", USER_PHONE);
		MainActivity main = openMine();
		assertEquals(USER_PHONE, text(main, R.id.name));
		assertEquals(USER_PHONE, text(main, R.id.number));
		assertEquals("点击签到", text(main, R.id.tv_sign));
		// Loading mine also fills statics read by SettingActivity and ChongzhiActivity.
		assertEquals(HELP_URL, SettingActivity.hlep_url);
		assertTrue(ChongzhiActivity.discount_pay_notice.startsWith("金币可抵扣"));
		assertEquals("会员ID：" + USER_ID + ",普通会员", text(main, R.id.id));
		assertEquals(View.VISIBLE, main.findViewById(R.id.id).getVisibility());
		assertNotNull(((ImageView) main.findViewById(R.id.head)).getDrawable());
		messages.clear();
		// Cleared first, so the awaited message comes from the pull refresh and not from the tab
		// opening.
		pull(main.findViewById(R.id.pull_refresh_scrollview), 100, 600);
		awaitMessage(268435528);
	}

	@Test
	public void everyTileOpensItsScreen() throws Exception {
		MainActivity main = openMine();
		// Each row pairs a tile's view id with the screen its click must start. The tiles are
		// clicked in this order.
		Object[][] tiles = { { R.id.ll_shoppingcart, ShoppingCart_Mian.class }, { R.id.ll_mine_exchange, GoldDetailsActivity.class },
				{ R.id.ll_chongzhi, ChongzhiListActivity.class }, { R.id.rl_myorder, MyOrderActivity.class },
				{ R.id.rl_storage, SJLBActivity.class }, { R.id.rl_address, ReceivingAddressActivity.class },
				{ R.id.rl_jinbi, FreeGoldActivity.class }, { R.id.rl_freeexchange, FreeExchangeActivity.class },
				{ R.id.rl_distribution, DistributionNewActivity.class }, { R.id.rl_flow, FlowCharge.class },
				{ R.id.rl_openshop, Register_shop_first.class }, { R.id.rl_setting, SettingActivity.class },
				{ R.id.rl_shoppingcart, ShoppingCart_Mian.class }, { R.id.rl_shangjia, DetailsWebActivity.class } };
		// isbuy is set to true before the loop, so seeing it false afterwards shows that a tile
		// click reset it.
		MyOrderActivity.isbuy = true;
		for (Object[] tile : tiles) {
			main.findViewById((Integer) tile[0]).performClick();
			awaitStarted((Class<?>) tile[1]);
		}
		assertEquals("0", GoldDetailsActivity.type);
		assertFalse(MyOrderActivity.isbuy);
		assertEquals("http://app.vendor.example/index.php", DetailsWebActivity.weburl);
	}

	@Test
	public void tappingTheSignTextSignsIn() throws Exception {
		MainActivity main = openMine();
		main.findViewById(R.id.tv_sign).performClick();
		// The first tap replaces the text with the reward and the streak. A second tap on the same
		// day only shows a toast.
		waitUntil(() -> text(main, R.id.tv_sign).equals("签到成功，获得5金币，已连续签到3天"));
		main.findViewById(R.id.tv_sign).performClick();
		awaitToast("今天已经签到过了");
	}
}
