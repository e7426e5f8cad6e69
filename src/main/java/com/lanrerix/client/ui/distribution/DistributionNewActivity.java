package com.lanrerix.client.ui.distribution;

import com.lanrerix.client.base.BareActivity;

/**
 * 分销
 */
public class DistributionNewActivity extends BareActivity {}
