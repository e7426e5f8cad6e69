package com.lanrerix.platform.request.shopcart.order.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 支付结果通知的应答
 */
public class WXPlayItem extends CommonResult {
}
