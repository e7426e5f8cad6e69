/*
 * Member statistics result: CommonResult fields plus a list of MemberNum count records.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 会员人数统计结果
 */
public class MenberStatisticsResult extends CommonResult {
	public ArrayList<MemberNum> membernumList;
}
