/*
 * Submits a chongzhi_fast request with a mobile number, sending the ka and mima values as
 * ka_number and ka_pass. The reply's code and message, plus data|info, data|pass and data|weid,
 * are mapped into a QuickCZInfo. The weid parameter comes from PlatformConfig, and buildParams
 * copies the three public fields into the query when it runs.
 */
package com.lanrerix.platform.request.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.QuickCZInfo;

public class QuickCZRequest extends BaseRequest<QuickCZInfo> {

	
	public QuickCZRequest(IReturnCallback<QuickCZInfo> callBack) {
		super(callBack);
	}

	@Override
	protected QuickCZInfo getResultObj() {

		return new QuickCZInfo();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://app.shop-platform.example/webapi.php"+getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "8807lejiating");
		request.addParam("weid", PlatformConfig.getString("wedid"));
		request.addParam("mobile", phone);
		request.addParam("ka_number", ka);
		request.addParam("ka_pass", mima);
	}

	/**
	 * phone, ka and mima are read only in buildParams, so they have to be set before it runs; a
	 * null value is handed to addParam as it is.
	 */
	public String phone;
	public String ka;
	public String mima;
	@Override
	protected void parseData(QuickCZInfo result, IResponseItem response) {
		if(!(response.getResultData() instanceof BaseItem))
    		return;
    	
        BaseItem resultItem=(BaseItem)response.getResultData();
        
        result.code = resultItem.getInt("code");
		result.msg = resultItem.getString("msg");
		
		result.info=resultItem.getString("data|info");
		result.pass=resultItem.getString("data|pass");
		result.weid=resultItem.getString("data|weid");
		
	}

	@Override
	protected String getTypeURL() {
		return "?act=chongzhi_fast&";
	}
	
	

}
