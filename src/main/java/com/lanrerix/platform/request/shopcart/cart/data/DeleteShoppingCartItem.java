/*
 * Cart item removal result: CommonResult fields plus a result string.
 */
package com.lanrerix.platform.request.shopcart.cart.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 删除购物车结果
 */
public class DeleteShoppingCartItem extends CommonResult {
	public String result;
}
