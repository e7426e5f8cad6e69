package com.lanrerix.platform.request.market.user.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 商城登录结果
 */
public class MaketAuthResult extends CommonResult {
}
