// Stand-in（替身）：容联云通讯 IM SDK（com.yuntongxun.ecsdk）无公开仓库提供。只含调用方用到的成员；
// 记录被要求做的事供测试读取，不联网；登录即在本地连上。
package com.yuntongxun.ecsdk;

/** 登录参数。 */
public class ECInitParams {

	/** 登录模式。 */
	public enum LoginMode {
		AUTO, FORCE_LOGIN
	}

	private String userid;
	private LoginMode mode;

	private ECInitParams() {
	}

	/** 新建参数。 */
	public static ECInitParams createParams() {
		return new ECInitParams();
	}

	/** 用户 id。 */
	public String getUserid() {
		return userid;
	}

	/** 设置用户 id。 */
	public void setUserid(String userid) {
		this.userid = userid;
	}

	/** 登录模式。 */
	public LoginMode getMode() {
		return mode;
	}

	/** 设置登录模式。 */
	public void setMode(LoginMode mode) {
		this.mode = mode;
	}
}
