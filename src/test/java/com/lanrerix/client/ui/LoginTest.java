/*
 * Fills in and submits the login form against ShopServer. A success stores the token, phone and
 * password in PlatformConfig and closes the screen. A refused or empty form shows the server's
 * message as a toast.
 */
package com.lanrerix.client.ui;

import static com.lanrerix.stub.ShopServer.*;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.lanrerix.ShopTestCase;
import com.lanrerix.client.ui.login.LoginActivity;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.shop5_sm8807.R;

import org.junit.Test;

public class LoginTest extends ShopTestCase {

	/**
	 * Submits without waiting, so each test waits for the outcome it expects.
	 */
	private LoginActivity login(String phone, String password) {
		LoginActivity a = launch(LoginActivity.class);
		((EditText) a.findViewById(R.id.et_phone)).setText(phone);
		((EditText) a.findViewById(R.id.et_password)).setText(password);
		a.findViewById(R.id.btn_login).performClick();
		return a;
	}

	@Test
	public void loginStoresTheTokenPhoneAndPasswordAndCloses() throws Exception {
		LoginActivity a = login(USER_PHONE, USER_PASSWORD);
		// Finishing is the sign of success, and PlatformConfig is read only after it.
		waitUntil(a::isFinishing);
		assertEquals(USER_TOKEN, PlatformConfig.getString("token"));
		assertEquals(USER_PHONE, PlatformConfig.getString("user_phoneno"));
		assertEquals(USER_PASSWORD, PlatformConfig.getString("user_password"));
	}

	@Test
	public void aWrongPasswordOrAnEmptyFieldShowsTheServersMsg() throws Exception {
		login(USER_PHONE, "wrong");
		awaitToast("手机号或密码错误");
		// Both fields empty gives a different message from a wrong password.
		login("", "");
		awaitToast("手机号和密码不能为空");
	}
}
