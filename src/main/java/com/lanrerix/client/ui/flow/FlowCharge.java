package com.lanrerix.client.ui.flow;

import com.lanrerix.client.base.BareActivity;

/**
 * 流量充值
 */
public class FlowCharge extends BareActivity {}
