/*
 * A flat result type made of string fields: order data such as id, status, price and paytype, and
 * two groups of payment parameters. One group is prefixed ali_; the other includes appid, mch_id,
 * prepay_id and sign. It extends CommonResult, so code and msg travel with them.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 收藏与升级代理等级的结果
 */
public class DistributionInfoResult extends CommonResult {
	public String id;
	public String status;
	public String price;
	public String paytype;
	public String top_id;
	public String grade_code;
	public String ali_partner;
	public String ali_seller_id;
	public String ali_private_key;
	public String ali_notify_url;
	public String out_trade_no;
	public String title;
	public String desc;
	public String appid;
	public String mch_id;
	public String nonce_str;
	public String prepay_id;
	public String result_code;
	public String return_code;
	public String return_msg;
	public String sign;
	public String trade_type;
	public String appsecret;
	public String key;
	public String confirmpay_url;
}
