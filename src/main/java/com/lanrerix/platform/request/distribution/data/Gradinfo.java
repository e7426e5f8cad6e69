/*
 * A plain data holder of public String fields for one distribution grade entry, extending
 * CommonResult, with nothing computed or checked.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

// ============================================================================
// 分销返回信息结构
// ============================================================================
public class Gradinfo extends CommonResult {
	/**
	 * Every field is a String, including ones that look numeric such as commission1 to commission3
	 * and goldcoin, so arithmetic needs a conversion first.
	 */
	public String id;
	public String name;
	public String desc;
	public String grade_desc;
	public String vip_desc;
	public String istakecash;
	public String commission1;
	public String commission2;
	public String phone_num;
	public String commission3;
	public String goldcoin;
	public String invitationcoin;
	public String open_type;
	public String get_phone_fee;
	public String phonefee_expired_time;
	public String every_monty_give_time;
	public String flow_num;
	public String needvipcount;
	public String commission_other;
	public String thumb;
	public String isbecomebusiness;
	public String need_pay_money;
	public String code;
}
