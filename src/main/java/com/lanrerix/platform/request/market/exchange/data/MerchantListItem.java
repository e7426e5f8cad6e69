/*
 * Exchange goods page: CommonResult fields plus MerchantData entries, null if data is absent.
 */
package com.lanrerix.platform.request.market.exchange.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 商家兑换商品列表的结果
 */
public class MerchantListItem extends CommonResult {
	public ArrayList<MerchantData> merchantitem;
}
