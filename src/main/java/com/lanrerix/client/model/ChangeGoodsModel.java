package com.lanrerix.client.model;

/**
 * 兑换商品
 */
public class ChangeGoodsModel {
}
