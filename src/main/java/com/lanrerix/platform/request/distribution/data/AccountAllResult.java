/*
 * A result holding a phone fee scale string and a list of AccountDetail entries.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 提现账号列表结果
 */
public class AccountAllResult extends CommonResult {
	public String phone_fee_scale;
	public ArrayList<AccountDetail> accountdetailList;
}
