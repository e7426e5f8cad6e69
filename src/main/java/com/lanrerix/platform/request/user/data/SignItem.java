/*
 * Sign-in reply fields on top of CommonResult; after a successful sign-in, info starts with 签到成功,
 * as LogicTest checks.
 */
package com.lanrerix.platform.request.user.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 签到结果
 */
public class SignItem extends CommonResult {
	public String info;
	public String id;
	public String signStr;
	public String signDays;
}
