/*
 * Places a checkout for a chosen flow package and reads the payment order into a
 * FlowPayinfoResult. The caller sets id, phone and paytypeid before the request is built, and
 * buildParams sends them with the token under the flow act and the checkout op. parseData copies
 * code and msg, then payment fields from under data, several of which arrive under key names that
 * differ from the result fields they fill.
 */
package com.lanrerix.platform.request.flow;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.flow.data.FlowPayinfoResult;

/**
 * 支付流量
 */
public class RequestFlowPay extends BaseRequest<FlowPayinfoResult> {
	/** ID */
	public String id;
	/** 电话号码 */
	public String phone;
	/** 支付类型 */
	public String paytypeid;

	public RequestFlowPay(IReturnCallback<FlowPayinfoResult> callBack) {
		super(callBack);
	}

	@Override
	protected FlowPayinfoResult getResultObj() {
		return new FlowPayinfoResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://api.example/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		request.addParam("submodule", "8807lejiating");// 提交子模块名称
		// The op is fixed to checkout, while act stays flow as in the other flow requests.
		request.addParam("op", "checkout");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("id", id);
		request.addParam("phone", phone);
		request.addParam("paytypeid", paytypeid);
	}
	
	@Override
	protected void parseData(FlowPayinfoResult result, IResponseItem response) {
		Object obj = response.getResultData();
		// Anything other than a BaseItem leaves result unchanged.
		if (obj instanceof BaseItem) {
			BaseItem item = (BaseItem) response.getResultData();
			result.code = item.getInt("code");
			result.msg = item.getString("msg");
			result.id = item.getString("data|id");
			// Key names differ from field names here: state fills status and my_price fills price.
			result.status = item.getString("data|state");
			result.price = item.getString("data|my_price");
			result.paytype = item.getString("data|paytypeid"); 
			result.ali_partner = item.getString("data|ali_partner");
			result.ali_seller_id = item.getString("data|ali_seller_id");
			result.ali_private_key = item.getString("data|ali_private_key");
			result.ali_notify_url = item.getString("data|ali_notify_url");
			result.out_trade_no = item.getString("data|out_trade_no");
			result.title = item.getString("data|title");
			result.desc = item.getString("data|desc");
			// The wx_-prefixed keys fill the unprefixed appid, mch_id, appsecret, key and
			// confirmpay_url fields.
			result.appid = item.getString("data|wx_appid");
			result.mch_id = item.getString("data|wx_mch_id");
			result.return_code = item.getString("data|return_code");
			// return_msg comes from data|msg and trade_type comes from data|type, not from keys of
			// the same name.
			result.return_msg = item.getString("data|msg");
			result.trade_type = item.getString("data|type");
			result.appsecret = item.getString("data|wx_appsecret");
			result.key = item.getString("data|wx_key");
			result.confirmpay_url = item.getString("data|wx_confirmpay_url");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=flow&";
	}
}
