/*
 * Cart quantity update result: CommonResult fields plus a result string.
 */
package com.lanrerix.platform.request.shopcart.cart.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 更新购物车商品结果
 */
public class UpdateCartNum extends CommonResult {
	public String result;
}
