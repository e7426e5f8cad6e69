/*
 * Sends the account requests (login, register, verification check, password recovery and change,
 * user details, daily sign-in and gold-card recharge) to the stub shop server. Only the tests that
 * need a token call the inherited login(); the rest start logged out and use the local login
 * helper, which returns the raw result. Register and password change are checked by logging in
 * afterwards with the new credentials.
 */
package com.lanrerix.platform;

import static com.lanrerix.stub.ShopServer.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrerix.ShopTestCase;
import com.lanrerix.platform.request.user.ChangePsw;
import com.lanrerix.platform.request.user.FindPsw;
import com.lanrerix.platform.request.user.QuickCZRequest;
import com.lanrerix.platform.request.user.RequestSign;
import com.lanrerix.platform.request.user.RequestUser;
import com.lanrerix.platform.request.user.RequestYoNCode;
import com.lanrerix.platform.request.user.UserLogin;
import com.lanrerix.platform.request.user.UserRegister;
import com.lanrerix.platform.request.user.data.QuickCZInfo;
import com.lanrerix.platform.request.user.data.ReauestUserItem;
import com.lanrerix.platform.request.user.data.SignItem;
import com.lanrerix.platform.request.user.data.UserAuthResult;

import org.junit.Test;

public class UserRequestsTest extends ShopTestCase {

	/**
	 * Unlike the inherited login(), returns the UserLogin result so a test can read its token or
	 * failure message.
	 */
	private UserAuthResult login(String phone, String password) throws Exception {
		return send(UserLogin::new, q -> {
			q.msisdn = phone;
			q.password = password;
		});
	}

	@Test
	public void userLoginReturnsTheTokenOrTheReason() throws Exception {
		UserAuthResult r = login(USER_PHONE, USER_PASSWORD);
		assertEquals(1, r.code);
		assertEquals(USER_TOKEN, r.token);
		// phone_fee carries the gold balance.
		assertEquals(USER_GOLD, r.phone_fee);
		assertEquals("手机号或密码错误", login(USER_PHONE, "wrong").msg);
	}

	@Test
	public void userRegisterMakesAnAccountThatLogsIn() throws Exception {
		UserAuthResult r = send(UserRegister::new, q -> {
			q.account = "13500000009";
			q.password = "abc123";
		});
		assertEquals(1, r.code);
		// Registration returns the same token a later login with those credentials does; a second
		// registration of the number is refused.
		assertEquals(r.token, login("13500000009", "abc123").token);
		assertEquals("该手机号已注册", send(UserRegister::new, q -> {
			q.account = "13500000009";
			q.password = "x";
		}).msg);
	}

	@Test
	public void requestYoNCodeTellsWhetherACodeIsNeeded() throws Exception {
		UserAuthResult r = send(RequestYoNCode::new, q -> {
		});
		assertEquals(1, r.code);
		assertEquals("0", r.is_verify);
	}

	@Test
	public void findPswKnowsOnlyRegisteredPhones() throws Exception {
		assertEquals(1, send(FindPsw::new, q -> q.msisdn = USER_PHONE).code);
		assertEquals("该手机号未注册", send(FindPsw::new, q -> q.msisdn = "13100000000").msg);
	}

	@Test
	public void changePswReplacesThePassword() throws Exception {
		UserAuthResult r = send(ChangePsw::new, q -> {
			q.phoneNO = USER_PHONE;
			q.oldPsw = USER_PASSWORD;
			q.newPsw = "newpass";
		});
		assertEquals(1, r.code);
		assertEquals(1, login(USER_PHONE, "newpass").code);
		// After the change the old password fails with code 0, so the new one replaces it rather
		// than being added.
		assertEquals(0, login(USER_PHONE, USER_PASSWORD).code);
	}

	@Test
	public void requestUserReadsTheLoggedInUser() throws Exception {
		login();
		ReauestUserItem r = send(RequestUser::new, q -> {
		});
		assertEquals(1, r.code);
		assertEquals(USER_ID, r.id);
		assertEquals(USER_PHONE, r.mobile);
		assertEquals("com_member", r.levle);
		assertEquals(HELP_URL, r.help_address);
	}

	@Test
	public void requestSignSignsInOncePerDay() throws Exception {
		login();
		SignItem r = send(RequestSign::new, q -> {
		});
		assertEquals(1, r.code);
		assertEquals("3", r.signDays);
		// A second sign-in the same day is refused; the sign-in's gold then shows in the user's
		// phone_fee.
		assertEquals("今天已经签到过了", send(RequestSign::new, q -> {
		}).msg);
		assertEquals("105", send(RequestUser::new, q -> {
		}).phone_fee);
	}

	@Test
	public void quickCZRequestUsesACardOnce() throws Exception {
		QuickCZInfo r = send(QuickCZRequest::new, q -> {
			q.phone = USER_PHONE;
			q.ka = GOLD_CARD1_NO;
			q.mima = GOLD_CARD1_PASS;
		});
		assertEquals(1, r.code);
		// The card's value appears inside the info text; the same card is refused the second time.
		assertTrue(r.info, r.info.contains("150"));
		assertEquals("该卡已经使用过了", send(QuickCZRequest::new, q -> {
			q.phone = USER_PHONE;
			q.ka = GOLD_CARD1_NO;
			q.mima = GOLD_CARD1_PASS;
		}).msg);
	}
}
