/*
 * Goods list page result: CommonResult fields plus GoodsListModel entries from RequestGoodsList.
 */
package com.lanrerix.platform.request.market.goods.data;

import com.lanrerix.client.model.GoodsListModel;
import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 分类商品列表的结果
 */
public class GoodsListItem extends CommonResult {
	public ArrayList<GoodsListModel> goodsList;
}
