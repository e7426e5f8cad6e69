/*
 * Adds only public static itemid and goodsid strings to BareActivity.
 */
package com.lanrerix.client.ui.shoppingcart;

import com.lanrerix.client.base.BareActivity;

/**
 * 提交订单
 */
public class SubmitOrdersActivity extends BareActivity {
	public static String itemid;
	public static String goodsid;
}
