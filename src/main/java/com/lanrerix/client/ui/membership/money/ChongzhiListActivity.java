package com.lanrerix.client.ui.membership.money;

import com.lanrerix.client.base.BareActivity;

/**
 * 充值
 */
public class ChongzhiListActivity extends BareActivity {}
