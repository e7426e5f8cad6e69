/*
 * Sends a password change as a GET query carrying the phone number, the new password and the old
 * password, then reads back only the response code and message into a UserAuthResult. buildParams
 * copies the three public fields into the query as they stand, so they have to be set before it
 * runs.
 */
package com.lanrerix.platform.request.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.UserAuthResult;

public class ChangePsw extends BaseRequest<UserAuthResult> {
	public ChangePsw(IReturnCallback<UserAuthResult> callBack) {
		super(callBack);
	}

	@Override
	protected UserAuthResult getResultObj() {
		return new UserAuthResult();
	}

	@Override
	protected void buildParams() {
		 request.setUrl("http://app.shop-platform.example/webapi.php" + getTypeURL());
		 request.setDataType(DataType.JSON);
		 request.setMethod(DataType.HttpMethod.GET);
		 request.addParam("submodule", "8807lejiating");
		 // weid is fixed at 19 here instead of being read from PlatformConfig as in FindPsw.
		 request.addParam("weid", "19");
		 request.addParam("phone", phoneNO);
		 request.addParam("password", newPsw);
		 request.addParam("old_password", oldPsw);
	}

	public String phoneNO;
	public String newPsw;
	public String oldPsw;

	
	@Override
	protected void parseData(UserAuthResult result, IResponseItem response) {
		// A reply that is not a BaseItem is ignored, so result keeps whatever getResultObj gave
		// it.
		if(!(response.getResultData() instanceof BaseItem))
    		return;
    	
        BaseItem requestItem=(BaseItem)response.getResultData();
        
        result.code = requestItem.getInt("code");
	    result.msg = requestItem.getString("msg");
	}

	@Override
	protected String getTypeURL() {
		return "?act=update_pwd&";
	}
}
