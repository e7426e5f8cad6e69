/*
 * Free gold sign-in answer: info, choujiang_url, title, desc and url, plus type, signDays and
 * signstr for both the day group and the month group.
 */
package com.lanrerix.platform.request.freegold.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 免费金币：签到状态或一次签到的结果
 */
public class SigninfoResult extends CommonResult {
	public String info;
	public String choujiang_url;
	public String title;
	public String desc;
	public String url;
	public String day_type;
	public String day_signDays;
	public String day_signstr;
	public String month_type;
	public String month_signDays;
	public String month_signstr;
}
