/*
 * Supplies ActivityAreaModel items to GoodsRowAdapter as rows with a ￥ price, and opens product
 * details with the type home.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;

import com.lanrerix.client.model.ActivityAreaModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题（折扣、新品、优惠）的商品；type 为专题，各专题的行相同
 */
public class DiscountAdapter extends GoodsRowAdapter {
	/**
	 * Public, so callers can swap the list or add to it; notifyDataSetChanged is needed
	 * afterwards.
	 */
	public ArrayList<ActivityAreaModel> arealist;

	public DiscountAdapter(Context context, ArrayList<ActivityAreaModel> arealist, String type) {
		super(context, "home");
		this.arealist = arealist;
	}

	@Override
	protected List<?> getItems() {
		return arealist;
	}

	@Override
	protected String[] getRow(int position) {
		ActivityAreaModel item = arealist.get(position);
		// The row order must match GoodsRowAdapter: id, title, thumb, price, sales. For example,
		// marketprice 9.9 and sales 12 show as ￥9.9 and 已售12件.
		return new String[] { item.id, item.title, item.thumb, "￥" + item.marketprice, "已售" + item.sales + "件" };
	}
}
