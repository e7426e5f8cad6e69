/*
 * Tests the free-gold screen: its sign-in state, the day and month sign-ins, the lottery entry and
 * the share sheet. open() logs in and waits until the server's state has filled tv_signday_coin;
 * background() reads which drawable a view's background was made from, so on and off states can be
 * compared. share() opens the sheet and clicks a grid item; items 1 to 5 go through WXAPIFactory,
 * Tencent for QQ, Tencent for Qzone, WeiboShareSDK or an intent, and an SMS intent, and these SDK
 * classes keep what they were sent in static fields.
 */
package com.lanrerix.client.ui;

import static com.lanrerix.stub.ShopServer.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.lanrerix.ShopTestCase;
import com.lanrerix.client.ui.home.DetailsWebActivity;
import com.lanrerix.client.ui.membership.FreeGoldActivity;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.shop5_sm8807.R;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FreeGoldTest extends ShopTestCase {
	/**
	 * The share title joins the platform name and the sign-in slogan; the WeChat, Weibo and SMS
	 * shares all carry it.
	 */
	private static final String TITLE = PLATFORM_NAME + "：天天签到领金币";
	/**
	 * QQ and Qzone send PLATFORM_NAME as title, with these two values as summary and image.
	 */
	private static final String SHARE_SUMMARY = "天天签到领金币，好货尽在平台商城", SHARE_IMAGE = "http://img.shop.example/share.png";

	private FreeGoldActivity open() throws Exception {
		login();
		FreeGoldActivity a = launch(FreeGoldActivity.class);
		// An empty tv_signday_coin means the state has not arrived yet.
		waitUntil(() -> !text(a, R.id.tv_signday_coin).isEmpty());
		return a;
	}

	private static int background(FreeGoldActivity a, int id) {
		return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void theStateOnStartThenDayAndMonthSignIns() throws Exception {
		FreeGoldActivity a = open();
		assertEquals("每日签到得5金币", text(a, R.id.tv_signday_coin));
		assertEquals(R.drawable.freegold_bg_on, background(a, R.id.rl_sign_day));
		assertEquals(R.drawable.freegold_bg_on, background(a, R.id.rl_sign_moon));
		// A day sign-in gives 5 coins: the toast and the label show it, and the day background
		// switches to freegold_bg_off.
		a.findViewById(R.id.rl_sign_day).performClick();
		awaitToast("签到成功，获得5金币");
		assertEquals("签到成功，获得5金币", text(a, R.id.tv_signday_coin));
		assertEquals(R.drawable.freegold_bg_off, background(a, R.id.rl_sign_day));
		// A month sign-in gives 30 coins and switches only the month background.
		a.findViewById(R.id.rl_sign_moon).performClick();
		awaitToast("签到成功，获得30金币");
		assertEquals(R.drawable.freegold_bg_off, background(a, R.id.rl_sign_moon));
		// A second day sign-in on the same day is refused with a toast.
		a.findViewById(R.id.rl_sign_day).performClick();
		awaitToast("今天已经签到过了");
	}

	@Test
	public void theLotteryOpensOnlyOnceItsUrlIsKnown() throws Exception {
		login();
		// With the server stopped, the state request fails and some toast appears; without a state
		// the lottery has no address, so clicking it starts nothing.
		server.stop();
		FreeGoldActivity offline = launch(FreeGoldActivity.class);
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		offline.findViewById(R.id.rl_slyder).performClick();
		assertNull(nextStarted());
		// startServer starts a new server on a new port and points the proxy there; a fresh screen
		// then gets the state, and the lottery opens DetailsWebActivity with CHOUJIANG_URL.
		startServer();
		open().findViewById(R.id.rl_slyder).performClick();
		awaitStarted(DetailsWebActivity.class);
		assertEquals(CHOUJIANG_URL, DetailsWebActivity.weburl);
	}

	private static void share(FreeGoldActivity a, int item) {
		// performItemClick passes item as both position and id and no view, which is enough to
		// pick the share target.
		a.findViewById(R.id.rl_share).performClick();
		((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_share)).performItemClick(null, item, item);
	}

	@Test
	public void theShareSheetSendsToWeChatQQAndQzone() throws Exception {
		FreeGoldActivity a = open();
		// Cleared so that index 0 is the request made by this test.
		WXAPIFactory.sentRequests.clear();
		share(a, 1);
		assertEquals(TITLE, WXAPIFactory.sentRequests.get(0).message.title);
		share(a, 2);
		share(a, 3);
		// Waited for because the Qzone bundle may be set only after performItemClick returns; both
		// bundles are read afterwards.
		waitUntil(() -> Tencent.lastQzoneParams != null);
		Bundle qq = Tencent.lastQQParams;
		Bundle qzone = Tencent.lastQzoneParams;
		assertEquals(PLATFORM_NAME, qq.getString("title"));
		assertEquals("http://app.shop.example/", qq.getString("targetUrl"));
		assertEquals(SHARE_SUMMARY, qq.getString("summary"));
		assertEquals(SHARE_IMAGE, qq.getString("imageUrl"));
		assertEquals(1, qq.getInt("req_type"));
		assertEquals(PLATFORM_NAME, qzone.getString("title"));
		assertEquals(SHARE_SUMMARY, qzone.getString("summary"));
		// Qzone takes the image as a list holding one address, not as a single string.
		assertEquals("[" + SHARE_IMAGE + "]", qzone.getStringArrayList("imageUrl").toString());
	}

	@Test
	public void theShareSheetSendsToWeiboAndSmsAndShowsWeibosAnswer() throws Exception {
		FreeGoldActivity a = open();
		// Without user_sinawb_key the Weibo share is an intent to that app's package with the
		// title as EXTRA_TEXT.
		share(a, 4);
		Intent weibo = nextStarted();
		assertEquals("com.sina.weibo", weibo.getPackage());
		assertEquals(TITLE, weibo.getStringExtra(Intent.EXTRA_TEXT));
		// Once a key is stored, the same item goes through WeiboShareSDK instead.
		PlatformConfig.setValue("user_sinawb_key", "weibo-key");
		WeiboShareSDK.sentRequests.clear();
		share(a, 4);
		assertEquals(TITLE, WeiboShareSDK.sentRequests.get(0).message.textObject.text);
		// Item 5 starts an SMS intent whose sms_body is the title, the same extra
		// ActivityUtil.sendSms fills.
		share(a, 5);
		assertEquals(TITLE, nextStarted().getStringExtra("sms_body"));
		// onResponse maps errCode 0 to 分享成功, and 1 and 2 to 分享失败.
		for (int code = 0; code < 3; code++) {
			BaseResponse response = new BaseResponse();
			response.errCode = code;
			a.onResponse(response);
			assertEquals(code == 0 ? "分享成功" : "分享失败", ShadowToast.getTextOfLatestToast());
		}
	}
}
