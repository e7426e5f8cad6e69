package com.lanrerix.client.yuntongxun.core;

/** IM 用户。 */
public class ClientUser {

	private final String userId;
	private String userName;

	/** 以用户 id 构造。 */
	public ClientUser(String userId) {
		this.userId = userId;
	}

	/** 用户 id。 */
	public String getUserId() {
		return userId;
	}

	/** 设置用户名。 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/** 用户名。 */
	public String getUserName() {
		return userName;
	}
}
