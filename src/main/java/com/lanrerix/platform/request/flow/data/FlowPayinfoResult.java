/*
 * Data package payment result: order id, status, price and pay type, plus payment parameters such
 * as the ali_ fields, out_trade_no, appid, mch_id, the return code and message, and
 * confirmpay_url, all kept as strings.
 */
package com.lanrerix.platform.request.flow.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 流量支付结果
 */
public class FlowPayinfoResult extends CommonResult {
	public String id;
	public String status;
	public String price;
	public String paytype;
	public String ali_partner;
	public String ali_seller_id;
	public String ali_private_key;
	public String ali_notify_url;
	public String out_trade_no;
	public String title;
	public String desc;
	public String appid;
	public String mch_id;
	public String return_code;
	public String return_msg;
	public String trade_type;
	public String appsecret;
	public String key;
	public String confirmpay_url;
}
