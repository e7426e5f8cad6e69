package com.lanrerix.client.ui.exchange;

import com.lanrerix.client.base.BareActivity;

/**
 * 商品搜索
 */
public class GoodsSearchActivity extends BareActivity {}
