/*
 * Sends a token-only GET under the shop_my action and reads back only code and msg into a plain
 * CommonResult. RequestInteraction extends this class and changes only getTypeURL, so any edit to
 * buildParams or parseData reaches both requests.
 */
package com.lanrerix.platform.request.market.home;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;

/**
 * 我的商城：登录后告诉服务器用户进入了商城
 */
public class RequestShopMy extends BaseRequest<CommonResult> {

	public RequestShopMy(IReturnCallback<CommonResult> callBack) {
		super(callBack);
	}

	@Override
	protected CommonResult getResultObj() {
		return new CommonResult();
	}

	@Override
	protected void buildParams() {
		// getTypeURL is called here rather than written into the string, which is what lets
		// RequestInteraction swap the action.
		request.setUrl("http://app.shop.example/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "8807lejiating");
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(CommonResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=shop_my&";
	}
}
