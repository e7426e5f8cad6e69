/*
 * Adds only a public static isbuy flag, false until set.
 */
package com.lanrerix.client.ui.setting.order;

import com.lanrerix.client.base.BareActivity;

/**
 * 我的订单
 */
public class MyOrderActivity extends BareActivity {
	public static boolean isbuy;
}
