/*
 * Pages through a fixed list of prebuilt views. instantiateItem attaches the view at the given
 * position and returns it as the page key. isViewFromObject compares by identity, and destroyItem
 * detaches the same view again.
 */
package com.lanrerix.client.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 把一组现成的 View 作为 ViewPager 的页
 */
public class GoodsPictrueAdapter extends PagerAdapter {
	private final List<? extends View> views;

	public GoodsPictrueAdapter(List<? extends View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A view can have only one parent, so destroyItem must remove it before the same position
		// is instantiated again.
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object here is the view returned by instantiateItem, so the cast holds.
		container.removeView((View) object);
	}
}
