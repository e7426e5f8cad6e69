/*
 * Free exchange order result: an info message, the order id and an exchange code.
 */
package com.lanrerix.platform.request.shopcart.order.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 免费兑换订单结果
 */
public class SubmitFreeExchangeOrderItem extends CommonResult {
	public String info;
	public String orderid;
	public String exchange_code;
}
