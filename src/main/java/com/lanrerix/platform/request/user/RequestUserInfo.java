/*
 * Builds and parses the request for the signed-in user's head image and nickname by overriding
 * three BaseRequest hooks. getResultObj supplies an empty UserInfoResult, buildParams sets the
 * address, JSON format, GET method and query parameters, and parseData copies four reply values
 * into that same object before it goes to the IReturnCallback given to the constructor.
 */
package com.lanrerix.platform.request.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.UserInfoResult;

/**
 * 用户资料：头像与昵称
 */
public class RequestUserInfo extends BaseRequest<UserInfoResult> {

	public RequestUserInfo(IReturnCallback<UserInfoResult> callBack) {
		super(callBack);
	}

	@Override
	protected UserInfoResult getResultObj() {
		return new UserInfoResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://app.shop-platform.example/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "8807lejiating");
		request.addParam("op", "info");
		// The token is read from PlatformConfig when the parameters are built, so it must be
		// stored first, as ShopTestCase.login and a real login do.
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(UserInfoResult result, IResponseItem response) {
		// If the reply data is not a BaseItem, no field is set and the object from getResultObj
		// stays as it was created.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem requestItem = (BaseItem) response.getResultData();
			result.code = requestItem.getInt("code");
			result.msg = requestItem.getString("msg");
			result.head = requestItem.getString("data|head");
			result.nick = requestItem.getString("data|nick");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=user&";
	}
}
