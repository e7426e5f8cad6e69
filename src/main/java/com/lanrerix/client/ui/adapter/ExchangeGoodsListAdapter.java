/*
 * Supplies MerchantData items to GoodsRowAdapter as rows priced in coins, and opens product
 * details with the type exchange.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;

import com.lanrerix.platform.request.market.exchange.data.MerchantData;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家的兑换商品，价格为金币
 */
public class ExchangeGoodsListAdapter extends GoodsRowAdapter {
	public ArrayList<MerchantData> exchangegoodlist;

	public ExchangeGoodsListAdapter(Context context, ArrayList<MerchantData> exchangegoodlist) {
		// The type exchange is what a click passes on to HomeGoodsDetailActivity, instead of home.
		super(context, "exchange");
		this.exchangegoodlist = exchangegoodlist;
	}

	@Override
	protected List<?> getItems() {
		return exchangegoodlist;
	}

	@Override
	protected String[] getRow(int position) {
		MerchantData item = exchangegoodlist.get(position);
		// The price is suffixed with 金币 rather than prefixed with ￥. For example, marketprice 300
		// shows as 300金币, and sales 5 shows as 已兑换5件.
		return new String[] { item.id, item.title, item.thumb, item.marketprice + "金币", "已兑换" + item.sales + "件" };
	}
}
