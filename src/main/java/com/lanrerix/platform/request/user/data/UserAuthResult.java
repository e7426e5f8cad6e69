/*
 * Extends MaketAuthResult with token, fee, expiry, weid and verification strings; the token is
 * what login stores in PlatformConfig.
 */
package com.lanrerix.platform.request.user.data;

import com.lanrerix.platform.request.market.user.data.MaketAuthResult;

/**
 * 登录、注册、改密码的结果
 */
public class UserAuthResult extends MaketAuthResult {
	public String token;
	public String phone_fee;
	public String phone_expired_time;
	public String expired_time;
	public String weid;
	public String is_verify;
}
