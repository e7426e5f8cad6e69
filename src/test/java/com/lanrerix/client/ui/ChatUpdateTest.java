package com.lanrerix.client.ui;

import static com.lanrerix.stub.ShopServer.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.lanrerix.ShopTestCase;
import com.lanrerix.client.ui.membership.MemberFragment;
import com.lanrerix.client.yuntongxun.common.CCPAppManager;
import com.lanrerix.client.yuntongxun.storage.ContactSqlManager;
import com.lanrerix.client.yuntongxun.ui.LauncherActivity;
import com.lanrerix.shop5_sm8807.R;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECInitParams;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ChatUpdateTest extends ShopTestCase {

	private void chat() throws Exception {
		login();
		MainActivity main = launch(MainActivity.class);
		waitUntil(() -> PLATFORM_NAME.equals(text(main, R.id.center)));
		main.findViewById(R.id.iv_chat).performClick();
		Intent chat = awaitStarted(LauncherActivity.class);
		assertEquals("kf19", chat.getStringExtra(CCPAppManager.EXTRA_CONTACT_ID));
		assertEquals("平台客服", ContactSqlManager.getContact("kf19").getNickname());
		assertEquals("平台客服", text(launch(LauncherActivity.class, chat), R.id.center));
	}

	@Test
	public void chatWhenNotConnectedLogsInAsTheUserFirst() throws Exception {
		ECDevice.logout();
		chat();
		assertEquals(ECInitParams.LoginMode.FORCE_LOGIN, ECDevice.lastParams.getMode());
		assertEquals(USER_PHONE, ECDevice.lastParams.getUserid());
		assertEquals(ECDevice.ECConnectState.CONNECT_SUCCESS, ECDevice.getConnectState());
		assertEquals("我", ContactSqlManager.getContact(USER_PHONE).getNickname());
	}

	@Test
	public void chatWhenConnectedOnlyStoresTheMerchant() throws Exception {
		ECInitParams params = ECInitParams.createParams();
		params.setUserid(USER_PHONE);
		ECDevice.login(params);
		chat();
		assertNull(ContactSqlManager.getContact(USER_PHONE));
	}

	private TextView update(String url) throws Exception {
		MainActivity main = launch(MainActivity.class);
		main.findViewById(R.id.rb_mine).performClick();
		waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_main) instanceof MemberFragment);
		((MemberFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main)).ShowUpdateDialog(url, true);
		return (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
	}

	@Test
	public void showUpdateDialogDownloadsWithProgressThenAsksToInstall() throws Exception {
		TextView progress = update("http://app.shop.example/update/shop-5.1.apk");
		Intent[] install = new Intent[1];
		waitUntil(() -> (install[0] = nextStarted()) != null && Intent.ACTION_VIEW.equals(install[0].getAction()));
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		assertEquals("100%", progress.getText().toString());
	}

	@Test
	public void aFailedDownloadShowsTheErrorText() throws Exception {
		TextView progress = update("http://app.shop.example/update/missing");
		waitUntil(() -> "下载失败，请稍后再试".equals(progress.getText().toString()));
	}
}
