/*
 * Supplies the home page's recommended ActivityAreaModel items to GoodsRowAdapter, and opens
 * product details with the type home.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;

import com.lanrerix.client.model.ActivityAreaModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的推荐商品
 */
public class HomeListAdapter extends GoodsRowAdapter {
	public ArrayList<ActivityAreaModel> list;

	public HomeListAdapter(Context context, ArrayList<ActivityAreaModel> list) {
		super(context, "home");
		this.list = list;
	}

	@Override
	protected List<?> getItems() {
		return list;
	}

	@Override
	protected String[] getRow(int position) {
		ActivityAreaModel item = list.get(position);
		// Uses the same format as DiscountAdapter. For example, marketprice 5 and sales 0 show as
		// ￥5 and 已售0件.
		return new String[] { item.id, item.title, item.thumb, "￥" + item.marketprice, "已售" + item.sales + "件" };
	}
}
