/*
 * Reports the screen size in pixels from the context's current display metrics.
 */
package com.lanrerix.platform.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class DensityUtil {

	public static int getDisplayWidth(Context context) {
		// The metrics follow the current orientation, so width and height swap when the screen
		// turns.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getDisplayHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
