package com.lanrerix.client.ui.exchange;

import com.lanrerix.client.base.BareActivity;

/**
 * 免费兑换
 */
public class FreeExchangeActivity extends BareActivity {}
