/*
 * Reuses RequestShopMy's token-only GET and its code and msg parsing. Overriding getTypeURL alone
 * switches the action, because buildParams calls getTypeURL at run time.
 */
package com.lanrerix.platform.request.market.home;

import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.request.IReturnCallback;

/**
 * 互动：登录后告诉服务器用户进入了互动；参数与应答同 RequestShopMy
 */
public class RequestInteraction extends RequestShopMy {

	public RequestInteraction(IReturnCallback<CommonResult> callBack) {
		super(callBack);
	}

	@Override
	protected String getTypeURL() {
		return "?act=interaction&";
	}
}
