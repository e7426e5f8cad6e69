/*
 * Result holder that adds the info, pass and weid strings to the CommonResult fields.
 */
package com.lanrerix.platform.request.user.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 快速充值结果
 */
public class QuickCZInfo extends CommonResult {
	public String info;
	public String pass;
	public String weid;
}
