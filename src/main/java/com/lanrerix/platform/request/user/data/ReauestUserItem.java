/*
 * Holds the user details reply as public string fields on top of CommonResult, with numbers, fees
 * and times all kept as text; LogicTest reads mobile from it, and the user logic keeps id and
 * level in PlatformConfig.
 */
package com.lanrerix.platform.request.user.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 用户详情
 */
public class ReauestUserItem extends CommonResult {
	public String id;
	public String weid;
	public String from_user;
	public String from_user2;
	public String realname;
	public String mobile;
	public String token;
	public String expired_time;
	public String phone_expired_time;
	public String register_mcids;
	public String flow_num;
	public String flow_expire_time;
	public String province;
	public String city;
	public String operator;
	public String platform;
	public String brand;
	public String version;
	public String createtime;
	public String levle;
	public String phone_fee;
	public String state;
	public String top_id;
	public String phone_expired_fee;
	public String user_fee;
	public String help_address;
	/**
	 * signStr and signDays also appear on SignItem, the sign-in reply.
	 */
	public String signStr;
	public String signDays;
	public String discount_pay_notice;
}
