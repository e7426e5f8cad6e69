package com.lanrerix.client.yuntongxun.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrerix.client.yuntongxun.common.CCPAppManager;

/** IM 偏好设置。 */
public class ECPreferences {

	/** 偏好文件名。 */
	public static final String NAME = "ec_preferences";

	private ECPreferences() {
	}

	/** 取偏好设置（需先 CCPAppManager.setContext）。 */
	public static SharedPreferences getSharedPreferences() {
		Context context = CCPAppManager.getContext();
		if (context == null) {
			throw new IllegalStateException("CCPAppManager.setContext was not called");
		}
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}
}
