/*
 * Sends the back_pwd act for the phone number held in msisdn and returns the reply's code and
 * message in a UserPswInfo. buildParams joins the act string to the base address, then adds the
 * phone and a weid read from PlatformConfig under the wedid key. parseData copies only two
 * top-level fields.
 */
package com.lanrerix.platform.request.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.UserPswInfo;

public class FindPsw extends BaseRequest<UserPswInfo> {
	public FindPsw(IReturnCallback<UserPswInfo> callBack) {
		super(callBack);
	}

	/**
	 * msisdn has to be assigned before buildParams runs, since buildParams sends it as the phone
	 * parameter without any check.
	 */
	public String msisdn;

	@Override
	protected UserPswInfo getResultObj() {
		return new UserPswInfo();
	}

	@Override
	protected void buildParams() {
		 request.setUrl("http://app.shop-platform.example/webapi.php" + getTypeURL());
		 request.setDataType(DataType.JSON);
		 request.setBodyType(DataType.JSON);
		 request.setMethod(DataType.HttpMethod.GET);
		 request.addParam("submodule", "8807lejiating");
		 request.addParam("phone", msisdn);
		 request.addParam("weid", PlatformConfig.getString("wedid"));
		 
	}

	@Override
	protected void parseData(UserPswInfo result, IResponseItem response) {
		if(!(response.getResultData() instanceof BaseItem))
    		return;
    	
        BaseItem resultItem=(BaseItem)response.getResultData();
        
        result.code = resultItem.getInt("code");
		result.msg = resultItem.getString("msg");
	}

	@Override
	protected String getTypeURL() {
		return "?act=back_pwd&";
	}

}
