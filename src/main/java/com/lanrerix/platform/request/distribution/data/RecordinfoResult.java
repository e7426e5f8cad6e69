/*
 * Claim record result: CommonResult fields plus the list of Recordinfo entries.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 领取记录结果
 */
public class RecordinfoResult extends CommonResult {
	public ArrayList<Recordinfo> recordinfoList;
}
