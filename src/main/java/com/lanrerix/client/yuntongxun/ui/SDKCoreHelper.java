package com.lanrerix.client.yuntongxun.ui;

import android.content.Context;

import com.lanrerix.client.yuntongxun.common.CCPAppManager;
import com.lanrerix.client.yuntongxun.core.ClientUser;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECInitParams;

/** IM 连接助手。 */
public class SDKCoreHelper {

	private SDKCoreHelper() {
	}

	/** 当前连接状态。 */
	public static ECDevice.ECConnectState getConnectState() {
		return ECDevice.getConnectState();
	}

	/** 以当前用户登录 IM。 */
	public static void init(Context context, ECInitParams.LoginMode mode) {
		if (CCPAppManager.getContext() == null && context != null) {
			CCPAppManager.setContext(context);
		}
		ClientUser user = CCPAppManager.getClientUser();
		ECInitParams params = ECInitParams.createParams();
		params.setUserid(user == null ? null : user.getUserId());
		params.setMode(mode);
		ECDevice.login(params);
	}
}
