/*
 * Calls the call action with the caller's callNumber and token, then reads code, msg and the
 * 'data|showno' value into a CommonResult. The fee_type it sends depends on the stored
 * charging_style setting at the time buildParams runs.
 */
package com.lanrerix.platform.request.call;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;

/**
 * 连接电信
 *
 */
public class subCallback extends BaseRequest<CommonResult> {
	public String callNumber;
	public String token;
	public String phone;

	public subCallback(IReturnCallback<CommonResult> callBack) {
		super(callBack);
	}

	@Override
	protected CommonResult getResultObj() {
		return new CommonResult();
	}

	@Override
	protected void buildParams() {

		request.setUrl("http://app.shop.example/webapi.php" + getTypeURL());
		request.setMethod(DataType.HttpMethod.GET);//设置请求方式
		request.setBodyType(DataType.JSON);
		request.setDataType(DataType.JSON);

		// Only a charging_style equal to 1 gives fee_type "0". Any other value, for example 0 or
		// 2, gives "1".
		if (PlatformConfig.getInt("charging_style") == 1) {
			request.addParam("fee_type", "0");//固定号码收费
		} else {
			request.addParam("fee_type", "1");//通话人收费
		}
		request.addParam("token", token);//用户凭证
		request.addParam("callnumber", callNumber);//需要呼叫的号码
	}

	@Override
	protected void parseData(CommonResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
		    // showno is read whatever code says, so callers should check code before they use it.
		    result.showno = resultItem.getString("data|showno");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=call&";
	}
}
