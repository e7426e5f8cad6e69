/*
 * Grade list result: a grade code, an own URL and Gradinfo entries, added to the CommonResult
 * fields.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 会员等级列表结果
 */
public class GradeinfoResult extends CommonResult {
	public String gradecode;
	public String myOwnUrl;
	public ArrayList<Gradinfo> gradinfoList;
}
