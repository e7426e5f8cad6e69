/*
 * Filled by RequestUserInfo.parseData, which reads head and nick from the reply's data|head and
 * data|nick keys.
 */
package com.lanrerix.platform.request.user.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 用户资料：头像与昵称
 */
public class UserInfoResult extends CommonResult {
	public String head;
	public String nick;
}
