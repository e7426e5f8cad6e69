/*
 * Pages through HomeTopModel items, creating one FIT_XY ImageView per page. A click on a page
 * reports its position to an optional PagerCallback. getItemPosition returns POSITION_NONE, so
 * notifyDataSetChanged makes the ViewPager drop and rebuild every page.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrerix.client.component.callback.PagerCallback;
import com.lanrerix.client.model.AdModel;
import com.lanrerix.client.model.HomeTopModel;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.shop5_sm8807.R;

import java.util.ArrayList;

/**
 * 首页轮播图：每页一张图，点击交给 PagerCallback
 */
public class KeyboardAdapter extends PagerAdapter {
	private final Context context;
	private final ArrayList<HomeTopModel> list;
	private PagerCallback listener;

	/**
	 * ads 为本地的广告入口，from 为所在的界面；首页都不用
	 */
	public KeyboardAdapter(Context context, ArrayList<HomeTopModel> list, ArrayList<AdModel> ads, String from) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Can be set or changed after pages exist, because the click handler reads this field only
	 * when a click happens.
	 */
	public void setListener(PagerCallback listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// Makes every page be recreated on each data change, so a changed list shows its new
		// images.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		ImageView image = new ImageView(context);
		// FIT_XY stretches the image to fill the page and ignores its aspect ratio.
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageLoaderManager.getIntance().display(context, list.get(position).thumb, image, R.drawable.call_ad,
				R.drawable.call_ad);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, a click does nothing.
				if (listener != null) {
					// Passes the position this page was created for; for example, a click on the
					// third page reports 2.
					listener.onClick(position);
				}
			}
		});
		// The view is attached to the container and returned as its own page key, which
		// isViewFromObject checks by identity.
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
