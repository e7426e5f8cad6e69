/*
 * Requests a cash withdrawal through the fanstakecash action. It sends the chosen account_id,
 * phone_num, valid_code and the stored token, and keeps only code and msg from the reply. The
 * caller fills the three public fields before the request is built.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.CashinfoResult;

/**
 * 用户提取现金
 *
 */
public class RequestCash extends BaseRequest<CashinfoResult> {

	public String account_id;//提现账号ID
	public String phone_num;//电话号码
	public String valid_code;//验证码
	

	public RequestCash(IReturnCallback<CashinfoResult> callBack) {
		super(callBack);
	}

	@Override
	protected CashinfoResult getResultObj() {
		return new CashinfoResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://app.shop.example/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "8807lejiating");
		request.addParam("account_id", account_id);
		request.addParam("phone_num", phone_num);
		// No format check is made here; an empty or null code is sent as given.
		request.addParam("valid_code", valid_code);
		request.addParam("token", PlatformConfig.getString("token"));

	}
	@Override
	protected void parseData(CashinfoResult result, IResponseItem response) {
		Object data = response.getResultData();
		// A reply that is not a BaseItem leaves the CashinfoResult at its defaults.
		if (data instanceof BaseItem) {
		BaseItem resultItem = (BaseItem) response.getResultData();
		result.code = resultItem.getInt("code");
		result.msg = resultItem.getString("msg");
		

	}
	}    
        
	@Override
	protected String getTypeURL() {
		return "?act=fanstakecash&";
	}

}
