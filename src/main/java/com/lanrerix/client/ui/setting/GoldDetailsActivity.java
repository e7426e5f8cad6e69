/*
 * Adds only a public static type string, shared by every instance.
 */
package com.lanrerix.client.ui.setting;

import com.lanrerix.client.base.BareActivity;

/**
 * 金币明细
 */
public class GoldDetailsActivity extends BareActivity {
	public static String type;
}
