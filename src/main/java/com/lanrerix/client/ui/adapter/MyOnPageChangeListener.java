/*
 * Moves the page indicator dots when a ViewPager page is selected. The dots are updated only when
 * from is home.
 */
package com.lanrerix.client.ui.adapter;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.lanrerix.client.ui.home.HomeFragment;
import com.lanrerix.shop5_sm8807.R;

/**
 * 翻页时移动页码圆点；from 为 home 时是首页分类的圆点
 */
public class MyOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	private final String from;

	public MyOnPageChangeListener(String from) {
		this.from = from;
	}

	@Override
	public void onPageSelected(int position) {
		if ("home".equals(from)) {
			// Reads the dot container from HomeFragment.self, so that fragment must exist and have
			// this field set whenever a page changes.
			LinearLayout dots = HomeFragment.self.ll_vp_selected_index;
			for (int i = 0; i < dots.getChildCount(); i++) {
				// Only the dot at the selected index gets page_control01, and all the others get
				// page_control02. For example, selecting position 2 of 4 lights the third dot.
				dots.getChildAt(i).setBackgroundResource(i == position ? R.drawable.page_control01 : R.drawable.page_control02);
			}
		}
	}
}
