package com.lanrerix.client.ui.shoppingcart;

import com.lanrerix.client.base.BareActivity;

/**
 * 收货地址
 */
public class ReceivingAddressActivity extends BareActivity {}
