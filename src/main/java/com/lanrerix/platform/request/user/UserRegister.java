/*
 * Registers an account by sending account as mobile, password as pass, and code. Alongside these
 * it sends version 5.0, empty brand and platform values, and a weid read from PlatformConfig under
 * wedid. The reply's code, msg and data|token go into a UserAuthResult.
 */
package com.lanrerix.platform.request.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.UserAuthResult;

/**
 * 用户注册请求对象
 */
public class UserRegister extends BaseRequest<UserAuthResult>
{
	/**
	 * 注册用户名
	 */
	public String account;
	
	/**
	 * 注册用户密码
	 */
	public String password;
	
	/**
	 * code is sent unchanged as the code query parameter, so, like account and password, it must
	 * be set before buildParams runs.
	 */
	public String code;
	
	public UserRegister(IReturnCallback<UserAuthResult> callBack) 
	{
		super(callBack);
	}
	
	@Override
	protected UserAuthResult getResultObj()
	{
		return new UserAuthResult();
	}

	@Override
	protected void buildParams() 
	{
		request.setUrl("http://app.shop-platform.example/webapi.php"+getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "8807lejiating");
		request.addParam("mobile", account);
		request.addParam("pass", password);
		request.addParam("version", "5.0");
		// brand and platform are always sent as empty strings; neither has a public field to fill
		// it.
		request.addParam("brand", "");
		request.addParam("code", code);
		request.addParam("platform", "");
		request.addParam("weid", PlatformConfig.getString("wedid"));
	}

	@Override
	protected void parseData(UserAuthResult result, IResponseItem response) 
	{
		if(!(response.getResultData() instanceof BaseItem))
    		return;
    	
        BaseItem resultItem=(BaseItem)response.getResultData();
        
        result.code = resultItem.getInt("code");
		result.msg = resultItem.getString("msg");
		// Only the token is read from data, whereas UserLogin also copies fees, expiry times and
		// weid.
		result.token = resultItem.getString("data|token");
	}

	@Override
	protected String getTypeURL() 
	{
		return "?act=register&";
	}

}
