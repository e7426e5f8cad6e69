/*
 * Adds only a public static hlep_url string, shared by every instance.
 */
package com.lanrerix.client.ui.setting;

import com.lanrerix.client.base.BareActivity;

/**
 * 设置
 */
public class SettingActivity extends BareActivity {
	public static String hlep_url;
}
