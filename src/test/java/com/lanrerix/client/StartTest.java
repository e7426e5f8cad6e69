/*
 * Opens MainActivity with no user logged in and follows the launcher: the title turns to
 * PLATFORM_NAME once the home data arrives, the value 19 is stored under wedid, and the image
 * loader has been set up. Clicking the interaction and mine radio buttons then swaps
 * VKMemFragment_LeJiaTing and MemberFragment into fl_main, and the mine tab sets the title to 我的.
 */
package com.lanrerix.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrerix.ShopTestCase;
import com.lanrerix.client.ui.MainActivity;
import com.lanrerix.client.ui.membership.MemberFragment;
import com.lanrerix.client.ui.membership.VKMemFragment_LeJiaTing;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.shop5_sm8807.R;
import com.lanrerix.stub.ShopServer;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;

public class StartTest extends ShopTestCase {

	@Test
	public void theLauncherShowsHomeInteractionAndMine() throws Exception {
		MainActivity main = launch(MainActivity.class);
		waitUntil(() -> ShopServer.PLATFORM_NAME.equals(text(main, R.id.center)));
		assertEquals("19", PlatformConfig.getString("wedid"));
		assertTrue(ImageLoader.getInstance().isInited());
		main.findViewById(R.id.rb_interaction).performClick();
		// Checked inside waitUntil so the looper can run whatever the click queued before the
		// fragment is read.
		waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_main) instanceof VKMemFragment_LeJiaTing);
		main.findViewById(R.id.rb_mine).performClick();
		waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_main) instanceof MemberFragment);
		assertEquals("我的", text(main, R.id.center));
	}
}
