/*
 * Binds a list of HomeCategoryModel items into home_grid cells, one icon and one title per item,
 * and reuses recycled cells.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrerix.client.model.HomeCategoryModel;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.shop5_sm8807.R;

import java.util.ArrayList;

/**
 * 首页分类的一页：图标与名称
 */
public class HomeGridAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<HomeCategoryModel> list;

	public HomeGridAdapter(Context context, ArrayList<HomeCategoryModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must not be null, because unlike GoodsRowAdapter this adapter has no null
		// guard.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without attaching to the parent. A recycled cell skips inflation and is
			// only rebound with the new item.
			convertView = LayoutInflater.from(context).inflate(R.layout.home_grid, parent, false);
		}
		HomeCategoryModel item = list.get(position);
		// Loads item.thumb, with call_ad passed for both drawable arguments. A recycled cell
		// issues a new load for its new item.
		ImageLoaderManager.getIntance().display(context, item.thumb, (ImageView) convertView.findViewById(R.id.grid_iv),
				R.drawable.call_ad, R.drawable.call_ad);
		((TextView) convertView.findViewById(R.id.grid_tv)).setText(item.title);
		return convertView;
	}
}
