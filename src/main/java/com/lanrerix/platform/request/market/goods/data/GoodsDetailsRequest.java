/*
 * Goods detail result filled by RequestGoodsDetail: shop name, address and phone, picture strings,
 * goods rows, price options and specs. Each list is null when its array is missing from the
 * answer.
 */
package com.lanrerix.platform.request.market.goods.data;

import com.lanrerix.client.model.GoodsDetailsOptions;
import com.lanrerix.client.model.GoodsDetailsSpecs;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.request.ad.data.GoodsDetails;

import java.util.ArrayList;

/**
 * 商品详情的结果
 */
public class GoodsDetailsRequest extends CommonResult {
	public String shopname;
	public String address;
	public String phone;
	public ArrayList<String> picstr;
	public ArrayList<GoodsDetails> gDetailsList;
	public ArrayList<GoodsDetailsOptions> optionslist;
	public ArrayList<GoodsDetailsSpecs> specslist;
}
