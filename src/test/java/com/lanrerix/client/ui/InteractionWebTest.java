/*
 * Tests the web screens under Robolectric. For the interaction tab and DetailsWebActivity, it
 * reads the loaded URL and call counts from ShadowWebView. It also invokes the WebViewClient and
 * WebChromeClient callbacks by hand, since no page really loads, and checks how the buttons and
 * progress bar react.
 */
package com.lanrerix.client.ui;

import static com.lanrerix.stub.ShopServer.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.lanrerix.ShopTestCase;
import com.lanrerix.client.ui.home.DetailsWebActivity;
import com.lanrerix.client.yuntongxun.ui.LauncherActivity;
import com.lanrerix.shop5_sm8807.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class InteractionWebTest extends ShopTestCase {

	/**
	 * Does not log in, so callers choose whether the tab is opened as a guest or as a user.
	 */
	private MainActivity openInteraction() throws Exception {
		MainActivity main = launch(MainActivity.class);
		main.findViewById(R.id.rb_interaction).performClick();
		waitUntil(() -> main.findViewById(R.id.webview) != null);
		return main;
	}

	@Test
	public void theInteractionPageCarriesThePhoneAndGoesBackAheadAndReloads() throws Exception {
		login();
		MainActivity main = openInteraction();
		WebView web = (WebView) main.findViewById(R.id.webview);
		ShadowWebView shadow = shadowOf(web);
		// The interaction page URL carries the logged-in user's phone.
		assertEquals("http://gps.vendor.example/vendor_app/index.php?phone=" + USER_PHONE, shadow.getLastLoadedUrl());
		// Refresh stays disabled until a page has finished loading.
		assertFalse(main.findViewById(R.id.web_refresh).isEnabled());
		web.loadUrl(HELP_URL);
		// canGoBack is set before onPageFinished because the button states are read when that
		// callback runs: back is enabled and ahead stays disabled.
		shadow.setCanGoBack(true);
		shadow.getWebViewClient().onPageFinished(web, HELP_URL);
		assertTrue(main.findViewById(R.id.web_back).isEnabled());
		assertFalse(main.findViewById(R.id.web_ahead).isEnabled());
		main.findViewById(R.id.web_back).performClick();
		main.findViewById(R.id.web_refresh).performClick();
		// Each button forwards exactly one call to the WebView.
		assertEquals(1, shadow.getGoBackInvocations());
		assertEquals(1, shadow.getReloadInvocations());
	}

	@Test
	public void theMessageIconListsTheMessagesOrShowsTheMsg() throws Exception {
		// As a guest the message icon only shows a toast. After login it opens LauncherActivity.
		openInteraction().findViewById(R.id.right_image).performClick();
		awaitToast("请先登录");
		login();
		openInteraction().findViewById(R.id.right_image).performClick();
		awaitStarted(LauncherActivity.class);
		// Launched directly to check that the list shows the two messages ShopServer returns.
		ListView list = (ListView) launch(LauncherActivity.class).findViewById(R.id.lv_list);
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void detailsWebLoadsTheUrlHidesTheBarAt100AndKeepsLinksInside() throws Exception {
		DetailsWebActivity.weburl = CHOUJIANG_URL;
		DetailsWebActivity a = launch(DetailsWebActivity.class);
		WebView web = (WebView) a.findViewById(R.id.jcweb);
		ProgressBar bar = (ProgressBar) a.findViewById(R.id.pbar);
		assertEquals(CHOUJIANG_URL, shadowOf(web).getLastLoadedUrl());
		// Progress 40 is copied to the bar. At 100 the bar is hidden.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
		assertEquals(40, bar.getProgress());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.GONE, bar.getVisibility());
		// Returning true after loading the URL in the same WebView keeps followed links inside the
		// screen.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, HELP_URL));
		assertEquals(HELP_URL, shadowOf(web).getLastLoadedUrl());
	}
}
