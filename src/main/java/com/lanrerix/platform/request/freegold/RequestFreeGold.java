/*
 * Sends the free gold request and maps its JSON answer into a SigninfoResult. The caller sets op
 * before the request is built, because buildParams copies it into the query together with the
 * stored token. parseData reads code and msg, then a flat set of fields under data, then two
 * groups, one under data|day and one under data|month, for daily and monthly sign-in.
 */
package com.lanrerix.platform.request.freegold;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.freegold.data.SigninfoResult;

/**
 * 免费金币：op 为 detail 取签到状态，post 每日签到，month_post 每月签到
 */
public class RequestFreeGold extends BaseRequest<SigninfoResult> {
	/**
	 * Sent as the op parameter and read only when buildParams runs, so it must be assigned first.
	 */
	public String op;

	public RequestFreeGold(IReturnCallback<SigninfoResult> callBack) {
		super(callBack);
	}

	@Override
	protected SigninfoResult getResultObj() {
		return new SigninfoResult();
	}

	@Override
	protected void buildParams() {
		// Appending getTypeURL puts act=freegold& at the start of the query, so the action is
		// fixed here and op only picks the step.
		request.setUrl("http://app.shop-platform.example/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "8807lejiating");
		request.addParam("op", op);
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(SigninfoResult result, IResponseItem response) {
		// A non-BaseItem answer leaves the fresh SigninfoResult from getResultObj untouched, so
		// not even code and msg are set.
		if (!(response.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem resultItem = (BaseItem) response.getResultData();
		result.code = resultItem.getInt("code");
		result.msg = resultItem.getString("msg");
		result.info = resultItem.getString("data|info");
		result.choujiang_url = resultItem.getString("data|choujiang_url");
		result.title = resultItem.getString("data|title");
		result.desc = resultItem.getString("data|desc");
		result.url = resultItem.getString("data|url");
		// The day and month groups use the same three keys, type, signDays and signstr, so they
		// are read in matching pairs.
		result.day_type = resultItem.getString("data|day|type");
		result.day_signDays = resultItem.getString("data|day|signDays");
		result.day_signstr = resultItem.getString("data|day|signstr");
		result.month_type = resultItem.getString("data|month|type");
		result.month_signDays = resultItem.getString("data|month|signDays");
		result.month_signstr = resultItem.getString("data|month|signstr");
	}

	@Override
	protected String getTypeURL() {
		return "?act=freegold&";
	}
}
