/*
 * Adds only a public static discount_pay_notice string to BareActivity.
 */
package com.lanrerix.client.ui.membership.money;

import com.lanrerix.client.base.BareActivity;

/**
 * 充值
 */
public class ChongzhiActivity extends BareActivity {
	public static String discount_pay_notice;
}
