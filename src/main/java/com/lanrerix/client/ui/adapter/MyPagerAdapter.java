/*
 * Passes its list of GridView pages unchanged to the GoodsPictrueAdapter constructor.
 */
package com.lanrerix.client.ui.adapter;

import android.widget.GridView;

import java.util.ArrayList;

/**
 * 首页分类：每页一个 GridView
 */
public class MyPagerAdapter extends GoodsPictrueAdapter {

	public MyPagerAdapter(ArrayList<GridView> grids) {
		super(grids);
	}
}
