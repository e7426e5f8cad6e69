/*
 * Holds a spec title together with its selectable options in specsLists.
 */
package com.lanrerix.client.model;

import java.util.ArrayList;

/**
 * 商品的一种规格及其选项
 */
public class GoodsDetailsSpecs {
	public String title;
	public ArrayList<GoodsDetalisSpecsList> specsLists;
}
