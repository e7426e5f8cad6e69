package com.lanrerix.platform.request.market.product.data;

/**
 * 商品；首页只把它用作列表的元素类型
 */
public class Product {
}
