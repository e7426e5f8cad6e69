package com.lanrerix.client.component.callback;

/**
 * 翻页控件中某一页被点击的回调
 */
public interface PagerCallback {
	void onClick(int position);
}
