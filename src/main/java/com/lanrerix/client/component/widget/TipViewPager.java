package com.lanrerix.client.component.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lanrerix.platform.base.BaseLogic;

/**
 * 首页轮播图：内含一个 ViewPager，显示时每 4 秒广播一次翻页消息
 */
public class TipViewPager extends FrameLayout {
	/** 翻页消息，首页收到后翻到下一页 */
	public static final int MSG_NEXT_PAGE = 805306369;
	private static final long INTERVAL = 4000;

	private ViewPager viewPager;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (isShown() && getWindowVisibility() == VISIBLE) {
				BaseLogic.sendMessage(MSG_NEXT_PAGE, null);
			}
			postDelayed(this, INTERVAL);
		}
	};

	public TipViewPager(Context context) {
		super(context);
		init(context);
	}

	public TipViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TipViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	public void setAdapter(PagerAdapter adapter) {
		viewPager.setAdapter(adapter);
	}

	public void notifyDataSetChanged() {
		PagerAdapter adapter = viewPager.getAdapter();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		removeCallbacks(tick);
		postDelayed(tick, INTERVAL);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(tick);
		super.onDetachedFromWindow();
	}
}
