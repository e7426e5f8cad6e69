/*
 * Tops up a phone with a flow card. buildParams sends the phone, card number and card password
 * with the token under the flow act and a fixed recharge op, and parseData keeps only the code and
 * msg of the reply. The three public fields must be set before the request is built.
 */
package com.lanrerix.platform.request.flow;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.flow.data.FlowResult;

/**
 * 流量卡充值
 */
public class RequestFlowCardRecharge extends BaseRequest<FlowResult> {
	/** 电话号码 */
	public String phone;
	/** 流量卡号 */
	public String card_no;
	/** 流量卡密码 */
	public String card_pass;

	public RequestFlowCardRecharge(IReturnCallback<FlowResult> callBack) {
		super(callBack);
	}

	@Override
	protected FlowResult getResultObj() {
		return new FlowResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://api.example/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		request.addParam("submodule", "8807lejiating");// 提交子模块名称
		// The flow act is shared with the other flow requests; the op value recharge is what sets
		// this request apart from them.
		request.addParam("op", "recharge");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("phone", phone);
		request.addParam("card_no", card_no);
		request.addParam("card_pass", card_pass);
	}
	
	@Override
	protected void parseData(FlowResult result, IResponseItem response) {
		Object obj = response.getResultData();
		// Only code and msg are read, so phone_area and flowList stay as getResultObj left them.
		if (obj instanceof BaseItem) {
			BaseItem item = (BaseItem) response.getResultData();
			result.code = item.getInt("code");
			result.msg = item.getString("msg");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=flow&";
	}
}
