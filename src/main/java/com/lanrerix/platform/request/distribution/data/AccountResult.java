package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 编辑提现账号结果
 */
public class AccountResult extends CommonResult {
}
