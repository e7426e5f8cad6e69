/*
 * Adds a single file string to the CommonResult fields.
 */
package com.lanrerix.platform.request.user.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 上传后的头像
 */
public class UserImage extends CommonResult {
	public String file;
}
