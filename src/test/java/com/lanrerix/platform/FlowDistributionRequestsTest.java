/*
 * Drives the flow-package, flow-card, membership-grade, withdrawal-account and collection requests
 * against the stub shop server as the logged-in user. Flow lookups take a phone number and return
 * its area with the packages offered there, while the flowinfo helper reads the user's own balance
 * and packages. Several tests chain requests: a card raises the balance flowinfo reports, a grade
 * order takes effect only after the payment callback, and added or edited accounts show up in the
 * account list, which the cash record then draws on.
 */
package com.lanrerix.platform;

import static com.lanrerix.stub.ShopServer.*;
import static org.junit.Assert.assertEquals;

import com.lanrerix.ShopTestCase;
import com.lanrerix.platform.request.distribution.RequestAccountinfo;
import com.lanrerix.platform.request.distribution.RequestAddOrEditAccount;
import com.lanrerix.platform.request.distribution.RequestCash;
import com.lanrerix.platform.request.distribution.RequestDistribution;
import com.lanrerix.platform.request.distribution.RequestGradeinfo;
import com.lanrerix.platform.request.distribution.RequestMemberStatistics;
import com.lanrerix.platform.request.distribution.RequestRecord;
import com.lanrerix.platform.request.distribution.RequestUpdateGrade;
import com.lanrerix.platform.request.distribution.data.AccountAllResult;
import com.lanrerix.platform.request.distribution.data.DistributionInfoResult;
import com.lanrerix.platform.request.distribution.data.MemberNum;
import com.lanrerix.platform.request.flow.RequestFlowByPHONE;
import com.lanrerix.platform.request.flow.RequestFlowCardRecharge;
import com.lanrerix.platform.request.flow.RequestFlowPay;
import com.lanrerix.platform.request.flow.RequestFlowPickup;
import com.lanrerix.platform.request.flow.RequestFlowinfo;
import com.lanrerix.platform.request.flow.data.FlowPayinfoResult;
import com.lanrerix.platform.request.flow.data.FlowResult;
import com.lanrerix.platform.request.shopcart.order.RequestWXPlayBack;

import org.junit.Before;
import org.junit.Test;

public class FlowDistributionRequestsTest extends ShopTestCase {

	@Before
	public void loggedIn() {
		login();
	}

	/**
	 * Reads the user's flow balance, number area and packages; the request takes no fields.
	 */
	private FlowResult flowinfo() throws Exception {
		return send(RequestFlowinfo::new, q -> {
		});
	}

	@Test
	public void requestFlowinfoListsThePackagesAndTheUsersFlow() throws Exception {
		FlowResult r = flowinfo();
		assertEquals("200", r.flow_num);
		assertEquals("山东移动", r.phone_area);
		// Four packages come back here, while a single number's lookup below returns one.
		assertEquals(4, r.flowList.size());
	}

	@Test
	public void requestFlowPickupFindsThePackagesOfTheNumbersOperator() throws Exception {
		FlowResult r = send(RequestFlowPickup::new, q -> {
			q.op = "pickup";
			q.phone = "18600000004";
		});
		assertEquals("湖北联通", r.phone_area);
		assertEquals("3", r.flowList.get(0).id);
		assertEquals(1, r.flowList.size());
		// A three-digit number is refused as an invalid phone number.
		assertEquals("手机号码不正确", send(RequestFlowPickup::new, q -> {
			q.op = "pickup";
			q.phone = "123";
		}).msg);
	}

	@Test
	public void requestFlowByPHONELooksTheNumberUp() throws Exception {
		// Same lookup under op "phone" instead of "pickup".
		FlowResult r = send(RequestFlowByPHONE::new, q -> {
			q.op = "phone";
			q.phone = "17700000005";
		});
		assertEquals("湖南电信", r.phone_area);
		assertEquals("4", r.flowList.get(0).id);
	}

	@Test
	public void requestFlowPayOrdersAPackageForTheNumber() throws Exception {
		FlowPayinfoResult r = send(RequestFlowPay::new, q -> {
			q.id = "2";
			q.phone = USER_PHONE;
			q.paytypeid = "1";
		});
		assertEquals(1, r.code);
		assertEquals("10.00", r.price);
		// "5001" is the first order id the server issues, shared with shop orders.
		assertEquals("5001", r.out_trade_no);
		// Package "3", which pickup returned for a 湖北联通 number, fails with code 0 for the user's
		// number; paytypeid is also left unset here.
		assertEquals(0, send(RequestFlowPay::new, q -> {
			q.id = "3";
			q.phone = USER_PHONE;
		}).code);
	}

