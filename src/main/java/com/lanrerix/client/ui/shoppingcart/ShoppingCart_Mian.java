package com.lanrerix.client.ui.shoppingcart;

import com.lanrerix.client.base.BareActivity;

/**
 * 购物车
 */
public class ShoppingCart_Mian extends BareActivity {}
