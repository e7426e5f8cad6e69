/*
 * Add-to-cart result: a result string and a total on top of CommonResult.
 */
package com.lanrerix.platform.request.shopcart.cart.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 加入购物车结果
 */
public class AddShoppCartItem extends CommonResult {
	public String result;
	public String total;
}
