/*
 * Clear-cart result: CommonResult fields plus a single result string.
 */
package com.lanrerix.platform.request.shopcart.cart.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 清空购物车结果
 */
public class CleanShoppingCartItem extends CommonResult {
	public String result;
}
