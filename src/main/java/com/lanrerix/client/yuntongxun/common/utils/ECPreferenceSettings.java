/*
 * Enum of IM preference entries. Each constant pairs a SharedPreferences key string with a default
 * value typed as Object, so callers must cast it.
 */
package com.lanrerix.client.yuntongxun.common.utils;

/** IM 偏好项：键与默认值。 */
public enum ECPreferenceSettings {

	/** 自动注册的账号。 */
	SETTINGS_REGIST_AUTO("com.lanrerix.client.yuntongxun.regist_auto", "");

	private final String id;
	private final Object defaultValue;

	ECPreferenceSettings(String id, Object defaultValue) {
		this.id = id;
		this.defaultValue = defaultValue;
	}

	/** 键。 */
	public String getId() {
		return id;
	}

	/** 默认值。 */
	public Object getDefaultValue() {
		return defaultValue;
	}
}
