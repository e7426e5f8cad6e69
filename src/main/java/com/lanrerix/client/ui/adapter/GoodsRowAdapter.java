/*
 * The shared base for goods lists. Subclasses supply the backing list and a five-string row for
 * each position. getView binds that row into goods_list_item, loads the image and, on click, opens
 * HomeGoodsDetailActivity. The product id and type are handed to that screen through its static
 * fields rather than through the Intent.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrerix.client.ui.home.HomeGoodsDetailActivity;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.shop5_sm8807.R;

import java.util.List;

/**
 * 商品列表的公共部分：一行显示图片、名称、价格与销量，点击打开商品详情
 */
public abstract class GoodsRowAdapter extends BaseAdapter {
	protected final Context context;
	/**
	 * Passed unchanged to HomeGoodsDetailActivity.type on every click.
	 */
	private final String type;

	/**
	 * type 为商品详情的类型：home 或 exchange
	 */
	protected GoodsRowAdapter(Context context, String type) {
		this.context = context;
		this.type = type;
	}

	protected abstract List<?> getItems();

	/**
	 * 第 position 行：{ id, 名称, 图片地址, 价格, 销量 }
	 */
	protected abstract String[] getRow(int position);

	@Override
	public int getCount() {
		// A null list counts as empty, so a subclass may leave its list unset.
		return getItems() == null ? 0 : getItems().size();
	}

	@Override
	public Object getItem(int position) {
		// No null check here, so this must only be called for positions below getCount.
		return getItems().get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against the parent but not attached to it, so the list's layout parameters
			// apply. Recycled rows skip this step and only get rebound.
			convertView = LayoutInflater.from(context).inflate(R.layout.goods_list_item, parent, false);
		}
		// Declared final so the click listener keeps this position's id. Each bind installs a new
		// listener, replacing the one left on a recycled view.
		final String[] row = getRow(position);
		// row[2] is the image address. call_ad is passed for both drawable arguments of the
		// loader.
		ImageLoaderManager.getIntance().display(context, row[2], (ImageView) convertView.findViewById(R.id.iv_goods),
				R.drawable.call_ad, R.drawable.call_ad);
		((TextView) convertView.findViewById(R.id.tv_goods_title)).setText(row[1]);
		((TextView) convertView.findViewById(R.id.tv_goods_price)).setText(row[3]);
		((TextView) convertView.findViewById(R.id.tv_goods_sales)).setText(row[4]);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The id and type are set on static fields before the activity starts. Each later
				// click overwrites both of them.
				HomeGoodsDetailActivity.goodsid = row[0];
				HomeGoodsDetailActivity.type = type;
				context.startActivity(new Intent(context, HomeGoodsDetailActivity.class));
			}
		});
		return convertView;
	}
}
