/*
 * Supplies GoodsListModel items from one category to GoodsRowAdapter, and opens product details
 * with the type home.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;

import com.lanrerix.client.model.GoodsListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个分类的商品
 */
public class GoodsListAdapter extends GoodsRowAdapter {
	public ArrayList<GoodsListModel> goodslist;

	public GoodsListAdapter(Context context, ArrayList<GoodsListModel> goodslist) {
		super(context, "home");
		this.goodslist = goodslist;
	}

	@Override
	protected List<?> getItems() {
		return goodslist;
	}

	@Override
	protected String[] getRow(int position) {
		GoodsListModel item = goodslist.get(position);
		// Builds the five-entry row. For example, marketprice 20 and sales 3 become ￥20 and 已售3件.
		return new String[] { item.id, item.title, item.thumb, "￥" + item.marketprice, "已售" + item.sales + "件" };
	}
}
