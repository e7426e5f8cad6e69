/*
 * One member count record: the total and three VIP counts, all kept as strings.
 */
package com.lanrerix.platform.request.distribution.data;

/**
 * 会员人数统计
 */
public class MemberNum {
	public String totalcount;
	public String vipcount1;
	public String vipcount2;
	public String vipcount3;
}
