/*
 * Covers the chat button on the home screen and the update dialog of the mine tab. chat() logs in,
 * opens the chat from MainActivity, checks the intent and the stored contact for kf19, and
 * launches LauncherActivity with that intent itself, because Robolectric records startActivity
 * without opening the screen; say() types and sends a message. The two chat tests differ only in
 * whether ECDevice is already logged in. update() shows the download dialog for an address, and
 * the last two tests follow a download that ends in an install request or in the error text.
 */
package com.lanrerix.client.ui;

import static com.lanrerix.stub.ShopServer.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.ShopTestCase;
import com.lanrerix.client.ui.membership.MemberFragment;
import com.lanrerix.client.yuntongxun.common.CCPAppManager;
import com.lanrerix.client.yuntongxun.storage.ContactSqlManager;
import com.lanrerix.client.yuntongxun.ui.LauncherActivity;
import com.lanrerix.shop5_sm8807.R;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECInitParams;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ChatUpdateTest extends ShopTestCase {

	private LauncherActivity chat() throws Exception {
		login();
		MainActivity main = launch(MainActivity.class);
		// The title must show PLATFORM_NAME before the chat button is used, so the home data has
		// loaded.
		waitUntil(() -> PLATFORM_NAME.equals(text(main, R.id.center)));
		main.findViewById(R.id.iv_chat).performClick();
		Intent chat = awaitStarted(LauncherActivity.class);
		assertEquals("kf19", chat.getStringExtra(CCPAppManager.EXTRA_CONTACT_ID));
		// The merchant contact is stored, named 平台客服, before the chat screen opens.
		assertEquals("平台客服", ContactSqlManager.getContact("kf19").getNickname());
		LauncherActivity a = launch(LauncherActivity.class, chat);
		assertEquals("平台客服", text(a, R.id.center));
		return a;
	}

	/**
	 * Returns the list's adapter after the click so callers can count the rows shown.
	 */
	private static ListAdapter say(LauncherActivity a, String text) {
		((EditText) a.findViewById(R.id.et_message)).setText(text);
		a.findViewById(R.id.btn_send).performClick();
		return ((ListView) a.findViewById(R.id.lv_list)).getAdapter();
	}

	@Test
	public void chatWhenNotConnectedLogsInAsTheUserFirst() throws Exception {
		// Starting logged out makes the chat log in to ECDevice itself, with FORCE_LOGIN and the
		// user's phone as user id, and store the user as contact 我.
		ECDevice.logout();
		LauncherActivity a = chat();
		assertEquals(ECInitParams.LoginMode.FORCE_LOGIN, ECDevice.lastParams.getMode());
		assertEquals(USER_PHONE, ECDevice.lastParams.getUserid());
		assertEquals(ECDevice.ECConnectState.CONNECT_SUCCESS, ECDevice.getConnectState());
		assertEquals("我", ContactSqlManager.getContact(USER_PHONE).getNickname());
		say(a, "你好");
		assertEquals(2, say(a, "有货吗").getCount());
		// A message of only a space adds no row and is not sent, leaving the count at 2 and
		// ECDevice's list for kf19 at the two real messages.
		assertEquals(2, say(a, " ").getCount());
		assertEquals(List.of("你好", "有货吗"), ECDevice.getMessages("kf19"));
		// Opening the chat again with the same intent loads the earlier messages, with 有货吗 second.
		LauncherActivity again = launch(LauncherActivity.class, a.getIntent());
		assertEquals("有货吗", ((ListView) again.findViewById(R.id.lv_list)).getAdapter().getItem(1));
		// Once logged out, a send fails and shows 发送失败.
		ECDevice.logout();
		say(again, "在吗");
		awaitToast("发送失败");
	}

	@Test
	public void chatWhenConnectedOnlyStoresTheMerchant() throws Exception {
		// Already logged in as the user, the chat only stores the merchant: no contact is made for
		// USER_PHONE.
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
		// The progress text is the dialog's standard message view, and its colour must be light,
		// with a luminance above 0.5.
		TextView progress = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
		assertTrue(Color.luminance(progress.getCurrentTextColor()) > 0.5f);
		return progress;
	}

	@Test
	public void showUpdateDialogDownloadsWithProgressThenAsksToInstall() throws Exception {
		TextView progress = update("http://app.shop.example/update/shop-5.1.apk");
		Intent[] install = new Intent[1];
		// The download is done when an ACTION_VIEW intent starts; it must carry the Android
		// package archive type, and the text must read 100%.
		waitUntil(() -> (install[0] = nextStarted()) != null && Intent.ACTION_VIEW.equals(install[0].getAction()));
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		assertEquals("100%", progress.getText().toString());
	}

	@Test
	public void aFailedDownloadShowsTheErrorText() throws Exception {
		// An address the server does not serve ends with the failure text in place of the
		// progress.
		TextView progress = update("http://app.shop.example/update/missing");
		waitUntil(() -> "下载失败，请稍后再试".equals(progress.getText().toString()));
	}
}