	@Test
	public void requestFlowCardRechargeAddsTheCardsFlowOnce() throws Exception {
		assertEquals(1, send(RequestFlowCardRecharge::new, q -> {
			q.phone = USER_PHONE;
			q.card_no = FLOW_CARD1_NO;
			q.card_pass = FLOW_CARD1_PASS;
		}).code);
		// The card adds 100 to the starting 200; the same card number and password are refused the
		// second time.
		assertEquals("300", flowinfo().flow_num);
		assertEquals("该卡已经使用过了", send(RequestFlowCardRecharge::new, q -> {
			q.phone = USER_PHONE;
			q.card_no = FLOW_CARD1_NO;
			q.card_pass = FLOW_CARD1_PASS;
		}).msg);
	}

	@Test
	public void requestUpdateGradeTakesEffectOncePaid() throws Exception {
		DistributionInfoResult r = send(RequestUpdateGrade::new, q -> q.grade = "2");
		assertEquals("99.00", r.price);
		assertEquals("vip_member", r.grade_code);
		// r.id goes in as the ids of the payment callback that also pays shop orders, and only
		// after that does gradeinfo report vip_member.
		send(RequestWXPlayBack::new, q -> q.ids = r.id);
		assertEquals("vip_member", send(RequestGradeinfo::new, q -> {
		}).gradecode);
		// Once the user holds vip_member, asking for grade "1" fails with code 0.
		assertEquals(0, send(RequestUpdateGrade::new, q -> q.grade = "1").code);
	}

	@Test
	public void requestGradeinfoListsTheGrades() throws Exception {
		assertEquals(3, send(RequestGradeinfo::new, q -> {
		}).gradinfoList.size());
	}

	@Test
	public void requestMemberStatisticsCountsTheMembersByGrade() throws Exception {
		MemberNum r = send(RequestMemberStatistics::new, q -> {
		}).membernumList.get(0);
		assertEquals("4", r.totalcount);
		assertEquals("2", r.vipcount1);
		assertEquals("1", r.vipcount3);
	}

	private AccountAllResult accounts() throws Exception {
		return send(RequestAccountinfo::new, q -> {
		});
	}

	@Test
	public void requestAccountinfoListsTheUsersAccounts() throws Exception {
		AccountAllResult r = accounts();
		assertEquals("10", r.phone_fee_scale);
		assertEquals("6222020000000001", r.accountdetailList.get(0).account_no);
	}

	@Test
	public void requestAddOrEditAccountAddsAndEdits() throws Exception {
		// add appends the wallet after the seeded account "1"; edit finds its target by
		// account_id.
		assertEquals(1, send(RequestAddOrEditAccount::new, q -> {
			q.op = "add";
			q.account_type = "2";
			q.account_no = "wallet-01";
		}).code);
		send(RequestAddOrEditAccount::new, q -> {
			q.op = "edit";
			q.account_id = "1";
			q.account_name = "新支行";
		});
		AccountAllResult r = accounts();
		assertEquals("新支行", r.accountdetailList.get(0).account_name);
		assertEquals("wallet-01", r.accountdetailList.get(1).account_no);
	}

	@Test
	public void requestCashLeavesOutANullCodeAndRecordsTheRequest() throws Exception {
		// valid_code is checked before anything else the test varies: the same account and amount
		// succeed once a code is given.
		assertEquals("验证码不能为空", send(RequestCash::new, q -> {
			q.account_id = "1";
			q.phone_num = "50";
		}).msg);
		assertEquals(1, send(RequestCash::new, q -> {
			q.account_id = "1";
			q.phone_num = "50";
			q.valid_code = "1234";
		}).code);
	}

	@Test
	public void requestRecordListsTheCashRequests() throws Exception {
		send(RequestCash::new, q -> {
			q.account_id = "1";
			q.phone_num = "50";
			q.valid_code = "1234";
		});
		// "5.00" matches the 50 requested divided by the phone_fee_scale of "10" from the account
		// test.
		assertEquals("5.00", send(RequestRecord::new, q -> q.page = "1").recordinfoList.get(0).money);
	}

	@Test
	public void requestDistributionAddsAndRemovesACollection() throws Exception {
		// A second add of the same type and sourceid is refused until op "del" removes it.
		assertEquals("收藏成功", send(RequestDistribution::new, q -> {
			q.op = "add";
			q.type = "3";
			q.sourceid = MERCHANT1_WEID;
		}).msg);
		assertEquals("已经收藏过了", send(RequestDistribution::new, q -> {
			q.op = "add";
			q.type = "3";
			q.sourceid = MERCHANT1_WEID;
		}).msg);
		assertEquals("取消收藏成功", send(RequestDistribution::new, q -> {
			q.op = "del";
			q.type = "3";
			q.sourceid = MERCHANT1_WEID;
		}).msg);
	}
}
