// Stand-in（替身）：容联云通讯 IM SDK（com.yuntongxun.ecsdk）无公开仓库提供。只含调用方用到的成员；
// 记录被要求做的事供测试读取，不联网；登录即在本地连上。
package com.yuntongxun.ecsdk;

/** IM 设备入口。 */
public class ECDevice {

	/** 连接状态。 */
	public enum ECConnectState {
		CONNECT_SUCCESS, CONNECT_FAILED
	}

	/** 最近一次登录的参数（测试读取）。 */
	public static volatile ECInitParams lastParams;

	private static volatile ECConnectState state = ECConnectState.CONNECT_FAILED;

	private ECDevice() {
	}

	/** 当前连接状态。 */
	public static ECConnectState getConnectState() {
		return state;
	}

	/** 登录：有用户 id 即连上，否则失败。 */
	public static void login(ECInitParams params) {
		lastParams = params;
		String userid = params == null ? null : params.getUserid();
		state = (userid != null && userid.length() > 0)
				? ECConnectState.CONNECT_SUCCESS : ECConnectState.CONNECT_FAILED;
	}

	/** 登出：回到未连接，清除记录。 */
	public static void logout() {
		state = ECConnectState.CONNECT_FAILED;
		lastParams = null;
	}
}
