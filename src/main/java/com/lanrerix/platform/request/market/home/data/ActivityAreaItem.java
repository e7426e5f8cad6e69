/*
 * Zone page result: CommonResult fields plus arealist from parseArea, null when data is missing.
 */
package com.lanrerix.platform.request.market.home.data;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 商品专区一页的结果
 */
public class ActivityAreaItem extends CommonResult {
	public ArrayList<ActivityAreaModel> arealist;
}
