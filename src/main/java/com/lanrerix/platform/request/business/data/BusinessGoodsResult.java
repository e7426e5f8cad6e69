/*
 * A request result that adds a list of ActivityAreaModel products to the common code and msg.
 */
package com.lanrerix.platform.request.business.data;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 商品专区结果
 */
public class BusinessGoodsResult extends CommonResult {
	public ArrayList<ActivityAreaModel> productList;
}
