/*
 * Thin static wrappers over ECDevice. init logs in with the given mode and the user id of the
 * current ClientUser in CCPAppManager, so setClientUser must have been called first.
 */
package com.lanrerix.client.yuntongxun.ui;

import android.content.Context;

import com.lanrerix.client.yuntongxun.common.CCPAppManager;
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
		ECInitParams params = ECInitParams.createParams();
		params.setUserid(CCPAppManager.getClientUser().getUserId());
		params.setMode(mode);
		ECDevice.login(params);
	}
}
