/*
 * Coin detail result: CommonResult fields plus a list of GoldDetailsModel rows.
 */
package com.lanrerix.platform.request.shopcart.order.data;

import com.lanrerix.client.model.GoldDetailsModel;
import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 点币明细结果
 */
public class GoldDetailsItem extends CommonResult {
	public ArrayList<GoldDetailsModel> gdlist;
}
