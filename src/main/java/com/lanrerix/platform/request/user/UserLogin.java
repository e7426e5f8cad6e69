/*
 * Logs in with a mobile number and password, sending them as mobile and pass together with a fixed
 * version of 5.0 and a fixed weid of 19. It copies the token, the phone fee, the expiry times and
 * the weid from the reply's data object into a UserAuthResult. msisdn and password must be
 * assigned before buildParams runs.
 */
package com.lanrerix.platform.request.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.UserAuthResult;

public class UserLogin extends BaseRequest<UserAuthResult> {

	public UserLogin(IReturnCallback<UserAuthResult> callBack) {
		super(callBack);
	}

	public String msisdn;

	public String password;

	@Override
	protected UserAuthResult getResultObj() {
		return new UserAuthResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://app.shop-platform.example/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "8807lejiating");
		request.addParam("mobile", msisdn);
		request.addParam("pass", password);
		request.addParam("version", "5.0");
		request.addParam("weid", "19");
	}

	@Override
	protected void parseData(UserAuthResult result, IResponseItem response) {
		if (!(response.getResultData() instanceof BaseItem))
			return;

		BaseItem resultItem = (BaseItem) response.getResultData();

		result.code = resultItem.getInt("code");
		result.msg = resultItem.getString("msg");
		// This class only returns the token in the result; it does not write it into
		// PlatformConfig, from which RequestUser, RequestSign and RequsetOrderSettlement read one
		// under the token key.
		result.token = resultItem.getString("data|token");
		result.phone_fee = resultItem.getString("data|phone_fee");
		result.phone_expired_time = resultItem.getString("data|phone_expired_time");
		result.expired_time = resultItem.getString("data|expired_time");
		result.weid = resultItem.getString("data|weid");
	}

	@Override
	protected String getTypeURL() {
		return "?act=login&";
	}
}
