/*
 * Tests switching between the platform and a merchant's own home. Picking a merchant in
 * SJLBActivity stores shangjia and belong_to_weid in PlatformConfig and opens HomeFragment_Main,
 * which loads that merchant's data. Returning to the list resets shangjia. The second test sets
 * the same two values by hand to open a merchant that has no banners, specials or service.
 */
package com.lanrerix.client.ui;

import static com.lanrerix.stub.ShopServer.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.lanrerix.ShopTestCase;
import com.lanrerix.client.ui.home.HomeFragment_Main;
import com.lanrerix.client.ui.home.SJLBActivity;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.shop5_sm8807.R;

import org.junit.Test;

public class MerchantTest extends ShopTestCase {

	@Test
	public void pickingAMerchantOpensItsHomeAndLeavingReturnsToThePlatform() throws Exception {
		login();
		SJLBActivity merchants = launch(SJLBActivity.class);
		ListView list = (ListView) merchants.findViewById(R.id.lv_list);
		waitUntil(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		// Row 0 is MERCHANT1. Picking it sets shangjia to "1" and records that merchant's weid
		// before the home opens.
		list.performItemClick(null, 0, 0);
		Intent open = awaitStarted(HomeFragment_Main.class);
		assertEquals("1", PlatformConfig.getString("shangjia"));
		assertEquals(MERCHANT1_WEID, PlatformConfig.getString("belong_to_weid"));
		HomeFragment_Main home = launch(HomeFragment_Main.class);
		waitUntil(() -> "城东鲜果铺".equals(text(home, R.id.center)));
		// The save_userinfo_btn entry is hidden on a merchant home.
		assertEquals(View.GONE, home.findViewById(R.id.save_userinfo_btn).getVisibility());
		home.findViewById(R.id.left_ll).performClick();
		assertTrue(home.isFinishing());
		// The intent from awaitStarted is handed back as a cancelled result, and this alone brings
		// shangjia back to "0".
		shadowOf(merchants).receiveResult(open, Activity.RESULT_CANCELED, null);
		assertEquals("0", PlatformConfig.getString("shangjia"));
	}

	@Test
	public void aMerchantWithoutBannersSpecialsOrServiceShowsTheDefaults() throws Exception {
		PlatformConfig.setValue("shangjia", "1");
		PlatformConfig.setValue("belong_to_weid", MERCHANT2_WEID);
		HomeFragment_Main home = launch(HomeFragment_Main.class);
		waitUntil(() -> "老街茶舍".equals(text(home, R.id.center)));
		// With no banners, the default daial_ad picture shows in place of the pager, and the
		// specials image falls back to hoem_xinping.
		assertEquals(View.VISIBLE, home.findViewById(R.id.daial_ad).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.keyboard_viewpager).getVisibility());
		assertEquals(R.drawable.hoem_xinping,
				shadowOf(((ImageView) home.findViewById(R.id.iv_xinpin)).getDrawable()).getCreatedFromResId());
	}
}
