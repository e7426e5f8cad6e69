/*
 * Order submission result: total, ids, ordersn, from_user and weid, then payment parameters such
 * as partner, seller_id, appid, mch_id, nonce_str, prepay_id, sign and trade_type, and the result
 * and return codes, all kept as strings.
 */
package com.lanrerix.platform.request.shopcart.order.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 提交订单与微信支付结果
 */
public class SubmitOrdersItem extends CommonResult {
	public String total;
	public String ids;
	public String ordersn;
	public String from_user;
	public String paytype;
	public String weid;
	public String top_id;
	public String title;
	public String notify_url;
	public String partner;
	public String seller_id;
	public String private_key;
	public String body;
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
