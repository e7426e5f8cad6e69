/*
 * Sends request objects directly, without a screen. send builds the request from the given
 * constructor, lets the lambda fill its fields, and returns the parsed reply from ShopServer, so
 * each test checks the parsed fields.
 */
package com.lanrerix.platform;

import static com.lanrerix.stub.ShopServer.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrerix.ShopTestCase;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.business.RequestBusinessGoods;
import com.lanrerix.platform.request.business.RequestBusinessProfile;
import com.lanrerix.platform.request.business.data.BusinessGoodsResult;
import com.lanrerix.platform.request.business.data.BusinessInfoResult;
import com.lanrerix.platform.request.call.subCallback;
import com.lanrerix.platform.request.contact.RequestLine;
import com.lanrerix.platform.request.contact.data.LineItem;

import org.junit.Test;

public class BusinessRequestsTest extends ShopTestCase {

	@Test
	public void requestBusinessProfileListsTheMerchantsNearestFirst() throws Exception {
		// Given the user's position, merchants come back sorted by distance. MERCHANT2 is at
		// 0.0km, so it comes first, before MERCHANT1.
		BusinessInfoResult r = send(RequestBusinessProfile::new, q -> {
			q.weid = PLATFORM_WEID;
			q.lat = "23.118";
			q.lng = "113.250";
		});
		assertEquals(1, r.code);
		assertEquals(MERCHANT2_WEID, r.businessdetailList.get(0).belong_to_weid);
		assertEquals("0.0km", r.businessdetailList.get(0).distance);
		assertEquals(MERCHANT1_WEID, r.businessdetailList.get(1).belong_to_weid);
		assertEquals("12", r.productList.get(0).id);
	}

	@Test
	public void requestBusinessGoodsGivesPsizeRecommendedGoods() throws Exception {
		BusinessGoodsResult r = send(RequestBusinessGoods::new, q -> {
			q.weid = PLATFORM_WEID;
			// psize is a string. "3" limits the list to three goods, starting with id "1".
			q.psize = "3";
		});
		assertEquals(1, r.code);
		assertEquals(3, r.productList.size());
		assertEquals("1", r.productList.get(0).id);
	}

	@Test
	public void requestLineReadsTheDedicatedLineAndItsNumbers() throws Exception {
		// The filler is empty because this request needs no fields set.
		LineItem r = send(RequestLine::new, q -> {
		});
		assertEquals(1, r.code);
		assertEquals(PLATFORM_WEID, r.weid);
		// liststr holds the line's two numbers in order.
		assertEquals("[4008800000, 02088888888]", r.liststr.toString());
	}

	@Test
	public void subCallbackShowsTheCallersNumber() throws Exception {
		CommonResult r = send(subCallback::new, q -> {
			q.token = USER_TOKEN;
			q.callNumber = "02087654321";
		});
		assertEquals(1, r.code);
		assertEquals(USER_PHONE, r.showno);
		// The same call without a token does not return code 1.
		assertTrue(send(subCallback::new, q -> q.callNumber = "02087654321").code != 1);
		// With charging_style "1", showno becomes 4008800000, the first number of the line above,
		// instead of the user's phone.
		PlatformConfig.setValue("charging_style", "1");
		assertEquals("4008800000", send(subCallback::new, q -> {
			q.token = USER_TOKEN;
			q.callNumber = "02087654321";
		}).showno);
	}
}
