package com.lanrerix.client.ui.exchange;

import com.lanrerix.client.base.BareActivity;

/**
 * 店铺搜索
 */
public class ShopSearchActivity extends BareActivity {}
