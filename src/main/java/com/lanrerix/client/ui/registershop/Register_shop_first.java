package com.lanrerix.client.ui.registershop;

import com.lanrerix.client.base.BareActivity;

/**
 * 我要开店
 */
public class Register_shop_first extends BareActivity {}
