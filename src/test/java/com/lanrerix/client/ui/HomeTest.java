/*
 * Exercises the home tab of MainActivity against ShopServer. openHome logs in, launches the
 * activity, and waits for the title to show the platform name, which marks the home data as
 * loaded. The tests then check the banner, the paged category grid with its dots, the goods list,
 * and paging by pull gestures. They also check timed banner rotation, the popup menu, and the line
 * contacts written through the content resolver. Replies with no visible effect are checked with
 * awaitMessage on the recorded messages, which are cleared just before the action under test.
 */
package com.lanrerix.client.ui;

import static com.lanrerix.stub.ShopServer.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProviderOperation;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanrerix.ShopTestCase;
import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.exchange.GoodsSearchActivity;
import com.lanrerix.client.ui.exchange.ShopSearchActivity;
import com.lanrerix.client.ui.home.DetailsWebActivity;
import com.lanrerix.client.ui.home.DiscountActivity;
import com.lanrerix.client.ui.home.HomeGoodsDetailActivity;
import com.lanrerix.client.ui.home.HomeGoodsListActivtiy;
import com.lanrerix.client.ui.home.SJLBActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.shop5_sm8807.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

public class HomeTest extends ShopTestCase {

	private MainActivity openHome() throws Exception {
		login();
		MainActivity main = launch(MainActivity.class);
		waitUntil(() -> PLATFORM_NAME.equals(text(main, R.id.center)));
		return main;
	}

	@Test
	public void homeLoadsBannerCategoriesGoodsAndSavesTheLine() throws Exception {
		MainActivity main = openHome();
		assertEquals(3, ((TipViewPager) main.findViewById(R.id.keyboard_viewpager)).getViewPager().getAdapter().getCount());
		// daial_ad stays hidden while banners exist. MerchantTest shows it for a merchant without
		// banners.
		assertEquals(View.GONE, main.findViewById(R.id.daial_ad).getVisibility());
		// Two category pages, one dot per page.
		assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_id)).getAdapter().getCount());
		LinearLayout dots = (LinearLayout) main.findViewById(R.id.ll_vp_selected_index);
		assertEquals(2, dots.getChildCount());
		((ViewPager) main.findViewById(R.id.vp_id)).setCurrentItem(1);
		assertEquals(R.drawable.page_control02, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.page_control01, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
		assertEquals(4, ((ListView) main.findViewById(R.id.product_list)).getAdapter().getCount());
		// The platform line is saved as a contact through batch operations. The test waits for all
		// four, then finds the line name in operation 1 and a number in operation 3.
		waitUntil(() -> shadowOf(main.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY).size() == 4);
		List<ContentProviderOperation> ops = shadowOf(main.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY);
		assertTrue(ops.get(1).toString().contains("data1=平台专线"));
		assertTrue(ops.get(3).toString().contains("data1=02088888888"));
	}

	@Test
	public void afterALoginHomeRequestsTheShopAdsAndInteraction() throws Exception {
		openHome();
		// Cleared so only the replies to this login are counted. Each of the three awaited
		// messages must carry code 1.
		messages.clear();
		LogicFactory.getLogicByClass(IUserLogic.class).login(USER_PHONE, USER_PASSWORD);
		for (int what : new int[] { 1342177304, 1342177310, 1342177306 }) {
			assertEquals(1, this.<CommonResult>awaitMessage(what).code);
		}
	}

	@Test
	public void homeTapsOpenCategoriesSpecialsSearchMerchantsAndGoods() throws Exception {
		MainActivity main = openHome();
		ListView list = (ListView) main.findViewById(R.id.product_list);
		// getView builds the first row, and clicking it opens that goods' detail as a home goods.
		list.getAdapter().getView(0, null, list).performClick();
		awaitStarted(HomeGoodsDetailActivity.class);
		assertEquals("1", HomeGoodsDetailActivity.goodsid);
		assertEquals("home", HomeGoodsDetailActivity.type);
		// Item 0 of page 0 opens the goods list for category 1. Item 1 of page 1 opens a web page
		// at CATEGORY_URL.
		ViewPager pages = (ViewPager) main.findViewById(R.id.vp_id);
		((GridView) pages.getChildAt(0)).performItemClick(null, 0, 0);
		awaitStarted(HomeGoodsListActivtiy.class);
		assertEquals("1", HomeGoodsListActivtiy.typeid);
		assertEquals("0", HomeGoodsListActivtiy.shoptype);
		assertEquals("服装鞋包", HomeGoodsListActivtiy.listname);
		((GridView) pages.getChildAt(1)).performItemClick(null, 1, 1);
		awaitStarted(DetailsWebActivity.class);
		assertEquals(CATEGORY_URL, DetailsWebActivity.weburl);
		main.findViewById(R.id.iv_zhekuo).performClick();
		awaitStarted(DiscountActivity.class);
		assertEquals("zhe", DiscountActivity.field);
		assertEquals("zhe", DiscountActivity.type);
		assertEquals("限时折扣", DiscountActivity.titlestr);
		list.layout(0, 0, 1, 1);// 打开专题清空了商品列表，再排版时列表要已得知
		main.findViewById(R.id.rl_goodssearch).performClick();
		awaitStarted(GoodsSearchActivity.class);
		main.findViewById(R.id.save_userinfo_btn).performClick();
		awaitStarted(SJLBActivity.class);
	}

	@Test
	public void homePullsToRefreshAndLoadsMorePages() throws Exception {
		MainActivity main = openHome();
		PullToRefreshLayout refresh = (PullToRefreshLayout) main.findViewById(R.id.refresh_home);
		ListView list = (ListView) main.findViewById(R.id.product_list);
		messages.clear();
		// A 600 pixel pull down refreshes. Each 400 pixel pull up from the scrolled-to-bottom list
		// loads one more page, and the row count rises to 8, then 10.
		pull(refresh, 100, 600);
		awaitMessage(1342177302);
		for (int count : new int[] { 8, 10 }) {
			// The main looper is moved on a second before each load-more pull.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			refresh.getChildAt(0).scrollTo(0, 100000);
			pull(refresh, 100, -400);
			waitUntil(() -> list.getAdapter().getCount() == count);
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theBannerAdvancesEveryFewSecondsAndWraps() throws Exception {
		System.setProperty("robolectric.areWindowsMarkedVisible", "true");// 只在窗口可见时轮播
		ViewPager banner = ((TipViewPager) openHome().findViewById(R.id.keyboard_viewpager)).getViewPager();
		// With three banner pages, each 4 second step moves 0 to 1, 1 to 2, then wraps from 2 back
		// to 0.
		for (int page : new int[] { 1, 2, 0 }) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
			assertEquals(page, banner.getCurrentItem());
		}
		// Cleared at the end so later tests run with the default window visibility.
		System.clearProperty("robolectric.areWindowsMarkedVisible");
	}

	@Test
	public void theMenuCollectsSearchesShopsAndGoesHome() throws Exception {
		PlatformConfig.setValue("belong_to_weid", MERCHANT1_WEID);
		MainActivity main = openHome();
		menu(main, R.id.ly_menu1);
		awaitToast("收藏成功");
		menu(main, R.id.ly_menu2);
		awaitStarted(ShopSearchActivity.class);
		menu(main, R.id.ly_menu3);
		awaitStarted(MainActivity.class);
	}

	/**
	 * Opens the popup from right_image1, then clicks the given item in the latest popup window's
	 * content view.
	 */
	private static void menu(MainActivity main, int item) {
		main.findViewById(R.id.right_image1).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
	}
}
