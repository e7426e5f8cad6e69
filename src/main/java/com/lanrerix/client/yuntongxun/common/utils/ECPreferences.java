/*
 * Opens the private "ec_preferences" SharedPreferences file through the context stored in
 * CCPAppManager, so CCPAppManager.setContext must have run before getSharedPreferences is called.
 */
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

	/** 取偏好设置。 */
	public static SharedPreferences getSharedPreferences() {
		return CCPAppManager.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}
}
